/*
 * Builds view and share intents for local media files. It resolves a file or content URI depending
 * on the platform version, and a MIME type from the file's media kind or extension. It also asks
 * the media scanner to index a new file and stamp its dates. It formats millisecond durations as
 * clock strings, which are used for ffmpeg seek timestamps.
 */
package com.galvolix.fmpegmediaconverter.mediautil;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.galvolix.fmpegmediaconverter.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class FileIntents {

    /**
     * The type is chosen from the media kind so that a matching viewer app can claim the file. A
     * path of unrecognised kind keeps the wildcard type.
     */
    public static Intent createViewIntent(Context context, String path) {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = getFileUri(new File(path), context);
        String type = "*/*";

        // 1 = image, 2 = audio, 3 = video
        int mediaType = FileUtils.getFileType(path);
        switch (mediaType) {
            case 2:
                type = "audio/*";
                break;
            case 3:
                type = "video/*";
                break;
            case 1:
                type = "image/*";
                break;
        }


        intent.setDataAndType(uri, type);

        // If no app handles the specific type, the intent widens to any type so that some app may
        // still open the file.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setDataAndType(uri, "*/*");
        }

        // On Lollipop and later, the launched activity is marked to be cleared on task reset.
        // Older versions start it in a new task instead.
        intent.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                : Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Uri getFileUri(File file, Context context) {

        if (file == null) return null;

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            String authority = context.getApplicationContext().getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(context, authority, file);
        }
        return uri;
    }

    /**
     * SimpleDateFormat renders in the default zone, so subtracting that zone's raw offset cancels
     * it and a duration prints as a clock time. With pattern HH:mm:ss.SS, 1000 ms gives
     * 00:00:01.00. A duration of a day or more wraps, because HH stops at 23.
     */
    public static String formatTimestamp(String pattern, long timeInMillis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH)
                .format(timeInMillis - TimeZone.getDefault().getRawOffset());
    }


    public static boolean isMediaFile(String filePath) {
        return FileUtils.isSupportedMedia(filePath);
    }

    /**
     * Does nothing for an empty path or a null context.
     */
    public static void scanMediaFile(final Context context, final String filePath) {
        if (TextUtils.isEmpty(filePath) || context == null)
            return;

        // On KitKat and later, the scanner indexes the file and its callback then refreshes the
        // dates. The plain broadcast at the end is sent on every version, so newer versions also
        // receive it again from the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // A null URI means the scanner produced no entry, so only the legacy
                            // scan broadcast is sent.
                            if (uri == null) {
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        .setData(Uri.fromFile(new File(path))));
                            } else {
                                ContentResolver cr = context.getContentResolver();
                                if (cr == null) {
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                            .setData(Uri.fromFile(new File(path))));
                                    return;
                                }

                                // MediaStore date columns hold seconds since the epoch, so this
                                // stamps the entry as both added and modified now.
                                long seconds = System.currentTimeMillis() / 1000;
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.MediaColumns.DATE_ADDED, seconds); // seconds
                                values.put(MediaStore.MediaColumns.DATE_MODIFIED, seconds); // seconds

                                cr.update(uri, values, null, null);
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        .setData(Uri.fromFile(new File(path))));

                            }
                        }
                    });


        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                .setData(Uri.fromFile(new File(filePath))));
    }

    /**
     * Returns null for an empty path. The MIME type comes from the URI's extension first and falls
     * back to the media kind. An image with an unrecognised extension ends up as the wildcard,
     * because kind 1 has no case here.
     */
    public static Intent createShareIntent(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);

        String type;
        Uri uri = getFileUri(new File(filePath), context);
        // Reads the extension from the URI string, which on Android N and later is the provider
        // path rather than the raw file path.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (TextUtils.isEmpty(type)) {
            int mediaType = FileUtils.getFileType(filePath);
            switch (mediaType) {
                case 2:
                    type = "audio/*";
                    break;
                case 3:
                    type = "video/*";
                    break;
                default:
                    type = "*/*";
                    break;
            }
        }
        intent.setType(type);
        // Recomputes the same URI for the stream extra.
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(new File(filePath), context));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                : Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
