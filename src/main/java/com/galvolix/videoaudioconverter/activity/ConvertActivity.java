/*
 * Lets the user choose an audio output format for one media file, optionally trim it, and start an
 * ffmpeg conversion. onCreate either hands off to the media picker or loads the file named in the
 * intent. loadMedia fills mediaInfo, and setupMediaUi then enables the controls and prepares the
 * player. The three radio groups act as a single choice held in selectedCodecId; that choice,
 * extraSettings and the player's trim range feed buildCommand. Child activities report back to
 * onActivityResult by request code: 101 picker, 102 conversion, 103 settings, 104 trimmer.
 */
package com.galvolix.videoaudioconverter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.ConfigUtils;
import com.galvolix.envideoview.EnVideoView;
import com.galvolix.fmpegmediaconverter.activity.MultiConvertActivity;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.videoaudioconverter.R;
import com.galvolix.videotrimmer.VidTrimmer;

import base.BaseActivity;

import ffmpeg.Command;
import ffmpeg.MediaInformation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import loader.MediaInfoLoader;

import log.Logger;

import media.MediaInfo;

import output.OutputFile;
import output.SaveFileDialog;

import util.AppConfig;
import util.Utils;
import util.ViewClickListener;

public class ConvertActivity extends BaseActivity {

    /**
     * Maps each format button to the extension used for the output file and the settings screen.
     * The copy entry is rewritten for each file by setupMediaUi and reset to "m4a" by
     * resetCodecUi. Because the map is static, that entry is shared by every instance of this
     * activity.
     */
    private static final Map codecByButtonId = new HashMap(){{
        put(R.id.copy_codec, "m4a");
        put(R.id.mp3_codec, "mp3");
        put(R.id.m4a_codec, "m4a");
        put(R.id.ogg_codec, "ogg");
        put(R.id.flac_codec, "flac");
        put(R.id.wav_codec, "wav");
        put(R.id.amr_codec, "amr");
        put(R.id.threeGP_codec, "3gp");
    }};

    @BindView(R.id.layout_surface_view)
    EnVideoView mVideoView;
    @BindView(R.id.main_codecs)
    RadioGroup mMainCodecGroup;
    @BindView(R.id.first_group_codecs)
    RadioGroup mFirstCodecGroup;
    @BindView(R.id.second_group_codecs)
    RadioGroup mSecondCodecGroup;
    @BindView(R.id.btn_convert)
    LinearLayout mConvert;
    @BindView(R.id.change_settings_btn)
    Button mChangeOutSettings;

    /**
     * Id of the checked format button across all three groups. It starts as the copy button, and
     * resetCodecUi sets it back there.
     */
    private int selectedCodecId;
    /**
     * Null until loadMedia succeeds. While it is null, updateSettingsButton and the copy branch of
     * the settings button do nothing.
     */
    private MediaInfo mediaInfo;

    /**
     * Encoder settings for the non-copy formats. updateSettingsButton fills in defaults, the
     * settings screen's result is merged in, and buildCommand turns the entries into ffmpeg
     * arguments.
     */
    private Map extraSettings = new HashMap();

    private ProgressDialog progressDialog;
    AlertDialog alertDialog;

    /**
     * Set while one listener clears the other groups, so the listener calls those clears cause
     * skip their own handling.
     */
    private boolean updatingCodecs = false;
    /**
     * Playback position in ms to seek to on resume. It stays -1 until the player is first prepared
     * or paused.
     */
    private int resumePosition = -1;
    private boolean firstPrepare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);

        ButterKnife.bind(this);

        mMainCodecGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId != -1 && !updatingCodecs) {
                    updatingCodecs = true;
                    mFirstCodecGroup.clearCheck();
                    // Clearing the first group ran that group's listener with -1, and that nested
                    // call set the flag back to false, so it is set again before the second clear.
                    updatingCodecs = true;
                    mSecondCodecGroup.clearCheck();
                    selectedCodecId = checkedId;
                    updateSettingsButton();
                }
                updatingCodecs = false;
            }
        });
        mFirstCodecGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same pattern as the main group's listener: a real selection clears the other two
                // groups and becomes the selected format.
                if(checkedId != -1 && !updatingCodecs) {
                    updatingCodecs = true;
                    mSecondCodecGroup.clearCheck();
                    updatingCodecs = true;
                    mMainCodecGroup.clearCheck();
                    selectedCodecId = checkedId;
                    updateSettingsButton();
                }
                updatingCodecs = false;
            }
        });
        mSecondCodecGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same pattern again, here for the second group.
                if(checkedId != -1 && !updatingCodecs) {
                    updatingCodecs = true;
                    mFirstCodecGroup.clearCheck();
                    updatingCodecs = true;
                    mMainCodecGroup.clearCheck();
                    selectedCodecId = checkedId;
                    updateSettingsButton();
                }
                updatingCodecs = false;
            }
        });
        mChangeOutSettings.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                HashMap argsMap = new HashMap();
                // For the copy button this is the source's detected format, which setupMediaUi
                // wrote into the map.
                argsMap.put("ARG_AUDIO_FORMAT", codecByButtonId.get(selectedCodecId));

                boolean copyCodec = selectedCodecId == R.id.copy_codec;
                // 103 is the code onActivityResult handles to merge edited settings. Copy mode
                // passes RESULT_OK instead, which equals -1.
                int requestCode = copyCodec ? RESULT_OK : 103;

                if(copyCodec) {
                    // The source's values are known only once the media has loaded.
                    if (mediaInfo == null) {
                        return;
                    }
                    argsMap.put("ARG_BITRATE_MODE", "cbr");
                    // Keeps only the text before the first space, so a value such as "128 kb/s"
                    // gives "128". The sample rate is split the same way.
                    String bitrate = mediaInfo.getAudioBitrate().split(" ")[0];
                    argsMap.put("ARG_BITRATE", TextUtils.isEmpty(bitrate) ? "" : bitrate);
                    argsMap.put("ARG_AUDIO_SAMPLE_RATE", mediaInfo.getSampleRate().split(" ")[0]);
                    argsMap.put("ARG_AUDIO_CHANNEL", mediaInfo.getChannels());
                } else {
                    // The casts assume every key and value in extraSettings is a String.
                    for(Object argKey: extraSettings.keySet()) {
                        argsMap.put((String) argKey, (String) extraSettings.get(argKey));
                    }
                }
                AVConfigActivity.start(ConvertActivity.this, 2, argsMap, false, requestCode);
            }
        });
        mConvert.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startConvert();
            }
        });
        mVideoView.setOnTrimClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused before the trimmer opens. The current start and end are
                // passed so the trimmer opens on the existing range, and its result comes back
                // under code 104.
                pausePlayback();
                Intent intent = VidTrimmer.createIntent(
                        ConvertActivity.this, mediaInfo.getPath(),
                        mVideoView.getTotalDuration(), 1000, -1,
                        mVideoView.getStartPosition(), mVideoView.getEndPosition(),
                        getString(R.string.next),
                        mediaInfo.getName());
                startActivityForResult(intent, 104);
            }
        });
        // Puts the screen in its no-media state before anything loads: convert disabled, copy
        // button reset.
        resetCodecUi();

        // Without ARG_RETURN_DATA set to true, the activity only launches the picker, passing it
        // this class, and closes itself. Otherwise the intent's data string is the media to load.
        if (!getIntent().getBooleanExtra("ARG_RETURN_DATA", false)) {
            openMediaPicker();
            finish();
        } else {
            loadMedia(getIntent().getDataString());
        }
    }

    /**
     * Example: a start of 1050 ms adds "-ss 00:00:01.050" and a trim of 30000 ms adds "-t 30.0".
     * "-ss" is skipped when the start is 0.
     */
    private Command buildCommand(OutputFile fileInfo) {
        long startPosition = mVideoView.getStartPosition();
        long trimDuration = mVideoView.getTrimDuration();

        Command.Builder cmdBuilder = new Command.Builder();
        // "-y" lets ffmpeg overwrite an existing output file without asking.
        cmdBuilder.addArgument("-y");

        //threads
        cmdBuilder.addOption("-threads", ""+Runtime.getRuntime().availableProcessors());

        //TRIM
        if (startPosition > 0) {
            // Placing "-ss" before "-i" makes ffmpeg seek in the input before decoding starts.
            cmdBuilder.addOption("-ss", Utils.formatTime(
                    "HH:mm:ss.SSS", startPosition));
        }

        //input file
        cmdBuilder.addOption("-i", this.mediaInfo.getPath());

        //no video
        cmdBuilder.addArgument("-vn");

        // Copy mode keeps the source audio stream unchanged and ignores extraSettings. Every other
        // format takes its encoder options from extraSettings.
        if (this.selectedCodecId == R.id.copy_codec) {
            cmdBuilder.addOption("-acodec", "copy");
        } else {
            //extra setting
            cmdBuilder.addArguments(ConfigUtils.toArguments(this.extraSettings));
        }

        //trim duration
        cmdBuilder.addOption("-t", "" + (trimDuration) / 1000d);

        //metadata
        cmdBuilder.addOption("-metadata", "title=" + fileInfo.title);
        // Title, artist and album come from the OutputFile chosen in the save dialog.
        cmdBuilder.addOption("-metadata", "artist=" + fileInfo.artist);
        cmdBuilder.addOption("-metadata", "album=" + fileInfo.album);

        // "-strict experimental" lets ffmpeg use encoders it marks as experimental.
        cmdBuilder.addOption("-strict", "experimental");

        cmdBuilder.setOutput(fileInfo.path);

        return cmdBuilder.build();
    }

    /**
     * Conversion begins only after the user confirms a file in the save dialog.
     */
    private void startConvert() {
        promptSaveFile();
    }

    /**
     * Maps an ffmpeg codec description to the extension used for stream copy; "" means copy is not
     * offered. The tests run in order, so an "aac" match wins over the rest. For example,
     * "pcm_s16le" becomes "wav", "vorbis" becomes "ogg" and "opus" becomes "".
     */
    private String detectCodec(String format) {
        if(TextUtils.isEmpty(format)) {
            return "";
        }
        format = format.toLowerCase().trim();
        if (format.contains("aac") || format.contains("mp4") || format.contains("m4a")) {
            format = "m4a";
        } else if (format.contains("mp3")) {
            format = "mp3";
        } else if (format.contains("ogg") ||format.contains("vorbis")) {
            format = "ogg";
        } else if (format.contains("amr")) {
            format = "amr";
        } else if (format.contains("pcm")) {
            format = "wav";
        } else if (format.contains("flac")) {
            format = "flac";
        } else {
            format = "";
        }
        return format;
    }

    /**
     * Only results[0] is used. A null or invalid result, or a file with no audio stream, shows an
     * error that closes the activity when dismissed. Otherwise mediaInfo is set and the UI is
     * built.
     */
    private void loadMedia(String mediaPath) {
        MediaInfoLoader.load(this, new MediaInfoLoader.Callback() {
            @Override
            public void onLoaded(MediaInformation... results) {
                if (results[0] == null || !results[0].isValid()) {
                    showMessage(getString(R.string.read_file_failed), true);
                    return;
                }
                MediaInformation mediaInformation = results[0];
                if(!mediaInformation.hasAudio()) {
                    showMessage(getString(R.string.no_audio_stream), true);
                    return;
                }
                mediaInfo = MediaInfo.from(ConvertActivity.this, mediaInformation);
                setupMediaUi();
            }

            @Override
            public void onFailed() {
                showMessage(getString(R.string.read_file_failed), true);
            }
        }, mediaPath);
    }

    /**
     * Copy mode empties extraSettings, because buildCommand ignores them for copy. Other formats
     * get defaults for their extension written into the existing map.
     */
    private void updateSettingsButton() {
        if(mediaInfo == null)
            return;
        if(selectedCodecId == R.id.copy_codec) {
            extraSettings = new HashMap();
            mChangeOutSettings.setText(getString(R.string.view_settings));
        } else {
            ConfigUtils.fillDefaults(
                    (String) codecByButtonId.get(selectedCodecId), extraSettings);
            mChangeOutSettings.setText(getString(R.string.change));
        }
    }

    private void setupMediaUi() {
        // The title is the name, plus "." and the extension when an extension exists.
        setScreenTitle(""+mediaInfo.getName() + (TextUtils.isEmpty(mediaInfo.getExtension()) ? "" : ("."+mediaInfo.getExtension())));
        String mainCodec = detectCodec(mediaInfo.getAudioCodec().toLowerCase().trim());
        ((RadioButton) findViewById(R.id.copy_codec)).setText(getString(R.string.fast, mainCodec));
        // The copy button's label and map entry take the detected source format. promptSaveFile
        // and the settings button then use it as the extension.
        codecByButtonId.put(R.id.copy_codec, mainCodec);

        // If the source format is not recognised, the copy button is hidden and mp3 is preselected
        // instead.
        boolean copyCodecSupported = !TextUtils.isEmpty(mainCodec);
        findViewById(R.id.copy_codec).setVisibility(copyCodecSupported?View.VISIBLE:View.GONE);
        selectedCodecId = copyCodecSupported ? R.id.copy_codec : R.id.mp3_codec;
        // check fires the main group's listener, which also clears the other groups and applies
        // the selection.
        mMainCodecGroup.check(selectedCodecId);
        mConvert.setEnabled(true);
        updateSettingsButton();

        //prepare VideoView for cutting
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.progress_dialog_preparing_video));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        String mediaPath = mediaInfo != null ? mediaInfo.getPath() : null;
        if (mediaPath == null) {
            progressDialog.dismiss();
            finish();
        } else {
            // The trim range starts as the whole file, from 0 to its duration in ms, cast to int.
            mVideoView.initTrimRange((int) mediaInfo.getDuration(), 0, (int) mediaInfo.getDuration());
            mVideoView.addOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressDialog.dismiss();
                    // Once prepared, the player seeks to 200 ms if the media is longer than that,
                    // and to 0 otherwise. onPause and the trimmer result apply the same 200 ms
                    // floor.
                    resumePosition = mVideoView.getTotalDuration() > 200 ? 200 : 0;
                    mVideoView.seekTo(resumePosition);
                    firstPrepare = false;
                }
            });
            // The error listener only closes the spinner; returning true reports the error as
            // handled.
            mVideoView.addOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressDialog.dismiss();
                    return true;
                }
            });
            // The spinner is not shown on an activity that is already finishing.
            if (!isFinishing()) {
                progressDialog.show();
            }

            mVideoView.setVideoPath(mediaPath);
        }
    }

    private void pausePlayback() {
        mVideoView.pause();
    }

    private void openMediaPicker() {
        startActivity(MediaPickActivity.createIntent(
                                this, 0, 0, ConvertActivity.class,
                                null, AppConfig.getCommonExtras()));
    }

    /**
     * Drops the loaded media and restores the copy button's default "m4a" label and visibility.
     * This keeps values from the previous file off screen while the next one loads.
     */
    private void resetCodecUi() {
        mediaInfo = null;
        mConvert.setEnabled(false);
        selectedCodecId = R.id.copy_codec;
        codecByButtonId.put(R.id.copy_codec, "m4a");
        ((RadioButton)findViewById(R.id.mp3_codec)).setText((String)codecByButtonId.get(R.id.mp3_codec));
        ((RadioButton) findViewById(R.id.copy_codec)).setText((String) codecByButtonId.get(R.id.copy_codec));
        findViewById(R.id.copy_codec).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked file replaces the current one; any other outcome closes the activity.
        if(requestCode == 101) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                resetCodecUi();
                loadMedia(data.getDataString());
                return;
            }
            finish();
            return;
        } else if(requestCode == 104) {
                if (resultCode == RESULT_OK && data != null) {
                    int trimStart = data.getIntExtra(
                            "EXTRA_TRIM_START_POSITION",
                            -1);
                    int trimDuration = data.getIntExtra(
                            "EXTRA_TRIM_TIME",
                            -1);
                    // Rejects a missing start or a range shorter than one second. For example,
                    // start 5000 and duration 12000 restore the range 5000 to 17000 and resume at
                    // 5000, while start 0 resumes at 200.
                    if (trimStart < 0 || trimDuration < 1000) {
                        return;
                    }
                    resumePosition = trimStart >= 200 ? trimStart : 200;
                    mVideoView.restoreTrim(trimStart, trimStart + trimDuration);
                }
                return;
        } else if (requestCode == 102) {
            // Code 102 follows the conversion activity, and whatever its result, this screen
            // closes.
            finish();
            return;
        } else if(requestCode == 103) {
            // Settings come back as JSON in the data string and are merged into extraSettings key
            // by key. Returned keys overwrite existing ones; other keys are kept.
            if (resultCode == RESULT_OK && data != null) {
                String jsonArg = data.getDataString();
                if(jsonArg != null) {
                    Map map = ConfigUtils.fromJson(jsonArg);
                    if (map != null && !map.isEmpty()) {
                        Set keys = map.keySet();
                        for (Object key : keys) {
                            extraSettings.put(key, (String) map.get(key));
                        }
                    }
                    Logger.log("SettingsJson::", data.getDataString());
                }
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.resume();
        // Any open dialogs are dismissed along with the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
        // Saves the playback position for onResume. For example, 50 ms into a 10000 ms file
        // becomes 200, while a file of 200 ms or less keeps 50.
        resumePosition = mVideoView.getCurrentPosition();
        if(resumePosition < 200 && mVideoView.getTotalDuration() > 200) {
            resumePosition = 200;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeks back to the position saved by onPause, the prepare listener or the trimmer result.
        mVideoView.seekTo(resumePosition);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the policy item is handled here; every other item goes to the base class.
        if (itemId == R.id.policy) {
            Utils.openUrl(this, "http://www.app-maker.example/privacy-policy");
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean createMenu(Menu menu) {
        return false;
    }

    private void showMessage(String message, boolean finishOnDismiss) {
        // runOnUiThread runs the alert at once on the main thread and posts it otherwise, so the
        // loader callbacks can call this.
        runOnUiThread(new ShowAlertRunnable(this, message, finishOnDismiss));
    }

    private void promptSaveFile() {
        String prefix =  "-"+getString(R.string.saved_file_prefix);
        String fileName = mediaInfo.getName();
        // Strips an earlier save suffix, so converting a saved file again does not stack it, then
        // keeps at most 15 characters. For example, "VacationRecording2" becomes "VacationRecordi"
        // before the suffix is added; an empty name becomes "AUD".
        int postfixIdx = fileName.lastIndexOf(prefix);
        if(postfixIdx >= 0) {
            fileName = fileName.substring(0, postfixIdx);
        }
        if(fileName.length() > 15) {
            fileName = fileName.substring(0, 15);
        }
        if(fileName.isEmpty()) {
            fileName = "AUD";
        }
        fileName += prefix;
        // The extension is the selected button's map entry, so copy mode uses the detected source
        // format.
        String extension = (String) codecByButtonId.get(selectedCodecId);
        String path = "LiteC";
        String safKey = "";
        SaveFileDialog.show(getFragmentManager(),
                        path, safKey, fileName,
                        extension, 0,
                        new SaveFileDialog.OnSaveListener() {
                            @Override
                            public void onSave(final OutputFile fileInfo) {
                                Logger.log("OutFile: ", fileInfo.path);
                                // The folder name given to the dialog is passed on to the
                                // conversion task.
                                startMultiConvert(fileInfo, path);
                            }
                        });
    }

    private void startMultiConvert(OutputFile fileInfo, String folderName) {
        // Builds a single conversion task, handing over the trim duration in ms along with the
        // command.
        Command cmd = buildCommand(fileInfo);
        String outputPath = fileInfo.path;

        MultiConvertActivity.Options options = MultiConvertActivity.Options.create();
        options.addTask(cmd,
                outputPath, mVideoView.getTrimDuration(), folderName);

        // Started with code 102, which onActivityResult handles by closing this screen.
        startActivityForResult(
                MultiConvertActivity.createIntent(
                        this, MainActivity.class,
                        R.drawable.ic_litec_notif,
                        AppConfig.getCommonExtras(), AppConfig.getConvertExtras(),
                        options),
                102);
    }
}
