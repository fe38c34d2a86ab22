/*
 * Robolectric tests that run real conversions through the converter screen and its service. start
 * builds the screen from the intent buildIntent makes, then creates and starts the service from
 * the intent the screen launched, so the two sides connect as they would on a device. The
 * service's worker runs off the main thread, so waitFor polls with short sleeps and main-looper
 * idling until the screen shows a state, for up to about 30 s. The tests cover success, cancel, a
 * command rejected for a missing input, and an empty command.
 */
package com.galvolix.fmpegmediaconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvolix.fmpegmediaconverter.R;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.testing.TestMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {
    /**
     * Each test gets a fresh temporary directory for its input and output.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ConverterActivity> controller;
    private ConverterActivity screen;
    private ServiceController<ConvertService> service;

    @Before
    public void hostPlaysTheBeep() {
        // Every data source is given media info with a 300 ms duration and no preparation delay,
        // so playing a sound on the host does not need real media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Lets the service's worker end, then closes the screen, which stops listening to it. */
    @After
    public void closeScreen() throws InterruptedException {
        Thread.sleep(300);
        // controller is assigned only in start, so every test must call start before this teardown
        // runs, or destroy throws NullPointerException.
        controller.destroy();
    }

    /** Opens the screen; the host then starts the service that the screen asked for. */
    private void start(FfmpegCommand command, File out, long durationMs) {
        // durationMs is the input length in milliseconds: 3000 for the 3 s clip and 30000 for the
        // 30 s tone.
        Intent intent = ConverterActivity.buildIntent(app, Activity.class, command, out.getPath(), durationMs,
                "Audio", R.mipmap.ic_launcher, null, null);
        controller = Robolectric.buildActivity(ConverterActivity.class, intent).setup();
        screen = controller.get();
        // Robolectric does not start services by itself. The test takes the intent the screen
        // started and runs create and a command with start id 1 on the service.
        service = Robolectric.buildService(ConvertService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Waits until the screen shows what the service reported. */
    private void waitFor(BooleanSupplier shown) throws InterruptedException {
        // 600 tries of 50 ms give about 30 s. The loop ends quietly on timeout, so a state that is
        // never reached fails at the assertions that follow, not here.
        for (int i = 0; i < 600 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling after each sleep delivers messages posted to the main looper, which is how
            // the worker's updates reach the screen's views.
            ShadowLooper.idleMainLooper();
        }
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.process_title)).getText().toString();
    }

    @Test
    public void conversionReachesSuccess() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "clip.mp4", 3, true, true);
        File out = new File(tmp.getRoot(), "out/clip.mp3");
        // The output path is the last argument, -vn drops the video stream, and 3000 ms matches
        // the clip's length.
        start(new FfmpegCommand.FfmpegCommandBuilder().addOption("-i", clip.getPath()).addFlag("-vn").addArg(out.getPath()).build(), out, 3000);
        waitFor(() -> title().equals(screen.getString(R.string.fmc_convert_process_completed)));

        // A non-empty output file shows that data was actually written, not only that the screen
        // reports success.
        assertTrue(out.length() > 0);
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(screen.getString(R.string.fmc_convert_process_completed), title());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.success_options).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_play).getVisibility());
    }

    @Test
    public void cancelStopsFfmpeg() throws Exception {
        File out = new File(tmp.getRoot(), "long.mp3");
        // Read in real time, so the conversion lasts 30 s unless it is stopped.
        start(new FfmpegCommand.FfmpegCommandBuilder().addFlag("-re").addOption("-f", "lavfi")
                .addOption("-i", "sine=duration=30").addArg(out.getPath()).build(), out, 30000);
        // The 1.5 s wait lets the real-time conversion get going before the test checks that the
        // service reports it is running.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertTrue(ConvertService.isRunning());

        screen.findViewById(R.id.btn_cancel).performClick();
        // Cancel makes the screen start the service again. That intent is delivered to the same
        // service instance as a second command with start id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        waitFor(() -> screen.isFinishing());

        assertFalse(ConvertService.isRunning());
        assertTrue(screen.isFinishing());
        // The size is measured, then measured again after 1 s. Equal sizes show nothing is still
        // writing to the output after cancel.
        long size = out.length();
        Thread.sleep(1000);
        assertEquals(size, out.length());
    }

    @Test
    public void rejectedCommandEndsInFailure() throws Exception {
        File out = new File(tmp.getRoot(), "none.mp3");
        // The input file is never created, so the conversion must end with the failed title.
        start(new FfmpegCommand.FfmpegCommandBuilder().addOption("-i", new File(tmp.getRoot(), "missing.mp4").getPath())
                .addArg(out.getPath()).build(), out, 1000);
        waitFor(() -> title().equals(screen.getString(R.string.fmc_convert_process_failed)));

        assertEquals(screen.getString(R.string.fmc_convert_process_failed), title());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_close).getVisibility());
        // On failure the close button is shown and the success options stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.success_options).getVisibility());
    }

    @Test
    public void commandThatCannotStartEndsInFailure() throws Exception {
        // The command has no arguments at all, a different failure path from a missing input.
        start(new FfmpegCommand.FfmpegCommandBuilder().build(), new File(tmp.getRoot(), "none.mp3"), 1000);
        waitFor(() -> title().equals(screen.getString(R.string.fmc_convert_process_failed)));

        assertEquals(screen.getString(R.string.fmc_convert_process_failed), title());
    }
}
