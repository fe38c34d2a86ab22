/*
 * Plays a short bundled completion sound and can also vibrate. updateState decides whether sound
 * is active from the sound flag and the ringer mode, and lazily builds one prepared MediaPlayer.
 * play then starts that player, and the completion and error callbacks rewind, release or rebuild
 * it. The methods that release or replace the player are synchronized on the instance.
 */
package com.galvolix.fmpegmediaconverter.mediautil;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.galvolix.fmpegmediaconverter.R;

import java.io.Closeable;
import java.io.IOException;

public final class AlertPlayer
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

    private static final String TAG = "AlertPlayer";

    /**
     * Linear gain for both channels, applied once when the player is prepared.
     */
    private static final float VOLUME = 0.17f;
    private static final int BEEP_RESOURCE = R.raw.finished;

    private final Context context;
    private MediaPlayer player;
    private AudioManager audioManager;
    /**
     * True only when sound is enabled and the ringer was in normal mode at the last updateState
     * call.
     */
    private boolean soundActive;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = false;
    private boolean looping = false;

    public AlertPlayer(Context context) {
        this.context = context;
        player = null;
        updateState();
    }

    /**
     * Returns a prepared player that reads the raw resource through its file descriptor range. The
     * descriptor is closed in finally whether or not setDataSource succeeds. On IOException the
     * error is logged, the player is released and null is returned, which leaves play silent until
     * a later updateState succeeds.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(BEEP_RESOURCE);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            mediaPlayer.setVolume(VOLUME, VOLUME);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            return null;
        }
    }

    // Sound is only played while the ringer is in normal mode.
    private static boolean resolveSoundEnabled(boolean soundEnabled, Context context) {
        if (soundEnabled) {
            AudioManager audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        }
        return soundEnabled;
    }

    @Override
    public synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Can be called repeatedly. It builds the player only when sound is active and none exists, so
     * a failed creation is retried on the next call.
     */
    public synchronized void updateState() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        soundActive = resolveSoundEnabled(soundEnabled, context);
        if (soundActive && player == null) {
            // Makes the activity's hardware volume keys adjust the music stream that the beep
            // plays on.
            if (context != null && context instanceof Activity) {
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
            player = createPlayer(context);
        }
    }

    /**
     * Only stores the flag; soundActive and the player change at the next updateState call.
     */
    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }


    /**
     * Starts the player from its current position, or does nothing if creation failed. Vibration
     * runs for 500 ms independently of sound and reads its flag at call time.
     */
    public synchronized void play() {
        if (soundActive) {
            if (player != null) player.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With looping set, the player is released after one play, so the next play is silent
        // until updateState rebuilds it. Otherwise, rewinding to 0 lets the next start replay from
        // the beginning.
        if (looping) {
            close();
        } else {
            mp.seekTo(0);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // A server-died error keeps the current player. Any other error releases it and
            // immediately tries to build a fresh one.
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                break;
            default:
                mp.release();
                player = null;
                updateState();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also invoke
        // onCompletion.
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
