/*
 * Plays a video source through an inflated VideoView and limits playback and seeking to a trim
 * span between startPosition and endPosition. setVideoURI binds the player listeners through
 * setupMediaPlayer. On prepare, handlePrepared fixes the duration through initTrimRange unless a
 * caller already did, and setTrimRange sizes the seek bar to the span. While playing,
 * PositionHandler polls the position and updateProgress turns it into seek-bar progress relative
 * to the start, pausing at the end. The control overlays fade out 2000 ms after play and return on
 * taps, pauses, completion and errors.
 */
package com.galvolix.envideoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class EnVideoView extends FrameLayout {
  
  SeekBar seekBar;
  ImageView playButton;
  ImageView trimButton;
  TextView  currentTimeText;
  TextView  durationText;
  
  LinearLayout  bottomControls;
  LinearLayout  topControls;
  VideoView     videoView;
  private ObjectAnimator topControlsAnimator;
  private ObjectAnimator bottomControlsAnimator;
  
  /** Keeps the seek bar and time labels in step with playback while the video is playing. */
  private static class PositionHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep a detached view reachable; a cleared reference
     * just ends the loop.
     */
    private final WeakReference viewRef;
    
    PositionHandler(EnVideoView view) {
      viewRef = new WeakReference<>(view);
    }
    
    @Override public void handleMessage(Message msg) {
      EnVideoView view = (EnVideoView) viewRef.get();
      if (view == null || view.videoView == null) {
        return;
      }
      view.updateProgress(view.videoView.getCurrentPosition());
      // Reposts itself every 10 ms only while playing, so a pause, completion or removeMessages(2)
      // ends the polling; play and onStopTrackingTouch start it again.
      if (view.videoView.isPlaying()) {
        sendEmptyMessageDelayed(2, 10);
      }
    }
  }
  
  private final PositionHandler positionHandler = new PositionHandler(this);
  private Handler handler = new Handler();
  /**
   * Width divided by height, built from a float quotient, so it holds roughly 1.7777778; zero
   * turns off the sizing in onMeasure.
   */
  private double aspectRatio = 16.0f / 9.0f;
  private int totalDuration;
  /**
   * videoDuration bounds the trim range; totalDuration gets the same value and is only reported
   * through getTotalDuration.
   */
  private int videoDuration;
  /**
   * Trim bounds are absolute milliseconds, while seek-bar progress is set as an offset from
   * startPosition.
   */
  private int startPosition;
  private int endPosition;
  private int minPosition;
  private boolean prepared = false;
  /**
   * When true, the next play seeks back to startPosition first; set by setupMediaPlayer, on
   * completion and on reaching endPosition, cleared by play and by user seeks that stop short of
   * endPosition.
   */
  private boolean seekPending = true;
  /**
   * Set only by initTrimRange; until then setTrimRange and restoreTrim return without doing
   * anything.
   */
  private boolean durationKnown;
  private boolean controlsVisible = true;
  
  /**
   * The view's own prepared and error listeners live in these lists beside the ones callers add.
   */
  private List preparedListeners = new ArrayList();
  private List errorListeners = new ArrayList();
  private Uri videoUri;
  /**
   * Posted 2000 ms after play, after a seek drag ends during playback, or when controls are shown
   * while playing; show and hide remove any pending copy before acting.
   */
  private Runnable hideControlsRunnable = new Runnable() {
    @Override public void run() {
      hideControls(1000);
    }
  };
  
  private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
    @Override public void onPrepared(MediaPlayer mediaPlayer) {
      handlePrepared(mediaPlayer);
    }
  };
  private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
    @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      // Dropping the player reference makes every null-checked method treat the view as empty: the
      // play button then shows the no-video message, and restoreTrim can rebuild the player.
      if (videoView != null) {
        videoView.setVisibility(View.INVISIBLE);
      }
      videoView = null;
      positionHandler.removeMessages(2);
      // A disabled bar also makes updateProgress leave its progress at 0.
      seekBar.setEnabled(false);
      seekBar.setProgress(0);
      updateTimeLabels();
      showControls(0);
      return true;
    }
  };
  
  public EnVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }
  
  private void setupMediaPlayer() {
    seekPending = true;
    // Looked up again on each call because the error listener nulls this field.
    videoView = findViewById(Ids.video_view);
    
    // Removing before adding keeps the internal listener listed once however often this runs; on
    // later calls it moves behind listeners callers added.
    errorListeners.remove(errorListener);
    errorListeners.add(errorListener);
    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer player, int what, int extra) {
        // The wrapper returns true, so the VideoView sees the error as handled whatever the
        // listeners return.
        for (MediaPlayer.OnErrorListener l : (List<MediaPlayer.OnErrorListener>) errorListeners) {
          if (l != null) {
            l.onError(player, what, extra);
          }
        }
        return true;
      }
    });
    preparedListeners.remove(preparedListener);
    preparedListeners.add(preparedListener);
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mediaPlayer) {
        Log.i("TotalDuration::", "" + mediaPlayer.getDuration());
        // Fans out once per load; setVideoURI clears prepared so the next source notifies every
        // listener again. prepared is set after the listeners, so handlePrepared still runs.
        if (prepared) {
          return;
        }
        for (MediaPlayer.OnPreparedListener l : (List<MediaPlayer.OnPreparedListener>) preparedListeners) {
          if (l != null) {
            l.onPrepared(mediaPlayer);
          }
        }
        prepared = true;
      }
    });
    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mediaPlayer) {
        onPlaybackCompleted();
      }
    });
  }
  
  private void handlePrepared(MediaPlayer mp) {
    // prepared is still false during the first fan-out for a source, so this guard lets that run
    // through and stops later ones.
    if (prepared && videoView != null) {
      return;
    }
    prepared = true;
    // A range set by initTrimRange before preparation is kept; otherwise the whole clip becomes
    // the range, e.g. a 90000 ms clip gives 0..90000.
    if (!durationKnown) {
      initTrimRange(mp.getDuration(), 0, mp.getDuration());
    }
    // Reapplies the range now that the player can seek, sizing the seek bar to the span.
    setTrimRange(startPosition, endPosition);
    updateTimeLabels();
    return;
  }
  
  private void initViews() {
    View view = LayoutInflater.from(getContext()).inflate(Layouts.en_video_view, this);
    bottomControls = view.findViewById(Ids.bottom_controls);
    playButton = view.findViewById(Ids.play_button);
    trimButton = view.findViewById(Ids.trim_button);
    topControls = view.findViewById(Ids.top_controls);
    currentTimeText = view.findViewById(Ids.current_time);
    seekBar = view.findViewById(Ids.seek_bar);
    durationText = view.findViewById(Ids.duration);
    // Must follow the inflate, because setupMediaPlayer finds the VideoView inside the inflated
    // layout.
    setupMediaPlayer();
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onSeekProgressChanged(progress, fromUser);
      }
      
      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the auto-hide while the user drags.
        handler.removeCallbacks(hideControlsRunnable);
      }
      
      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView != null && videoView.isPlaying()) {
          // onSeekProgressChanged removed the polling messages during the drag, so polling and the
          // auto-hide restart here if playback continues.
          positionHandler.sendEmptyMessage(2);
          handler.postDelayed(hideControlsRunnable, 2000);
        }
      }
    });
    final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override public boolean onSingleTapUp(MotionEvent e) {
        toggleControls();
        return true;
      }
    });
    setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true consumes every touch so the detector sees whole gestures; a single tap
        // toggles the controls.
        return true;
      }
    });
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onPlayClicked();
      }
    });
    // Stays hidden until setOnTrimClickListener gets a non-null listener.
    trimButton.setVisibility(GONE);
    return;
  }
  
  private boolean isControlsVisible() {
    return controlsVisible;
  }
  
  private void updateTimeLabels() {
    // Elapsed time is the seek-bar offset and the total is the trim span, e.g. range 2000..12000
    // at progress 3000 shows 00:03 and 00:10.
    int p = seekBar.getProgress();
    int t = endPosition - startPosition;
    currentTimeText.setText(formatTime(p));
    durationText.setText(formatTime(t));
  }
  
  public void resume() {
    if (videoView != null) {
      // pauseVideo runs first so polling stops and the controls and play icon are reset before
      // stopPlayback.
      pause();
      stop();
    }
  }
  
  public int getCurrentPosition() {
    // Reports 0 until the current source is prepared, and after an error clears the player.
    if (videoView == null || !prepared) {
      return 0;
    }
    return videoView.getCurrentPosition();
  }
  
  public int getDuration() {
    // Returns -1 when no player is bound, e.g. after an error.
    return videoView != null ? videoView.getDuration() : -1;
  }
  
  public int getEndPosition() {
    return endPosition;
  }
  
  public int getStartPosition() {
    return startPosition;
  }
  
  public int getTotalDuration() {
    return totalDuration;
  }
  
  public int getTrimDuration() {
    return endPosition - startPosition;
  }
  
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }
  
  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    // Shrink one dimension so the content keeps the requested aspect ratio
    if (aspectRatio > 0) {
      int width = MeasureSpec.getSize(widthSpec);
      int height = MeasureSpec.getSize(heightSpec);
      // Keeps the ratio below from dividing by zero when the height spec is zero.
      if (height <= 0) {
        height = 1;
      }
      int horizontalPadding = getPaddingLeft() + getPaddingRight();
      int verticalPadding = getPaddingTop() + getPaddingBottom();
      width -= horizontalPadding;
      height -= verticalPadding;
      // Padding is removed first so the ratio applies to the content area. Example: 1080 x 1920
      // gives 0.5625 and a delta near 2.16, so height becomes 607; 1000 x 400 gives a delta near
      // -0.29, so width becomes 711.
      double viewAspectRatio = (double) width / height;
      double aspectDelta = aspectRatio / viewAspectRatio - 1.0D;
      // Within 1% the incoming specs pass through unchanged instead of being forced to an exact
      // size.
      if (!(Math.abs(aspectDelta) < 0.01D)) {
        if (aspectDelta > 0) {
          height = (int) (width / aspectRatio);
        } else {
          width = (int) (height * aspectRatio);
        }
        height += verticalPadding;
        width += horizontalPadding;
        widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthSpec, heightSpec);
  }
  
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
  
  @Override protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
  }
  
  private void hideControls(final int duration) {
    handler.removeCallbacks(hideControlsRunnable);
    // Fading happens only during playback; with nothing playing the controls are shown instead, so
    // a paused or empty player keeps them.
    if (videoView == null || !videoView.isPlaying()) {
      if (!isControlsVisible()) {
        showControls(0);
      }
      return;
    }
    if (!isControlsVisible()) {
      return;
    }
    // Running fades are cancelled first so only the new animators drive the alpha.
    if (topControlsAnimator != null) {
      topControlsAnimator.cancel();
    }
    if (bottomControlsAnimator != null) {
      bottomControlsAnimator.cancel();
    }
    controlsVisible = false;
    topControlsAnimator = ObjectAnimator.ofFloat(topControls, "alpha", new float[] {1, 0}).setDuration(duration);
    topControlsAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animator) {
        // Visibility is cleared only if still playing; a pause during the fade leaves the overlay
        // for showControls to restore.
        if (videoView != null && videoView.isPlaying()) {
          topControls.setVisibility(View.INVISIBLE);
        }
      }
      
      @Override public void onAnimationCancel(Animator animation) {
        if (videoView != null && videoView.isPlaying()) {
          topControls.setVisibility(View.INVISIBLE);
        }
      }
    });
    bottomControlsAnimator = ObjectAnimator.ofFloat(bottomControls, "alpha", new float[] {1, 0}).setDuration(duration);
    bottomControlsAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animator) {
        if (videoView != null && videoView.isPlaying()) {
          bottomControls.setVisibility(View.INVISIBLE);
        }
      }
      
      @Override public void onAnimationCancel(Animator animation) {
        if (videoView != null && videoView.isPlaying()) {
          bottomControls.setVisibility(View.INVISIBLE);
        }
      }
    });
    topControlsAnimator.start();
    bottomControlsAnimator.start();
  }
  
  private void onPlaybackCompleted() {
    showControls(500);
    // Completion shows the controls and marks a pending seek so the next play restarts at
    // startPosition.
    seekPending = true;
  }
  
  private void onPlayClicked() {
    if (videoView == null) {
      Context context = getContext();
      try {
        // A context that is not an Activity throws ClassCastException here, which the catch below
        // turns into a toast.
        final Activity activity = (Activity) context;
        Dialog dialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth).setTitle(Strings
              .no_video_title).setMessage(Strings.no_video_message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        }).setCancelable(true).create();
        // Skips showing a dialog on a finishing activity.
        if (!activity.isFinishing()) {
          dialog.show();
        }
      } catch (Exception e) {
        // No activity to host the dialog, fall back to a toast
        Toast toast = Toast.makeText(context.getApplicationContext(), Strings.no_video_toast, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
      return;
    } else if (videoView.isPlaying()) {
      pauseVideo();
    } else {
      play();
    }
  }
  
  public void pause() {
    pauseVideo();
  }
  
  private void pauseVideo() {
    if (videoView == null || !videoView.isPlaying()) {
      return;
    }
    positionHandler.removeMessages(2);
    showControls(0);
    videoView.pause();
    playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.ic_play));
  }
  
  private void play() {
    if (videoView == null) {
      return;
    }
    // The first play after a load, completion or reaching endPosition starts from the trim start.
    if (seekPending) {
      seekPending = false;
      seekTo(startPosition);
    }
    // Starts position polling and schedules the auto-hide in 2000 ms.
    positionHandler.sendEmptyMessage(2);
    handler.postDelayed(hideControlsRunnable, 2000);
    videoView.start();
    playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.ic_pause));
  }
  
  public void restoreTrim(int startPosition, int endPosition) {
    if (!durationKnown) {
      return;
    }
    setTrimRange(startPosition, endPosition);
    // If an error dropped the player after preparation, the bar is re-enabled and the last source
    // is loaded again with the new range.
    if (prepared && videoView == null) {
      seekBar.setEnabled(true);
      setupMediaPlayer();
      videoView.setVisibility(View.VISIBLE);
      setVideoURI(videoUri);
    }
    return;
  }
  
  public void setAspectRatio(double aspectRatio) {
    // Negative ratios are rejected; zero is allowed and disables aspect sizing.
    if (aspectRatio < 0) {
      throw new IllegalArgumentException();
    }
    if (this.aspectRatio != aspectRatio) {
      this.aspectRatio = aspectRatio;
      requestLayout();
    }
  }
  
  public void setOnTrimClickListener(OnClickListener l) {
    trimButton.setOnClickListener(l);
    trimButton.setVisibility(l == null ? GONE : VISIBLE);
  }
  
  public void setTrimRange(int startPosition, int endPosition) {
    if (!durationKnown) {
      return;
    } else if (startPosition < minPosition || startPosition > videoDuration || startPosition > endPosition || endPosition > videoDuration) {
      // Fall back to the full video for whichever bound is out of range
      if (startPosition < 0 || startPosition > videoDuration) {
        startPosition = 0;
      }
      if (startPosition > endPosition || endPosition > videoDuration) {
        endPosition = videoDuration;
      }
    }
    this.endPosition = endPosition;
    // Seeks only when the start moves; endPosition is already stored, so seekTo checks against the
    // new bounds.
    if (this.startPosition != startPosition) {
      this.startPosition = startPosition;
      seekTo(startPosition);
    }
    // The bar spans the trim length, so progress 0 means the trim start.
    seekBar.setMax(this.endPosition - this.startPosition);
    updateProgress(this.startPosition);
    return;
  }
  
  private void showControls(final int duration) {
    // Each show cancels a pending hide; during playback a new one is posted so the controls fade
    // again after 2000 ms.
    handler.removeCallbacks(hideControlsRunnable);
    if (videoView != null && videoView.isPlaying()) {
      handler.postDelayed(hideControlsRunnable, 2000);
      playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.ic_pause));
    } else {
      playButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), Drawables.ic_play));
    }
    // The play icon is refreshed even when the controls are already visible; only the fade-in is
    // skipped.
    if (isControlsVisible()) {
      return;
    }
    // Cancelling before the setVisibility calls matters: a cancelled hide may set INVISIBLE from
    // its cancel callback, and VISIBLE must come after that.
    if (topControlsAnimator != null) {
      topControlsAnimator.cancel();
    }
    if (bottomControlsAnimator != null) {
      bottomControlsAnimator.cancel();
    }
    controlsVisible = true;
    topControls.setVisibility(View.VISIBLE);
    topControlsAnimator = ObjectAnimator.ofFloat(topControls, "alpha", new float[] {0, 1}).setDuration(duration);
    topControlsAnimator.start();
    bottomControls.setVisibility(View.VISIBLE);
    bottomControlsAnimator = ObjectAnimator.ofFloat(bottomControls, "alpha", new float[] {0, 1}).setDuration(duration);
    bottomControlsAnimator.start();
  }
  
  public void stop() {
    if (videoView != null) {
      videoView.stopPlayback();
    }
  }
  
  private void toggleControls() {
    if (isControlsVisible()) {
      hideControls(500);
    } else {
      showControls(500);
    }
  }
  
  public void addOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    // Null and duplicates are ignored; listeners run in list order on each prepare.
    if (listener != null && !preparedListeners.contains(listener)) {
      preparedListeners.add(listener);
    }
  }
  
  public void addOnErrorListener(MediaPlayer.OnErrorListener l) {
    if (l != null && !errorListeners.contains(l)) {
      errorListeners.add(l);
    }
  }
  
  private void onSeekProgressChanged(int progress, boolean fromUser) {
    // Only user drags on a prepared source seek; setProgress calls from updateProgress return
    // here.
    if (!prepared || fromUser == false) {
      return;
    }
    // Progress is relative, so with start 2000 and progress 3000 the seek target is 5000.
    int where = startPosition + progress;
    positionHandler.removeMessages(2);
    if (where <= startPosition) {
      updateProgress(startPosition);
      where = startPosition;
      seekPending = false;
    } else if (where >= endPosition) {
      updateProgress(endPosition);
      where = endPosition;
    } else {
      seekPending = false;
      updateTimeLabels();
    }
    seekTo(where);
    return;
  }
  
  public void seekTo(int msec) {
    // Targets outside the trim range are ignored, as are seeks before preparation.
    if (msec < startPosition || msec > endPosition) {
      return;
    } else if (videoView != null && prepared) {
      videoView.seekTo(msec);
    }
    return;
  }
  
  private void updateProgress(int progress) {
    // At or past the end, playback pauses, the next play rewinds to the start, and the bar is
    // pinned at its maximum.
    if (progress >= endPosition) {
      pauseVideo();
      seekPending = true;
      progress = endPosition;
    }
    if (seekBar.isEnabled()) {
      seekBar.setProgress(progress - startPosition);
    }
    updateTimeLabels();
    return;
  }
  
  private String formatTime(int ms) {
    StringBuilder stringBuilder = new StringBuilder();
    // Locale.US keeps the digits ASCII whatever the device locale.
    Formatter formatter = new Formatter(stringBuilder, Locale.US);
    // Example: 3725000 ms gives 1:02:05 and 65000 ms gives 01:05; hours are not wrapped.
    int s = (ms / 1000) % 60;
    int m = (ms / (60 * 1000)) % 60;
    int h = (ms / (60 * 60 * 1000));
    if (h > 0) {
      formatter.format(Locale.US, "%d:%02d:%02d", h, m, s);
    } else {
      formatter.format(Locale.US, "%02d:%02d", m, s);
    }
    return stringBuilder.toString();
  }
  
  public void setVideoPath(String videoPath) {
    // A null path is ignored and the current source stays.
    if (videoPath == null) {
      return;
    }
    File videofile = new File(videoPath);
    Uri videoUri = Uri.fromFile(videofile);
    setVideoURI(videoUri);
  }
  
  private void setVideoURI(Uri videoUri) {
    if (videoUri == null) {
      return;
    }
    prepared = false;
    // Re-enables a bar an error disabled and rebinds the player listeners before the new source
    // loads.
    seekBar.setEnabled(true);
    setupMediaPlayer();
    videoView.setVisibility(View.VISIBLE);
    videoView.setVideoURI(videoUri);
    this.videoUri = videoUri;
    if (videoView != null) {
      videoView.seekTo(200);
      videoView.requestFocus();
    }
    return;
  }
  
  public void initTrimRange(int duration,  int start,  int end) {
    // Non-positive durations are ignored, leaving durationKnown unchanged.
    if (duration <= 0) {
      return;
    }
    // A span longer than the clip falls back to the whole clip: duration 5000 with 1000..7000
    // becomes 0..5000.
    if (end - start > duration) {
      end = duration;
      start = 0;
    }
    minPosition = 0;
    videoDuration = totalDuration = duration;
    // Must be set before setTrimRange, which otherwise returns early.
    durationKnown = true;
    setTrimRange(start, end);
    return;
  }
}
