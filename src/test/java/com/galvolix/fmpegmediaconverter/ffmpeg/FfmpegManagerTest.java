/*
 * Runs FfmpegManager against real clips made by TestMedia under Robolectric. One test probes a
 * clip's duration, audio codec and frame size, one converts a clip to mp3 through a built
 * FfmpegCommand, and one interrupts a running command from another thread. Every test gets its
 * manager from getInstance with the Robolectric application context. Files live in a
 * TemporaryFolder that JUnit removes after each test.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.galvolix.testing.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FfmpegManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void probeMediaReadsDurationCodecAndSize() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "clip.mp4", 2, true, true);
        MediaInfo info = FfmpegManager.getInstance(context).probeMedia(new MediaInfo(clip.getPath()));
        // A two-second clip passes anywhere from 1900 to 2100 ms, since the probed duration need
        // not match the requested seconds exactly.
        assertEquals(2000, info.durationMillis, 100);
        assertEquals("aac", info.audioCodec);
        assertEquals("320x240", info.videoSize);
        assertTrue(info.hasVideo() && info.hasAudio());
    }

    @Test
    public void runCommandConvertsToMp3() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "clip.mp4", 1, true, true);
        File out = new File(tmp.getRoot(), "out.mp3");
        FfmpegCommand command = new FfmpegCommand.FfmpegCommandBuilder()
                .addOption("-i", clip.getPath()).addFlag("-vn").addArg(out.getPath()).build();
        // A null observer is passed, so this run has no start callback.
        int code = FfmpegManager.getInstance(context).runCommand(command, null);
        assertEquals(0, code);
        assertTrue(out.length() > 0);
    }

    @Test
    public void interruptedRunStopsFfmpegAndStaysInterrupted() throws Exception {
        FfmpegManager manager = FfmpegManager.getInstance(context);
        // With -re, ffmpeg reads the 60-second lavfi sine at its native rate, so the run lasts
        // about a minute unless stopped, which leaves time to interrupt it.
        FfmpegCommand command = new FfmpegCommand.FfmpegCommandBuilder().addFlag("-re").addOption("-f", "lavfi")
                .addOption("-i", "sine=duration=60").addArg(new File(tmp.getRoot(), "long.wav").getPath()).build();
        // One-element arrays let the lambda and the anonymous observer hand values back to the
        // test thread, which reads them after join.
        final Process[] started = new Process[1];
        final boolean[] interrupted = new boolean[1];
        Thread runner = new Thread(() -> {
            try {
                manager.runCommand(command, new ProcessObserver() {
                    @Override
                    public void onStart(Process process) {
                        started[0] = process;
                    }
                });
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            interrupted[0] = Thread.currentThread().isInterrupted();
        });
        runner.start();
        // Polls for up to 200 × 20 ms, about 4 s, until onStart has handed over the Process.
        for (int i = 0; i < 200 && started[0] == null; i++) {
            Thread.sleep(20);
        }
        runner.interrupt();
        runner.join(5000);
        // The ffmpeg process must end within 5 s of the interrupt, and the runner's interrupt flag
        // must still be set after runCommand returns.
        assertTrue(started[0].waitFor(5, TimeUnit.SECONDS));
        assertTrue(interrupted[0]);
    }
}
