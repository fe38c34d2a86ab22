/*
 * End-to-end tests of the converter app's main screen under Robolectric. Launching with no file
 * sends the user to the picker, a picked clip is probed and offered for conversion, and a whole
 * pick, configure, save and convert run produces a real audio file. Clips come from TestMedia, and
 * ffmpeg does the real probing and converting while the helpers idle the main looper. Intents are
 * passed between screens by hand: the test reads the intent one activity started and builds the
 * next activity, service or result from it.
 */
package com.galvolix.videoaudioconverter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.AVUpdateConfigActivity;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegManager;
import com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo;
import com.galvolix.fmpegmediaconverter.service.ConvertService;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.savefiledialog.ExportFileDialog;
import com.galvolix.testing.TestMedia;
import com.galvolix.testing.TestMediaStore;
import com.galvolix.videoaudioconverter.R;
import com.galvolix.videoplayer.player.VideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() {
        // Storage is granted before every test, so no screen stops to ask.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Every MediaPlayer data source reports a 300 ms duration with no preparation delay, so
        // any player the screens create can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes up to 600 passes of 50 ms, about 30 s, idling the main looper each time. On
        // timeout it returns without error, leaving the caller's assertion to fail.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A click, then the pause that lets the screen take the next one. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling for 300 ms advances the looper's clock, so tasks the click posted with a delay of
        // up to 300 ms run as well.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The main screen as the picker starts it for a picked file, once the probe is done. */
    private static MainActivity openWithFile(Intent fromPicker) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromPicker).setup().get();
        // Waits until Convert is enabled or an AlertDialog appears, so the error path for a clip
        // without sound also returns.
        waitFor(() -> main.findViewById(R.id.btn_convert).isEnabled() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return main;
    }

    /** Convert, then Done in the save-as dialog: the intent that opens the converter screen. */
    private static Intent saveAs(MainActivity main) {
        click(main, R.id.btn_convert);
        ShadowLooper.idleMainLooper();
        // The save-as dialog is found by its fragment tag on the framework FragmentManager.
        ExportFileDialog saveAs = (ExportFileDialog) main.getFragmentManager().findFragmentByTag("ExportFileDialog");
        saveAs.getView().findViewById(com.galvolix.savefiledialog.R.id.done_action).performClick();
        // Done starts the converter screen for a result, and its intent carries the command and
        // the output path.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** The converter screen and the service that the host starts for it; true once it offers to play the result. */
    private boolean convert(Intent toConverter) throws InterruptedException {
        ActivityController<ConverterActivity> controller = Robolectric.buildActivity(ConverterActivity.class, toConverter).setup();
        // The converter screen asks the host to start ConvertService. The test builds that service
        // from the recorded intent and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(ConvertService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        View play = controller.get().findViewById(com.galvolix.fmpegmediaconverter.R.id.btn_play);
        // The play button appears once the conversion has finished.
        waitFor(() -> play.isShown());
        boolean shown = play.isShown();
        // The 300 ms pause gives the service's remaining work time to settle before the screen is
        // destroyed.
        Thread.sleep(300);
        controller.destroy();
        return shown;
    }

    private static Intent pickedByPicker(String path) {
        // Builds the same kind of intent the picker starts, with the path as data and
        // ARG_RETURN_DATA set.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(android.net.Uri.parse(path)).putExtra("ARG_RETURN_DATA", true);
    }

    @Test
    public void launcherOpensThePicker() {
        // Started without data, the main screen opens the picker with ARG_MEDIA_TYPE 0 and
        // finishes itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaPickActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(0, picker.getIntExtra("ARG_MEDIA_TYPE", -1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void turnedScreenGetsTheUprightSizesTurned() {
        View upright = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.icon_play);
        // The +land qualifier applies to activities built after it, so the second screen inflates
        // its landscape layout.
        RuntimeEnvironment.setQualifiers("+land");
        View turned = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.icon_play);
        // The landscape icon's width equals the portrait height, and its height equals the
        // portrait width.
        assertEquals(upright.getLayoutParams().width, turned.getLayoutParams().height);
        assertEquals(upright.getLayoutParams().height, turned.getLayoutParams().width);
    }

    @Test
    public void pickedClipShowsNameAndCopyChoice() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "holiday.mp4", 1, true, true);
        // The activity is only created, not started, so the probe is still running when the
        // settings button is tapped.
        ActivityController<MainActivity> probing = Robolectric.buildActivity(MainActivity.class, pickedByPicker(clip.getPath())).create();
        // Copy's settings, tapped while the file is still being probed, open nothing.
        probing.get().findViewById(R.id.change_settings_btn).performClick();
        assertNull(shadowOf(probing.get()).getNextStartedActivity());
        // Starting, resuming and making the activity visible completes the setup that was held
        // back.
        MainActivity main = probing.start().resume().visible().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitFor(() -> main.findViewById(R.id.btn_convert).isEnabled());

        assertEquals("holiday.mp4", main.toolbar.getTitle().toString());
        assertEquals(clip.getPath(), ((TextView) main.findViewById(R.id.tv_video_path)).getText().toString());
        RadioButton copy = main.findViewById(R.id.copy_codec);
        assertTrue(copy.isChecked());
        // For this clip the copy choice is checked by default, and its label carries m4a.
        assertEquals(main.getString(R.string.fast, "m4a"), copy.getText().toString());
        assertTrue(main.findViewById(R.id.btn_convert).isEnabled());

        // Tapping the thumbnail plays the clip itself in VideoPlayer.
        click(main, R.id.thumb_container);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(clip.getPath(), player.getData().getPath());
    }

    @Test
    public void privacyPolicyMenuOpensItsPage() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "clip.mp4", 1, true, true);
        MainActivity main = openWithFile(pickedByPicker(clip.getPath()));
        shadowOf(main).clickMenuItem(R.id.policy);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the page address is checked.
        assertTrue(page.getDataString().endsWith("/privacy-policy"));
    }

    @Test
    public void clipWithoutSoundShowsErrorAndCloses() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "silent.mp4", 1, true, false);
        MainActivity main = openWithFile(pickedByPicker(clip.getPath()));

        // The probe finds no audio stream, so the screen shows no_audio_stream instead of enabling
        // Convert.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.no_audio_stream), message.getText().toString());
        // Dismissing that dialog finishes the main screen.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void wholeFlowMakesTheAudioFile() throws Exception {
        // Pick: the picker lists the clip from the host's MediaStore and hands it to the main screen.
        File clip = TestMedia.make(tmp.getRoot(), "trip.mp4", 2, true, true);
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put("title", "trip");
        row.put("_data", clip.getPath());
        // A nonzero duration, as in the picker tests where the zero-duration row is not listed.
        row.put("duration", 2000);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher's started intent opens the picker, which is then waited on until it shows
        // its single row.
        MediaPickActivity picker = Robolectric.buildActivity(MediaPickActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(com.galvolix.mediapicker.R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        MainActivity main = openWithFile(shadowOf(picker).getNextStartedActivity());

        // Settings: mp3 at VBR quality 2, through the summary and the editor.
        click(main, R.id.mp3_codec);
        click(main, R.id.change_settings_btn);
        Intent toSummary = shadowOf(main).getNextStartedActivityForResult().intent;
        AVConfigActivity summary = Robolectric.buildActivity(AVConfigActivity.class, toSummary).setup().get();
        summary.findViewById(com.galvolix.audiovideoconfig.R.id.edit_action).performClick();
        Intent toEditor = shadowOf(summary).getNextStartedActivityForResult().intent;
        AVUpdateConfigActivity editor = Robolectric.buildActivity(AVUpdateConfigActivity.class, toEditor).setup().get();
        editor.findViewById(com.galvolix.audiovideoconfig.R.id.vbr_mode_radio).performClick();
        ((Spinner) editor.findViewById(com.galvolix.audiovideoconfig.R.id.audio_bitrate_spinner)).setSelection(3);
        // Idling delivers the spinner's selection callback, which is posted rather than called at
        // once.
        ShadowLooper.idleMainLooper();
        editor.findViewById(com.galvolix.audiovideoconfig.R.id.done_action).performClick();
        // Each result is handed back by hand: the editor's result to the summary, then the
        // summary's result to the main screen.
        shadowOf(summary).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        summary.findViewById(com.galvolix.audiovideoconfig.R.id.done_action).performClick();
        shadowOf(main).receiveResult(toSummary, Activity.RESULT_OK, shadowOf(summary).getResultIntent());

        // Save as: the proposed name in the LiteC folder.
        Intent toConverter = saveAs(main);
        FfmpegCommand command = toConverter.getParcelableExtra("ARG_COMMAND");
        List<String> args = command.getArgs();
        // Each value is read as the argument that follows its flag in the command's list.
        assertEquals("libmp3lame", args.get(args.indexOf("-acodec") + 1));
        assertEquals("2", args.get(args.indexOf("-q:a") + 1));
        assertEquals("44100", args.get(args.indexOf("-ar") + 1));
        File out = new File(toConverter.getStringExtra("ARG_OUT_PATH"));
        // The clip trip.mp4 becomes trip-audio.mp3 in the LiteC folder under storageRoot.
        assertEquals(new File(ExportFileDialog.storageRoot, "LiteC/trip-audio.mp3"), out);

        // convert returns true only if the play button showed within the wait.
        assertTrue(convert(toConverter));
        assertTrue(out.length() > 0);
    }

    @Test
    public void amrChoiceMakesAnAmrNbFile() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "voice.mp4", 2, true, true);
        MainActivity main = openWithFile(pickedByPicker(clip.getPath()));
        click(main, R.id.amr_codec);
        Intent toConverter = saveAs(main);
        File out = new File(toConverter.getStringExtra("ARG_OUT_PATH"));
        // The result of convert is ignored here, and the probe of the output file below checks the
        // outcome instead.
        convert(toConverter);

        assertTrue(out.getName().endsWith(".amr"));
        // Probing the output with FfmpegManager confirms that it holds amr_nb audio.
        assertEquals("amr_nb", FfmpegManager.getInstance(app).probeMedia(new MediaInfo(out.getPath())).audioCodec);
    }
}
