package com.galvolix.audiovideoconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays / lets the user view and edit the configuration settings
 * for both Video and Audio.
 * <p/>
 * For Audio-Only media Only the Audio section will be visible.
 * For Video based media the Video section is visible, and the Audio section
 * is visible when the video has audio.
 * <p/>
 * See {@link AVUpdateConfigActivity} for the editor.
 */
public class AVConfigActivity extends ConfigActivity {

  TextView videoCodecText;
  TextView videoFormatText;
  CheckBox videoCheck;
  TextView videoBitrateText;
  TextView audioCodecText;
  TextView frameSizeText;
  TextView frameRateText;
  CheckBox audioCheck;
  TextView audioSampleRateText;
  TextView bitrateModeText;
  TextView bitrateText;
  TextView rotationText;
  TextView channelsText;
  TextView bitDepthText;
  LinearLayout audioSettings;

  // The type of the media (1 = video, 2 = audio)
  private int mediaType;
  /**
   * Read from the launch intent and only forwarded to the editor.
   */
  private boolean videoCanHaveAudio;
  // Last applied config, used as fallback for "N/A" values in the editor result
  Bundle resultBundle;

  /**
   * Collects the result of the config
   * <p>This is a JSON Object where its main properties have key value pairs as follows:</p>
   * <pre>
   *   <code>
   *    is_video : [TRUE / FALSE]
   *    video_info: {  // (present only if "is_video" is true)
   *       format: 'mp4'  // output format as string
   *       codec: 'h264'  // video codec as string
   *       has_audio: [TRUE / FALSE] // True if the video is expected to have audio
   *       bitrate: '2500k' // video bitrate
   *       frame_rate: '30' // video frame rate in fps
   *       rotation: '90' // video rotation in degrees
   *       scale : '1920x1080' // video output resolution
   *    }
   *    // The audio section is present when is_video is true and has_audio is true
   *    // or when is_video is false;
   *    audio_info: {
   *      is_lossless: [TRUE / FALSE] // True if the format is of the lossless type
   *      codec: 'aac' // The audio codec
   *      format: 'm4a' // The audio format
   *      // Present for lossless formats
   *      bit_depth: '16' // The audio bit depth
   *      // Present for lossy formats
   *      bitrate_mode: 'cbr' // Either 'vbr' or 'cbr'
   *      bitrate: '320k' // present if bitrate_mode is 'cbr'
   *      quality: 4 // present if bitrate_mode is 'vbr'
   *      // common to all formats
   *      sample_rate: "48000"
   *      channels: 2 // 1 for mono, 2 for stereo, otherwise -1
   *    }
   *   </code>
   * </pre>
   * <p>
   *   <b>When the <code>has_audio</code> is <code>FALSE</code> for a video. the <code>"audio_info"</code> will be missing
   *   from the returned JSON object</b>
   * </p>
   */
  private void collectResult() {
    JSONObject result = new JSONObject();
    try {
      result.put("is_video", mediaType == 1);
      if (mediaType == 1) {
        String videoFormat = videoFormatText.getText().toString();
        String videoCodec = videoCodecText.getText().toString();
        videoCodec = MediaFormatHelper.MediaFormatUtils.toEncoderName(videoCodec);
        boolean hasAudio = audioCheck.isChecked();
        String size = frameSizeText.getText().toString();
        // Only the part before the first space is kept, so any suffix shown after the size is
        // dropped.
        size = size.split(" ")[0].trim();
        String bitrate = videoBitrateText.getText().toString().split(" ")[0];
        // The first token of the bitrate text gets a "k" suffix, e.g. text starting "2500 " gives
        // "2500k". Locale.US keeps the formatting independent of the device locale.
        bitrate = String.format(Locale.US, "%sk", bitrate);
        String frameRate = frameRateText.getText().toString().replace("fps", "").trim();
        String rotation = rotationText.getText().toString().split(" ")[0];
        // Check for no rotation
        if (!getString(R.string.avc_no_rotation).equals(rotation)) {
          rotation = rotation.replace("\u00b0", "").trim();
        } else {
          // No rotation
          rotation = "0";
        }
        JSONObject videoInfo = new JSONObject();
        videoInfo.put("format", videoFormat);
        videoInfo.put("codec", videoCodec);
        videoInfo.put("has_audio", hasAudio);
        videoInfo.put("bitrate", bitrate);
        videoInfo.put("frame_rate", frameRate);
        videoInfo.put("rotation", rotation);
        videoInfo.put("scale", size);
        result.put("video_info", videoInfo);
      }
      // audio_info is written only for audio media, or for a video whose include-audio box is
      // checked. parseResultJson reads it under the same rule.
      if (mediaType == 2
      || (mediaType == 1 && audioCheck.isChecked())) {
        // The audio section is expected when is_video is true and has_audio is true
        // or when the media is audio
        // get the audio info
        String audioFormat = audioCodecText.getText().toString();
        boolean isLossless = MediaFormatHelper.AudioTables.isLossless(audioFormat);
        String audioCodec = MediaFormatHelper.AudioTables.getEncoderName(audioFormat);
        String sampleRate = audioSampleRateText.getText().toString();
        sampleRate = sampleRate.split(" ")[0];
        String channelOption = channelsText.getText().toString();
        // choose the channel layout
        int channels = -1;
        if ("mono".equals(channelOption)) {
          channels = 1;
        } else if ("stereo".equals(channelOption)) {
          channels = 2;
        }
        JSONObject audioInfo = new JSONObject();
        audioInfo.put("is_lossless", isLossless);
        audioInfo.put("codec", audioCodec);
        audioInfo.put("format", audioFormat);
        // Lossless audio writes bit_depth only. Lossy audio writes bitrate_mode plus either
        // quality (VBR) or bitrate (CBR).
        if (isLossless) {
          String bitDepth = bitDepthText.getText().toString().trim().split(" ")[0];
          bitDepth = bitDepth.trim();
          audioInfo.put("bit_depth", bitDepth);
        } else {
          // The mode is shown uppercased by applyAudioSettings. It is stored here lowercased, and
          // compared ignoring case.
          String bitrateMode = bitrateModeText.getText().toString().toLowerCase();
          audioInfo.put("bitrate_mode", bitrateMode);
          if ("vbr".equalsIgnoreCase(bitrateMode)) {
            // If the first token is not an integer this throws NumberFormatException, which the
            // JSONException handler does not catch.
            int quality = Integer.parseInt(bitrateText.getText().toString().split(" ")[0]);
            audioInfo.put("quality", quality);
          } else {
            String bitrate = bitrateText.getText().toString().split(" ")[0];
            bitrate = String.format(Locale.US, "%sk", bitrate);
            audioInfo.put("bitrate", bitrate);
          }
        }
        audioInfo.put("sample_rate", sampleRate);
        audioInfo.put("channels", channels);
        result.put("audio_info", audioInfo);
      }
    } catch (JSONException e) {
      // Any JSON failure discards the whole result, so the caller sees RESULT_CANCELED and never a
      // partial object.
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    // Set the result back
    // pass the result as a JSON object in data
    // with the result code RESULT_OK
    Intent data = new Intent();
    // The JSON string is carried as the Intent's data URI. The receiver reads it back with
    // getDataString() and parses it, the same way onActivityResult handles the editor's result.
    data.setData(Uri.parse(result.toString()));
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  /**
   * Launches the activity for config only
   *
   * @param context
   *     A valid activity.
   * @param mediaType
   *     Either 1 for video or 2 for audio
   * @param config
   *     Set your value for config for formats and lists. null or new HashMap should do.<br/>
   *     <pre>
   *         <i><b>Use one of the keys:</b></i>
   *         ARG_VIDEO_FORMAT
   *         ARG_VIDEO_CODEC
   *         ARG_VIDEO_FRAME_SIZE
   *         ARG_VIDEO_BITRATE
   *         ARG_VIDEO_FRAME_RATE
   *         ARG_VIDEO_ROTATION
   *         ARG_ORIGINAL_VIDEO_FRAME_SIZE
   *         ARG_ORIGINAL_VIDEO_FRAME_RATE
   *         ARG_VIDEO_MAIN_BITRATE
   *
   *         ARG_AUDIO_CODEC
   *         ARG_AUDIO_FORMAT
   *         ARG_BITRATE_MODE
   *         ARG_BITRATE
   *         ARG_AUDIO_SAMPLE_RATE
   *         ARG_AUDIO_CHANNEL
   *         ARG_AUDIO_QUALITY
   *         ARG_AUDIO_BIT_DEPTH
   *     </pre>
   * @param formatsEditable
   *     Indicates if the formats should be editable.
   * @param requestCode
   *     If the value is not <code>-1</code> the result will
   *     come in {@link Activity#onActivityResult(int, int, Intent)} with the value
   *     as the request code.
   *     <br/>
   *     If the value is <code>-1</code> this configuration will be launched in view mode and
   *     thus not output any result
   */
  public static void startForConfig(Activity context,
                                    int mediaType,
                                    Map<String, String> config,
                                    boolean formatsEditable,
                                    int requestCode) {
    startForConfigFull(context, mediaType, true, true, false, config, formatsEditable, requestCode);
  }

  /**
   * Launches the activity for config only
   *
   * @param context
   *     A valid activity.
   * @param mediaType
   *     Either 1 for video or 2 for audio
   * @param videoHasAudio
   *     This will indicate initially whether the video will have audio or not.
   *     <br/>
   *     <b>This setting will be ignored if configuration is for audio only type of media.</b>
   * @param videoCanHaveAudio
   *     Indicates if the configuration of the video should be able to toggle choosing audio
   *     to include in output videos.
   *     <p/>
   *     <b>This setting will be ignored if configuration is for audio only type of media.</b>
   * @param audioIsLocked
   *     Sets if the <i>include audio</i> option is locked or not.
   *     <p/>
   *     <b>This setting will be ignored if configuration is for audio only type of media.</b>
   * @param config
   *     Set your value for config for formats and lists. null or new HashMap should do.<br/>
   *     <pre>
   *      <i><b>Use one of the keys:</b></i>
   *      ARG_VIDEO_FORMAT
   *      ARG_VIDEO_CODEC
   *      ARG_VIDEO_FRAME_SIZE
   *      ARG_VIDEO_BITRATE
   *      ARG_VIDEO_FRAME_RATE
   *      ARG_VIDEO_ROTATION
   *      ARG_ORIGINAL_VIDEO_FRAME_SIZE
   *      ARG_ORIGINAL_VIDEO_FRAME_RATE
   *      ARG_VIDEO_MAIN_BITRATE
   *
   *      ARG_AUDIO_CODEC
   *      ARG_AUDIO_FORMAT
   *      ARG_BITRATE_MODE
   *      ARG_BITRATE
   *      ARG_AUDIO_SAMPLE_RATE
   *      ARG_AUDIO_CHANNEL
   *      ARG_AUDIO_QUALITY
   *      ARG_AUDIO_BIT_DEPTH
   *     </pre>
   * @param formatsEditable
   *     Indicates if the formats should be editable.
   * @param requestCode
   *     If the value is not <code>-1</code> the result will
   *     come in {@link Activity#onActivityResult(int, int, Intent)} with the value
   *     as the request code.
   *     <br/>
   *     If the value is <code>-1</code> this configuration will be launched in view mode and
   *     thus not output any result
   */
  public static void startForConfigFull(Activity context,
                                        int mediaType,
                                        boolean videoHasAudio,
                                        boolean videoCanHaveAudio,
                                        boolean audioIsLocked,
                                        Map<String, String> config,
                                        boolean formatsEditable,
                                        int requestCode) {
    // A null context is rejected before any Intent is built.
    if (context == null) {
      throw new IllegalArgumentException();
    }
    Bundle args = new Bundle();
    // A null config is treated as empty, so every selection key is stored as null and the apply
    // methods fill in defaults.
    if (config == null) {
      config = new HashMap<>();
    }
    args.putInt("ARG_MEDIA_TYPE", mediaType);
    args.putBoolean("ARG_FORMAT_EDITABLE", formatsEditable);
    args.putBoolean("ARG_VIDEO_HAS_AUDIO", videoHasAudio);
    // This key's spelling must match exactly where onCreate and the edit handler read it back.
    args.putBoolean("ARG_VIDEO_Can_HAS_AUDIO", videoCanHaveAudio);
    // Add the selections
    args.putString("ARG_VIDEO_FORMAT", config.get("ARG_VIDEO_FORMAT"));
    args.putString("ARG_VIDEO_CODEC", config.get("ARG_VIDEO_CODEC"));
    args.putString("ARG_VIDEO_FRAME_SIZE", config.get("ARG_VIDEO_FRAME_SIZE"));
    args.putString("ARG_ORIGINAL_VIDEO_FRAME_SIZE", config.get("ARG_ORIGINAL_VIDEO_FRAME_SIZE"));
    args.putString("ARG_VIDEO_BITRATE", config.get("ARG_VIDEO_BITRATE"));
    args.putString("ARG_VIDEO_MAIN_BITRATE", config.get("ARG_VIDEO_MAIN_BITRATE"));
    args.putString("ARG_VIDEO_FRAME_RATE", config.get("ARG_VIDEO_FRAME_RATE"));
    args.putString("ARG_ORIGINAL_VIDEO_FRAME_RATE", config.get("ARG_ORIGINAL_VIDEO_FRAME_RATE"));
    args.putString("ARG_VIDEO_ROTATION", config.get("ARG_VIDEO_ROTATION"));
    args.putBoolean("ARG_AUDIO_IN_VIDEO_IS_LOCKED", audioIsLocked);
    // Load the config for the audio values ...
    args.putString("ARG_AUDIO_CODEC", config.get("ARG_AUDIO_CODEC"));
    args.putString("ARG_AUDIO_FORMAT", config.get("ARG_AUDIO_FORMAT"));
    args.putString("ARG_BITRATE_MODE", config.get("ARG_BITRATE_MODE"));
    args.putString("ARG_BITRATE", config.get("ARG_BITRATE"));
    args.putString("ARG_AUDIO_QUALITY", config.get("ARG_AUDIO_QUALITY"));
    args.putString("ARG_AUDIO_BIT_DEPTH", config.get("ARG_AUDIO_BIT_DEPTH"));

    args.putString("ARG_AUDIO_SAMPLE_RATE", config.get("ARG_AUDIO_SAMPLE_RATE"));
    args.putString("ARG_AUDIO_CHANNEL", config.get("ARG_AUDIO_CHANNEL"));

    Intent configIntent = new Intent(context, AVConfigActivity.class);
    // A requestCode of -1 means view-only. The screen is started without expecting a result, and
    // onCreate hides the edit action.
    args.putBoolean("ARG_VIEW_ONLY", requestCode == -1);
    configIntent.putExtras(args);
    if (requestCode != -1) {
      context.startActivityForResult(configIntent, requestCode);
    } else {
      context.startActivity(configIntent);
    }
  }

  /**
   * Applies / configures the audio settings
   *
   * @param args
   *     The config to use.
   */
  private void applyAudioSettings(Bundle args) {
    // resultBundle is created once and kept across edits. It holds the last applied, normalized
    // values that parseResultJson falls back to when the editor reports "N/A".
    if (resultBundle == null) {
      resultBundle = new Bundle();
    }
    if (args == null) {
      args = new Bundle();
    }
    // The audio output format
    String audioFormat = args.getString("ARG_AUDIO_FORMAT");
    String supposedBitrateMode = args.getString("ARG_BITRATE_MODE");
    String supposedCbrBitrate = args.getString("ARG_BITRATE");
    String supposedVbrQuality = args.getString("ARG_AUDIO_QUALITY");
    String supposedBitDepth = args.getString("ARG_AUDIO_BIT_DEPTH");
    String supposedSampleRate = args.getString("ARG_AUDIO_SAMPLE_RATE");
    String supposedChannelOption = args.getString("ARG_AUDIO_CHANNEL");

    // Nulls are replaced with "" so the toLowerCase().trim() calls below cannot throw.
    if (audioFormat == null) {
      audioFormat = "";
    }
    if (supposedBitrateMode == null) {
      supposedBitrateMode = "";
    }
    if (supposedCbrBitrate == null) {
      supposedCbrBitrate = "";
    }
    if (supposedSampleRate == null) {
      supposedSampleRate = "";
    }
    if (supposedChannelOption == null) {
      supposedChannelOption = "";
    }
    if (supposedBitDepth == null) {
      supposedBitDepth = "";
    }
    if (supposedVbrQuality == null) {
      supposedVbrQuality = "";
    }
    audioFormat = audioFormat.toLowerCase().trim();
    supposedBitrateMode = supposedBitrateMode.toLowerCase().trim();
    supposedCbrBitrate = supposedCbrBitrate.toLowerCase().trim();
    supposedSampleRate = supposedSampleRate.toLowerCase().trim();
    supposedChannelOption = supposedChannelOption.toLowerCase().trim();
    supposedBitDepth = supposedBitDepth.toLowerCase().trim();
    // An unsupported or empty format (nulls became "" above) falls back to "aac".
    if (!MediaFormatHelper.AudioTables.isSupportedFormat(audioFormat)) {
      audioFormat = "aac";
    }
    // For video, the audio format must be one that the displayed video format and codec allow. If
    // the requested one is not in the list, the first entry is used. If the list is empty, only
    // "m4a" is remapped to "aac".
    if (mediaType == 1) {
      // audio based on the video type
      String videoFormat = videoFormatText.getText().toString();
      String videoCodec = videoCodecText.getText().toString();
      List<String> audioCodecList = MediaFormatHelper.MediaFormatUtils.getAudioCodecsFor(videoFormat, videoCodec);

      if (!audioCodecList.isEmpty()) {
        if (!audioCodecList.contains(audioFormat.toLowerCase().trim())) {
          audioFormat = audioCodecList.get(0);
        }
      } else {
        if ("m4a".equalsIgnoreCase(audioFormat)) {
          audioFormat = "aac";
        }
      }
    }
    // Lossless formats carry a bit depth only. Lossy formats carry a bitrate mode plus either a
    // CBR bitrate or a VBR quality, and the unused one of the pair is cleared to "".
    boolean audioIsLossless = MediaFormatHelper.AudioTables.isLossless(audioFormat);
    if (audioIsLossless) {
      supposedBitDepth = MediaFormatHelper.formatBitDepth(audioFormat, supposedBitDepth);
    } else {
      supposedBitrateMode = MediaFormatHelper.pickBitrateMode(audioFormat, supposedBitrateMode);
      boolean isCbr = supposedBitrateMode.equalsIgnoreCase("cbr");
      // The same text view shows either the CBR bitrate or the VBR quality, so its label is
      // switched to match.
      if (isCbr) {
        ((TextView) findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_bitrate));
        supposedVbrQuality = "";
        supposedCbrBitrate = MediaFormatHelper.pickAudioBitrate(audioFormat, supposedCbrBitrate, "cbr");
      } else {
        ((TextView) findViewById(R.id.audio_bitrate_txt)).setText(getString(R.string.avc_audio_quality));
        supposedCbrBitrate = "";
        supposedVbrQuality = MediaFormatHelper.pickAudioBitrate(audioFormat, supposedVbrQuality, "vbr");
      }
    }
    String sampleRate = MediaFormatHelper.formatSampleRate(audioFormat, supposedSampleRate);
    String audioChannel = MediaFormatHelper.pickChannelLayout(audioFormat, supposedChannelOption);

    audioCodecText.setText(audioFormat);
    audioSampleRateText.setText(sampleRate);
    channelsText.setText(audioChannel);

    if (audioIsLossless) {
      bitDepthText.setText(supposedBitDepth);
      findViewById(R.id.bit_depth_container).setVisibility(View.VISIBLE);
      findViewById(R.id.lossy_bitrate_settings).setVisibility(View.GONE);
    } else {
      bitrateModeText.setText(supposedBitrateMode.toUpperCase());
      // An empty CBR bitrate means VBR was picked, so the quality is shown in the bitrate field
      // instead.
      bitrateText.setText(TextUtils.isEmpty(supposedCbrBitrate) ? supposedVbrQuality : supposedCbrBitrate);
      findViewById(R.id.bit_depth_container).setVisibility(View.GONE);
      findViewById(R.id.lossy_bitrate_settings).setVisibility(View.VISIBLE);
    }
    // Only the first space-separated token of each value is stored, which drops any suffix shown
    // after the value in the views.
    resultBundle.putString("ARG_AUDIO_FORMAT", audioFormat);
    if (audioIsLossless) {
      resultBundle.putString("ARG_AUDIO_BIT_DEPTH", supposedBitDepth.split(" ")[0]);
    } else {
      resultBundle.putString("ARG_BITRATE_MODE", supposedBitrateMode);
      if ("cbr".equalsIgnoreCase(supposedBitrateMode)) {
        resultBundle.putString("ARG_BITRATE", supposedCbrBitrate.split(" ")[0]);
      } else {
        resultBundle.putString("ARG_AUDIO_QUALITY", supposedVbrQuality.split(" ")[0]);
      }
    }
    resultBundle.putString("ARG_AUDIO_SAMPLE_RATE", sampleRate.split(" ")[0]);
    resultBundle.putString("ARG_AUDIO_CHANNEL", audioChannel);
  }

  /**
   * Applies the configuration settings for the video type.
   * <br/>
   * Please note if we are in video mode then this method will also pass the audio settings
   * at the end to be applied.
   *
   * @param args
   *     The video config
   */
  private void applyVideoSettings(Bundle args) {
    if (resultBundle == null) {
      resultBundle = new Bundle();
    }
    if (args == null) {
      args = new Bundle();
    }
    String videoFormat = args.getString("ARG_VIDEO_FORMAT");
    String videoCodec = args.getString("ARG_VIDEO_CODEC");
    String frameResolution = args.getString("ARG_VIDEO_FRAME_SIZE");
    String supposedBitrate = args.getString("ARG_VIDEO_BITRATE");
    String frameRate = args.getString("ARG_VIDEO_FRAME_RATE");
    String rotation = args.getString("ARG_VIDEO_ROTATION");

    if (videoCodec == null) {
      videoCodec = "";
    }
    if (frameResolution == null) {
      frameResolution = "";
    }
    if (supposedBitrate == null) {
      supposedBitrate = "";
    }
    if (frameRate == null) {
      frameRate = "";
    }
    if (rotation == null) {
      rotation = "";
    }
    if (videoFormat == null) {
      videoFormat = "";
    }
    videoFormat = videoFormat.toLowerCase().trim();
    videoCodec = videoCodec.toLowerCase().trim();
    frameResolution = frameResolution.toLowerCase().trim();
    supposedBitrate = supposedBitrate.toLowerCase().trim();
    frameRate = frameRate.toLowerCase().trim();
    rotation = rotation.toLowerCase().trim();

    // A missing has-audio flag defaults to true.
    boolean hasAudio = args.getBoolean("ARG_VIDEO_HAS_AUDIO", true);

    // An unsupported video format becomes "mp4". The codec is then picked for that format, and the
    // resolution for that codec, so this order must be kept.
    if (!MediaFormatHelper.MediaFormatUtils.isSupportedContainer(videoFormat)) {
      videoFormat = "mp4";
    }
    videoCodec = MediaFormatHelper.pickCodec(videoFormat, videoCodec);
    frameResolution = MediaFormatHelper.pickVideoResolution(frameResolution, videoCodec);

    String suitableBitrate = MediaFormatHelper.formatBitrate(supposedBitrate);
    frameRate = MediaFormatHelper.formatFrameRate(frameRate);

    rotation = MediaFormatHelper.normalizeRotation(rotation);
    // Integer.parseInt relies on normalizeRotation returning a plain integer string. A rotation of
    // "0" gets the no-rotation label appended in parentheses.
    if (rotation.equals("0")) {
      rotation = MediaFormatHelper.formatRotation(this, Integer.parseInt(rotation));
      rotation = String.format("%s (%s)", rotation, getString(R.string.avc_no_rotation));
    } else {
      rotation = MediaFormatHelper.formatRotation(this, Integer.parseInt(rotation));
    }

    videoFormatText.setText(videoFormat);
    videoCodecText.setText(videoCodec);
    videoBitrateText.setText(suitableBitrate);
    frameRateText.setText(frameRate);
    frameSizeText.setText(frameResolution);
    rotationText.setText(rotation);

    resultBundle.putString("ARG_VIDEO_FORMAT", videoFormat);
    resultBundle.putString("ARG_VIDEO_CODEC", videoCodec);
    resultBundle.putString("ARG_VIDEO_FRAME_SIZE", frameResolution);
    resultBundle.putString("ARG_VIDEO_BITRATE", suitableBitrate.split(" ")[0]);
    resultBundle.putString("ARG_VIDEO_FRAME_RATE", frameRate.split(" ")[0]);
    // The stored rotation keeps only the first token with the degree sign removed, leaving just
    // the digits.
    resultBundle.putString("ARG_VIDEO_ROTATION", rotation.split(" ")[0].replace("\u00b0", "").trim());
    resultBundle.putString("ARG_VIDEO_HAS_AUDIO", String.valueOf(hasAudio));

    // The audio section's visibility follows hasAudio. The checkbox is disabled in
    // bindAudioViews, so it only reflects this state.
    if (!hasAudio) {
      audioCheck.setChecked(false);
      audioSettings.setVisibility(View.GONE);
    } else {
      audioCheck.setChecked(true);
      audioSettings.setVisibility(View.VISIBLE);
    }
    // Audio must be applied after the video texts are set, because applyAudioSettings reads
    // videoFormatText and videoCodecText to restrict the allowed audio formats.
    applyAudioSettings(args);
  }

  /**
   * Shows a toast
   *
   * @param message
   *     The message
   */
  private void showToast(String message) {
    // Null or empty messages are ignored.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  /**
   * Turns the editor's JSON back into the same ARG_ keys the launch bundle uses. A value of "N/A",
   * or channels of -1, is replaced by the matching value last stored in resultBundle. Null input
   * returns null, which the apply methods treat as an empty bundle. On a JSONException, whatever
   * keys were parsed before the failure are returned.
   */
  private Bundle parseResultJson(String result) {
    Bundle config = new Bundle();
    if (result == null) {
      return null;
    }
    try {
      JSONObject resultJson = new JSONObject(result);
      boolean isVideo = resultJson.getBoolean("is_video");
      boolean hasAudio = true;
      if (isVideo) {
        JSONObject videoInfo = resultJson.getJSONObject("video_info");
        config.putString("ARG_VIDEO_FORMAT", videoInfo.getString("format"));
        final String videoCodec = videoInfo.getString("codec");
        config.putString("ARG_VIDEO_CODEC", videoCodec);
        hasAudio = videoInfo.getBoolean("has_audio");
        config.putBoolean("ARG_VIDEO_HAS_AUDIO", hasAudio);
        // Every "k" is removed, e.g. "2500k" becomes "2500".
        config.putString("ARG_VIDEO_BITRATE", videoInfo.getString("bitrate").replace("k", ""));
        final String frameRate = videoInfo.getString("frame_rate");
        config.putString("ARG_VIDEO_FRAME_RATE",
            MediaFormatHelper.formatFrameRate(frameRate).split(" ")[0]);
        final String rotation = videoInfo.getString("rotation");
        config.putString("ARG_VIDEO_ROTATION", MediaFormatHelper.normalizeRotation(
            "N/A".equalsIgnoreCase(rotation) ? resultBundle.getString("ARG_VIDEO_ROTATION") : rotation).split(" ")[0].replace("\u00b0", "").trim());
        final String frameSize = videoInfo.getString("scale");
        config.putString("ARG_VIDEO_FRAME_SIZE", MediaFormatHelper.pickVideoResolution(
            "N/A".equalsIgnoreCase(frameSize) ? resultBundle.getString("ARG_VIDEO_FRAME_SIZE") : frameSize, videoCodec)
            .split(" ")[0].trim());
      }
      // hasAudio starts as true, so audio media always read audio_info. For video it follows
      // has_audio.
      if (hasAudio) {
        JSONObject audioInfo = resultJson.getJSONObject("audio_info");
        boolean isLossless = audioInfo.getBoolean("is_lossless");
        config.putString("ARG_AUDIO_CODEC", audioInfo.getString("codec"));
        final String audioFormat = audioInfo.getString("format");
        config.putString("ARG_AUDIO_FORMAT", audioFormat);
        if (isLossless) {
          final String bitDepth = audioInfo.getString("bit_depth");
          config.putString("ARG_AUDIO_BIT_DEPTH",
              MediaFormatHelper.formatBitDepth(audioFormat,
                  "N/A".equalsIgnoreCase(bitDepth) ? resultBundle.getString("ARG_AUDIO_BIT_DEPTH") : bitDepth).split(" ")[0]);
        } else {
          final String bitrateMode = audioInfo.getString("bitrate_mode");

          config.putString("ARG_BITRATE_MODE", bitrateMode);
          if ("cbr".equalsIgnoreCase(bitrateMode)) {
            final String bitrate = audioInfo.getString("bitrate").replace("k", "");
            config.putString("ARG_BITRATE",
                MediaFormatHelper.pickAudioBitrate(audioFormat,
                    "N/A".equalsIgnoreCase(bitrate) ? resultBundle.getString("ARG_BITRATE") : bitrate, "cbr").split(" ")[0]);
          } else {
            // VBR
            final String quality = audioInfo.getString("quality");
            config.putString("ARG_AUDIO_QUALITY",
                MediaFormatHelper.pickAudioBitrate(audioFormat,
                    "N/A".equalsIgnoreCase(quality) ? resultBundle.getString("ARG_AUDIO_QUALITY") : quality, "vbr").split(" ")[0]);
          }
        }
        final String sampleRate = audioInfo.getString("sample_rate");
        config.putString("ARG_AUDIO_SAMPLE_RATE",
            MediaFormatHelper.formatSampleRate(audioFormat, "N/A".equalsIgnoreCase(sampleRate) ?
                resultBundle.getString("ARG_AUDIO_SAMPLE_RATE") : sampleRate).split(" ")[0]);
        // getInt fails with JSONException if channels is missing, ending the parse with the keys
        // read so far.
        String channels = String.valueOf(audioInfo.getInt("channels"));
        config.putString("ARG_AUDIO_CHANNEL", MediaFormatHelper.pickChannelLayout(audioFormat,
            "-1".equals(channels) ? resultBundle.getString("ARG_AUDIO_CHANNEL") : channels));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return config;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // 100 is the request code used when launching the editor from the edit action.
      case 100:
        if (resultCode == Activity.RESULT_OK) {
          // Update the text views
          if (data != null && !TextUtils.isEmpty(data.getDataString())) {
            // The result of the editor is a JSON string in the data
            String dataString = data.getDataString();
            // The done action becomes visible only after an edit is applied. onCreate hides it, so
            // an unedited config cannot be saved from this screen.
            findViewById(R.id.done_action).setVisibility(View.VISIBLE);
            findViewById(R.id.done_divider).setVisibility(View.VISIBLE);
            Bundle config = parseResultJson(dataString);
            if (mediaType == 1) {
              applyVideoSettings(config);
            } else {
              applyAudioSettings(config);
            }
          }
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.avc_media_config);
    // RESULT_CANCELED is set up front, so leaving by back, home or cancel reports a cancel unless
    // collectResult sets RESULT_OK.
    setResult(RESULT_CANCELED);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // Both view groups must be bound before any apply call below, since the apply methods write
    // straight into these fields.
    bindVideoViews();
    bindAudioViews();

    videoCanHaveAudio = getIntent()
        .getBooleanExtra("ARG_VIDEO_Can_HAS_AUDIO", true);

    // Any media type other than 1 or 2 closes the screen with a toast before listeners are set.
    mediaType = getIntent().getIntExtra("ARG_MEDIA_TYPE", -1);
    if (mediaType != 1 && mediaType != 2) {
      showToast(getString(R.string.avc_invalid_media_type_format));
      finish();
      return;
    }
    // Bind the onclick
    findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
      }
    });
    findViewById(R.id.done_action).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        collectResult();
      }
    });
    findViewById(R.id.edit_action).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The editor receives the currently displayed values. The original frame size and rate,
        // the main bitrate and the audio lock flag are passed through unchanged from the launch
        // intent.
        Bundle config = new Bundle();
        if (mediaType == 1) {
          config.putString("ARG_VIDEO_FORMAT", videoFormatText.getText().toString());
          config.putString("ARG_VIDEO_CODEC", videoCodecText.getText().toString());
          config.putString("ARG_VIDEO_BITRATE", videoBitrateText.getText().toString().split(" ")[0]);
          config.putString("ARG_VIDEO_FRAME_RATE", frameRateText.getText().toString().split(" ")[0]);
          config.putString("ARG_VIDEO_FRAME_SIZE", frameSizeText.getText().toString().split(" ")[0]);
          config.putString("ARG_ORIGINAL_VIDEO_FRAME_SIZE", getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_SIZE"));
          config.putString("ARG_ORIGINAL_VIDEO_FRAME_RATE", getIntent().getStringExtra("ARG_ORIGINAL_VIDEO_FRAME_RATE"));
          config.putBoolean("ARG_AUDIO_IN_VIDEO_IS_LOCKED", getIntent().getBooleanExtra("ARG_AUDIO_IN_VIDEO_IS_LOCKED", false));
          config.putString("ARG_VIDEO_MAIN_BITRATE", getIntent().getStringExtra("ARG_VIDEO_MAIN_BITRATE"));
          config.putBoolean("ARG_VIDEO_HAS_AUDIO", audioCheck.isChecked());
          config.putBoolean("ARG_VIDEO_Can_HAS_AUDIO", videoCanHaveAudio);
        }
        config.putString("ARG_AUDIO_FORMAT", audioCodecText.getText().toString());
        config.putString("ARG_BITRATE_MODE", bitrateModeText.getText().toString());
        config.putBoolean("ARG_FORMAT_EDITABLE", getIntent().getBooleanExtra("ARG_FORMAT_EDITABLE", true));
        // Let's launch the edit activity
        AVUpdateConfigActivity.launch(AVConfigActivity.this, mediaType,
            config, 100);
      }
    });
    // The done action starts hidden and is shown only after the editor returns a result.
    findViewById(R.id.done_action).setVisibility(View.GONE);
    findViewById(R.id.done_divider).setVisibility(View.GONE);
    ((TextView) findViewById(R.id.done_action)).setText(getString(R.string.avc_save));
    // In view-only mode editing is removed, and cancel, relabelled OK, is the only way out.
    if (getIntent().getBooleanExtra("ARG_VIEW_ONLY", false)) {
      findViewById(R.id.edit_divider).setVisibility(View.GONE);
      findViewById(R.id.edit_action).setVisibility(View.GONE);
      ((TextView) findViewById(R.id.cancel_action)).setText(getString(android.R.string.ok));
    }

    if (mediaType == 1) {
      setToolbarTitle(getString(R.string.avc_video_settings));
      applyVideoSettings(getIntent().getExtras());
    } else {
      setToolbarTitle(getString(R.string.avc_audio_settings));
      findViewById(R.id.video_settings).setVisibility(View.GONE);
      applyAudioSettings(getIntent().getExtras());
      // Audio media always show the audio section with the box checked.
      audioCheck.setChecked(true);
      audioSettings.setVisibility(View.VISIBLE);
    }
  }

  private void bindAudioViews() {
    audioSettings = findViewById(R.id.audio_settings);
    audioCheck = findViewById(R.id.audio_check);
    audioCodecText = findViewById(R.id.txt_audio_codec_value);
    bitrateModeText = findViewById(R.id.txt_audio_bitrate_mode_value);
    bitrateText = findViewById(R.id.txt_audio_bitrate_value);
    bitDepthText = findViewById(R.id.txt_audio_bit_depth_value);
    audioSampleRateText = findViewById(R.id.txt_audio_sample_rate_value);
    channelsText = findViewById(R.id.txt_audio_channels_value);

    audioCodecText.setVisibility(View.VISIBLE);
    bitrateModeText.setVisibility(View.VISIBLE);
    bitrateText.setVisibility(View.VISIBLE);
    bitDepthText.setVisibility(View.VISIBLE);
    audioSampleRateText.setVisibility(View.VISIBLE);
    channelsText.setVisibility(View.VISIBLE);
    // Selectors are hidden and plain text views shown, because this screen only displays values
    // and all changes go through the editor.
    findViewById(R.id.audio_codec_spinner).setVisibility(View.GONE);
    findViewById(R.id.bitrate_mode_radio_group).setVisibility(View.GONE);
    findViewById(R.id.audio_bitrate_settings).setVisibility(View.GONE);
    findViewById(R.id.bit_depth_spinner).setVisibility(View.GONE);

    findViewById(R.id.sample_rate_spinner).setVisibility(View.GONE);
    findViewById(R.id.audio_channels_spinner).setVisibility(View.GONE);

    // The checkbox only mirrors the has-audio state and cannot be toggled here.
    audioCheck.setEnabled(false);
    audioCheck.setClickable(false);
  }

  private void bindVideoViews() {
    videoCheck = findViewById(R.id.video_check);
    videoFormatText = findViewById(R.id.txt_video_format_value);
    videoCodecText = findViewById(R.id.txt_video_codec_value);
    frameSizeText = findViewById(R.id.txt_frame_size_value);
    videoBitrateText = findViewById(R.id.txt_video_bitrate_value);
    frameRateText = findViewById(R.id.txt_video_frame_rate_value);
    rotationText = findViewById(R.id.txt_video_rotation_value);
    videoFormatText.setVisibility(View.VISIBLE);
    videoCodecText.setVisibility(View.VISIBLE);
    frameSizeText.setVisibility(View.VISIBLE);
    videoBitrateText.setVisibility(View.VISIBLE);
    frameRateText.setVisibility(View.VISIBLE);
    rotationText.setVisibility(View.VISIBLE);

    findViewById(R.id.video_format_spinner).setVisibility(View.GONE);
    findViewById(R.id.video_codec_spinner).setVisibility(View.GONE);
    findViewById(R.id.frame_size_spinner).setVisibility(View.GONE);
    findViewById(R.id.video_bitrate_config).setVisibility(View.GONE);
    findViewById(R.id.frame_rate_settings).setVisibility(View.GONE);
    findViewById(R.id.video_rotation_spinner).setVisibility(View.GONE);
    // The video checkbox is display-only, like the audio one.
    videoCheck.setEnabled(false);
    videoCheck.setClickable(false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home finishes without setting a result, so the RESULT_CANCELED set in onCreate stands unless
    // a save happened first.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
