/*
 * Exercises ExportFileDialog shown on a bare Activity's framework FragmentManager. The tests cover
 * the proposed file name, the extension label, the optional tag fields, shortening of a long
 * folder label, and closing when recreated without a listener. Results are captured from the
 * OnExportListener into a one-element array and checked against the expected absolute path and
 * tags.
 */
package com.galvolix.savefiledialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExportFileDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void proposesUniqueNameAndDeliversPathAndTags() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A folder under the dialog's static storageRoot, with name.mp3 already present, so the
        // proposed name must differ from it.
        File dir = new File(ExportFileDialog.storageRoot, "Exports");
        dir.mkdirs();
        new File(dir, "name.mp3").createNewFile();
        final ExportResult[] delivered = new ExportResult[1];

        ExportFileDialog dialog = ExportFileDialog.show(activity.getFragmentManager(), dir.getPath(), "", "name", "mp3", 0,
                new ExportFileDialog.OnExportListener() {
                    @Override
                    public void onExport(ExportResult result) {
                        delivered[0] = result;
                    }
                });
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        // Because name.mp3 is taken, the dialog proposes name1, and it shows the extension
        // separately as .mp3.
        assertEquals("name1", ((EditText) view.findViewById(R.id.file_name)).getText().toString());
        assertEquals(".mp3", ((TextView) view.findViewById(R.id.format)).getText().toString());

        // more_options reveals the title, artist and album fields that are filled below.
        view.findViewById(R.id.more_options).performClick();
        ((EditText) view.findViewById(R.id.ed_title)).setText("Song");
        ((EditText) view.findViewById(R.id.ed_artist)).setText("Band");
        ((EditText) view.findViewById(R.id.ed_album)).setText("Record");
        view.findViewById(R.id.done_action).performClick();

        // The delivered path joins the folder, the edited name and the extension.
        assertEquals(new File(dir, "name1.mp3").getAbsolutePath(), delivered[0].path);
        assertEquals("Song", delivered[0].title);
        assertEquals("Band", delivered[0].artist);
        assertEquals("Record", delivered[0].album);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longFolderOutsideTheRootIsShortenedOnScreenAndKeptWhole() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = tmp.newFolder("a-rather-long-folder-name", "then-another-long-folder-name", "and-one-more-level-below");
        final ExportResult[] delivered = new ExportResult[1];
        ExportFileDialog dialog = ExportFileDialog.show(activity.getFragmentManager(), dir.getPath(), "", "song", "mp3", 0,
                result -> delivered[0] = result);
        ShadowLooper.idleMainLooper();

        TextView label = dialog.getView().findViewById(R.id.directory);
        // The label is measured at exactly 200 px wide with unconstrained height, laid out, and
        // drawn on a bitmap, as on screen, before its text is read.
        label.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        label.layout(0, 0, 200, label.getMeasuredHeight());
        label.draw(new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888)));
        // The shown text ends in an ellipsis, yet the delivered path below still holds the whole
        // folder.
        assertTrue(label.getText().toString().endsWith("..."));

        dialog.getView().findViewById(R.id.done_action).performClick();
        assertEquals(new File(dir, "song.mp3").getAbsolutePath(), delivered[0].path);
    }

    @Test
    public void dialogRecreatedWithoutItsListenerCloses() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // A null folder is accepted here, and the listener is a lambda that the recreated fragment
        // cannot get back.
        ExportFileDialog.show(screen.get().getFragmentManager(), null, "", "song", "mp3", 0, result -> { });
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // After recreation no fragment is left under the "ExportFileDialog" tag, the same tag
        // MainActivityTest uses to find the dialog.
        assertNull(screen.get().getFragmentManager().findFragmentByTag("ExportFileDialog"));
    }
}
