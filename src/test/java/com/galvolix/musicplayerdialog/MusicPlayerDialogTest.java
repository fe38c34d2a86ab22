package com.galvolix.musicplayerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import com.galvolix.testing.TestMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsAndPausesOnTap() throws Exception {
        File song = TestMedia.make(tmp.getRoot(), "song.mp3", 2, false, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The host's media player learns the file's duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(song)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));

        MusicPlayerDialog dialog = MusicPlayerDialog.show2(activity, song.getPath());
        ShadowLooper.idleMainLooper();
        TextView title = dialog.getView().findViewById(R.id.title);
        assertEquals("song.mp3", title.getText().toString());
        assertTrue(player(dialog).isPlaying());

        dialog.getView().findViewById(R.id.play).performClick();
        assertFalse(player(dialog).isPlaying());
        dialog.getView().findViewById(R.id.play).performClick();
        assertTrue(player(dialog).isPlaying());
    }

    private static MediaPlayer player(MusicPlayerDialog dialog) throws Exception {
        Field field = MusicPlayerDialog.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(dialog);
    }
}
