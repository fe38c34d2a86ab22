package com.galvolix.savefiledialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExportFileDialogTest {

    @Test
    public void proposesUniqueNameAndDeliversPathAndTags() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        assertEquals("name1", ((EditText) view.findViewById(R.id.file_name)).getText().toString());
        assertEquals(".mp3", ((TextView) view.findViewById(R.id.format)).getText().toString());

        view.findViewById(R.id.more_options).performClick();
        ((EditText) view.findViewById(R.id.ed_title)).setText("Song");
        ((EditText) view.findViewById(R.id.ed_artist)).setText("Band");
        ((EditText) view.findViewById(R.id.ed_album)).setText("Record");
        view.findViewById(R.id.done_action).performClick();

        assertEquals(new File(dir, "name1.mp3").getAbsolutePath(), delivered[0].path);
        assertEquals("Song", delivered[0].title);
        assertEquals("Band", delivered[0].artist);
        assertEquals("Record", delivered[0].album);
    }
}
