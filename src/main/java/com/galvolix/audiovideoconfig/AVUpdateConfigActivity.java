/*
 * Lets the user edit output settings for a video-with-audio job (mediaType 1) or an audio-only job
 * (any other mediaType), starting from intent extras. It returns the choices as a JSON string in
 * the result intent's data Uri. The spinners form a cascade: container, then video codec, then
 * frame sizes and rotations, then audio formats, then the audio codec's bit depth or bitrate mode,
 * sample rates and channels, and finally the bitrate or quality list. Each spinner listener
 * re-runs the stages after it, and edits to the frame-rate text re-estimate the video bitrate.
 * collectResult validates the input, maps "No change" placeholders to "N/A" and finishes with
 * RESULT_OK; every other exit path reports RESULT_CANCELED.
 */
package com.galvolix.audiovideoconfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.galvolix.audiovideoconfig.MediaFormatHelper.AudioTables;
import com.galvolix.audiovideoconfig.MediaFormatHelper.MediaFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AVUpdateConfigActivity extends ConfigActivity{
// View references
    private boolean canHaveAudio = true;
    private NestedScrollView videoSettingsScroll;
    private Spinner videoFormatSpinner, videoCodecSpinner;
    private TextView videoFormatValue;
    private Spinner frameSizeSpinner;

    private EditText videoBitrateEdit, videoFrameRateEdit;
    private Spinner rotationSpinner;

    private CheckBox audioCheck;
    private LinearLayout audioSettings, lossyBitrateSettings, bitDepthContainer;
    private TextView audioCodecValue; // Top: shows the selected audio format name
    private Spinner audioCodecSpinner;
    private RadioGroup bitrateModeGroup;
    private RadioButton cbrModeRadio, vbrModeRadio;
    private Spinner audioBitrateSpinner, bitDepthSpinner;
    private Spinner sampleRateSpinner, audioChannelsSpinner;
    /**
     * Read from ARG_MEDIA_TYPE in onCreate and 0 when there are no extras. Only the value 1 gets
     * the video layout; every other value falls into the audio-only branches of onCreate and
     * bindAudioViews.
     */
    private int mediaType; // 1: Video + Audio, 2: Audio only

    /**
     * When false, a read-only text replaces the format spinner: the container spinner in video
     * mode, or the audio format spinner in audio-only mode. The hidden spinner still holds the
     * value that collectResult reads.
     */
    private boolean formatEditable = true;

    /**
     * Leaves the bitrate field alone for H.263. Otherwise it overwrites the field with the
     * estimate, so any bitrate the user typed is lost whenever the frame size changes.
     */
    private void updateVideoBitrate() {
        String codecName = (String) videoCodecSpinner.getSelectedItem();
        if (!TextUtils.isEmpty(codecName)
                && codecName.equalsIgnoreCase("h.263"))
            return;
        int bitrate = computeVideoBitrate();
        if (bitrate > 0) {
            videoBitrateEdit.setText(String.valueOf(bitrate));
        }
    }

    /**
     * Rebuilds the bitrate spinner for the checked mode. CBR lists the codec's bitrates, and any
     * other checked button lists its quality levels. -1 is RadioGroup's "nothing checked" id, and
     * in that case the spinner is left untouched.
     */
    private void updateAudioBitrate() {
        int mode = bitrateModeGroup.getCheckedRadioButtonId();
        if (mode == -1)
            return;

        List<String> options;
        String codecDisplayName = (String) audioCodecSpinner.getSelectedItem();

        if (mode == R.id.cbr_mode_radio) {
            ((TextView) findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_bitrate));
            options = AudioTables.getBitratesFor(codecDisplayName);
        } else {
            ((TextView) findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_quality));
            options = AudioTables.getQualityLevelsFor(codecDisplayName);
        }

        if (options == null)
            options = new ArrayList<>();

        // Update quality hint with min and max values
        TextView hintTextView = findViewById(R.id.audio_quality_hint);
        // The hint shows only in quality mode and only with at least two levels; it uses the first
        // and last entries in list order as the range. CBR lists and shorter lists clear the hint.
        if (mode != R.id.cbr_mode_radio && options.size() >= 2) {
            String firstValue = options.get(0);
            String lastValue = options.get(options.size() - 1);
            hintTextView.setText(getString(R.string.avc_audio_quality_hint, firstValue, lastValue));
        } else {
            hintTextView.setText(null);
        }

        // Added before setAdapter, so the spinner counts the placeholder too. Position 0 is what
        // collectResult maps to "N/A".
        options.add(0, getString(R.string.avc_no_change));
        audioBitrateSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, options));
        audioBitrateSpinner.setSelection(0);
    }

    /**
     * Puts the media type into existingData itself when it is given, so the caller's bundle is
     * modified; a null bundle is replaced by a new one. A null activity throws
     * IllegalArgumentException. The result comes back to the caller's onActivityResult under
     * requestCode.
     */
    static void launch(
            Activity activity,
            int mediaType,
            Bundle existingData,
            int requestCode) {
        if (activity == null) {
            throw new IllegalArgumentException();
        }
        Bundle args = (existingData == null) ? new Bundle() : existingData;
        args.putInt("ARG_MEDIA_TYPE", mediaType);

        Intent intent = new Intent(activity, AVUpdateConfigActivity.class);
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Compute the video bitrate for the given frame rate.
     * 
     * @return The new bitrate, or 0 if no frame rate is entered.
     */
    private int computeVideoBitrate() {
        // All three originals come from the launch extras. The estimate scales from the original
        // frame size and rate to the chosen ones.
        String main = getIntent().getStringExtra("ARG_VIDEO_MAIN_BITRATE");
        String frameSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE");
        String frameRate = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_RATE");

        String updatedFrameSize = (String) frameSizeSpinner.getSelectedItem();
        String updatedFrameRate = videoFrameRateEdit.getText().toString().trim();

        // An empty rate clears the field here and returns 0, so callers that check "> 0" leave the
        // field empty too.
        if (TextUtils.isEmpty(updatedFrameRate)) {
            videoBitrateEdit.setText(null);
            return 0;
        }

        // When "No Change" is selected, use the passed frame size as picked for the selected codec.
        if (this.getString(R.string.avc_no_change).equalsIgnoreCase(updatedFrameSize)) {
            updatedFrameSize = MediaFormatHelper.pickVideoResolution(getIntent().getStringExtra("ARG_VIDEO_FRAME_SIZE"),
                    (String) videoCodecSpinner.getSelectedItem());
        }

        Log.i("VideoBitrate::", main + ", " + frameSize + ", " + frameRate + ", " + updatedFrameSize + ", "
                + updatedFrameRate);
        int result;
        try {
            // The main bitrate is divided by 1.1 before estimating; for example, "2200" gives a
            // target of 2000.
            float target = Float.parseFloat(main) / 1.1f;
            result = MediaFormatHelper.estimateVideoBitrate(
                    target,
                    Float.parseFloat(frameRate),
                    Float.parseFloat(updatedFrameRate),
                    frameSize,
                    updatedFrameSize);

            Log.i("VideoBitrate::", result + "");
        } catch (Throwable e) {
            result = 1000;
        }

        // Clamped to the same 5..50000 range that collectResult enforces. Past the empty-frame-
        // rate check the result is therefore never 0, so callers' "> 0" checks only skip that
        // empty case.
        if (result < 5) {
            result = 5;
        } else if (result > 50000) {
            result = 50000;
        }

        return result;
    }

    /**
     * Runs on every codec selection. It refills the frame sizes, then the rotations, then cascades
     * to the audio formats, because the allowed audio formats depend on both container and codec.
     */
    private void updateFrameSizeAndRotationOptions() {
        String codecName = (String) videoCodecSpinner.getSelectedItem();

        List<String> sizeOptions = buildFrameSizeOptions(codecName);
        if (sizeOptions == null)
            sizeOptions = new ArrayList<>();
        frameSizeSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, sizeOptions));
        frameSizeSpinner.setSelection(0);

        ArrayList<String> rotations;
        // H.263 gets no "No change" entry, so its position 0 is an explicit 0°. collectResult
        // takes the leading space-separated token without the degree sign, so the appended "(no
        // rotation)" label never reaches the JSON.
        if ("h.263".equalsIgnoreCase(codecName)) {
            rotations = new ArrayList<>(Arrays.asList(
                    MediaFormatHelper.formatRotation(this, 0) + " (" + getString(R.string.avc_no_rotation) + ")",
                    MediaFormatHelper.formatRotation(this, 180)));
        } else {
            rotations = new ArrayList<>(Arrays.asList(
                    getString(R.string.avc_no_change),
                    MediaFormatHelper.formatRotation(this, 0) + " (" + getString(R.string.avc_no_rotation) + ")",
                    MediaFormatHelper.formatRotation(this, 90),
                    MediaFormatHelper.formatRotation(this, 180),
                    MediaFormatHelper.formatRotation(this, 270)));
        }

        rotationSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, rotations));
        rotationSpinner.setSelection(0);
        updateAudioFormatOptions();
    }

    /**
     * Looks up the video widgets and attaches their listeners before populateVideoSettings fills
     * any adapter, so later selections reach the cascade. It also hides the read-only value texts
     * in favour of the editable widgets.
     */
    private void bindVideoViews() {
        videoSettingsScroll = findViewById(R.id.video_settings);
        videoFormatSpinner = findViewById(R.id.video_format_spinner);
        videoFormatValue = findViewById(R.id.txt_video_format_value);
        videoCodecSpinner = findViewById(R.id.video_codec_spinner);
        frameSizeSpinner = findViewById(R.id.frame_size_spinner);
        videoBitrateEdit = findViewById(R.id.video_bitrate_edit);
        videoFrameRateEdit = findViewById(R.id.video_frame_rate_edit);
        rotationSpinner = findViewById(R.id.video_rotation_spinner);

        videoFrameRateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String frameRateStr = s.toString();

                // Clearing the rate clears the bitrate too, so collectResult rejects the form
                // until a rate is entered again.
                if (TextUtils.isEmpty(frameRateStr)) {
                    videoBitrateEdit.setText(null);
                    return;
                }

                try {
                    float frameRate = Float.parseFloat(frameRateStr);

                    // Same 1..30 range that collectResult checks. Calling setText here re-enters
                    // this watcher with the replacement text.
                    if (frameRate < 1 || frameRate > 30) {
                        videoFrameRateEdit.setText(MediaFormatHelper.fpsMaxLabel);
                        return;
                    }

                    // Update bitrate when frame rate changes
                    String codecName = (String) videoCodecSpinner.getSelectedItem();
                    // Skips H.263 for the same reason as updateVideoBitrate: its bitrate is never
                    // estimated.
                    if (TextUtils.isEmpty(codecName) || !codecName.equalsIgnoreCase("h.263")) {
                        int bitrate = computeVideoBitrate();
                        if (bitrate > 0) {
                            videoBitrateEdit.setText(String.valueOf(bitrate));
                        }
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric text, such as a lone ".", is replaced in the same way as an
                    // out-of-range value.
                    videoFrameRateEdit.setText(MediaFormatHelper.fpsMaxLabel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A container change refills the codec, frame size and audio format spinners through
        // updateVideoCodecOptions.
        videoFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateVideoCodecOptions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any frame-size pick, including "No change", re-estimates the bitrate.
        frameSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateVideoBitrate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        videoCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateFrameSizeAndRotationOptions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The read-only container text is used only in video mode with formatEditable false.
        if (mediaType == 1 && !formatEditable) {
            videoFormatSpinner.setVisibility(View.GONE);
            videoFormatValue.setVisibility(View.VISIBLE);
        } else {
            videoFormatSpinner.setVisibility(View.VISIBLE);
            videoFormatValue.setVisibility(View.GONE);
        }
        videoCodecSpinner.setVisibility(View.VISIBLE);
        frameSizeSpinner.setVisibility(View.VISIBLE);

        findViewById(R.id.video_bitrate_config).setVisibility(View.VISIBLE);
        findViewById(R.id.frame_rate_settings).setVisibility(View.VISIBLE);
        rotationSpinner.setVisibility(View.VISIBLE);

        findViewById(R.id.txt_video_codec_value).setVisibility(View.GONE);
        findViewById(R.id.txt_frame_size_value).setVisibility(View.GONE);
        findViewById(R.id.txt_video_bitrate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_video_frame_rate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_video_rotation_value).setVisibility(View.GONE);
    }

    /**
     * Runs on every audio format selection. Lossless formats show a bit-depth list, and lossy
     * formats show the CBR/VBR controls. Both kinds then get fresh sample-rate and channel lists.
     */
    private void updateAudioCodecOptions() {
        String codecDisplayName = (String) audioCodecSpinner.getSelectedItem();

        audioCodecValue.setText(codecDisplayName);

        if (AudioTables.isLossless(codecDisplayName)) {
            lossyBitrateSettings.setVisibility(View.GONE);
            bitDepthContainer.setVisibility(View.VISIBLE);

            List<String> depths = AudioTables.getBitDepthsFor(codecDisplayName);
            if (depths == null)
                depths = new ArrayList<>();
            // Position 0 is the "No change" placeholder, which collectResult sends as "N/A"; the
            // same holds for the sample rate and channel lists below.
            depths.add(0, getString(R.string.avc_no_change));
            bitDepthSpinner.setAdapter(
                    new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, depths));
            bitDepthSpinner.setSelection(0);
        } else {
            lossyBitrateSettings.setVisibility(View.VISIBLE);
            bitDepthContainer.setVisibility(View.GONE);

            List<String> modes = AudioTables.getBitrateModesFor(codecDisplayName);
            String txt = getIntent().getStringExtra("ARG_BITRATE_MODE");
            int mode = cbrModeRadio.getId();
            // VBR is preselected only when ARG_BITRATE_MODE equals "vbr" (ignoring case) and the
            // codec's modes list contains the lowercased, trimmed value. Every other case falls
            // back to CBR.
            if (!TextUtils.isEmpty(txt) && modes.contains(txt.toLowerCase().trim()) && txt.equalsIgnoreCase("vbr")) {
                mode = vbrModeRadio.getId();
            }

            // The VBR button is hidden for codecs whose modes list has no "vbr" entry.
            if (modes != null && modes.contains("vbr"))
                vbrModeRadio.setVisibility(View.VISIBLE);
            else
                vbrModeRadio.setVisibility(View.GONE);
            // RadioGroup.check fires the change listener only when the checked id actually
            // changes. When the target mode is already checked, the bitrate list is rebuilt
            // directly so it matches the new codec.
            if (mode == bitrateModeGroup.getCheckedRadioButtonId()) {
                updateAudioBitrate();
            } else {
                bitrateModeGroup.check(mode);
            }
        }

        List<String> sampleRates = AudioTables.getSampleRatesFor(codecDisplayName);
        if (sampleRates == null)
            sampleRates = new ArrayList<>();
        sampleRates.add(0, getString(R.string.avc_no_change));
        sampleRateSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, sampleRates));
        sampleRateSpinner.setSelection(0);

        List<String> channels = AudioTables.getChannelsFor(codecDisplayName);
        if (channels == null)
            channels = new ArrayList<>();
        channels.add(0, getString(R.string.avc_no_change));
        audioChannelsSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, channels));
        audioChannelsSpinner.setSelection(0);
    }

    /**
     * Picks the codec from ARG_VIDEO_CODEC after pickCodec adapts it to the container. The match
     * uses the lowercased, trimmed value, so the list entries are expected in lowercase; a miss
     * selects index 0.
     */
    private void updateVideoCodecOptions() {
        String selectedFormat = (String) videoFormatSpinner.getSelectedItem();

        videoFormatValue.setText(selectedFormat);

        List<String> codecs = MediaFormatUtils.getCodecsFor(selectedFormat);
        if (codecs == null)
            codecs = new ArrayList<>();
        String preferredCodec = getIntent().getStringExtra("ARG_VIDEO_CODEC");
        preferredCodec = MediaFormatHelper.pickCodec(selectedFormat, preferredCodec);
        int selectedIndex = codecs.indexOf(preferredCodec.toLowerCase().trim());
        if (selectedIndex < 0)
            selectedIndex = 0;

        videoCodecSpinner
                .setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, codecs));
        videoCodecSpinner.setSelection(selectedIndex);

        // Update frameSizeSpinner based on selectedVideoCodec
        List<String> sizeOptions = buildFrameSizeOptions((String) videoCodecSpinner.getSelectedItem());
        if (sizeOptions == null)
            sizeOptions = new ArrayList<>();
        frameSizeSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, sizeOptions));
        frameSizeSpinner.setSelection(0);

        // Update audioCodecSpinner based on selectedVideoFormat and selectedVideoCodec
        List<String> audioCodecs = MediaFormatUtils.getAudioCodecsFor(selectedFormat, (String) videoCodecSpinner.getSelectedItem());
        if (audioCodecs == null)
            audioCodecs = new ArrayList<>();
        // This list is set at index 0 without the ARG_AUDIO_FORMAT preference.
        // updateAudioFormatOptions later refills it with that preference applied; it is reached
        // from updateFrameSizeAndRotationOptions and from onCreate.
        audioCodecSpinner
                .setAdapter(new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, audioCodecs));
        audioCodecSpinner.setSelection(0);
    }

    /**
     * Build UI-facing frame size options for the selected codec.
     * @param codecName display name of selected codec (e.g., "h.264", "h.263")
     */
    private List<String> buildFrameSizeOptions(String codecName) {
        // The base list depends on the canonical codec and on the orientation of the original
        // frame size. H.264 and H.263 comparisons below use the canonical name, not the display
        // name.
        String codec = MediaFormatUtils.canonicalCodec((codecName == null) ? "" : codecName);
        List<String> base = MediaFormatUtils.resolutionsFor(codec, MediaFormatHelper.getOrientation(getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE")));
        List<String> sizes = new ArrayList<>(base);
        if ("h.263".equalsIgnoreCase(codec)) {
            // For H.263, we just return the base sizes after "No Change"
            sizes.add(0, getString(R.string.avc_no_change));
            return sizes;
        }
        String originalFrameSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE");
        if (TextUtils.isEmpty(originalFrameSize)) {
            // If the original frame size is empty/null, fall back to base list as-is
            sizes.add(0, getString(R.string.avc_no_change));
            return sizes;
        }
        Point sourceSize = MediaFormatHelper.parseResolution(originalFrameSize);
        if (sourceSize == null) {
            // Malformed original frame size; don't compute ratios, return base list
            sizes.add(0, getString(R.string.avc_no_change));
            return sizes;
        }

        // Use only the effective size for ratio calc
         Point sizeForRatio = MediaFormatHelper.parseResolution(MediaFormatHelper.pickVideoResolution(originalFrameSize, (String) videoCodecSpinner.getSelectedItem()));
         if (sizeForRatio == null) {
             // Couldn't parse effective -> return base list
             sizes.add(0, getString(R.string.avc_no_change));
             return sizes;
         }
         // The ratio is long side over short side, so it is at least 1 whatever the orientation.
         int w = sizeForRatio.x, h = sizeForRatio.y;
         double bigger = Math.max(w, h);
         double smaller = Math.min(w, h);
         double ratio = bigger / smaller;

        // The comparison is at two decimals, so any effective size whose ratio rounds to 1.78
        // counts as 16:9. For example, 1920x1080 gives 1.7777…, which formats as "1.78". Such
        // sources get only "No change", the main frame size and the base list, with no adjusted
        // sizes.
        String targetRatio = String.format(Locale.US, "%.2f", 1.777777778);
        String ratioStr = String.format(Locale.US, "%.2f", ratio);

        if (targetRatio.equals(ratioStr)) {
            sizes.add(0, getString(R.string.avc_no_change));
            // The main-size label is built from the effective source size. collectResult later
            // sends only the first space-separated token of whichever entry is chosen.
            sizes.add(1, String.format(Locale.US, getString(R.string.avc_main_frame_size),sizeForRatio.x, sizeForRatio.y));
            return sizes;
        }

        // Compute ratio-mod2 alternatives (as strings)
        List<String> adjusted = new ArrayList<>();
        // Each base size keeps its short side and stretches the long side to the source ratio.
        // With an effective source of 1080x720 (ratio 1.5), a non-portrait entry of height 360
        // gives (int)(360×1.5) = 540, so "540x360". For H.264, odd dimensions are rounded down to
        // even: a height of 350 gives 525, which becomes 524.
        for (String s : sizes) {
            String p = MediaFormatHelper.pickVideoResolution(s, (String) videoCodecSpinner.getSelectedItem());
            Point pi = MediaFormatHelper.parseResolution(p);
            if (pi == null) continue;
            int pw = pi.x, ph = pi.y;
            int nw, nh;
            if (MediaFormatHelper.getOrientation(p) == MediaFormatUtils.Orientation.PORTRAIT) { // portrait
                nw = pw;
                nh = (int) (pw * ratio);
            } else {
                nh = ph;
                nw = (int) (ph * ratio);
            }
            if ("h.264".equalsIgnoreCase(codec)) {
                if (nw % 2 != 0) nw = (nw / 2) * 2;
                if (nh % 2 != 0) nh = (nh / 2) * 2;
            }
            adjusted.add(String.format(Locale.US, "%dx%d", nw, nh));
        }

        // Each base size is followed directly by its ratio-adjusted counterpart.
        List<String> interleaved = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            interleaved.add(sizes.get(i));
            interleaved.add(adjusted.get(i));
        }

        // Insert two items at the beginning: "No Change" and the main frame size
        interleaved.add(0, getString(R.string.avc_no_change));
        interleaved.add(1, String.format(Locale.US, getString(R.string.avc_main_frame_size),sizeForRatio.x, sizeForRatio.y));
        return interleaved;
    }

    /**
     * Empty or null text shows nothing. The toast uses the application context and is centred on
     * screen.
     */
    private void showToast(String txt) {
        if(TextUtils.isEmpty(txt))
            return;

        Toast toast = Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the JSON result. A validation failure shows a toast and returns without finishing, so
     * the user can correct the field and press done again.
     */
    private void collectResult() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_video", mediaType == 1);
            if(mediaType == 1) {
                String format = (String) videoFormatSpinner.getSelectedItem();
                String codec = MediaFormatUtils.toEncoderName((String) videoCodecSpinner.getSelectedItem());
                boolean hasAudio = audioCheck.isChecked();
                String selectedSize = (String) frameSizeSpinner.getSelectedItem();
                // Frame size mapping: "No change" becomes "N/A". The "current" label becomes the
                // lowercased first token of ARG_ORIGINAL_VIDEO_FRAME_SIZE. Any other entry becomes
                // its own first space-separated token.
                if(getString(R.string.avc_no_change).equalsIgnoreCase(selectedSize))
                    selectedSize = "N/A";
                else if(getString(R.string.avc_current).equalsIgnoreCase(selectedSize)) {
                    selectedSize = getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE").toLowerCase().split(" ")[0];
                    selectedSize = selectedSize.trim();
                }
                else {
                    selectedSize = selectedSize.split(" ")[0].trim();
                }
                String bitrate = videoBitrateEdit.getText().toString().trim();
                String fps = videoFrameRateEdit.getText().toString().trim();
                try {
                    // The bitrate must be an integer from 5 to 50000 and is sent with a "k"
                    // suffix, for example "2000" becomes "2000k". Empty or decimal text fails
                    // parseInt and shows the same hint.
                    int bitRateInt = Integer.parseInt(bitrate);
                    if(bitRateInt < 5 || bitRateInt > 50000) {
                        showToast(getString(R.string.avc_video_bitrate_hint, 5,50000));
                        return;
                    }
                    bitrate = String.format(Locale.US, "%sk", bitrate);
                } catch(NumberFormatException e) {
                    showToast(getString(R.string.avc_video_bitrate_hint, 5,50000));
                    return;
                }

                try {
                    // The frame rate may be fractional and must lie between 1 and 30. It is sent
                    // as the trimmed text typed, not as the parsed float.
                    float frameRateValue = Float.parseFloat(fps);
                    if (frameRateValue < 1 || frameRateValue > 30) {
                        showToast(getString(R.string.avc_frame_rate_hint, MediaFormatHelper.fpsMinLabel, MediaFormatHelper.fpsMaxLabel));
                        return;
                    }
                }  catch(NumberFormatException e) {
                    showToast(getString(R.string.avc_frame_rate_hint, MediaFormatHelper.fpsMinLabel, MediaFormatHelper.fpsMaxLabel));
                    return;
                }
                // Rotation: "No Change" maps to "N/A", otherwise the leading degree value
                String rotationSelected = (String) rotationSpinner.getSelectedItem();
                String rotationStr;
                if (getString(R.string.avc_no_change).equals(rotationSelected)) {
                    rotationStr = "N/A";
                } else {
                    // Extract "90" / "180" / "270" from leading token
                    rotationStr = rotationSelected.split(" ")[0].replace("°", "").trim();
                }


                JSONObject videoObject = new JSONObject();
                videoObject.put("format", format);
                videoObject.put("codec", codec);
                videoObject.put("has_audio", hasAudio);
                videoObject.put("bitrate", bitrate);
                videoObject.put("frame_rate", fps);
                videoObject.put("rotation", rotationStr);
                videoObject.put("scale", selectedSize);

                jsonObject.put("video_info", videoObject);
            }
            // If mediaType == 2 OR (mediaType == 1 AND audioCheck is checked)
            if((mediaType == 2) || (mediaType == 1 && audioCheck.isChecked())) {
                String codecDisplayName = (String) audioCodecSpinner.getSelectedItem();

                boolean isLossless = AudioTables.isLossless(codecDisplayName);
                String codec = AudioTables.getEncoderName(codecDisplayName);

                // Sample rate mapping: "No change" becomes "N/A", and any other entry becomes its
                // first space-separated token.
                String sampleRate = (String) sampleRateSpinner.getSelectedItem();
                if (getString(R.string.avc_no_change).equals(sampleRate)) {
                    sampleRate = "N/A";
                } else {
                    // Take first token and trim
                    sampleRate = sampleRate.split(" ")[0].trim();
                }

                String channelsSelected = (String) audioChannelsSpinner.getSelectedItem();
                // Only the exact labels "mono" and "stereo" map to 1 and 2. "No change" and every
                // other label send -1.
                int numberOfChannels = -1;
                if ("mono".equals(channelsSelected)) {
                    numberOfChannels = 1;
                } else if ("stereo".equals(channelsSelected)) {
                    numberOfChannels = 2;
                }

                JSONObject audioJsonObject = new JSONObject();
                audioJsonObject.put("is_lossless", isLossless);
                audioJsonObject.put("codec", codec);
                audioJsonObject.put("format", codecDisplayName);

                String keyName;
                String valueStr;

                if (isLossless) {
                    keyName = "bit_depth";
                    // Bit depth mapping: "No change" becomes "N/A", and any other entry becomes
                    // its first space-separated token.
                    valueStr = bitDepthSpinner.getSelectedItem().toString().trim();
                    if(getString(R.string.avc_no_change).equalsIgnoreCase(valueStr))
                        valueStr = "N/A";
                    else
                        valueStr = valueStr.split(" ")[0].trim();

                } else {
                    // The key depends on the mode: "quality" with the leading token in VBR mode,
                    // "bitrate" otherwise. For example, "128 kbps" loses its spaces and becomes
                    // "128k".
                    int selectedId = bitrateModeGroup.getCheckedRadioButtonId();
                    if (selectedId == R.id.vbr_mode_radio) {
                        keyName = "quality";
                        String selectedBitrate = (String) audioBitrateSpinner.getSelectedItem();
                        if(getString(R.string.avc_no_change).equals(selectedBitrate))
                            valueStr = "N/A";
                        else
                            valueStr = selectedBitrate.split(" ")[0];
                        // "bitrate_mode": "VBR"
                        audioJsonObject.put("bitrate_mode", "VBR");
                    } else {
                        keyName = "bitrate";
                        String selectedBitrate = (String) audioBitrateSpinner.getSelectedItem();
                        if(getString(R.string.avc_no_change).equals(selectedBitrate))
                            valueStr = "N/A";
                        else
                            valueStr = selectedBitrate.replace(" ", "").replace("kbps", "k");
                        audioJsonObject.put("bitrate_mode", "CBR");
                    }
                }

                audioJsonObject.put(keyName, valueStr);
                audioJsonObject.put("sample_rate", sampleRate);
                audioJsonObject.put("channels", numberOfChannels);

                jsonObject.put("audio_info", audioJsonObject);
            }
        } catch (JSONException e) {
            // A JSON failure ends the screen as cancelled instead of returning a partial result.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        // The JSON text travels as the data Uri. Uri.parse keeps the string, so the caller can
        // read it back with getData().toString().
        intent.setData(Uri.parse(jsonObject.toString()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Audio-only mode offers every supported format, while video mode offers only the formats
     * allowed for the selected container and codec. ARG_AUDIO_FORMAT is matched lowercased and
     * trimmed, and a miss selects index 0.
     */
    private void updateAudioFormatOptions() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        String preferredFormat = extras.getString("ARG_AUDIO_FORMAT");

        List<String> supportedFormats = AudioTables.getSupportedFormats(); // formats
        if(mediaType == 1)
            supportedFormats = MediaFormatUtils.getAudioCodecsFor((String) videoFormatSpinner.getSelectedItem(), (String) videoCodecSpinner.getSelectedItem());

        int defaultIndex = 0;
        if (!TextUtils.isEmpty(preferredFormat)) {
            int index = supportedFormats.indexOf(preferredFormat.toLowerCase().trim());
            if (index != -1) {
                defaultIndex = index;
            }
        }

        if (supportedFormats == null)
            supportedFormats = new ArrayList<>();
        audioCodecSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, supportedFormats));
        audioCodecSpinner.setSelection(defaultIndex);

        // Called directly so the dependent lists are filled at once, without relying on the
        // spinner's selection listener.
        updateAudioCodecOptions();
    }

    /**
     * Looks up the audio widgets and wires the audio listeners. In video mode it also decides
     * whether the user may switch audio on or off.
     */
    private void bindAudioViews() {
        audioSettings = findViewById(R.id.audio_settings);
        audioCheck = findViewById(R.id.audio_check);

        // Top: Codec selection
        audioCodecValue = findViewById(R.id.txt_audio_codec_value);
        audioCodecSpinner = findViewById(R.id.audio_codec_spinner);

        // Middle: Lossy settings (Bitrate/Quality)
        lossyBitrateSettings = findViewById(R.id.lossy_bitrate_settings);
        bitrateModeGroup = findViewById(R.id.bitrate_mode_radio_group);
        cbrModeRadio = findViewById(R.id.cbr_mode_radio);
        vbrModeRadio = findViewById(R.id.vbr_mode_radio);
        audioBitrateSpinner = findViewById(R.id.audio_bitrate_spinner);

        // Middle: Lossless settings (Bit Depth)
        bitDepthContainer = findViewById(R.id.bit_depth_container);
        bitDepthSpinner = findViewById(R.id.bit_depth_spinner);

        // Bottom: Common settings
        sampleRateSpinner = findViewById(R.id.sample_rate_spinner);
        audioChannelsSpinner = findViewById(R.id.audio_channels_spinner);

        // The checkbox cannot be tapped directly. In video mode, the surrounding toggle row flips
        // it only when audio is allowed and not locked.
        audioCheck.setClickable(false);

        // Attached before the initial setChecked below, so that call also sets the panel's
        // visibility if it changes the state. In video mode, collectResult includes audio_info
        // only while this box is checked.
        audioCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                audioSettings.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        if (mediaType == 1) {
            audioCheck.setChecked(getIntent().getBooleanExtra("ARG_VIDEO_HAS_AUDIO", true));

            boolean audioOnIsLocked = getIntent().getBooleanExtra("ARG_AUDIO_IN_VIDEO_IS_LOCKED",false);
            if(canHaveAudio && !audioOnIsLocked) {
                findViewById(R.id.audio_check_toggle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioCheck.setChecked(!audioCheck.isChecked());
                    }
                });
            }
            audioCheck.setEnabled(canHaveAudio && !audioOnIsLocked);
        } else {
            // Audio-only mode always sends audio_info, so the box is forced on and disabled.
            audioCheck.setChecked(true);
            audioCheck.setEnabled(false);
        }

        bitrateModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateAudioBitrate();
            }
        });

        audioCodecSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateAudioCodecOptions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The read-only audio format text is used only in audio-only mode with formatEditable
        // false.
        if(mediaType == 2 && !formatEditable) {
            audioCodecSpinner.setVisibility(View.GONE);
            audioCodecValue.setVisibility(View.VISIBLE);
        }
        else {
            audioCodecSpinner.setVisibility(View.VISIBLE);
            audioCodecValue.setVisibility(View.GONE);
        }

        bitrateModeGroup.setVisibility(View.VISIBLE);
        findViewById(R.id.audio_bitrate_settings).setVisibility(View.VISIBLE);
        bitDepthSpinner.setVisibility(View.VISIBLE);
        sampleRateSpinner.setVisibility(View.VISIBLE);
        audioChannelsSpinner.setVisibility(View.VISIBLE);

        findViewById(R.id.txt_audio_bitrate_mode_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_bitrate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_bit_depth_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_sample_rate_value).setVisibility(View.GONE);
        findViewById(R.id.txt_audio_channels_value).setVisibility(View.GONE);
    }

    /**
     * The container preference ARG_VIDEO_FORMAT is matched exactly and is case-sensitive, unlike
     * the codec and audio format matching. The frame rate is taken from the first token of the
     * formatted ARG_VIDEO_FRAME_RATE.
     */
    private void populateVideoSettings() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        String preferredFormat = extras.getString("ARG_VIDEO_FORMAT");

        List<String> formats = MediaFormatUtils.getSupportedContainers();
        int defaultIndex = 0;
        if (!TextUtils.isEmpty(preferredFormat) && formats.indexOf(preferredFormat) != -1) {
            defaultIndex = formats.indexOf(preferredFormat);
        }

        videoFormatSpinner.setAdapter(
                new ArrayAdapter<>(this, R.layout.avc_spinner_item, android.R.id.text1, formats));
        videoFormatSpinner.setSelection(defaultIndex);

        String frameRate = getIntent().getStringExtra("ARG_VIDEO_FRAME_RATE");
        frameRate = MediaFormatHelper.formatFrameRate(frameRate);
        frameRate = frameRate.split(" ")[0];

        videoBitrateEdit.setText(null);
        // setText fires the frame-rate watcher, which validates the value and may estimate a
        // bitrate before the codec and size lists are filled.
        videoFrameRateEdit.setText(frameRate);
        videoFrameRateEdit.clearFocus();
        videoBitrateEdit.clearFocus();

        updateVideoCodecOptions();
        updateFrameSizeAndRotationOptions();
        // Runs after the codec and frame-size lists are filled, so this estimate uses the real
        // selections.
        updateVideoBitrate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.avc_media_config);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set before anything else, so back, home and the cancel button all report
        // RESULT_CANCELED; only collectResult replaces it.
        setResult(RESULT_CANCELED);


        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            formatEditable = extras.getBoolean("ARG_FORMAT_EDITABLE",true);
            // getInt returns 0 when the extra is absent, which leads to the audio-only layout.
            mediaType = extras.getInt("ARG_MEDIA_TYPE");
            canHaveAudio = extras.getBoolean("ARG_VIDEO_Can_HAS_AUDIO",true);
        }

        findViewById(R.id.done_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectResult();
            }
        });
        findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // The views must be bound before the populate calls below, which read and fill these
        // fields.
        bindVideoViews();
        bindAudioViews();
        findViewById(R.id.edit_action).setVisibility(View.GONE);
        findViewById(R.id.edit_divider).setVisibility(View.GONE);

        if (mediaType == 1) {
            setToolbarTitle(getString(R.string.avc_edit_video_settings_title));

            // The audio panel's initial visibility follows ARG_VIDEO_HAS_AUDIO (default true), the
            // same default bindAudioViews uses for the checkbox.
            audioSettings.setVisibility(getIntent().getBooleanExtra("ARG_VIDEO_HAS_AUDIO", true) ? View.VISIBLE : View.GONE);

            // populateVideoSettings already refreshes the audio formats through
            // updateFrameSizeAndRotationOptions; this call refreshes them again once all video
            // choices are settled.
            populateVideoSettings();
            updateAudioFormatOptions();
        }
        else {
            setToolbarTitle(getString(R.string.avc_edit_audio_settings_title));
            updateAudioFormatOptions();
            audioSettings.setVisibility(View.VISIBLE);
            // The whole video section is hidden in audio-only mode.
            videoSettingsScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes with the RESULT_CANCELED set in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
