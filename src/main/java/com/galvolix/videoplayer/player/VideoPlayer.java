/*
 * Plays a local video file, named by the data URI of the launching intent, in an EnhancedVideoView
 * with a top toolbar and a bottom MediaControllerView that slide in and out. onStart calls
 * initPlayback, which turns the URI into a path, checks that the file exists and has a video MIME
 * type, and hands it to setupPlayer; onStop, onDestroy and onNewIntent call savePlaybackState,
 * which stores the position and stops playback. The controls hide themselves 3 s after playback
 * reaches the playing state, and a single tap toggles them. On failure, a dialog offers to open
 * the file in another app through a FileProvider URI, and the activity finishes when that dialog
 * is dismissed.
 */
package com.galvolix.videoplayer.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.galvolix.videoplayer.R;
import com.galvolix.videoplayer.media.FileMimeTypes;
import com.galvolix.videoplayer.media.MediaTypeChecker;
import com.galvolix.fmpegmediaconverter.utils.FileUtils;

import java.io.File;

public class VideoPlayer extends PlayerActivity {

  private MediaControllerView controller;
  EnhancedVideoView videoView;
  /**
   * A Handler with no Looper argument binds to the looper of the constructing thread, so the hide
   * runnable runs on the UI thread.
   */
  Handler handler = new Handler();
  private GestureDetector gestureDetector;
  private ProgressBar progressBar;
  private Toolbar playerToolbar;
  /**
   * Set only when a slide animation ends, so during a 700 ms animation it still holds the previous
   * state.
   */
  private boolean controlsHidden;
  private long lastBackPressTime;
  private String videoPath;
  /**
   * Position in milliseconds from getCurrentPosition; it is applied on every prepare except the
   * first.
   */
  private int savedPosition;
  private AlertDialog alertDialog;
  /**
   * Records whether the video was already paused when the activity stopped, so the next onStart
   * does not autoplay it.
   */
  private boolean pausedOnStop;
  private boolean keepScreenOn;
  /**
   * The first prepare starts at 0 without seeking; each later prepare, after a stop and start,
   * seeks to savedPosition.
   */
  private boolean firstPrepare = true;
  private ViewGroup controllerContainer;
  Runnable hideControlsRunnable = new Runnable() {
    @Override public void run() {
      hideControls(700L);
    }
  };
  /**
   * Finishing on completion closes the player as soon as the video ends.
   */
  private EnhancedVideoView.VideoViewCallback videoViewCallback = new EnhancedVideoView.VideoViewCallback() {
    @Override public void onCompletion(MediaPlayer mediaPlayer) {
      finish();
    }

    @Override public void onStartLoading(MediaPlayer mediaPlayer) {
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void onVideoFocusChanged(boolean hasFocus) {
    }

    @Override public void onPrepared(MediaPlayer player) {
      progressBar.setVisibility(View.INVISIBLE);
      // showControls schedules an auto-hide only if the video is already playing, so a video that
      // is not started keeps its controls visible.
      showControls(700L);
    }

    @Override public void onStartPlayback(MediaPlayer player) {
      progressBar.setVisibility(View.INVISIBLE);
    }

    @Override public void onPlaying(MediaPlayer player) {
      progressBar.setVisibility(View.INVISIBLE);
      // Removing before posting leaves at most one pending hide, so each playing event restarts
      // the 3 s countdown.
      handler.removeCallbacks(hideControlsRunnable);
      handler.postDelayed(hideControlsRunnable, 3000L);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vp_video_player);
    playerToolbar = getToolbar();
    if (playerToolbar != null) {
      // Alpha ranges from 0 to 255, so 170 leaves the toolbar background about two thirds opaque.
      playerToolbar.getBackground().setAlpha(170);
    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    View root = findViewById(R.id.root);
    // The detector only sees touches that reach onTouchEvent, which are the ones no child view
    // consumed.
    gestureDetector =
        new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
          @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            toggleControls();
            return true;
          }
        });
    //noinspection ConstantConditions
    videoView = findViewById(R.id.videoView);
    controller = new MediaControllerView(this);
    controller.setAnchorView(root);
    // While the seek bar is dragged, the controls stay shown; when the drag ends, the auto-hide is
    // armed again, but only if the video is playing.
    controller.setSeekListener(new MediaControllerView.SeekListener() {
      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(hideControlsRunnable);
        showControls(0L);
      }

      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //do nothing
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView != null && videoView.isPlaying()) {
          handler.postDelayed(hideControlsRunnable, 3000L);
        }
      }
    });

    // Returning true consumes every touch on the controller, so taps there keep the controls shown
    // and never reach the tap toggle.
    controller.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        handler.removeCallbacks(hideControlsRunnable);
        showControls(0L);
        return true;
      }
    });
    controllerContainer = findViewById(R.id.controller_view);
    controllerContainer.addView(controller);
    videoView.setMediaController(controller);
    progressBar = findViewById(R.id.progress_bar);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    savePlaybackState();
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back needs two presses within 2000 ms: presses at 10000 and 11500 ms differ by 1500, so the
    // second goes to super, while the first only stores its time and shows a toast.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      long currentBackPressTime = SystemClock.elapsedRealtime();
      if (currentBackPressTime - lastBackPressTime > 2000L) {
        lastBackPressTime = currentBackPressTime;
        Toast.makeText(getApplicationContext(), R.string.vp_press_back_again, Toast.LENGTH_SHORT)
            .show();
        return true;
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Stops the current video and clears its position, then plays the new intent's video. The
   * activity is already started when a new intent arrives, so no onStart follows to do it.
   */
  @Override public void onNewIntent(Intent intent) {
    savePlaybackState();
    savedPosition = 0;
    setIntent(intent);
    initPlayback();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onStart() {
    super.onStart();
    // Runs on every return to the foreground, reloading the video that onStop stopped and seeking
    // back to the saved position.
    initPlayback();
  }

  @Override protected void onStop() {
    super.onStop();
    hideControls(700L);
    // Dismissing an error dialog runs its dismiss listener, which finishes the activity.
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    // Must be read before savePlaybackState, because stopPlayback leaves isPlaying false.
    pausedOnStop = !videoView.isPlaying();
    savePlaybackState();
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  private void initPlayback() {
    hideControls(0L);//hide controls on start
    Uri uri = getIntent().getData();
    // With no URI there is nothing to play, so the dialog's dismissal finishes the activity.
    if (uri == null) {
      showDialog(this, R.string.vp_unable_playing_video, android.R.string.ok, null, 0, null,
          new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
              finish();
            }
          });
      return;
    }
    videoPath = FileUtils.getPath(this, uri);
    if (!isPlayableVideo(videoPath)) {
      showPlaybackError(videoPath);
      return;
    }
    String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
    setToolbarTitle(
        TextUtils.isEmpty(title) ? getString(R.string.vp_default_player_title) : title);
    // The first start autoplays because pausedOnStop starts false.
    setupPlayer(!pausedOnStop);
  }

  private static Intent buildIntent(Context context, String videoPath, String title,
      @SuppressWarnings("SameParameterValue") int requestCode) {
    return new Intent(context, VideoPlayer.class)
        .setData(Uri.fromFile(new File(videoPath)))
        .putExtra(Intent.EXTRA_TITLE, title);
  }

  private Intent createExternalPlayerIntent(PackageManager packageManager, String videoPath) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    File file = new File(videoPath);
    intent.setDataAndType(getFileUri(file, this), "video/*");
    if (intent.resolveActivity(packageManager) == null) {
      intent.setDataAndType(getFileUri(file, this), "*/*");
    }
    intent.setFlags(
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            : Intent.FLAG_ACTIVITY_NEW_TASK);
    // The content URI can be read by the receiving app only with this grant.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return intent;
  }

  /**
   * The authority must match the one the app's FileProvider is registered under, and getUriForFile
   * throws IllegalArgumentException for a file outside the provider's configured paths; a null
   * file gives null.
   */
  public static Uri getFileUri(File file, Context context) {
    Uri fileUri = null;
    if (file != null) {
      fileUri = FileProvider.getUriForFile(context,
          context.getPackageName() + ".fileprovider", file);
    }
    return fileUri;
  }

  private void hideControls(long duration) {
    // Both bars move one toolbar height off screen: the toolbar upward with a negative offset, and
    // the controller container downward.
    float topHide = -getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
    float bottomHide = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
    // Cancels any pending auto-hide so it cannot fire again after a manual hide.
    handler.removeCallbacks(hideControlsRunnable);
    playerToolbar.animate()
        .translationY(topHide)
        .setDuration(duration)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            controlsHidden = true;
          }
        })
        .start();
    // A duration of 0 moves the bars at once, which is how initPlayback and the error paths hide
    // them without animation.
    controllerContainer.animate().translationY(bottomHide).setDuration(duration).start();
  }

  public static void launch(Context context, String videoPath, String title) {
    context.startActivity(createIntent(context, videoPath, title));
  }

  private void setupPlayer(final boolean playWhenReady) {
    // The file is checked again here because playback uses the stored videoPath.
    if (!isPlayableVideo(videoPath)) {
      clearKeepScreenOn();
      hideControls(0L);
      showPlaybackError(videoPath);
      return;
    }
    videoView.setVideoViewCallback(videoViewCallback);
    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        clearKeepScreenOn();
        hideControls(0L);
        showPlaybackError(videoPath);
        // Returning true reports the error as handled by this listener.
        return true;
      }
    });
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        if (!firstPrepare) {
          videoView.seekTo(savedPosition);
        }
        firstPrepare = false;
        if (playWhenReady) {
          videoView.start();
        }
      }
    });
    videoView.requestFocus();
    videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
    // The screen stays on while a video is loaded; savePlaybackState and the error paths turn this
    // off again.
    addKeepScreenOn();
  }

  private void clearKeepScreenOn() {
    // The field mirrors the window flag, so repeated calls change the window only once.
    if (keepScreenOn) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      keepScreenOn = false;
    }
  }

  private void addKeepScreenOn() {
    if (!keepScreenOn) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      keepScreenOn = true;
    }
  }

  private static Intent createIntent(Context context, String videoPath, String title) {
    return buildIntent(context, videoPath, title, -1);
  }

  private void showControls(long duration) {
    // Controls shown while paused stay up until a tap or playback hides them.
    if (videoView.isPlaying()) {
      handler.postDelayed(hideControlsRunnable, 3000L);
    } else {
      handler.removeCallbacks(hideControlsRunnable);
    }
    playerToolbar.animate()
        .translationY(0)
        .setDuration(duration)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            controlsHidden = false;
          }
        })
        .start();
    controllerContainer.animate().translationY(0).setDuration(duration).start();
  }

  private boolean isPlayableVideo(String videoPath) {
    // The checks short-circuit: a null or empty path returns false without touching the file
    // system or looking up a MIME type.
    return !TextUtils.isEmpty(videoPath) && new File(videoPath).exists() && MediaTypeChecker.isVideo(
        FileMimeTypes.getMimeType(new File(videoPath)));
  }

  private void showPlaybackError(final String videoPath) {
    // Yes opens a chooser only if some app can handle the file, and No does nothing extra; both
    // close the dialog, and the dismiss listener then finishes the activity.
    showDialog(this, R.string.vp_error_playing_video_message, android.R.string.ok,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            PackageManager packageManager = getPackageManager();
            Intent extPlayer = createExternalPlayerIntent(packageManager, videoPath);
            if (extPlayer != null && extPlayer.resolveActivity(packageManager) != null) {
              startActivity(Intent.createChooser(extPlayer, getString(R.string.vp_open_with)));
            }
          }
        }, android.R.string.no, null,
        new DialogInterface.OnDismissListener() {
          @Override public void onDismiss(DialogInterface dialog) {
            finish();
          }
        });
    progressBar.setVisibility(View.INVISIBLE);
  }

  private void savePlaybackState() {
    // Reads the position before stopPlayback, since stopping the player ends its playback.
    savedPosition = videoView.getCurrentPosition();
    videoView.stopPlayback();
    clearKeepScreenOn();
  }

  private void toggleControls() {
    // Uses the state left by the last finished animation, so a tap during an animation acts on the
    // old state.
    if (controlsHidden) {
      showControls(700L);
    } else {
      hideControls(700L);
    }
  }

  /**
   * Display dialog
   *
   * @param activity Activity
   * @param msgResId String resource identifier
   * @param positiveText Positive button text resource identifier
   * @param positiveClickListener Listener to perform action when positive button is pressed
   * @param negativeText Negative button text resource identifier
   * @param negativeClickListener Listener to perform action when negative button is pressed
   * @param dismissListener Listener to perform when dialog is dismissed
   */
  public void showDialog(Activity activity, int msgResId, int positiveText,
      DialogInterface.OnClickListener positiveClickListener, int negativeText,
      DialogInterface.OnClickListener negativeClickListener,
      DialogInterface.OnDismissListener dismissListener) {
    // Returns without showing anything and without calling dismissListener.
    if (activity == null || activity.isFinishing() || msgResId == 0) {
      return;
    }
    // Only one dialog is kept; dismissing the old one runs its own dismiss listener, which for the
    // error and no-URI dialogs calls finish.
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    AlertDialog.Builder

        builder = new AlertDialog.Builder(activity,
        R.style.Theme_AppCompat_Light_Dialog_MinWidth).setMessage(msgResId);
    // A resource id of 0 means the button is left out.
    if (positiveText != 0) {
      builder.setPositiveButton(positiveText, positiveClickListener);
    }
    if (negativeText != 0) {
      builder.setNegativeButton(negativeText, negativeClickListener);
    }
    alertDialog = builder.create();
    alertDialog.setOnDismissListener(dismissListener);
    // If this activity is already finishing, for example because the previous dialog's listener
    // called finish, the dialog is not shown and dismissListener runs directly, so the caller's
    // cleanup still happens.
    if (!isFinishing()) {
      alertDialog.show();
    } else {
      if (dismissListener != null) {
        dismissListener.onDismiss(alertDialog);
      }
    }
  }
}
