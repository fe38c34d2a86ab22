package com.galvolix.videoplayer.media;

/**
 * Checks the major type of a MIME type string.
 */
public final class MediaTypeChecker {

  public static boolean isVideo(String mimeType) {
    // Null input or input without a slash yields "", so this returns false rather than throwing.
    // The comparison is case-sensitive.
    return getMajorType(mimeType).equals("video");
  }

  /**
   * Gets major type (image, video, application) from the given MIME type.
   */
  private static String getMajorType(String mimeType) {
    if (mimeType == null) {
      return "";
    }
    int slashPosition = mimeType.indexOf('/');
    if (slashPosition == -1) {
      return "";
    }
    return mimeType.substring(0, slashPosition);
  }
}
