/*
 * Opens URIs in an external viewer and finds a readable title for a media path. getDisplayTitle
 * asks the MediaStore for the row whose data column equals the path. It falls back to the title
 * FileUtils derives from the path when no content URI, row or non-empty title is found.
 */
package com.galvolix.videoaudioconverter.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galvolix.fmpegmediaconverter.utils.FileUtils;

public class MediaFileUtils {
    /**
     * Starts an ACTION_VIEW activity as a new document on Lollipop and later, otherwise as a new
     * task; any failure, such as no app handling the URI, is only printed.
     */
    public static void openUri(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDisplayTitle(Context context, String path) {
        if (TextUtils.isEmpty(path))
            return "";
        if (context == null)
            return path;
        String[] columns = {MediaStore.MediaColumns.TITLE};
        // Every case of the switch selects the same single TITLE column, so the projection is the
        // same whatever file type is returned.
        int mediaType = FileUtils.isSupportedMedia(path) ? FileUtils.getFileType(path) : 0;
        switch (mediaType) {
            case 1:
                columns = new String[]{MediaStore.MediaColumns.TITLE};
                break;
            case 2:
                columns = new String[]{MediaStore.MediaColumns.TITLE};
                break;
            case 3:
                columns = new String[]{MediaStore.MediaColumns.TITLE};
                break;
            default:
                break;
        }
        Uri uri = FileUtils.getContentUri(path);
        if (uri == null)
            return FileUtils.getFileTitle(path);
        Cursor c = null;
        String title = null;
        try {
            // Matches on the stored file path; a query exception is swallowed, and the finally
            // block closes the cursor whenever one was returned.
            final String selection = MediaStore.MediaColumns.DATA + "=?";
            final String[] selectionArgs = {path};

            final ContentResolver resolver = context.getContentResolver();
            c = resolver.query(uri, columns, selection, selectionArgs, null);

            if (c != null && c.moveToFirst()) {
                title = c.getString(0);
            }
        } catch (Exception ignore) {
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return TextUtils.isEmpty(title) ? FileUtils.getFileTitle(path) : title;
    }
}
