/*
 * Extends VideoView so playback events reach one VideoViewCallback and an attached
 * MediaControllerView refreshes after prepare, completion, start and pause. The constructor
 * installs its own prepared, completion and info listeners; setOnPreparedListener is overridden to
 * store the caller's listener, which the internal one calls after the callback. The MediaPlayer
 * from the last prepare is kept and handed to start's callbacks.
 */
package com.galvolix.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that reports its playback to a {@link VideoViewCallback} and keeps the
 * {@link MediaControllerView} set on it in step.
 */
public class EnhancedVideoView extends VideoView {

  private VideoViewCallback callback;
  private MediaControllerView controller;
  private MediaPlayer.OnPreparedListener preparedListener;
  /**
   * Null until the first onPrepared, so start's callbacks receive null before then.
   */
  private MediaPlayer player;

  public EnhancedVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The prepared listener is always this view's own, which hands on to the user's.
    super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        player = mp;
        if (callback != null) callback.onPrepared(mp);
        if (preparedListener != null) preparedListener.onPrepared(mp);
        if (controller != null) controller.update();
      }
    });
    // Only setOnPreparedListener is overridden; calling setOnCompletionListener or
    // setOnInfoListener later would replace these and stop the callback's events.
    setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        if (controller != null) controller.update();
        if (callback != null) callback.onCompletion(mp);
      }
    });
    setOnInfoListener(new MediaPlayer.OnInfoListener() {
      @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onStartLoading(mp);
        if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onPlaying(mp);
        // Returning false leaves the info event unhandled here.
        return false;
      }
    });
  }

  public void setVideoViewCallback(VideoViewCallback callback) {
    this.callback = callback;
  }

  public void setMediaController(MediaControllerView controller) {
    this.controller = controller;
    // The controller must be non-null; it is given this view as its player.
    controller.setPlayer(this);
  }

  @Override public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    preparedListener = listener;
  }

  @Override public void start() {
    super.start();
    if (callback != null) {
      callback.onStartPlayback(player);
      // Both playback callbacks fire on every start, including a resume after pause.
      callback.onPlaying(player);
    }
    if (controller != null) controller.update();
  }

  @Override public void pause() {
    super.pause();
    if (controller != null) controller.update();
  }

  @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (callback != null) callback.onVideoFocusChanged(hasWindowFocus);
  }

  public interface VideoViewCallback {
    void onCompletion(MediaPlayer mediaPlayer);

    void onStartLoading(MediaPlayer mediaPlayer);

    void onVideoFocusChanged(boolean hasFocus);

    void onPrepared(MediaPlayer player);

    void onStartPlayback(MediaPlayer player);

    void onPlaying(MediaPlayer player);
  }
}
