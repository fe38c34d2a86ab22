/*
 * Robolectric tests that drive the audio/video settings flow as a user would. A plain caller
 * starts the summary screen for a result, the summary's edit button starts the editor, and the
 * editor's result is fed back into the summary. The helpers take the intent each step started and
 * build the next activity from it, idling the main looper so posted work has run before anything
 * is asserted. One test covers the whole edit-and-save round trip, the other checks that the
 * editor rejects a bitrate outside its range.
 */
package com.galvolix.audiovideoconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AVConfigActivityTest {

    /**
     * Casts the view to TextView, so a view with that id of another type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup drives the activity through create, start and resume. Idling the main looper
     * afterwards runs anything it posted, so the views are filled in before the test reads them.
     */
    private static <T extends Activity> T startFromCaller(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * startForConfig is called on a throwaway caller only to capture the intent it launches. The
     * summary is then built from that intent, so its extras are exactly what startForConfig
     * packed.
     */
    private static AVConfigActivity openSummary(int mediaType, Map<String, String> config) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AVConfigActivity.startForConfig(caller, mediaType, config, true, 103);
        return startFromCaller(AVConfigActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
    }

    /**
     * The editor is built from the intent the summary started for a result when edit was clicked.
     */
    private static AVUpdateConfigActivity openEditor(AVConfigActivity summary) {
        summary.findViewById(R.id.edit_action).performClick();
        return startFromCaller(AVUpdateConfigActivity.class, shadowOf(summary).getNextStartedActivityForResult().intent);
    }

    @Test
    public void summaryEditAndSaveReturnTheEditedSettings() {
        // The test sets only the codec and bitrate. The CBR mode and 44100 Hz asserted below are
        // not put into the map here.
        Map<String, String> config = MediaFormatHelper.buildAudioArgs("mp3", null);
        config.put(MediaFormatHelper.ARG_BITRATE, "192");
        AVConfigActivity summary = openSummary(2, config);
        assertEquals("mp3", text(summary, R.id.txt_audio_codec_value));
        assertEquals("CBR", text(summary, R.id.txt_audio_bitrate_mode_value));
        assertEquals("192 kb/s", text(summary, R.id.txt_audio_bitrate_value));
        assertEquals("44100 Hz", text(summary, R.id.txt_audio_sample_rate_value));

        AVUpdateConfigActivity editor = openEditor(summary);
        // After VBR is chosen, the bitrate spinner holds quality levels. The looper is idled so
        // the change is applied before the spinner is read.
        editor.findViewById(R.id.vbr_mode_radio).performClick();
        ShadowLooper.idleMainLooper();
        Spinner quality = editor.findViewById(R.id.audio_bitrate_spinner);
        // "No change" and all ten quality levels.
        assertEquals(11, quality.getCount());
        // Position 0 is "No change", so position 3 is the third quality level. The editor returns
        // it as quality "2", meaning levels are counted from 0 (3 - 1 = 2).
        quality.setSelection(3);
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.done_action).performClick();
        Intent edited = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Map<String, String> editorResult = MediaFormatHelper.parseMediaInfo(edited.getDataString());
        assertEquals("VBR", editorResult.get(MediaFormatHelper.ARG_BITRATE_MODE));
        assertEquals("2", editorResult.get(MediaFormatHelper.ARG_AUDIO_QUALITY));

        // The edited result is delivered to the summary by hand, as if the editor had returned it.
        shadowOf(summary).receiveResult(shadowOf(summary).peekNextStartedActivity(), Activity.RESULT_OK, edited);
        ShadowLooper.idleMainLooper();
        assertEquals("VBR", text(summary, R.id.txt_audio_bitrate_mode_value));
        // The summary shows the quality with its bitrate bound, not the bare level number.
        assertEquals("2 ( < 210 kbps)", text(summary, R.id.txt_audio_bitrate_value));
        summary.findViewById(R.id.done_action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
        Map<String, String> result = MediaFormatHelper.parseMediaInfo(shadowOf(summary).getResultIntent().getDataString());
        // The editor returned "VBR" but the summary's result holds "vbr", so the summary rewrites
        // the mode before returning. The quality and the untouched sample rate pass through
        // unchanged.
        assertEquals("vbr", result.get(MediaFormatHelper.ARG_BITRATE_MODE));
        assertEquals("2", result.get(MediaFormatHelper.ARG_AUDIO_QUALITY));
        assertEquals("44100", result.get(MediaFormatHelper.ARG_AUDIO_SAMPLE_RATE));
    }

    @Test
    public void editorRefusesOutOfRangeVideoBitrate() {
        AVUpdateConfigActivity editor = openEditor(openSummary(1, new HashMap<String, String>()));
        ((EditText) editor.findViewById(R.id.video_bitrate_edit)).setText("1");
        editor.findViewById(R.id.done_action).performClick();
        assertEquals(editor.getString(R.string.avc_video_bitrate_hint, 5, 50000), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the editor open instead of finishing it.
        assertFalse(editor.isFinishing());
    }
}
