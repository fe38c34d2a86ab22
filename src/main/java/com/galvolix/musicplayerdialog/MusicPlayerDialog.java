/*
 * Plays one local audio file in a short dialog with a play/pause button, a seek bar and
 * elapsed-time text. The static show() turns a path into a file URI and commits the fragment under
 * a fixed tag, replacing any earlier one. onCreate resolves the path and onActivityCreated loads
 * title, artist and album art from MediaStore when storage permission is held, then creates the
 * MediaPlayer; onResume starts playback once. play() and pause() share the audio focus state, the
 * keep-screen-on flag and a progress runnable that refreshes the seek bar every 100 ms while
 * playing. A creation or playback error releases the player, offers to open the file in another
 * app and dismisses this fragment.
 */
package com.galvolix.musicplayerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvolix.explorer.permissions.PermissionHelper;
import com.galvolix.fmpegmediaconverter.utils.FileUtils;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

@SuppressWarnings("ALL")
public class MusicPlayerDialog extends DialogFragment
        implements DialogInterface.OnDismissListener, MediaPlayer.OnCompletionListener {

    /**
     * Fragment tag shared by showFragment and removeExistingDialog, so showing a new player first
     * removes the one already tagged.
     */
    private static final String TAG = "MusicPlayer";
    private static final String ARG_FILE_URI = "ARG_FILE_URI";
    private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    private MediaPlayer mediaPlayer;
    private String filePath;
    private TextView titleView;
    private TextView artistView;
    private TextView timeView;
    private ImageView albumArtView;
    private ImageView playIcon;
    private FrameLayout playButton;
    private AppCompatSeekBar seekBar;
    private AudioManager audioManager;
    /**
     * -1 means no focus is held; it holds the last requestAudioFocus result and is reset by
     * pause(true). Only a match with AUDIOFOCUS_GAIN counts as focus held.
     */
    private int audioFocusState = -1;
    private Context context;
    private AlertDialog errorDialog;
    /**
     * formatter writes into timeBuilder, which formatTime clears before each use so one formatted
     * time doesn't pile onto the last.
     */
    private StringBuilder timeBuilder;
    private Formatter formatter;
    private final Handler handler = new Handler();
    /**
     * Set again in onActivityCreated and cleared by the first onResume, so coming back after
     * onStop (which pauses) does not restart playback by itself.
     */
    private boolean shouldAutoPlay = true;

    /**
     * Reposts itself every 100 ms until pause() or a seek-bar touch removes it. The seek bar's max
     * is the duration in ms, so progress is the playback position in ms.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            updateTimeText();
            handler.postDelayed(progressUpdater, 100);
        }
    };
    /**
     * Transient losses only pause without abandoning focus, so the listener stays registered and a
     * later AUDIOFOCUS_GAIN resumes playback through play(false). A permanent loss brings no gain
     * back, so focus is abandoned and the next play() asks for it again.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    play(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    pause(true);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    pause(false);
                    break;
            }
        }
    };
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress from progressUpdater also lands here; without the fromUser check each
            // tick would seek the player to where it already is.
            if (mediaPlayer != null && fromUser) {
                mediaPlayer.seekTo(progress);
                updateTimeText();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the ticks during a drag so they don't pull the thumb back to the playing
            // position.
            handler.removeCallbacks(progressUpdater);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Ticks resume only when playing; a paused player leaves the bar where the user
            // dropped it.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.post(progressUpdater);
            }
        }
    };

    /**
     * The finally block dismisses this fragment whether or not the error dialog appears. The error
     * dialog is built on the activity, not owned by this fragment, so it can outlive it.
     */
    private void showErrorDialog() {
        try {
            final PackageManager packageManager = getActivity().getPackageManager();
            final Intent playIntent = buildPlayIntent(packageManager, filePath);

            if (errorDialog != null) {
                // Clearing the old dialog's listener first keeps its dismissal from running the
                // fragment-dismiss listener set below.
                errorDialog.setOnDismissListener(null);
                errorDialog.dismiss();
            }
            errorDialog = new AlertDialog.Builder(getActivity(), R.style.MpTheme)
                    .setMessage(getString(R.string.mp_error_playing_music_message))
                    .setTitle(null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // context is set only by showFragment; a fragment the system recreates
                            // has none, and OK then does nothing.
                            if (playIntent != null && context != null) {
                                // Starting only when some activity resolves the intent avoids an
                                // ActivityNotFoundException when no app handles the URI.
                                if (playIntent.resolveActivity(packageManager) != null) {
                                    context.startActivity(Intent.createChooser(playIntent, context.getString(R.string.mp_open_with)));
                                }
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();
            errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissAllowingStateLoss();
                }
            });
            errorDialog.show();
        } catch (Throwable ex) {
            // Any failure above, such as having no activity after detach, falls back to a toast on
            // the application context.
            if (context != null) {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.mp_error_playing_music_message), Toast.LENGTH_SHORT).show();
            }
        } finally {
            dismissAllowingStateLoss();
        }
    }

    private void keepScreenOn() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private static float dpToPx(final float dp, final Context context) {
        // densityDpi divided by the 160 dpi baseline gives the scale; for example 114 dp at 480
        // dpi is 114 * 3 = 342 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private Intent buildPlayIntent(PackageManager packageManager, String filePath) {
        Intent playIntent = new Intent();
        playIntent.setAction(Intent.ACTION_VIEW);

        File file = new File(filePath);
        playIntent.setDataAndType(getFileUri(file, getActivity()), "audio/*");
        // If playIntent does not resolve to an actual activity, try setting type to any type
        if (playIntent.resolveActivity(packageManager) == null) {
            playIntent.setDataAndType(getFileUri(file, getActivity()), "*/*");
        }

        playIntent.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_NEW_TASK);
        playIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return playIntent;
    }

    private Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(albumArtUri, albumId);
    }

    /**
     * On API 24 and up this gives a content URI from a FileProvider whose authority is the package
     * name plus ".fileprovider". getUriForFile throws if no such provider covers the file. Older
     * versions use a plain file URI, and a null file gives null.
     */
    private static Uri getFileUri(File file, Context context) {
        Uri fileUri = null;
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider
                        .getUriForFile(
                                context,
                                context.getApplicationContext()
                                        .getPackageName() + ".fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }
        return fileUri;
    }

    /**
     * A null activity throws, but a null fileUri is stored as is and makes onCreate throw instead.
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    private static MusicPlayerDialog showFragment(Activity activity, Uri fileUri) {
        if (activity == null) throw new IllegalArgumentException();

        MusicPlayerDialog playerDialog = new MusicPlayerDialog();
        playerDialog.setContext(activity);
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILE_URI, fileUri);
        playerDialog.setArguments(args);
        playerDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MpTheme);

        FragmentManager fragmentManager = activity.getFragmentManager();
        removeExistingDialog(fragmentManager);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(playerDialog, TAG);
        fragmentTransaction.commitAllowingStateLoss();
        return playerDialog;
    }

    public static MusicPlayerDialog show(Activity activity, String pathname) {
        Uri fileUri = null;
        if (pathname != null) {
            fileUri = Uri.fromFile(new File(pathname));
        }
        return showFragment(activity, fileUri);
    }

    /**
     * Integer division drops partial seconds. For example 3725000 ms is 3725 s, shown as 1:02:05,
     * and 65000 ms is shown as 01:05. Hours appear only when nonzero.
     */
    private String formatTime(int timeMsec) {
        int totalSeconds = timeMsec / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter.toString returns the whole builder, so without this reset each call would
        // return every earlier time as well.
        timeBuilder.setLength(0);
        return hours > 0
                ? formatter.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    private void updateTimeText() {
        // Reads the seek bar, not the player, so during a drag the text follows the thumb.
        String time = formatTime(seekBar.getProgress());
        timeView.setText(time);
    }

    private static void removeExistingDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Both dismiss paths do nothing once the fragment is no longer added. This matters because
        // the error path can reach dismissAllowingStateLoss more than once, through its finally
        // block and the error dialog's dismiss listener.
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (isAdded()) {
            try {
                // Any exception from the framework dismissal is swallowed, so callers on error
                // paths never fail here.
                super.dismissAllowingStateLoss();
            } catch (Throwable ex) {
            }
        }
    }

    private void setContext(Context activity) {
        context = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shouldAutoPlay = true;
        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.US);
        // Runs after onCreateView, so the views that loadTrackInfo and preparePlayer use already
        // exist.
        loadTrackInfo();
    }

    private void preparePlayer(String filePath) {
        if (mediaPlayer != null) {
            // Already prepared: a storage grant only reloads the track info, and this player plays on.
            return;
        }
        // MediaPlayer.create prepares synchronously and returns null on failure; a null path
        // becomes an empty URI, which leads to the error branch below.
        mediaPlayer = MediaPlayer.create(getActivity(), filePath != null ? Uri.fromFile(new File(filePath)) : Uri.parse(""));
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setLooping(false);
            // The bar's range is the duration in ms, which lets seekTo(progress) use the progress
            // value directly.
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showPlaybackError();
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call onCompletion.
                    return true;
                }
            });
        } else {
            showPlaybackError();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A forced pause at the end abandons focus and stops the ticks; the next tap on play calls
        // start() again from where the player stopped.
        pause(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // An empty or null resolved path throws here, so the rest of the fragment always has a
        // file path.
        filePath = FileUtils.getPath(getActivity(), (Uri) args.getParcelable(ARG_FILE_URI));
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("file uri should not be null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mp_player_dialog, container, false);
        albumArtView = view.findViewById(R.id.album_art);
        titleView = view.findViewById(R.id.title);
        artistView = view.findViewById(R.id.artist);
        playButton = view.findViewById(R.id.play);
        playIcon = view.findViewById(R.id.play_icon);
        seekBar = view.findViewById(R.id.seek_bar);
        timeView = view.findViewById(R.id.time_progress);

        // Fetched here because play() and pause() use audioManager without a null check.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                togglePlayPause();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePlayer pauses first, which abandons focus and stops the ticks before the player
        // is freed.
        releasePlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // storage permission requested by checkStoragePermission
            case 1: {
                // A grant runs loadTrackInfo again for the metadata; the player already made on
                // the first pass is kept. A denial closes the dialog.
                if (PermissionHelper.isGranted(grantResults)) {
                    loadTrackInfo();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                // The window spans the full width and is 114 dp tall, converted with dpToPx (342
                // px at 480 dpi).
                int dpHeight = (int) dpToPx(114, getActivity());
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, dpHeight);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = dpHeight;
                }
                dialogWindow.setAttributes(layoutParams);
            }

        }

        if (shouldAutoPlay) {
            // play(false) starts only if audio focus is granted; a refused request leaves playback
            // stopped until the user taps.
            play(false);
            shouldAutoPlay = false;
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forced pause abandons focus too, so no focus change can restart playback while the
        // fragment is stopped.
        pause(true);
    }

    /**
     * Sets the file name as title and a placeholder image first, so they stay shown when
     * permission is missing or the query finds nothing. Without permission it requests it and
     * skips the query, but still prepares the player.
     */
    private void loadTrackInfo() {
        titleView.setText(FileUtils.getName(filePath));
        albumArtView.setImageResource(R.drawable.mp_ic_placeholder);
        artistView.setText(null);
        if (checkStoragePermission()) {
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cursor = null;
            try {
                // Matches the exact stored path. Columns are then read by index, so 1, 2 and 3
                // follow the projection order: title, artist, album id.
                String selection = MediaStore.Audio.Media.DATA + "=?";
                String[] args = new String[]{filePath};
                String[] projection = {
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM_ID,
                };
                cursor = cr.query(MediaStore.Audio.Media.getContentUriForPath(filePath), projection, selection, args, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final String title = cursor.getString(1);
                    final String artistName = cursor.getString(2);
                    final long albumId = cursor.getLong(3);
                    // Art comes from the album-art content URI without disk caching; the
                    // placeholder also stands in when the album has no art.
                    Glide.with(getActivity()).load(getAlbumArtUri(albumId))
                            .error(R.drawable.mp_ic_placeholder)
                            .placeholder(R.drawable.mp_ic_placeholder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(albumArtView);
                    titleView.setText(title);
                    // MediaStore's "<unknown>" artist value is shown as an empty line.
                    artistView.setText("<unknown>".equals(artistName) ? null : artistName);
                } else if (TextUtils.isEmpty(filePath)) {
                    showPlaybackError();
                    return;
                }
            } catch (Exception ignored) {
                if (TextUtils.isEmpty(filePath)) {
                    showPlaybackError();
                    return;
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }

        }
        // Runs whether or not permission was granted; on the second pass after a grant it returns
        // at once because the player exists.
        preparePlayer(filePath);
    }

    private void releasePlayer() {
        // pause(true) runs even when the player is already null, so focus is abandoned in every
        // case.
        pause(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void play(boolean forceStart) {
        if (mediaPlayer == null) {
            return;
        }
        keepScreenOn();
        // Asks for focus only when not already holding it. AUDIOFOCUS_REQUEST_GRANTED and
        // AUDIOFOCUS_GAIN are both 1, so a granted request passes the check below.
        if (audioFocusState != AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // forceStart comes from a user tap and starts playback even when focus is refused;
        // autoplay and a focus regain pass false.
        if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN || forceStart) {
            mediaPlayer.start();
            playIcon.setImageResource(R.drawable.mp_ic_pause);
            handler.post(progressUpdater);
        }
    }

    private void pause(boolean force) {
        // Only a forced pause gives up focus. Transient losses keep it registered so the listener
        // can resume on gain.
        if (force) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusState = -1;
        }

        if (mediaPlayer == null) {
            return;
        }

        allowScreenOff();
        mediaPlayer.pause();
        playIcon.setImageResource(R.drawable.mp_ic_play);
        handler.removeCallbacks(progressUpdater);
    }

    private void allowScreenOff() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @SuppressWarnings("WrongConstant")
    private boolean checkStoragePermission() {
        boolean success = true;
        final String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        boolean granted = PermissionHelper.hasPermissions(getActivity(), permissions);
        if (!granted) {
            PermissionHelper.requestPermissions(this, permissions, 1);
            success = false;
        }
        return success;
    }

    private void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            // A user-driven pause is always forced, giving up focus; the matching play is forced
            // too.
            pause(true);
        } else {
            play(true);
        }
    }

    private void showPlaybackError() {
        // Releasing first leaves mediaPlayer null, so any later play, pause or tick request
        // returns early while the error dialog is up.
        releasePlayer();
        showErrorDialog();
    }
}
