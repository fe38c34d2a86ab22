/*
 * Video control bar that mirrors an EnhancedVideoView. It inflates its own layout, toggles
 * play/pause from the button, seeks when the user drags the bar, and shows position and duration
 * as text. update() reads the player and rewrites every control, and a self-posting runnable calls
 * it every 500 ms while playback runs. The controls act on playback only after setPlayer, and an
 * optional SeekListener gets each seek-bar event after the view's own handling.
 */
package com.galvolix.videoplayer.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvolix.videoplayer.R;

import java.util.Locale;

/**
 * The video controls: play/pause, a seek bar and the current and total time of the player it
 * drives.
 */
public class MediaControllerView extends FrameLayout {

  private final ImageButton playButton;
  private final SeekBar seekBar;
  private final TextView currentTime;
  private final TextView totalTime;
  private EnhancedVideoView player;
  private SeekListener seekListener;

  /**
   * Reposts itself while the player reports playing, so the loop stops on its own at the first run
   * after a pause.
   */
  private final Runnable progressUpdater = new Runnable() {
    @Override public void run() {
      update();
      if (player != null && player.isPlaying()) postDelayed(this, 500);
    }
  };

  public MediaControllerView(Context context) {
    super(context);
    // attachToRoot true adds the inflated children to this FrameLayout, which is why the
    // findViewById calls below must come after it.
    LayoutInflater.from(context).inflate(R.layout.vp_media_controller, this, true);
    playButton = findViewById(R.id.vp_play_pause);
    seekBar = findViewById(R.id.vp_seek_bar);
    currentTime = findViewById(R.id.vp_current_time);
    totalTime = findViewById(R.id.vp_total_time);
    playButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        else player.start();
      }
    });
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // update() calls setProgress, which fires this callback with fromUser false; the check
        // keeps those refreshes from seeking the player.
        if (fromUser && player != null) {
          player.seekTo(progress);
          currentTime.setText(formatTime(progress));
        }
        if (seekListener != null) seekListener.onProgressChanged(bar, progress, fromUser);
      }

      @Override public void onStartTrackingTouch(SeekBar bar) {
        // Stops the refreshes during a drag so update() does not pull the thumb back to the
        // playing position.
        removeCallbacks(progressUpdater);
        if (seekListener != null) seekListener.onStartTrackingTouch(bar);
      }

      @Override public void onStopTrackingTouch(SeekBar bar) {
        post(progressUpdater);
        if (seekListener != null) seekListener.onStopTrackingTouch(bar);
      }
    });
  }

  /** The controls are placed by their host, which adds them to its own container. */
  public void setAnchorView(View anchor) {
  }

  public void setSeekListener(SeekListener seekListener) {
    this.seekListener = seekListener;
  }

  void setPlayer(EnhancedVideoView player) {
    this.player = player;
    update();
  }

  /** Shows the player's state and, while it plays, keeps the position moving. */
  void update() {
    if (player == null) return;
    boolean playing = player.isPlaying();
    playButton.setImageResource(playing ? R.drawable.mp_ic_pause : R.drawable.mp_ic_play);
    // A negative duration is clamped, e.g. -1 gives the bar a max of 0 and a total of 00:00.
    int duration = Math.max(player.getDuration(), 0);
    seekBar.setMax(duration);
    seekBar.setProgress(player.getCurrentPosition());
    currentTime.setText(formatTime(player.getCurrentPosition()));
    totalTime.setText(formatTime(duration));
    removeCallbacks(progressUpdater);
    if (playing) postDelayed(progressUpdater, 500);
  }

  private static String formatTime(int millis) {
    // Integer division truncates, e.g. 3,725,999 ms is 3725 s and prints 1:02:05, while 65,000 ms
    // prints 01:05; Locale.US keeps the digits ASCII.
    int seconds = millis / 1000;
    return seconds >= 3600
        ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
  }

  public interface SeekListener {
    void onStartTrackingTouch(SeekBar seekBar);

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStopTrackingTouch(SeekBar seekBar);
  }
}
