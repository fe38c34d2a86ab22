/*
 * Drives the VideoPlayer activity under Robolectric. Each test builds its launch intent through
 * VideoPlayer.launch and starts the player with it. Where a clip should play, the test fires the
 * view's prepared listener by hand in place of the media framework. The tests check that a
 * prepared clip plays, that a second intent sent to a running player moves the view to the new
 * file, and that a path with no file behind it shows an error dialog whose dismissal finishes the
 * activity.
 */
package com.galvolix.videoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import com.galvolix.testing.TestMedia;
import com.galvolix.videoplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes the intent that VideoPlayer.launch actually starts, read back from the throwaway
     * caller's shadow, instead of building one here, so the tests get whatever extras launch puts
     * in.
     */
    private static Intent launchIntent(String path) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer.launch(caller, path, "My clip");
        return shadowOf(caller).getNextStartedActivity();
    }

    private VideoPlayer launch(String path) {
        return Robolectric.buildActivity(VideoPlayer.class, launchIntent(path)).setup().get();
    }

    @Test
    public void playsTheClipOncePrepared() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "clip.mp4", 1, true, true);
        VideoPlayer player = launch(clip.getPath());
        assertEquals("My clip", player.getToolbar().getTitle().toString());
        // The host prepares the video; the view hands that on to the player screen.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void newClipWhileShownPlaysIt() throws Exception {
        File first = TestMedia.make(tmp.getRoot(), "first.mp4", 1, true, true);
        File second = TestMedia.make(tmp.getRoot(), "second.mp4", 1, true, true);
        // Keeps the controller so the second intent reaches this same running instance through
        // newIntent, rather than a fresh activity.
        ActivityController<VideoPlayer> shown = Robolectric.buildActivity(VideoPlayer.class, launchIntent(first.getPath())).setup();
        shown.newIntent(launchIntent(second.getPath()));
        EnhancedVideoView view = shown.get().videoView;
        assertEquals(Uri.fromFile(second).toString(), shadowOf(view).getVideoURIString());
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(view.isPlaying());
    }

    @Test
    public void missingFileShowsErrorAndFinishes() {
        // Nothing is ever written at this path, so the player is handed a file that does not
        // exist.
        VideoPlayer player = launch(new File(tmp.getRoot(), "gone.mp4").getPath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(player.getString(R.string.vp_error_playing_video_message), message.getText().toString());
        dialog.dismiss();
        // Runs work the dismissal posted to the main thread, so finishing has happened before the
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
    }
}
