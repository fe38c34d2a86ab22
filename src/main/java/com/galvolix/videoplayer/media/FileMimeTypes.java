/*
 * Looks up a file's MIME type from its name's extension with Android's MimeTypeMap; getExtension
 * returns the suffix from the last dot, dot included, which getMimeType lowercases and strips
 * first.
 */
package com.galvolix.videoplayer.media;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Retrieves the MIME type of a File from its extension.
 */
public final class FileMimeTypes {

  public static String getMimeType(File file) {

    String mimeType = "";

    String extension = getExtension(file.getName());

    if(extension.length() > 0) {
      // MimeTypeMap returns null for unknown extensions, so the result may be null as well as
      // empty.
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase().substring(1));
    }

    return mimeType;
  }

  public static String getExtension(String fileName) {
    if (fileName == null)
      return "";
    int dotPosition = fileName.lastIndexOf(".");
    if (dotPosition >= 0) {
      return fileName.substring(dotPosition);
    } else {
      // No extension.
      return "";
    }
  }
}
