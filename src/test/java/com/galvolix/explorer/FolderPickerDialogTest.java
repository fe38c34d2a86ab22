/*
 * Robolectric tests for the folder picker shown over a bare activity. Setup grants storage
 * permissions, makes sure the external storage root exists, and shows the picker with a listener
 * that records the chosen folder. createFolder goes through the add-folder dialog the way a user
 * would, typing a name and pressing the positive button. One test checks that a valid name becomes
 * a real directory that select then reports. The other checks that a name with a colon is refused
 * with a toast and nothing is created.
 */
package com.galvolix.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerDialogTest {
    private Activity activity;
    private FolderPickerDialog picker;
    /**
     * A one-element array lets the anonymous listener store the selection in a final field that
     * the tests read afterwards.
     */
    private final File[] selected = new File[1];

    @Before
    public void showPicker() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // mkdirs gives the picker an existing root to list, and does nothing if the root is
        // already there.
        Environment.getExternalStorageDirectory().mkdirs();
        picker = FolderPickerDialog.showFolderPicker(activity.getFragmentManager(), null, 0,
                new FolderPickerDialog.FolderSelectionListener() {
                    @Override
                    public void onFileSelected(File folder) {
                        selected[0] = folder;
                    }
                });
        // Idling lets the transaction that shows the picker complete, so its view is available to
        // the tests.
        ShadowLooper.idleMainLooper();
    }

    private void createFolder(String name) {
        picker.getView().findViewById(R.id.add_folder).performClick();
        // The naming dialog is taken as the latest dialog shown, so nothing else may open a dialog
        // between the add click and this line.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is the first child of the dialog's custom view container.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted, so the caller sees the result of
        // creating the folder.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createsEntersAndSelectsFolder() {
        createFolder("Music");
        // select is clicked with no navigation step, yet the listener gets Music rather than the
        // root, which shows the picker moved into the new folder on creation.
        picker.getView().findViewById(R.id.select).performClick();
        File expected = new File(Environment.getExternalStorageDirectory(), "Music");
        assertTrue(expected.isDirectory());
        assertEquals(expected.getPath(), selected[0].getPath());
    }

    @Test
    public void refusesInvalidFolderName() {
        createFolder("a:b");
        // Both the toast text and the absence of the directory are checked, so a refusal that
        // still created the folder would fail.
        assertEquals(activity.getString(R.string.dsd_invalid_folder_name), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "a:b").exists());
    }
}
