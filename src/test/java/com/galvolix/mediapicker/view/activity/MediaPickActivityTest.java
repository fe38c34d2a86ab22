/*
 * Drives MediaPickActivity through Robolectric against a TestMediaStore provider seeded with three
 * video rows, of which the list is expected to show two. The rows asserted are Alps and Beach, so
 * the zero-duration Zoo row is the one left out. Each test grants or withholds storage, opens the
 * picker from one of its factory intents, and waits for the background load through the list
 * helper. It then acts on the laid-out rows, menu items, dialogs or fragments. Outcomes are read
 * as the next started activity, the activity result, or dialog text, and private fragment fields
 * are reached by reflection.
 */
package com.galvolix.mediapicker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.view.fragment.BrowseFragment;
import com.galvolix.mediapicker.view.fragment.VideosFragment;
import com.galvolix.testing.TestMediaStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaPickActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both storage permissions are granted up front by most tests and passed back as the answer in
     * the permission test.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void hostMediaStore() {
        // Registers TestMediaStore under the MediaStore authority, so the picker's queries on
        // MediaStore URIs reach its in-memory tables.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        // Three rows go in, and the tests expect the list to open with Alps above Beach until a
        // sort choice changes the order.
        addVideo("Beach", "/sdcard/Movies/beach.mp4", 3000, 100);
        addVideo("Alps", "/sdcard/Movies/alps.mp4", 5000, 200);
        addVideo("Zoo", "/sdcard/Movies/zoo.mp4", 0, 300);
    }

    /**
     * Inserts into the video table with _size fixed at 1000. The columns named here must exist in
     * TestMediaStore's schema, or the row is not stored.
     */
    private static void addVideo(String title, String path, long durationMs, long modified) {
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("_data", path);
        row.put("duration", durationMs);
        row.put("_size", 1000);
        row.put("date_modified", modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static MediaPickActivity open(Intent intent) {
        return Robolectric.buildActivity(MediaPickActivity.class, intent).setup().get();
    }

    /** Waits for the background load, then lays the list out. */
    private static RecyclerView list(Activity picker, int rows) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Makes up to 200 passes of 20 ms, about 4 s. Each pass idles the main looper so results
        // posted from the background load reach the adapter, and the loop stops once the adapter
        // exists and holds the expected number of rows.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Measuring and laying out the list creates its child views, which getChildAt needs; until
        // then the RecyclerView has no children in a test.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The row index is a child index, which matches the adapter position only while the list shows
     * its first rows, as it does right after layout at the top.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.video_title)).getText().toString();
    }

    @Test
    public void tapDeliversPathToCaller() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A single-select intent that names Activity.class as the screen to start with the chosen
        // path.
        MediaPickActivity picker = open(MediaPickActivity.createSingleSelectIntent(RuntimeEnvironment.getApplication(), 0, 0, Activity.class, null, null));
        RecyclerView list = list(picker, 2);
        assertEquals("Alps", title(list, 0));

        // Row 1 is Beach, since row 0 was just shown to be Alps.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/Movies/beach.mp4", started.getDataString());
        assertTrue(started.getBooleanExtra("ARG_RETURN_DATA", false));
    }

    @Test
    public void sortChoiceReorders() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MediaPickActivity picker = open(MediaPickActivity.createSingleSelectIntent(RuntimeEnvironment.getApplication(), 0, 0, Activity.class, null, null));
        RecyclerView list = list(picker, 2);
        assertEquals("Alps", title(list, 0));

        shadowOf(picker).clickMenuItem(R.id.mpick_action_sort);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Chooses entry 5 of the sort dialog's list, so the dialog's ListView must already have at
        // least six laid-out children for getChildAt(5).
        choices.performItemClick(choices.getChildAt(5), 5, 5);
        // The old rows stay listed until the reload under the new order arrives.
        for (int i = 0; i < 200 && !"Beach".equals(title(list, 0)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // Running the helper again lays the list out afresh, so its children show the reloaded
            // rows.
            list = list(picker, 2);
        }
        assertEquals("Beach", title(list, 0));
    }

    @Test
    public void multiSelectReturnsTwoPaths() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The true argument to createIntent opens the picker in multi-select mode, where a long
        // click starts an action mode.
        MediaPickActivity picker = open(MediaPickActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 0, null, null, true, null));
        RecyclerView list = list(picker, 2);
        // The long click starts the action mode with row 0 selected, and the click on row 1 then
        // adds to the selection instead of returning at once.
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();

        VideosFragment fragment = (VideosFragment) picker.getSupportFragmentManager().getFragments().get(0);
        // actionModeCallback and actionMode are private fields of VideosFragment reached by
        // reflection, so renaming either breaks this test.
        Field callback = VideosFragment.class.getDeclaredField("actionModeCallback");
        callback.setAccessible(true);
        Field mode = VideosFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        // The action mode's title carries the selection count.
        assertEquals("2", ((ActionMode) mode.get(fragment)).getTitle().toString());
        ((ActionMode.Callback) callback.get(fragment)).onActionItemClicked((ActionMode) mode.get(fragment),
                new RoboMenuItem(R.id.mpick_action_done));

        // The picker ends with RESULT_OK and puts the chosen paths under the "data" extra; the
        // check does not depend on their order.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra("data");
        assertEquals(2, paths.size());
        assertTrue(paths.contains("/sdcard/Movies/alps.mp4") && paths.contains("/sdcard/Movies/beach.mp4"));
    }

    @Test
    public void layoutActionShowsTheGridAndAGridAskedAgainStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MediaPickActivity picker = open(MediaPickActivity.createSingleSelectIntent(RuntimeEnvironment.getApplication(), 0, 0, Activity.class, null, null));
        RecyclerView list = list(picker, 2);
        // The layout menu item switches the list to a GridLayoutManager.
        shadowOf(picker).clickMenuItem(R.id.mpick_action_change_layout);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        VideosFragment videos = (VideosFragment) picker.getSupportFragmentManager().getFragments().get(0);
        // changeLayout(1) returns true and leaves the grid with exactly one item decoration, so
        // asking for the grid again adds no second decoration.
        assertTrue(videos.changeLayout(1));
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void afterRecreationATabChangeReachesTheShownList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<MediaPickActivity> controller = Robolectric.buildActivity(MediaPickActivity.class,
                MediaPickActivity.createSingleSelectIntent(RuntimeEnvironment.getApplication(), 0, 0, Activity.class, null, null)).setup();
        list(controller.get(), 2);
        // recreate destroys the activity and builds a new one with restored fragments, so the test
        // works only through the new instance from here on.
        controller.recreate();
        MediaPickActivity picker = controller.get();
        // Fragment 0 is the list page that holds the search box.
        EditText search = picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ed_search);
        search.setText("Alps");

        // Leaving the list clears its search.
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void browsedVideoOnTheAudioPickerShowsTheNotice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With 1 as the second argument, the picker's browse page rejects a video file.
        MediaPickActivity picker = open(MediaPickActivity.createSingleSelectIntent(RuntimeEnvironment.getApplication(), 1, 0, Activity.class, null, null));
        // Fragment 1 is the BrowseFragment, and its onActivityResult is called directly with the
        // kind of result a file chooser returns.
        BrowseFragment browse = (BrowseFragment) picker.getSupportFragmentManager().getFragments().get(1);
        File video = tmp.newFile("clip.mp4");

        browse.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(picker.getString(R.string.mpick_invalid_audio_type_message), message.getText().toString());
        // No activity is started, so the video path never reaches the caller.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionTheListAsksFirst() throws Exception {
        // No permission is granted here, so opening the picker starts PermissionsRequestActivity
        // for a result instead of loading.
        MediaPickActivity picker = open(MediaPickActivity.createSingleSelectIntent(RuntimeEnvironment.getApplication(), 0, 0, Activity.class, null, null));
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsRequestActivity.class.getName(), ask.getComponent().getClassName());

        PermissionsRequestActivity request = Robolectric.buildActivity(PermissionsRequestActivity.class, ask).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Request code 1 comes back with both permissions granted, and the request activity
        // answers RESULT_OK.
        request.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());

        // Handing that answer back to the picker lets it load, after which the list holds the same
        // two rows as in the other tests.
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(2, list(picker, 2).getAdapter().getItemCount());
    }
}
