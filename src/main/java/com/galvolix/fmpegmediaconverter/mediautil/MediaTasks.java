/*
 * Runs ffmpeg commands, probes media files and produces thumbnails. getThumbnail first asks
 * MediaMetadataRetriever for a frame. For media with a known duration it falls back to an ffmpeg
 * run that writes a single frame, taken 10% into the media, to a scratch JPEG. The result is then
 * fitted to the bounds. probeFiles runs ffmpeg probes on a background thread behind a modal
 * progress dialog and delivers results or failure on the main thread.
 */
package com.galvolix.fmpegmediaconverter.mediautil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegManager;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;
import com.galvolix.fmpegmediaconverter.ffmpeg.ProcessObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaTasks {

    /**
     * Returns runCommand's exit code. If getting the manager or running the command throws, the
     * error is swallowed, the observer receives onExit(1) and 1 is returned, so callers see a
     * failure code rather than an exception. A null context throws before anything runs.
     */
    public static int runFfmpeg(Context context, FfmpegCommand command, ProcessObserver processObserver) {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        try {
            FfmpegManager ffmpegManager = FfmpegManager.getInstance(context);
            return ffmpegManager.runCommand(command, processObserver);
        } catch (Throwable e) {
        }
        if (processObserver != null) {
            processObserver.onExit(1);
        }
        return 1;
    }


    private static Bitmap thumbnailFromVideo(Context context, String videoPath, long duration) {

        // Picks the point 10% into the media: a duration of 60000 ms gives 6000 ms.
        long timeInMillis = Math.round((duration * 10.0F / 100.0F));
        return grabFrameWithFfmpeg(context, videoPath, timeInMillis);
    }

    public static Bitmap getThumbnail(Context context,
                                      String mediaPath,
                                      long mediaDuration,
                                      int boundsWidth, int boundHeight) {
        if (TextUtils.isEmpty(mediaPath)) {
            return null;
        }
        // A negative time lets the retriever return any frame it considers representative.
        Bitmap frameBitmap = extractFrame(mediaPath, -1L);
        // The ffmpeg fallback runs only when the retriever gives no frame and a positive duration
        // is known.
        if (frameBitmap == null && mediaDuration > 0) {
            frameBitmap = thumbnailFromVideo(context, mediaPath, mediaDuration);
        }

        if (frameBitmap == null) return null;
        return BitmapScaler.scaleBitmap(frameBitmap, boundsWidth, boundHeight);
    }

    /**
     * Returns null when the path cannot be opened or no frame is decoded. The retriever is
     * released in every case, and any error while releasing it is ignored.
     */
    private static Bitmap extractFrame(String path, long seekInUs) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(seekInUs);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Ignore failures while cleaning up.
            }
        }
    }


    /**
     * Requires a live activity and at least one path. It shows a non-cancelable dialog and returns
     * immediately, while a new thread does the probing.
     */
    public static void probeFiles(final Activity activity,
                                  final TaskCallback callback,
                                  final String... paths) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null");
        }
        if (paths == null || paths.length == 0) {
            throw new IllegalArgumentException("paths should not be null or empty");
        }

        final Handler handler = new Handler(Looper.getMainLooper());

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        // Uses the singular or plural message depending on the number of paths.
        progressDialog.setMessage(activity.getString(paths.length == 1 ? R.string.fmc_getting_file_info : R.string.fmc_getting_files_info));
        progressDialog.setCancelable(false);
        progressDialog.setTitle(null);

        if (!activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        final List<MediaInfo> results = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FfmpegManager ffmpegManager = FfmpegManager.getInstance(activity);
                    for (String path : paths) {
                        MediaInfo mediaFile = ffmpegManager.probeMedia(new MediaInfo(path));
                        // Files with neither an audio nor a video stream, or without a positive
                        // duration, are dropped, so the result can hold fewer entries than there
                        // are paths.
                        if (!(mediaFile.hasVideo() || mediaFile.hasAudio())
                                || mediaFile.durationMillis <= 0) {
                            continue;
                        }

                        results.add(mediaFile);

                    }
                    // Always hand back at least one entry; an empty path marks "nothing usable".
                    if (results.isEmpty()) {
                        results.add(new MediaInfo(""));
                    }

                    // Results are posted to the main looper so the callback can touch views. The
                    // list is read there only after the loop has finished filling it.
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(results.toArray(new MediaInfo[results.size()]));
                            }
                        });
                    }
                } catch (Throwable e) {
                    // A throwable from any single path abandons the whole batch and reports
                    // onFailure instead.
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                } finally {
                    // The dialog is dismissed on every outcome unless the activity is already
                    // finishing.
                    if (!activity.isFinishing()) {
                        progressDialog.dismiss();
                    }
                }

            }
        }).start();
    }


    /**
     * Writes one frame to vidthumb.jpg in the app files directory, with -y allowing an overwrite,
     * then decodes the file and deletes it. Returns null when ffmpeg produced nothing or the
     * output cannot be decoded.
     */
    private static Bitmap grabFrameWithFfmpeg(Context context, String videoPath, long timeInMillis) {
        if (context == null) {
            throw new IllegalArgumentException("context = null");
        }
        final File videoThumb = new File(context.getFilesDir(), "vidthumb.jpg");
        final String outPath = videoThumb.getPath();

        FfmpegCommand.FfmpegCommandBuilder ffmpegCommandBuilder = new FfmpegCommand.FfmpegCommandBuilder();

        ffmpegCommandBuilder.addFlag("-y");

        // A non-positive time falls back to 1000 ms, giving -ss 00:00:01.00. Because -ss comes
        // before -i, ffmpeg seeks the input before decoding.
        long durationStamp = timeInMillis <= 0 ? 1000 : timeInMillis;
        String timestamp = FileIntents.formatTimestamp("HH:mm:ss.SS", durationStamp);
        ffmpegCommandBuilder.addOption("-ss", timestamp);

        ffmpegCommandBuilder.addOption("-i", videoPath);
        // -vsync 0 passes frame timestamps through unchanged, and -frames:v 1 stops after a single
        // video frame.
        ffmpegCommandBuilder.addOption("-vsync", "0");
        ffmpegCommandBuilder.addOption("-frames:v", "1");
        ffmpegCommandBuilder.addOption("-strict", "experimental");
        ffmpegCommandBuilder.addArg(outPath);

        // The exit code is ignored; success is judged only by whether the output file decodes.
        runFfmpeg(context, ffmpegCommandBuilder.build(), new ProcessObserver());


        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(outPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //noinspection ResultOfMethodCallIgnored
        new File(outPath).delete();
        return result;
    }


    /**
     * Receives the outcome of probeFiles on the main thread. onSuccess always gets at least one
     * entry, and an entry with an empty path means no file was usable.
     */
    public interface TaskCallback {
        void onSuccess(MediaInfo... mediaInfos);

        void onFailure();
    }

}
