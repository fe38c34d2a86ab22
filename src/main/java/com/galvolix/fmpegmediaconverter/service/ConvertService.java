/*
 * Runs one ffmpeg command at a time as an Android service, reporting progress and the final result
 * through one notification and a static list of listeners, then stopping itself. A start intent
 * carries the job in its extras. handleIntent copies those extras into fields, and startConversion
 * launches a worker thread and blocks until the process has started or failed. Process output is
 * scanned for a disk-full message and for ffmpeg's time= field, which becomes a percent of the
 * expected output length. onFinished and stopConversion both end the job: they release the wake
 * lock, leave the foreground and call stopSelf. The stopping flag makes a cancel take precedence
 * over the exit the cancel itself causes.
 */
package com.galvolix.fmpegmediaconverter.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.log.DebugLog;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegManager;
import com.galvolix.fmpegmediaconverter.ffmpeg.ProcessObserver;
import com.galvolix.fmpegmediaconverter.mediautil.AlertPlayer;
import com.galvolix.fmpegmediaconverter.mediautil.FileIntents;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvertService extends Service {
    /**
     * Extra keys that handleIntent reads from the start intent. Because they are private, the
     * bundle passed to createStartIntent has to use these literal strings.
     */
    private static final String ARG_COMMAND = "ARG_COMMAND";
    private static final String ARG_OUT_DURATION = "ARG_OUT_DURATION";
    private static final String ARG_OUT_PATH = "ARG_OUT_PATH";
    private static final String ARG_PLAY_END_BEEP = "ARG_PLAY_END_BEEP";
    private static final String ARG_PARENT_CLASS = "ARG_PARENT_CLASS";
    private static final String ARG_PROCESS_TITLE = "ARG_PROCESS_TITLE";
    private static final String ARG_NOTIF_ICON_ID = "ARG_NOTIF_ICON_ID";

    /**
     * The progress channel is created with high importance and the finish channel with default
     * importance, both in createChannel.
     */
    private final static String CHANNEL_ID_FOREGROUND = "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID";
    private static final String CHANNEL_ID_FINISH = "com.galvolix.fmpegmediaconverter.FINISH_CHANNEL_ID";
    private NotificationManager notificationManager;

    /**
     * The progress notification and the result notification share this one id, so the result
     * replaces the progress entry instead of adding a second one.
     */
    private static final int NOTIFICATION_PROGRESS = 1;
    private static final String ACTION_START = "com.galvolix.fmpegmediaconverter.START";
    private static final String ACTION_STOP = "com.galvolix.fmpegmediaconverter.STOP";
    /**
     * Kept across service instances so that showResultNotification can recover the parent class.
     * It is also exposed through getLastStartIntent.
     */
    private static Intent lastStartIntent;
    /**
     * Lowercased once here so that onOutput can test it against each lowercased output line.
     */
    private static final String noSpaceMessage = "No space left on device".toLowerCase();
    /**
     * A copy-on-write list, so every notify loop walks a snapshot. Listeners may register or
     * unregister from inside a callback or from another thread while a loop is running.
     */
    private static List<ConvertListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Static, so isRunning sees it. It becomes false only after the process has started (in
     * startConversion). onFinished, stopConversion and updateNotification set it back to true for
     * any non-progress result.
     */
    private static boolean idle = true;

    private int launcherIconId;

    private AlertPlayer postActions;
    private PowerManager.WakeLock wakeLock;

    private final IBinder binder = new LocalBinder();
    /**
     * Monitor for the start handshake. startConversion waits on it while starting is true, and
     * onStart or a failure in runFfmpeg clears the flag and calls notifyAll.
     */
    private final Object progressLock = new Object();
    private boolean starting = false;

    private FfmpegManager ffmpegRunner;

    private Process ffmpegProcess;

    /**
     * -1 means no percent has been shown yet, so the first call to showProgressNotification never
     * matches and always builds a notification.
     */
    private int lastPercent = -1;
    /**
     * Last reported ffmpeg time string. parseProgress drops a stats line whose time equals it.
     */
    private String lastTime = "";
    /**
     * -1 makes the one-second throttle in parseProgress pass on the first stats line, because now
     * minus -1 is always far above 1000.
     */
    private long lastNotifyTime = -1L;
    /**
     * Set when any output line contains noSpaceMessage. On failure it turns the listeners' FAIL
     * into NO_LEFT_SPACE_ERROR.
     */
    private boolean noSpaceLeft = false;

    private RemoteViews progressView;
    private NotificationCompat.Builder notifBuilder;
    private FfmpegCommand command;
    /**
     * Expected output length in milliseconds, used as the divisor for progress. It defaults to 1
     * when the extra is missing, so any real time then clamps to 100%.
     */
    private long outDurationMs;
    private String outPath;
    private boolean playEndBeep;
    /**
     * True only after startForeground has succeeded. It decides between startForeground and a
     * plain notify, and foregroundRunnable checks it.
     */
    private boolean foreground;
    private Class<?> parentClass;
    private String processTitle;
    private int notifIconId;
    /**
     * Set first by stopConversion so that onFinished, reached when the destroyed process exits,
     * returns without reporting success or failure.
     */
    private boolean stopping;
    private Thread workerThread;
    /**
     * Posted 4 seconds after onCreate on Android O and later, as a fallback that puts the service
     * into the foreground if handleIntent has not done so yet.
     */
    private Runnable foregroundRunnable = new Runnable() {
        @Override
        public void run() {
            if(!foreground){
                showStartNotification();
            }

        }
    };
    /**
     * Runs on the main looper and is used only to post and remove foregroundRunnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Observer handed to FfmpegManager.runCommand. It feeds output to parseProgress, releases the
     * start handshake in onStart and ends the job in onExit.
     */
    private ProcessObserver ffmpegCallback = new ProcessObserver() {
        @Override
        public void onOutput(String output) {
            // Blank or whitespace-only output is dropped before it is logged or parsed.
            if(TextUtils.isEmpty(output) || TextUtils.isEmpty(output.trim())){
                return;
            }
            DebugLog.info("Shell::",output);
            if(output.toLowerCase().contains(noSpaceMessage)){
                noSpaceLeft = true;
            }
            parseProgress(output);
        }

        @Override
        public void onStart(Process process) {
            // Resets the throttle so that the first stats line of this run is shown immediately.
            // The process is stored before the handshake is released, so stopConversion can
            // destroy it as soon as startConversion returns.
            lastNotifyTime = -1L;
            ffmpegProcess = process;
            starting = false;
            try {
                synchronized (progressLock) {
                    progressLock.notifyAll();
                }
            } catch(IllegalMonitorStateException imse) {
            }
        }

        @Override
        public void onExit(int exitCode) {
            // Any nonzero exit code counts as failure, including the exit caused by destroy()
            // during a cancel. onFinished ignores that case through stopping.
            onFinished(exitCode != 0);
        }
    };

    /**
     * Body of the worker thread. It gets the FfmpegManager on first use. If getInstance throws, it
     * clears starting and wakes the waiter so startConversion does not wait forever, then reports
     * a failure.
     */
    Runnable runFfmpeg = new Runnable() {
        @Override
        public void run() {
            if(ffmpegRunner == null){
                try{
                    ffmpegRunner = FfmpegManager.getInstance(ConvertService.this);
                }
                catch (Throwable init){
                    starting = false;
                    try {
                        synchronized (progressLock) {
                            progressLock.notifyAll();
                        }
                    } catch(IllegalMonitorStateException imse) {
                    }
                    onFinished(true);
                    return;
                }

            }
            try{
                ffmpegRunner.runCommand(command,ffmpegCallback);
            }
            catch (Throwable fatal){
                // The process never started, so the thread blocked in startConversion is released
                // here too.
                starting = false;
                synchronized (progressLock) {
                    progressLock.notifyAll();
                }
                onFinished(true);
            }

        }
    };

    /**
     * Returns the most recent start intent that handleIntent accepted, or null before the first
     * one.
     */
    public static Intent getLastStartIntent() {
        return lastStartIntent;
    }

    /**
     * Ignores objects that do not implement ConvertListener and objects already present, so each
     * listener is held at most once.
     */
    public static void register(Object object) {
        if(!(object instanceof ConvertListener)) {
            return;
        }
        if(isRegistered(object)) {
            return;
        }
        listeners.add((ConvertListener)object);
    }

    /**
     * Compares by identity, not by equals.
     */
    public static boolean isRegistered(Object object) {
        for(ConvertListener l : listeners) {
            if(l == object) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every entry identical to object. Removing inside the loop does not disturb it,
     * because the iterator walks a snapshot of the copy-on-write list. The final count is logged.
     */
    public static void unregister(Object object) {
        Iterator<ConvertListener> it = listeners.iterator();
        while(it.hasNext()) {
            ConvertListener cmp = it.next();
            if(cmp == object) {
                listeners.remove(cmp);
                DebugLog.info("Unregister::","removed");
            }
        }
        DebugLog.info("Unregister::","finished: " + listeners.size());
    }

    /**
     * A null bundle gives a start intent with no command. handleIntent answers that with FAIL to
     * every listener and stops the service.
     */
    public static Intent createStartIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, ConvertService.class);
        intent.setAction(ACTION_START);
        if(extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static Intent createStopIntent(Context context) {
        Intent intent = new Intent(context, ConvertService.class);
        intent.setAction(ACTION_STOP);
        return intent;
    }

    /**
     * The wake lock and the output folder are set up before the worker starts, so the process
     * never runs without them. The wait runs on the thread that delivered the intent, and
     * interrupts are swallowed so the loop keeps waiting. If the worker clears starting before
     * this block is entered, the while test fails at once and nothing waits. idle turns false only
     * after the wait, so isRunning reports false while the process is being launched.
     */
    private void startConversion() {
        acquireWakeLock();
        createOutputDir();
        starting = true;
        workerThread = new Thread(runFfmpeg);
        workerThread.start();
        // Block until the ffmpeg process has started (or failed to start)
        synchronized (progressLock) {
            while(starting) {
                try {
                    progressLock.wait();
                } catch (InterruptedException e) {
                }
            }
            idle = false;
            stopping = false;
        }
    }

    /**
     * stopping is set first so that the exit of the destroyed process cannot report a result. idle
     * is checked again after each blocking step, and the method returns as soon as it is true.
     * Because stopSelf leads to onDestroy, this method runs a second time there. By then idle is
     * true, so that call only sets stopping.
     */
    private void stopConversion() {
        stopping = true;
        if(idle) {
            return;
        }
        if(ffmpegProcess != null) {
            ffmpegProcess.destroy();
        }
        if(idle) {
            return;
        }
        if(workerThread != null) {
            // The interrupt and a join of at most 200 ms give the worker a short time to leave
            // before the references to it are dropped.
            workerThread.interrupt();
            try {
                workerThread.join(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(idle) {
            return;
        }
        workerThread = null;
        ffmpegProcess = null;
        FileIntents.isMediaFile(outPath);
        // The CANCEL result notification also marks the service idle, releases the wake lock,
        // leaves the foreground and calls stopSelf. Only then are listeners told CANCEL.
        updateNotification(ResultStatus.CANCEL, -1);
        idle = true;
        for(ConvertListener l : listeners) {
            if(l == null) {
                continue;
            }
            l.onResult(ResultStatus.CANCEL);
        }
        releaseWakeLock();
        handler.removeCallbacks(foregroundRunnable);
        stopForeground(true);
        foreground = false;
        stopSelf();
    }

    /**
     * Reached from onExit or from the failure paths of runFfmpeg. The three stopping checks let a
     * cancel that arrives partway through win over this report. A failed run destroys the process
     * if it is still there, and the join waits at most 200 ms for the worker thread.
     */
    private void onFinished(boolean failed) {
        if(stopping) {
            return;
        }
        lastNotifyTime = -1L;
        if(failed) {
            if(ffmpegProcess != null) {
                ffmpegProcess.destroy();
            }
        }
        if(stopping) {
            return;
        }
        try {
            workerThread.join(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(stopping) {
            return;
        }
        idle = true;
        // The notification shows FAIL even when noSpaceLeft is set. Only listeners get
        // NO_LEFT_SPACE_ERROR. A success passes outPath to FileIntents.scanMediaFile.
        if(failed) {
            updateNotification(ResultStatus.FAIL, -1);
            FileIntents.isMediaFile(outPath);
        }
        else {
            updateNotification(ResultStatus.SUCCESS, -1);
            FileIntents.scanMediaFile(this, outPath);
        }
        // The end alert plays before listeners are told the result.
        runPostActions();
        for(ConvertListener l : listeners) {
            if(l == null) {
                continue;
            }
            if(failed) {
                l.onResult(noSpaceLeft ? ResultStatus.NO_LEFT_SPACE_ERROR : ResultStatus.FAIL);
            }
            else {
                l.onSuccess(outPath);
            }
        }
        releaseWakeLock();
        handler.removeCallbacks(foregroundRunnable);
        stopForeground(true);
        foreground = false;
        stopSelf();
    }

    /**
     * Reads the static flag, so it can be called without an instance. It is true from the moment
     * the process has started until a result or cancel is handled.
     */
    public static boolean isRunning() {
        return !idle;
    }

    /**
     * Does nothing unless the start intent asked for it; that extra defaults to true. Otherwise it
     * creates the AlertPlayer on first use and plays it with sound, vibration and looping enabled.
     */
    private void runPostActions() {
        if(!playEndBeep) {
            return;
        }
        ensurePostActions();
        postActions.setSoundEnabled(true);
        postActions.setVibrateEnabled(true);
        postActions.setLooping(true);
        postActions.updateState();
        postActions.play();
    }

    /**
     * Returns null, so clients cannot bind to the service. It is driven only by intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Looks up the launcher icon by resource name, which gives 0 if there is none. On Android O
     * and later it also schedules the foreground fallback.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        launcherIconId = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            handler.postDelayed(foregroundRunnable, 4000L);
        }
    }

    /**
     * Cancels any running job when the service is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopConversion();
    }

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing it, so an
     * interrupted conversion is not restarted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return START_NOT_STICKY;
    }

    /**
     * Retries the icon lookup if onCreate found none. On Android O and later it goes into the
     * foreground at once with a preparing notification. A null intent only stops the service when
     * it is idle. A start received while a job runs is ignored, so only one job exists at a time.
     */
    private void handleIntent(Intent intent) {
        if(launcherIconId == 0 )
            launcherIconId =
                    getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !foreground) {
            showStartNotification();
        }
        if(intent == null) {
            if(idle) {
                releaseWakeLock();
                handler.removeCallbacks(foregroundRunnable);
                stopForeground(true);
                foreground = false;
                stopSelf();
            }
            return;
        }
        String action = intent.getAction();
        if(ACTION_START.equals(action)) {
            if(!idle) {
                return;
            }
            // Without a command there is nothing to run. Listeners get FAIL without a preceding
            // onStarted, and the service stops.
            command = intent.getParcelableExtra(ARG_COMMAND);
            if(command == null) {
                for(ConvertListener l : listeners) {
                    if(l == null) {
                        continue;
                    }
                    l.onResult(ResultStatus.FAIL);
                }
                releaseWakeLock();
                handler.removeCallbacks(foregroundRunnable);
                stopForeground(true);
                foreground = false;
                stopSelf();
                return;
            }
            // Defaults used when an extra is missing: beep on, duration 1 ms, notification icon id
            // 0. An empty title falls back to a string resource.
            playEndBeep = intent.getBooleanExtra(ARG_PLAY_END_BEEP, true);
            outPath = intent.getStringExtra(ARG_OUT_PATH);
            outDurationMs = intent.getLongExtra(ARG_OUT_DURATION, 1);
            parentClass = (Class<?>)intent.getSerializableExtra(ARG_PARENT_CLASS);
            processTitle = intent.getStringExtra(ARG_PROCESS_TITLE);
            notifIconId = intent.getIntExtra(ARG_NOTIF_ICON_ID,0);
            if(TextUtils.isEmpty(processTitle)) {
                processTitle = getString(R.string.fmc_notif_ticker_processing);
            }
            ConvertService.lastStartIntent = intent;
            // Per-job progress state is reset before listeners hear onStarted and before the
            // worker starts.
            noSpaceLeft = false;
            lastPercent = -1;
            lastTime = "";
            for(ConvertListener l : listeners) {
                if(l == null) {
                    continue;
                }
                l.onStarted(processTitle);
            }
            startConversion();
        }
        else if(ACTION_STOP.equals(action)) {
            stopConversion();
        }
    }

    public class LocalBinder extends Binder {
    }

    /**
     * Clears all of the app's notifications when its task is swiped away, but only while no job is
     * running, so a live progress notification stays.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if(idle) {
            getNotificationManager().cancelAll();
        }
    }

    /**
     * Strips the file name at the last slash to get the folder. For example, "/sdcard/out/a.mp4"
     * gives "/sdcard/out", which is created with mkdirs if it is missing. "/a.mp4" gives an empty
     * string, and nothing is created.
     */
    private void createOutputDir() {
        String outputDir = outPath;
        int index = outputDir.lastIndexOf("/");
        if(index != - 1) {
            outputDir = outputDir.substring(0, index);
        }
        if(!TextUtils.isEmpty(outputDir)) {
            if(!new File(outputDir).exists()) {
                boolean dirCreated = new File(outputDir).mkdirs();
                DebugLog.info("Create dir::",dirCreated+"");
            }
        }
    }

    /**
     * A partial wake lock keeps the CPU running with the screen off. It has no timeout, so it
     * stays held until releaseWakeLock. A lock that is already held is not acquired twice.
     */
    private void acquireWakeLock() {
        if(wakeLock != null && wakeLock.isHeld()) {
            return;
        }
        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        if(powerManager == null) {
            return;
        }
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "WakeLock: ConvertService");
        wakeLock.acquire();
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * The field is cleared so that the next acquireWakeLock creates a fresh lock.
     */
    private void releaseWakeLock() {
        if(wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Locks the same monitor as parseProgress. A PROCESSING update is dropped once idle is true,
     * so a late stats line cannot bring back a progress notification after the job has ended.
     * Every other status tears the job down, shows the result and calls stopSelf.
     */
    private void updateNotification(ResultStatus result, final int percent) {
        synchronized (this) {
            if(progressView == null) {
                progressView = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(result == ResultStatus.PROCESSING ?
                        CHANNEL_ID_FOREGROUND : CHANNEL_ID_FINISH);
            }
            if(result == ResultStatus.PROCESSING) {
                if(idle) {
                    return;
                }
                showProgressNotification(percent);
            }
            else {
                handler.removeCallbacks(foregroundRunnable);
                stopForeground(true);
                foreground = false;
                idle = true;
                releaseWakeLock();
                showResultNotification(result);
                stopSelf();
            }
        }
    }

    /**
     * Reuses the progress RemoteViews and switches it to its finishing layout. Tapping a success
     * opens a chooser for viewing outPath. FAIL and CANCEL open the parent class, which is
     * recovered from lastStartIntent if needed, or else the app's launch intent. Any exception is
     * swallowed, so a failure here only loses the notification.
     */
    public void showResultNotification(ResultStatus result) {
        try {
            notifBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_FINISH)
                    .setContent(progressView).setSmallIcon(notifIconId);
            if(parentClass == null) {
                if(lastStartIntent != null) {
                    parentClass =
                            (Class<?>)lastStartIntent.getSerializableExtra(ARG_PARENT_CLASS);
                }
            }
            Intent baseIntent;
            if(parentClass != null) {
                baseIntent = new Intent(ConvertService.this, parentClass);
            }
            else {
                baseIntent = getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
            }
            if(baseIntent != null) {
                baseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            PendingIntent base = TaskStackBuilder.create(ConvertService.this).addNextIntent(baseIntent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent openSpecificIntent = FileIntents.createViewIntent(this, outPath);
            String chooserTitle = getString(R.string.fmc_open_using);
            Intent chooser = Intent.createChooser(openSpecificIntent, chooserTitle);
            PendingIntent openSpecific = PendingIntent.getActivity(this, 0, chooser, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            progressView.setViewVisibility(R.id.progress_content,View.INVISIBLE);
            progressView.setViewVisibility(R.id.finishing_content,View.VISIBLE);
            progressView.setImageViewResource(R.id.small_icon_container,launcherIconId);

            switch(result) {
                case SUCCESS:
                    notifBuilder.setTicker(getString(R.string.fmc_notif_ticker_completed));
                    progressView.setTextViewText(R.id.title, getString(R.string.fmc_convert_process_completed));
                    progressView.setTextViewText(R.id.summary,getString(R.string.fmc_notif_summary_click_to_play));
                    notifBuilder.setContentIntent(openSpecific);
                    break;
                case FAIL:
                    notifBuilder.setTicker(getString(R.string.fmc_notif_ticker_failed));
                    progressView.setTextViewText(R.id.title, getString(R.string.fmc_notif_title_failed));
                    progressView.setTextViewText(R.id.summary,getString(R.string.fmc_notif_summary_click_here));
                    notifBuilder.setContentIntent(base);
                    break;
                case CANCEL:
                    notifBuilder.setTicker(getString(R.string.fmc_notif_ticker_canceled));
                    progressView.setTextViewText(R.id.title, getString(R.string.fmc_notif_title_canceled));
                    progressView.setTextViewText(R.id.summary, getString(R.string.fmc_notif_summary_click_here));
                    notifBuilder.setContentIntent(base);
                    break;
            }
            // setAutoCancel removes the result notification when it is tapped. It is posted with
            // notify because stopForeground has already run.
            notifBuilder.setAutoCancel(true);
            getNotificationManager().notify(NOTIFICATION_PROGRESS, notifBuilder.build());
        } catch(Throwable e) {
        }
    }

    /**
     * Shows the "converting / preparing" state on the progress channel and enters the foreground.
     * While already in the foreground, the existing builder is reused. If startForeground throws,
     * foreground stays false and the next progress update tries startForeground again.
     */
    public void showStartNotification() {
        if(progressView == null) {
            progressView = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(CHANNEL_ID_FOREGROUND);
        }
        if(!foreground || notifBuilder == null) {
            notifBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_FOREGROUND)
                    .setContent(progressView).setSmallIcon(launcherIconId)
                    .setTicker(getString(R.string.fmc_converting)).setOngoing(true);
            foreground = false;
        }

        progressView.setViewVisibility(R.id.progress_content,View.INVISIBLE);
        progressView.setViewVisibility(R.id.finishing_content,View.VISIBLE);
        progressView.setImageViewResource(R.id.small_icon_container,launcherIconId);

        progressView.setTextViewText(R.id.title,getString(R.string.fmc_converting));
        progressView.setTextViewText(R.id.summary,getString(R.string.fmc_preparing));

        try {
            startForeground(NOTIFICATION_PROGRESS, notifBuilder.build());
            foreground = true;
        } catch(Throwable e) {
        }
    }

    /**
     * Skips the update when the integer percent has not changed. For example, 49.2 and 49.8 both
     * arrive here as 49, so only the first rebuilds the notification.
     */
    public void showProgressNotification(final int percent) {
        if(percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        if(progressView == null) {
            progressView = new RemoteViews(getPackageName(), R.layout.fmc_notification_progress);
        }
        if(!foreground || notifBuilder == null) {
            notifBuilder = new NotificationCompat.Builder(this,CHANNEL_ID_FOREGROUND)
                    .setContent(progressView).setTicker(processTitle).setOngoing(true);
            foreground = false;
        }

        // Tapping the progress notification opens ConverterActivity with its parent stack and a
        // fromNotification flag.
        Intent finishIntent = new Intent(this, ConverterActivity.class);
        finishIntent.putExtra("fromNotification", true);
        PendingIntent progressIntent = TaskStackBuilder.create(this).addParentStack(ConverterActivity.class).addNextIntent(finishIntent).getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);

        progressView.setViewVisibility(R.id.progress_content,View.VISIBLE);
        progressView.setViewVisibility(R.id.finishing_content,View.INVISIBLE);
        notifBuilder.setContentIntent(progressIntent);
        notifBuilder.setSmallIcon(notifIconId);
        progressView.setTextViewText(R.id.title,processTitle);
        progressView.setTextViewText(R.id.summary,getString(R.string.fmc_notif_summary_progress));
        progressView.setImageViewResource(R.id.small_icon_container,launcherIconId);

        progressView.setTextViewText(R.id.tv_convert_current,percent+"%");
        progressView.setProgressBar(R.id.progress_bar,100,percent,false);
        progressView.setTextViewText(R.id.tv_convert_total,"100%");
        progressView.setTextViewText(R.id.process_title,processTitle);

        // The first successful update enters the foreground and later ones re-post under the same
        // id. Errors are swallowed and leave lastNotifyTime unchanged.
        try {
            Notification notification = notifBuilder.build();
            if(!foreground) {
                DebugLog.info("ProcessNotification::","startForeground: " +percent);
                startForeground(NOTIFICATION_PROGRESS, notification);
                foreground = true;
            }
            else {
                DebugLog.info("ProcessNotification::","notify: " + percent);
                getNotificationManager().notify(NOTIFICATION_PROGRESS, notification);
            }
            lastNotifyTime = now();
        } catch(Throwable e) {
        }
    }

    // Ffmpeg process
    private void parseProgress(String data) {
        // Only ffmpeg stats lines, which start with frame= or size=, are used. Example:
        // time=00:05:07.50 gives 307500 ms, and with outDurationMs 615000 that is 50%. A value
        // over 100% is clamped, and timeStr becomes the formatted total duration. The line is
        // dropped when the time cannot be parsed, when it equals lastTime, or when it comes within
        // 1000 ms of the last update, unless it is at 100%.
        synchronized(this) {
            if(data == null) {
                return;
            }
            data = data.toLowerCase().trim();
            if(data.startsWith("frame=") || data.startsWith("size=")) {
                // frame= 7401 fps=364 q=-0.0 size=   30475kB time=00:05:07.50 bitrate= 812.5kbits/s dup=0 drop=0 speed=15.1x
                Pattern pattern = Pattern.compile("(?<=time=)[ ]*[\\d:.]*");
                Matcher matcher = pattern.matcher(data);
                // For "time=n/a" the regex matches an empty string after time=. parseTimeToMillis
                // then returns -1, so the line is dropped at the check below.
                if(!matcher.find()) {
                    return;
                }
                String timeStr = matcher.group().trim();
                double currentProgressPercentage = -1.0;
                double timeMs = parseTimeToMillis(timeStr);
                if(timeMs >= 0.0) {
                    currentProgressPercentage = (timeMs / outDurationMs) * 100.0;
                }
                if(currentProgressPercentage > 100.0) {
                    timeStr = FileIntents.formatTimestamp("HH:mm:ss.SS", outDurationMs);
                    currentProgressPercentage = 100.0;
                }
                long now = now();
                if (currentProgressPercentage < 0.0 || timeStr.equalsIgnoreCase(lastTime)
                        || (currentProgressPercentage != 100 && now - lastNotifyTime < 1000)) {
                    return;
                }
                lastNotifyTime = now;
                lastTime = timeStr;
                updateNotification(ResultStatus.PROCESSING, (int)currentProgressPercentage);
                for(ConvertListener l : listeners) {
                    if(l == null) {
                        continue;
                    }
                    l.onProgress(timeStr, (int)currentProgressPercentage, outDurationMs);
                }
            }
        }
    }

    /**
     * Turns an H:M:S string with fractional seconds into milliseconds. For example, "00:05:07.50"
     * is 0*3600 + 5*60 + 7.5 = 307.5 s, which gives 307500.0. Null is treated as empty. Fewer than
     * three parts or a non-numeric part returns -1, and parts after the third are ignored.
     */
    private double parseTimeToMillis(String timeStr) {
        if(timeStr == null) {
            timeStr = "";
        }
        String[] parts = timeStr.split(":");
        if(parts.length < 3) {
            return -1.0;
        }
        double seconds;
        try {
            seconds = (Double.parseDouble(parts[0]) * 60.0 * 60.0) +
                    (Double.parseDouble(parts[1]) * 60.0) +
                    Double.parseDouble(parts[2]);
        } catch(NumberFormatException e) {
            return -1.0;
        }
        return seconds * 1000.0;
    }

    /**
     * Creates the AlertPlayer once and reuses it for later jobs of this instance.
     */
    private void ensurePostActions() {
        if(postActions == null) {
            postActions = new AlertPlayer(this);
        }
    }

    /**
     * Looks the manager up once and caches it in the field that createChannel also uses.
     */
    private NotificationManager getNotificationManager() {
        if(notificationManager == null) {
            notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Only creates the channel when it does not exist, so a channel already present keeps its
     * settings. Vibration and lights are turned off. The progress channel gets high importance and
     * the finish channel default importance.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id) {
        NotificationManager mNotificationManager =  getNotificationManager();
        if (mNotificationManager.getNotificationChannel(id) == null) {
            boolean isForeground = CHANNEL_ID_FOREGROUND.equals(id);
            String name = getString(isForeground ?
                    R.string.fmc_main_channel_name : R.string.fmc_secondary_channel_name);
            NotificationChannel nChannel = new NotificationChannel(id,
                    name, isForeground ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            nChannel.enableVibration(false);
            nChannel.enableLights(false);
            notificationManager.createNotificationChannel(nChannel);
        }
    }

    /**
     * onStarted is sent before the worker starts. onProgress is sent from parseProgress while the
     * service monitor is held. Each job ends with either onSuccess or one onResult.
     */
    public interface ConvertListener {
        void onStarted(String title);
        /**
         * currentTime is ffmpeg's time string, or the formatted total duration once progress
         * clamps. percentage is truncated to an int between 0 and 100.
         */
        void onProgress(String currentTime, int percentage, long durationMillis);
        /**
         * Receives outPath as given in the start intent.
         */
        void onSuccess(String fileName);
        /**
         * In this class it receives only FAIL, NO_LEFT_SPACE_ERROR or CANCEL.
         */
        void onResult(ResultStatus status);
    }

    /**
     * PROCESSING is used only inside the service to route updateNotification. NO_LEFT_SPACE_ERROR
     * only ever reaches listeners and never the notification.
     */
    public enum ResultStatus {
        SUCCESS,
        FAIL,
        NO_LEFT_SPACE_ERROR,
        CANCEL,
        PROCESSING
    }

}
