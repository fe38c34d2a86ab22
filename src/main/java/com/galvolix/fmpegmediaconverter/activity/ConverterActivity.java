/*
 * Runs the screen for a single media conversion. It reads a conversion command and its settings
 * from the launching intent, starts ConvertService as a foreground service, and registers itself
 * as that service's listener. The listener callbacks for progress, success, failure and cancel
 * then update the progress bar, the title and the button groups. If a conversion is already
 * running when the screen opens, it attaches to that run instead of starting another, and takes
 * the title and ad ids from the service's last start intent. Ads load only when an ad id is
 * present and a network is connected. Leaving the screen always goes through exitToParent.
 */
package com.galvolix.fmpegmediaconverter.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.log.DebugLog;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.mediautil.AdLoader;
import com.galvolix.fmpegmediaconverter.mediautil.FileIntents;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.fmpegmediaconverter.service.ConvertService.ConvertListener;
import com.galvolix.fmpegmediaconverter.service.ConvertService.ResultStatus;
import com.galvolix.musicplayerdialog.MusicPlayerDialog;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galvolix.fmpegmediaconverter.utils.FileUtils;

import java.util.Locale;

public class ConverterActivity extends ToolbarActivity implements View.OnClickListener, ConvertListener {
    private TextView percentText;
    private TextView timeText;
    private TextView titleText;
    private ProgressBar progressBar;
    private Button cancelButton;
    private Button runInBackgroundButton;
    private Button closeButton;
    private Button playButton;
    private Button shareButton;
    private LinearLayout progressContent;
    private LinearLayout convertOptions;
    private LinearLayout successOptions;

    /**
     * Kept so that a new error dialog can dismiss the one still on screen.
     */
    private AlertDialog errorDialog;
    /**
     * Set by onSuccess from the service and read by the Play and Share actions.
     */
    private String outputPath;
    private boolean isFinished = false;
    /**
     * Mirrors whether FLAG_KEEP_SCREEN_ON is set on the window, so the flag is only added or
     * cleared when its state actually changes.
     */
    private boolean keepScreenOn;
    /**
     * Rebuilt by createHomeIntent before each use.
     */
    private Intent homeIntent;

    /**
     * True between onStop and onStart; showInterstitial checks it so that an ad finishing its load
     * while the screen is hidden is not shown.
     */
    private boolean inBackground = false;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Called from onPause so the screen can sleep once the activity leaves the foreground.
     */
    private void disableKeepScreenOn() {
        if (keepScreenOn) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = false;
        }
    }

    /**
     * Attaches to the service first, then sends it a start intent built from this activity's
     * extras; the service is started with startForegroundService.
     */
    private void startConvert() {
        attachToService();
        Intent startIntent = ConvertService.createStartIntent(this, getIntent().getExtras());
        ContextCompat.startForegroundService(this, startIntent);
    }

    /**
     * Builds an intent that opens the device home screen as a new task, which moves this screen to
     * the background while the service keeps converting.
     */
    private void createHomeIntent() {
        homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /*
     * Builds an intent that starts {@link ConverterActivity ConverterActivity} with the given
     * {@link FfmpegCommand FfmpegCommand}, output settings and ad unit ids.
     */

    public static Intent buildIntent(Context context, Class<?> activityCls, FfmpegCommand command, String outputPath, long durationMs,
                                     String title, int iconId, String bannerAdId, String interstitialAdId) {
        // Same as buildIntentWithBeep, with the end beep turned on.
        return buildIntentWithBeep(context, activityCls, command, outputPath, durationMs, title, iconId, true, bannerAdId, interstitialAdId);
    }

    /**
     * Stores every argument as an extra under a fixed key that handleIntent, exitToParent and the
     * service read back. activityCls is not the launch target, which is always ConverterActivity;
     * it is saved as ARG_PARENT_CLASS so that exitToParent can return to it.
     */
    public static Intent buildIntentWithBeep(Context context, Class<?> activityCls, FfmpegCommand command, String outputPath, long durationMs,
                                             String title, int iconId, boolean playEndBeep, String bannerAdId, String interstitialAdId) {
        Intent intent = new Intent(context, ConverterActivity.class);
        intent.putExtra("ARG_COMMAND", command);
        intent.putExtra("ARG_OUT_PATH", outputPath);
        intent.putExtra("ARG_OUT_DURATION", durationMs);
        intent.putExtra("ARG_PARENT_CLASS", activityCls);
        intent.putExtra("ARG_PROCESS_TITLE", title);
        intent.putExtra("ARG_NOTIF_ICON_ID", iconId);
        intent.putExtra("ARG_PLAY_END_BEEP", playEndBeep);
        intent.putExtra("ARG_BANNER_ID", bannerAdId);
        intent.putExtra("ARG_INTERSTITIAL_ID", interstitialAdId);
        return intent;
    }

    /**
     * Starts loading an interstitial for the ARG_INTERSTITIAL_ID extra. It does nothing for a null
     * intent, an empty id, no connected network, or an ad that is already loading or loaded, so
     * repeated calls reuse one ad. When no listener is given, a default listener clears the field
     * on load failure, which lets a later call try again.
     */
    private void loadInterstitial(Intent intent, final AdListener adListener) {
        if (intent == null) return;
        String interstitialAdId = intent.getStringExtra("ARG_INTERSTITIAL_ID");
        if (TextUtils.isEmpty(interstitialAdId)) return;
        if (!isNetworkAvailable()) return;
        if (this.interstitialAd != null && (this.interstitialAd.isLoading() || this.interstitialAd.isLoaded()))
            return;
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(interstitialAdId);
        if (adListener == null)
            this.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        else
            this.interstitialAd.setAdListener(adListener);
        AdRequest newAdRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(newAdRequest);

    }

    /**
     * Relaunches the app's launcher activity; it does nothing if the package has no launch intent
     * or that intent resolves to no activity.
     */
    private void restartApp() {
        Intent i = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        if (i == null || i.resolveActivity(getPackageManager()) == null) return;
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    /**
     * Unregisters this listener from the service and disables Cancel.
     */
    private void detachFromService() {
        ConvertService.unregister(this);
        if (cancelButton != null)
            cancelButton.setEnabled(false);
    }

    /**
     * Opens a chooser to share outputPath, or shows a short centered toast when no share intent
     * could be built or no app can handle it.
     */
    private void shareOutput() {
        Intent shareIntent = FileIntents.createShareIntent(this, outputPath);
        if (shareIntent != null && shareIntent.resolveActivity(getPackageManager()) != null)
            this.startActivity(Intent.createChooser(shareIntent, getString(R.string.fmc_share_using)));
        else {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.fmc_unable_share), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Called from onResume so the screen stays on while the progress is visible.
     */
    private void enableKeepScreenOn() {
        if (!keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = true;
        }
    }

    /**
     * True when the activity was reopened from the recent-apps list; handleIntent then exits
     * instead of running the stored command again.
     */
    private boolean wasReopened() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    /**
     * Registers this activity as the service's ConvertListener and enables Cancel; cancelButton
     * must already be bound, so this can only run after onCreate.
     */
    private void attachToService() {
        ConvertService.register(this);
        cancelButton.setEnabled(true);
    }

    /**
     * Chooses a player from the file type code of outputPath; any other type goes to an app that
     * accepts a view intent.
     */
    private void playOutput() {
        DebugLog.info("MimeType", FileUtils.getMimeType(this.outputPath));
        // 2 is played in the music player dialog, 3 in the video player
        switch (FileUtils.getFileType(this.outputPath)) {
            case 2:
                MusicPlayerDialog.show(this, this.outputPath);
                break;
            case 3:
                VideoPlayer.launch(this, outputPath, outputPath);
                break;
            default:
                startActivity(FileIntents.createViewIntent(this, this.outputPath));
        }

    }

    /**
     * Builds a medium-rectangle AdView, centers it in native_parent and loads it. The parent is
     * cleared first, so a repeated call replaces the old banner instead of adding a second one. It
     * is skipped for a null intent, an empty ARG_BANNER_ID or no network.
     */
    private void loadBanner(Intent intent) {
        if (intent == null) return;
        String adId = intent.getStringExtra("ARG_BANNER_ID");
        if (TextUtils.isEmpty(adId)) return;
        if (!isNetworkAvailable()) return;
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerAd.setAdUnitId(adId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        FrameLayout nativeParent = findViewById(R.id.native_parent);
        nativeParent.removeAllViews();
        nativeParent.addView(bannerAd, layoutParams);
        showBanner();
    }

    /**
     * Posts the view changes to the main thread. Failure and no-space results both show the failed
     * title and leave only Close; no-space also opens a dialog. Success shows Play and Share plus
     * an interstitial, and cancel leaves the screen.
     */
    private void onConvertResult(final ResultStatus status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status == ResultStatus.FAIL || status == ResultStatus.NO_LEFT_SPACE_ERROR) {
                    titleText.setText(getString(R.string.fmc_convert_process_failed));
                    progressContent.setVisibility(View.GONE);
                    convertOptions.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    successOptions.setVisibility(View.GONE);
                    if (status == ResultStatus.NO_LEFT_SPACE_ERROR) {
                        showErrorDialog(ConverterActivity.this,
                                R.string.fmc_no_left_space_title,
                                R.string.fmc_no_left_space_error_msg,
                                android.R.string.ok,
                                null,
                                0, null,
                                null);
                    }
                } else if (status == ResultStatus.SUCCESS) {
                    // When the current intent carries no interstitial id, such as one that only
                    // reattached to a running conversion, the id comes from the service's last
                    // start intent instead.
                    Intent intent = getIntent().getStringExtra("ARG_INTERSTITIAL_ID") == null ? ConvertService.getLastStartIntent() : getIntent();

                    // There are three cases: a loaded ad is shown at once, an ad still loading
                    // gets a listener that shows it when ready, and otherwise a new load starts
                    // and shows the ad when it is ready.
                    if (interstitialAd != null && interstitialAd.isLoaded())
                        showInterstitial();
                    else if (interstitialAd != null && interstitialAd.isLoading())
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showInterstitial();
                            }
                        });
                    else
                        loadInterstitial(intent, new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showInterstitial();
                            }
                        });

                    titleText.setText(getString(R.string.fmc_convert_process_completed));
                    progressContent.setVisibility(View.GONE);
                    convertOptions.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    successOptions.setVisibility(View.VISIBLE);
                } else if (status == ResultStatus.CANCEL) {
                    ConverterActivity.this.exitToParent();
                }
            }
        });
    }

    /**
     * Negative percent values are ignored entirely; for example, 42 sets the bar to 42 and the
     * text to "42%".
     */
    private void onConvertProgress(final String readableTime, final int percent, final long timeUs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (percent >= 0) {
                    progressBar.setProgress(percent);
                    percentText.setText(String.format(Locale.ENGLISH, "%d%%", percent));
                    // Cancel stays enabled below 100 and is disabled at 100, because the run is
                    // then complete.
                    cancelButton.setEnabled(percent < 100);
                    // Shows the elapsed readable time against timeUs formatted as HH:mm:ss.SS.
                    timeText.setText(String.format(Locale.ENGLISH, "%s / %s", readableTime, FileIntents.formatTimestamp("HH:mm:ss.SS", timeUs)));
                }
            }
        });
    }

    /**
     * Handle intent or bind to service if conversion is currently running
     */
    private void handleIntent(Intent intent) {
        // Clears the previous run's state from the views before anything else.
        resetUi();
        // A null intent is replaced with an empty one, so the extra reads below need no null
        // checks.
        if (intent == null)
            intent = new Intent();
        // While the service is busy, this screen attaches to the running conversion and shows its
        // title instead of starting the new command.
        if (ConvertService.isRunning()) {
            attachToService();
            Intent lastStartIntent = ConvertService.getLastStartIntent();
            if (lastStartIntent != null) {
                titleText.setText(lastStartIntent.getStringExtra("ARG_PROCESS_TITLE"));
            } else {
                titleText.setText(getString(R.string.fmc_converting));
            }


            // The toast saying only one file is processed at a time is skipped when the intent has
            // fromNotification set to true.
            if (!intent.getBooleanExtra("fromNotification", false)) {
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.fmc_process_one_file), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            // Ads use the running conversion's start intent, not the newly received one.
            loadBanner(ConvertService.getLastStartIntent());
            loadInterstitial(ConvertService.getLastStartIntent(), null);
            return;
        }

        setIntent(intent);
        FfmpegCommand command = intent.getParcelableExtra("ARG_COMMAND");
        // A missing command or a relaunch from recents ends the screen; the toast is only shown
        // when another activity lies below this one in the task.
        if (command == null || wasReopened()) {
            if (!isTaskRoot()) {
                Toast.makeText(getApplicationContext(), getString(R.string.fmc_invalid_command),
                        Toast.LENGTH_LONG).show();
            }
            exitToParent();
        } else {
            loadBanner(intent);
            loadInterstitial(intent, null);
            startConvert();
        }
    }

    /**
     * True only when an active network reports itself connected; used to skip ad loading while
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showBanner() {
        AdLoader.loadAd(bannerAd, null);
    }

    /**
     * Returns the views to the in-progress state: progress and convert buttons shown, Close and
     * success buttons hidden, Cancel disabled until attachToService, and counters at "0%" and "---
     * / ---". Run in background is shown only if some home activity resolves.
     */
    private void resetUi() {
        createHomeIntent();
        if (homeIntent.resolveActivity(getPackageManager()) != null) {
            runInBackgroundButton.setVisibility(View.VISIBLE);
        } else {
            runInBackgroundButton.setVisibility(View.GONE);
        }

        titleText.setText("");
        progressContent.setVisibility(View.VISIBLE);
        convertOptions.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        successOptions.setVisibility(View.GONE);
        cancelButton.setEnabled(false);
        progressBar.setProgress(0);
        percentText.setText(String.format(Locale.ENGLISH, "%d%%", 0));
        timeText.setText(String.format(Locale.ENGLISH, "%s / %s", "---", "---"));
    }

    /**
     * Skipped while the activity is stopped; the ad is shown only once it has loaded.
     */
    private void showInterstitial() {
        if (inBackground) return;
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * Only moves the user to the home screen; this activity is not finished.
     */
    private void runInBackground() {
        createHomeIntent();
        startActivity(homeIntent);
    }


    @Override
    public void onResult(ResultStatus status) {
        onConvertResult(status);
    }

    @Override
    public void onStarted(String title) {
        titleText.setText(title);
    }

    @Override
    public void onProgress(String readableTime, int percent, long timeUs) {
        onConvertProgress(readableTime, percent, timeUs);
    }

    @Override
    public void onSuccess(final String outputPath) {
        // The path is stored before success is reported, so Play and Share read the new output.
        this.outputPath = outputPath;
        onConvertResult(ResultStatus.SUCCESS);
    }

    /**
     * Shows nothing if the activity is null or finishing, or if message is 0. A title or button id
     * of 0 leaves that part out. Any dialog already held is dismissed first, so at most one of
     * these is on screen.
     */
    public void showErrorDialog(Activity activity, int title, int message,
                                int positiveButton, DialogInterface.OnClickListener positiveListener,
                                int negativeButton, DialogInterface.OnClickListener negativeListener, DialogInterface.OnDismissListener onDismissListener) {
        if (activity == null || activity.isFinishing()) return;
        if (message != 0) {
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                    .setMessage(message);

            if (title != 0) {
                builder.setTitle(title);
            }
            if (positiveButton != 0) {
                builder.setPositiveButton(positiveButton, positiveListener);
            }
            if (negativeButton != 0) {
                builder.setNegativeButton(negativeButton, negativeListener);
            }

            errorDialog = builder.create();
            errorDialog.setOnDismissListener(onDismissListener);
            if (!isFinishing())
                errorDialog.show();
        }

    }

    /**
     * Back takes the same exit path as Close.
     */
    @Override
    public void onBackPressed() {
        exitToParent();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_play) {
            playOutput();
        }
        if (id == R.id.btn_share) {
            shareOutput();
        } else if (id == R.id.btn_close) {
            exitToParent();
        } else if (id == R.id.btn_cancel) {
            // Cancel is disabled at once so that one tap sends one stop request; the stop goes to
            // the service as an intent.
            cancelButton.setEnabled(false);
            Intent stopIntent = ConvertService.createStopIntent(this);
            ContextCompat.startForegroundService(this, stopIntent);
        } else if (id == R.id.btn_run_in_background) {
            runInBackground();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ToolbarActivity's setContentView also sets up the toolbar from this layout.
        setContentView(R.layout.fmc_activity_converter);
        progressBar = findViewById(R.id.progress_bar);
        percentText = findViewById(R.id.tv_convert_current);
        timeText = findViewById(R.id.time_converted);
        titleText = findViewById(R.id.process_title);
        progressContent = findViewById(R.id.progress_content);
        cancelButton = findViewById(R.id.btn_cancel);
        runInBackgroundButton = findViewById(R.id.btn_run_in_background);
        closeButton = findViewById(R.id.btn_close);
        playButton = findViewById(R.id.btn_play);

        shareButton = findViewById(R.id.btn_share);
        convertOptions = findViewById(R.id.convert_options);
        successOptions = findViewById(R.id.success_options);

        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        runInBackgroundButton.setOnClickListener(this);
        // Views and listeners must be bound before handleIntent, because resetUi and
        // attachToService use them.
        handleIntent(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null)
            bannerAd.destroy();
        // This only unregisters the listener; no stop intent is sent from here.
        detachFromService();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only stored and handleIntent does not run for it; later getIntent
        // calls, such as the ad-id lookup in onConvertResult, see it.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        // Screen-on and the banner both pause whenever the activity leaves the foreground, and
        // onResume reverses both.
        disableKeepScreenOn();
        if (bannerAd != null)
            bannerAd.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On a grant the stored intent is handled again from a reset UI; on a denial the
            // screen exits.
            handleIntent(getIntent());
        } else {
            exitToParent();
        }
    }

    @Override
    protected void onResume() {
        enableKeepScreenOn();
        if (bannerAd != null)
            bannerAd.resume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        inBackground = false;


    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }


    /**
     * When this activity is the task root, it starts the parent class from the service's last
     * start intent with CLEAR_TOP. If that class is missing or cannot be found, it relaunches the
     * app instead. The activity finishes in every case.
     */
    public void exitToParent() {
        Intent launchIntent = ConvertService.getLastStartIntent();
        Class<?> parentClass = null;
        if (launchIntent != null)
            parentClass = (Class<?>) launchIntent.getSerializableExtra("ARG_PARENT_CLASS");
        if (isTaskRoot()) {
            boolean parentStarted = false;
            if (parentClass != null) {
                try {
                    Intent intent = new Intent(this, parentClass);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    parentStarted = true;
                } catch (ActivityNotFoundException e) {
                    // fall back to the app's launch activity below
                }
            }
            if (!parentStarted) {
                restartApp();
            }
        }
        finish();

    }

}
