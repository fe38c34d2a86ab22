/*
 * Checks MusicPlayerDialog on a bare Robolectric Activity. The tests cover play and pause by tap,
 * title and artist read from a TestMediaStore row once storage is granted mid-play, pausing on a
 * permanent audio-focus loss, and replacing the dialog after the host saved its state. Songs are
 * real audio-only files from TestMedia, and ShadowMediaPlayer is told each file's duration so the
 * shadow player can prepare and start. The private mediaPlayer field is read afresh after each
 * step, so a replaced player is seen too.
 */
package com.galvolix.musicplayerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.galvolix.testing.TestMedia;
import com.galvolix.testing.TestMediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A two-second song, readable, that the player dialog on the screen plays. */
    private MusicPlayerDialog playing(Activity activity, String name) throws Exception {
        // Makes two seconds of sine tone with no video track.
        File song = TestMedia.make(tmp.getRoot(), name, 2, false, true);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The host's media player learns the file's duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(song)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        MusicPlayerDialog dialog = MusicPlayerDialog.show(activity, song.getPath());
        // Idling the main looper runs the dialog's posted work, so the player is already playing
        // when the helper returns.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void playsAndPausesOnTap() throws Exception {
        MusicPlayerDialog dialog = playing(Robolectric.buildActivity(Activity.class).setup().get(), "song.mp3");
        TextView title = dialog.getView().findViewById(R.id.title);
        // With no MediaStore row for the file, the title shows the file name.
        assertEquals("song.mp3", title.getText().toString());
        assertTrue(player(dialog).isPlaying());

        // The play button toggles: the first tap pauses the player and the second resumes it.
        dialog.getView().findViewById(R.id.play).performClick();
        assertFalse(player(dialog).isPlaying());
        dialog.getView().findViewById(R.id.play).performClick();
        assertTrue(player(dialog).isPlaying());
    }

    @Test
    public void grantWhilePlayingLeavesOnePlayer() throws Exception {
        File song = TestMedia.make(tmp.getRoot(), "ask.mp3", 2, false, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers a 2000 ms duration with no preparation delay for this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(song)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Registers TestMediaStore and inserts an audio row for this path, so a lookup by _data
        // finds the title and artist once reading storage is allowed.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put("_data", song.getPath());
        row.put("title", "Ask");
        row.put("artist", "The Band");
        activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);

        // Storage withheld: the dialog plays at once and asks for it.
        MusicPlayerDialog dialog = MusicPlayerDialog.show(activity, song.getPath());
        ShadowLooper.idleMainLooper();
        MediaPlayer first = player(dialog);
        assertTrue(first.isPlaying());

        // The user allows it, and the host hands the answer back.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(activity.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        // Idling lets the dialog act on the granted answer before its labels are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Ask", ((TextView) dialog.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("The Band", ((TextView) dialog.getView().findViewById(R.id.artist)).getText().toString());

        // One tap must leave neither the first player nor the current one playing, so the grant
        // left no second player running.
        dialog.getView().findViewById(R.id.play).performClick();
        assertFalse(first.isPlaying());
        assertFalse(player(dialog).isPlaying());
    }

    @Test
    public void permanentFocusLossPausesAndNextPlayAsksAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicPlayerDialog dialog = playing(activity, "focus.mp3");
        ShadowAudioManager audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        // This is the focus request the dialog made when it started playing.
        ShadowAudioManager.AudioFocusRequest granted = audio.getLastAudioFocusRequest();

        // Another app takes the sound for good.
        granted.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player(dialog).isPlaying());
        // On AUDIOFOCUS_LOSS the dialog pauses and abandons focus with the same listener it
        // registered.
        assertSame(granted.listener, audio.getLastAbandonedAudioFocusListener());

        dialog.getView().findViewById(R.id.play).performClick();
        assertTrue(player(dialog).isPlaying());
        // Playing again makes a fresh focus request rather than reusing the abandoned one.
        assertNotSame(granted, audio.getLastAudioFocusRequest());
    }

    @Test
    public void showingAgainAfterTheScreenSavedItsStateReplacesThePlayer() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        playing(screen.get(), "late.mp3");

        // Pausing, saving state and stopping leave the activity after onSaveInstanceState, when a
        // plain fragment commit throws IllegalStateException.
        screen.pause().saveInstanceState(new Bundle()).stop();
        MusicPlayerDialog.show(screen.get(), new File(tmp.getRoot(), "late.mp3").getPath());
        ShadowLooper.idleMainLooper();
        // Exactly one fragment remains, so the second show replaced the first dialog rather than
        // adding another beside it.
        assertEquals(1, screen.get().getFragmentManager().getFragments().size());
    }

    /**
     * Returns whatever player instance the field holds at the moment of the call.
     */
    private static MediaPlayer player(MusicPlayerDialog dialog) throws Exception {
        Field field = MusicPlayerDialog.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(dialog);
    }
}
