/*
 * Lets the user take a video that has both a video and an audio stream, choose an output audio
 * format, and export the audio track through an ffmpeg command. The media arrives as a data string
 * in the launch intent. loadMedia probes it and fills mediaInfo, and onMediaLoaded then preselects
 * a format and starts a background thumbnail load. Three radio groups act as one choice, held in
 * selectedCodecId, and outputSettings holds that format's encoder options. Convert asks for a save
 * location, builds the command from both, and hands it to ConverterActivity; that result closes
 * this activity.
 */
package com.galvolix.videoaudioconverter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvolix.audiovideoconfig.AVConfigActivity;
import com.galvolix.audiovideoconfig.MediaFormatHelper;
import com.galvolix.fmpegmediaconverter.activity.ConverterActivity;
import com.galvolix.fmpegmediaconverter.ffmpeg.FfmpegCommand;
import com.galvolix.fmpegmediaconverter.mediautil.MediaTasks;
import com.galvolix.mediapicker.view.activity.MediaPickActivity;
import com.galvolix.savefiledialog.ExportFileDialog;
import com.galvolix.savefiledialog.ExportResult;
import com.galvolix.videoaudioconverter.R;
import com.galvolix.videoaudioconverter.logging.DebugLog;
import com.galvolix.videoaudioconverter.model.MediaInfo;
import com.galvolix.videoaudioconverter.util.DebouncedClickListener;
import com.galvolix.videoaudioconverter.util.MediaFileUtils;
import com.galvolix.videoaudioconverter.util.ScreenScaler;
import com.galvolix.videoplayer.player.VideoPlayer;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends ToolbarActivity {

    /**
     * Request codes that onActivityResult switches on; each must stay distinct.
     */
    private static final int REQUEST_PICK_MEDIA = 101;
    private static final int REQUEST_CONVERT = 102;
    private static final int REQUEST_SET_CONFIG = 103;

    // bind views
    @BindView(R.id.main_codecs)
    RadioGroup mMainCodecGroup;
    @BindView(R.id.first_group_codecs)
    RadioGroup mFirstCodecGroup;
    @BindView(R.id.second_group_codecs)
    RadioGroup mSecondCodecGroup;
    @BindView(R.id.video_thumb)
    ImageView mVideoThumb;
    @BindView(R.id.tv_video_path)
    TextView mTxtVideoPath;
    @BindView(R.id.btn_convert)
    LinearLayout mConvert;
    @BindView(R.id.pb_thumb)
    ProgressBar mThumbProgress;
    @BindView(R.id.icon_play)
    ImageView mPlayIcon;
    @BindView(R.id.change_settings_btn)
    Button mChangeOutSettings;

    //other
    private AlertDialog alertDialog;
    /**
     * Null until a probe succeeds. The settings button, updateSettingsButton and the thumbnail
     * click check it first. The conversion paths rely on convert being enabled only after loading.
     */
    private MediaInfo mediaInfo;
    /**
     * Encoder options keyed by the ARG_ names read in buildConvertCommand; replaced by an empty
     * map when the copy option is chosen.
     */
    private Map<String, String> outputSettings = new HashMap<>();
    /**
     * Maps each format button id to the extension used for the file name, the dialog file type and
     * the task title. The map is static, and its copy entry is rewritten for each loaded file and
     * reset to m4a in resetState.
     */
    private static Map<Integer, String> codecLabels = new HashMap<Integer, String>() {
        {
            put(R.id.copy_codec, "m4a");
            put(R.id.mp3_codec, "mp3");
            put(R.id.m4a_codec, "m4a");
            put(R.id.ogg_codec, "ogg");
            put(R.id.flac_codec, "flac");
            put(R.id.wav_codec, "wav");
            put(R.id.amr_codec, "amr");
            put(R.id.threeGP_codec, "3gp");
        }
    };

    /**
     * Id of the checked button across all three groups; each group on its own only knows its own
     * check.
     */
    private int selectedCodecId;
    // guards against re-entrant callbacks while the other groups are cleared
    private boolean updatingCheckedState = false;

    @Override
    public boolean inflateMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.privacy_policy_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        MobileAds.initialize(this, getString(R.string.admob_app_id));


        // Checking a button in one group clears the other two. clearCheck fires that group's
        // listener, and the nested call resets updatingCheckedState to false on exit, so the flag
        // is set again before the second clear.
        mMainCodecGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1 && !updatingCheckedState) {
                    updatingCheckedState = true;
                    mFirstCodecGroup.clearCheck();
                    updatingCheckedState = true;
                    mSecondCodecGroup.clearCheck();
                    selectedCodecId = checkedId;
                    updateSettingsButton();
                }
                // Reset after every callback, including skipped ones, so the next user check is
                // handled.
                updatingCheckedState = false;

            }
        });

        mFirstCodecGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1 && !updatingCheckedState) {
                    updatingCheckedState = true;
                    mSecondCodecGroup.clearCheck();
                    updatingCheckedState = true;
                    mMainCodecGroup.clearCheck();
                    selectedCodecId = checkedId;
                    updateSettingsButton();
                }

                updatingCheckedState = false;

            }
        });

        mSecondCodecGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1 && !updatingCheckedState) {
                    updatingCheckedState = true;
                    mFirstCodecGroup.clearCheck();
                    updatingCheckedState = true;
                    mMainCodecGroup.clearCheck();
                    selectedCodecId = checkedId;
                    updateSettingsButton();
                }

                updatingCheckedState = false;

            }
        });

        mChangeOutSettings.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                Map<String, String> config = new HashMap<>();
                // For the copy option this is the source format label written in onMediaLoaded.
                config.put("ARG_AUDIO_FORMAT", codecLabels.get(selectedCodecId));

                boolean isSameFormat = false;
                int requestCode = REQUEST_SET_CONFIG;
                // Copy only shows the current settings: -1 replaces REQUEST_SET_CONFIG, so the
                // REQUEST_SET_CONFIG branch of onActivityResult cannot match this launch.
                if (selectedCodecId == R.id.copy_codec) {
                    isSameFormat = true;
                    requestCode = -1;
                }
                if (isSameFormat) {
                    if (mediaInfo == null) {
                        return;
                    }
                    config.put("ARG_BITRATE_MODE", "cbr");
                    // Probe values carry a unit after a space, and split keeps the number, so "128
                    // kb/s" gives "128".
                    config.put("ARG_BITRATE", mediaInfo.getAudioBitrate().split(" ")[0]);
                    config.put("ARG_AUDIO_SAMPLE_RATE", mediaInfo.getSampleRate().split(" ")[0]);
                    config.put("ARG_AUDIO_CHANNEL", mediaInfo.getChannels());

                } else {
                    // Other formats start from the current outputSettings, so values returned
                    // earlier from the settings screen show up again.
                    for (String key : outputSettings.keySet()) {
                        config.put(key, outputSettings.get(key));
                    }
                }
                AVConfigActivity.startForConfig(MainActivity.this, 2, config, false, requestCode);

            }
        });

        mConvert.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                startConvert();
            }
        });


        findViewById(R.id.thumb_container).setSoundEffectsEnabled(false);
        findViewById(R.id.thumb_container).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mediaInfo != null) {
                    VideoPlayer.launch(MainActivity.this, mediaInfo.getPath(),mediaInfo.getTitle());
                }
            }
        });

        ScreenScaler.init(this);
        // ScreenScaler must be initialised before scaling the tree. resetState needs the views
        // bound by ButterKnife, so it must follow the bind call.
        ScreenScaler.scaleViewTree(findViewById(R.id.content));
        resetState();

        // A launch with ARG_RETURN_DATA loads its data string; any other launch opens the picker
        // and closes this instance at once.
        if (getIntent().getBooleanExtra("ARG_RETURN_DATA", false)) {
            loadMedia(getIntent().getDataString());
        } else {
            pickMedia();
            finish();
        }
    }

    private void onMediaLoaded() {
        // The title gets ".ext" only for a non-empty extension, e.g. "clip" with "mp4" shows
        // "clip.mp4".
        setToolbarTitle(mediaInfo.getTitle() + (!TextUtils.isEmpty(mediaInfo.getExtension()) ? "." + mediaInfo.getExtension() : ""));
        mTxtVideoPath.setText(mediaInfo.getPath());
        String codec = mediaInfo.getAudioCodec().toLowerCase().trim();

        DebugLog.logInfo("AudioCodec:", mediaInfo.getAudioCodec());

        String mappedCodec = mapCodecName(codec);

        RadioButton copyButton = findViewById(R.id.copy_codec);
        copyButton.setText(getString(R.string.fast, mappedCodec));
        // Storing the mapped name makes the file name, dialog type and task title use the source
        // format when copy is chosen.
        codecLabels.put(R.id.copy_codec, mappedCodec);

        // An empty mapping means the source codec is none of the offered outputs, so copy is
        // hidden and mp3 is preselected instead.
        boolean hasAudioCustomCodec = !TextUtils.isEmpty(mappedCodec);
        findViewById(R.id.copy_codec).setVisibility(!hasAudioCustomCodec ? View.GONE : View.VISIBLE);

        selectedCodecId = !hasAudioCustomCodec ? R.id.mp3_codec : R.id.copy_codec;
        // If this changes the main group's check, its listener also runs updateSettingsButton; the
        // explicit call below covers the case where it does not.
        mMainCodecGroup.check(selectedCodecId);

        // Convert stays disabled from resetState until here, so the conversion paths can read
        // mediaInfo.
        mConvert.setEnabled(true);
        updateSettingsButton();
        loadThumbnail();
    }

    private void startConvert() {
        chooseOutputFile();
    }

    /**
     * Called from the thumbnail thread, so the view changes are posted to the main looper.
     */
    private void showThumbnail(final Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mVideoThumb.setImageBitmap(bitmap);

                // A null bitmap leaves the spinner visible; the play icon is shown either way.
                if (mVideoThumb.getDrawable() != null) {
                    mThumbProgress.setVisibility(View.INVISIBLE);
                }
                mPlayIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs after the save dialog returns. The task title uses the upper-cased label, e.g. "MP3".
     */
    private void startConversion(ExportResult exportResult) {
        final Intent intent = ConverterActivity.buildIntent(this,
                MainActivity.class,
                buildConvertCommand(exportResult), //command
                exportResult.path, //save path
                mediaInfo.getDuration(), //duration
                getString(R.string.process_audio_extractor_title, codecLabels.get(selectedCodecId).toUpperCase()), //task title

                R.drawable.ic_litec_notif,
                getString(R.string.banner_unit_id),
                getString(R.string.interstitial_unit_id)
        );
        // The result comes back as REQUEST_CONVERT, which finishes this activity.
        startActivityForResult(intent, REQUEST_CONVERT);

    }

    /**
     * Posts its work to the UI thread, so callers on any thread can use it. With finishOnDismiss
     * true, closing the dialog by OK or by cancel ends the activity.
     */
    private void showErrorDialog(final String message, final boolean finishOnDismiss) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one dialog is kept; an earlier one is closed before the field is replaced.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.customAlert);
                builder.setMessage(message)
                        .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (finishOnDismiss) {
                                    finish();
                                }
                            }
                        })
                        .setCancelable(true);
                alertDialog = builder.create();

                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (finishOnDismiss) {
                            finish();
                        }
                    }
                });

                if (!isFinishing()) {
                    alertDialog.show();
                }
            }
        });

    }

    /**
     * Returns the screen to its empty state: no media, convert disabled, thumbnail and play icon
     * hidden. The copy button is shown again with the m4a label, and the mp3 button gets its label
     * from the map.
     */
    private void resetState() {
        mediaInfo = null;
        mVideoThumb.setImageDrawable(null);
        mTxtVideoPath.setText(null);
        mConvert.setEnabled(false);
        mThumbProgress.setVisibility(View.INVISIBLE);
        mPlayIcon.setVisibility(View.INVISIBLE);
        selectedCodecId = R.id.copy_codec;
        codecLabels.put(R.id.copy_codec, "m4a");
        RadioButton mp3Button = findViewById(R.id.mp3_codec);
        mp3Button.setText(codecLabels.get(R.id.mp3_codec));
        RadioButton copyButton = findViewById(R.id.copy_codec);
        copyButton.setText(codecLabels.get(R.id.copy_codec));
        findViewById(R.id.copy_codec).setVisibility(View.VISIBLE);
    }

    /**
     * Uses startActivity, so this call itself delivers no result to onActivityResult.
     */
    private void pickMedia() {
        Intent intent = MediaPickActivity.createSingleSelectIntent(this, 0, 0, MainActivity.class, null, getString(R.string.banner_unit_id));
        startActivity(intent);
    }

    /**
     * Builds the ffmpeg arguments in a fixed order: overwrite, thread count, input, drop video,
     * audio options, metadata from the save dialog, and the output path last. Copy passes the
     * audio stream through unchanged. Other formats add codec, sample rate and channels, then a
     * bitrate or quality for lossy output or a sample format for lossless. For example, CBR with
     * ARG_BITRATE "192" adds "-b:a 192k", and VBR with quality "4" adds "-q:a 4".
     */
    private FfmpegCommand buildConvertCommand(ExportResult item) {

        String audioCodec = outputSettings.get("ARG_AUDIO_CODEC");
        String bitrateMode = outputSettings.get("ARG_BITRATE_MODE");

        String cbrBitrate = outputSettings.get("ARG_BITRATE");
        String vbrQuality = outputSettings.get("ARG_AUDIO_QUALITY");

        String bitDepth = outputSettings.get("ARG_AUDIO_BIT_DEPTH");
        String sampleRate = outputSettings.get("ARG_AUDIO_SAMPLE_RATE");
        String channels = outputSettings.get("ARG_AUDIO_CHANNEL");
        String isLossless = outputSettings.get("ARG_AUDIO_IS_LOOSLESS");

        FfmpegCommand.FfmpegCommandBuilder cb = new FfmpegCommand.FfmpegCommandBuilder();
        cb.addFlag("-y");
        // One thread per available processor, e.g. "8" on an eight-core device.
        cb.addOption("-threads", "" + Runtime.getRuntime().availableProcessors());
        cb.addOption("-i", mediaInfo.getPath());
        cb.addFlag("-vn");


        if (selectedCodecId == R.id.copy_codec) {
            cb.addOption("-acodec", "copy");
        } else {

            if (!TextUtils.isEmpty(audioCodec)) {
                cb.addOption("-acodec", audioCodec);
            }

            //Sample Rate
            cb.addOption("-ar", sampleRate);
            cb.addOption("-ac", channels);


            // Boolean.valueOf treats a missing or non-"true" value as lossy.
            if (!Boolean.valueOf(isLossless)) {

                if ("vbr".equalsIgnoreCase(bitrateMode)) {
                    cb.addOption("-q:a", vbrQuality);
                } else {
                    cb.addOption("-b:a", cbrBitrate + "k");
                }
            } else {

                // For FLAC, bit depth 16 gives s16 and 24 gives s32; other values pass through
                // unchanged.
                if (selectedCodecId == R.id.flac_codec) {
                    switch (bitDepth) {
                        case "16":
                            bitDepth = "s16";
                            break;

                        case "24":
                            bitDepth = "s32";
                            break;
                    }

                    cb.addOption("-sample_fmt", bitDepth);

                } else if (selectedCodecId == R.id.wav_codec) {
                    switch (bitDepth) {
                        case "16":
                            bitDepth = "s16le";
                            break;

                        case "24":
                            bitDepth = "s24le";
                            break;

                        case "32":
                            bitDepth = "s32le";
                            break;
                    }
                    cb.addOption("-acodec", "pcm_" + bitDepth);
                }

            }
        }

        cb.addOption("-metadata", "title=" + item.title);
        cb.addOption("-metadata", "artist=" + item.artist);
        cb.addOption("-metadata", "album=" + item.album);

        // Lets ffmpeg use encoders marked experimental.
        cb.addOption("-strict", "experimental");

        cb.addArg(item.path);
        return cb.build();
    }

    /**
     * Maps a probed codec name to an offered extension by substring, checked in order. "aac" gives
     * m4a, "vorbis" gives ogg and "pcm_s16le" gives wav. A null, empty or unmatched name gives "",
     * which hides the copy option.
     */
    private String mapCodecName(String mediaCodecName) {
        if (TextUtils.isEmpty(mediaCodecName)) {
            return "";
        }
        String codecName = mediaCodecName.toLowerCase().trim();
        if (codecName.contains("aac") || codecName.contains("mp4") || codecName.contains("m4a")) {
            return "m4a";
        }
        if (codecName.contains("mp3")) {
            return "mp3";
        }
        if (codecName.contains("ogg") || codecName.contains("vorbis")) {
            return "ogg";
        }
        if (codecName.contains("amr")) {
            return "amr";
        }
        if (codecName.contains("pcm")) {
            return "wav";
        }
        if (codecName.contains("flac")) {
            return "flac";
        }
        return "";
    }

    /**
     * Probes the file. A failure, a null result, no video stream or no audio stream each show an
     * error that closes the activity. On success the probe result becomes the app's MediaInfo
     * before onMediaLoaded reads it.
     */
    private void loadMedia(String path) {
        MediaTasks.probeFiles(this,
                new MediaTasks.TaskCallback() {
                    @Override
                    public void onFailure() {
                        showErrorDialog(getString(R.string.read_file_failed), true);
                    }

                    @Override
                    public void onSuccess(com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo... info) {
                        final com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo mediaInfo = info[0];
                        if (mediaInfo == null || !mediaInfo.hasVideo()) {
                            showErrorDialog(getString(R.string.read_file_failed), true);

                        } else if (!mediaInfo.hasAudio()) {
                            showErrorDialog(getString(R.string.no_audio_stream), true);

                        } else {
                            MainActivity.this.mediaInfo = MediaInfo.fromFfmpegInfo(MainActivity.this, mediaInfo);

                            onMediaLoaded();
                        }
                    }
                }, path);
    }

    /**
     * Builds the suggested name in four steps: cut from the last "-prefix" on, keep at most 15
     * characters, use "AUD" if empty, then append the prefix. For example, "My summer vacation
     * video" becomes "My summer vacat" plus the prefix.
     */
    private void chooseOutputFile() {
        String prefix = "-" + getString(R.string.saved_file_prefix);
        String baseName = mediaInfo.getTitle();
        int index = baseName.lastIndexOf(prefix);
        if (index >= 0) {
            baseName = baseName.substring(0, index);
        }

        final int maxLength = 15;
        if (baseName.length() > maxLength) {
            baseName = baseName.substring(0, maxLength);
        }
        String outName = baseName.isEmpty() ? "AUD" : baseName;
        outName = outName + prefix;

        String mimeType = codecLabels.get(selectedCodecId);

        // The dialog starts in a fixed subfolder of its storage root, with the selected format's
        // label as the file type.
        String dir = new File(ExportFileDialog.storageRoot, "LiteC").getPath();
        ExportFileDialog.show(getFragmentManager(), dir, "", outName, mimeType, 0, new ExportFileDialog.OnExportListener() {
            @Override
            public void onExport(ExportResult exportResult) {
                startConversion(exportResult);
            }
        });
    }

    /**
     * Refreshes outputSettings and the button text for the current choice; does nothing before
     * media is loaded. Copy empties the settings and labels the button for viewing. Other formats
     * pass outputSettings and the format label to MediaFormatHelper.buildAudioArgs.
     */
    private void updateSettingsButton() {
        if (mediaInfo == null) {
            return;
        }
        if (selectedCodecId == R.id.copy_codec) {
            outputSettings = new HashMap<>();
            mChangeOutSettings.setText(getString(R.string.view_settings));

        } else {
            MediaFormatHelper.buildAudioArgs(codecLabels.get(selectedCodecId), outputSettings);
            mChangeOutSettings.setText(getString(R.string.change));
        }
    }

    /**
     * Shows the spinner, then extracts a frame on a new thread from the path, the duration and the
     * thumbnail view's current size. showThumbnail moves the result back to the UI thread.
     */
    private void loadThumbnail() {
        if (mThumbProgress.getVisibility() != View.VISIBLE) {
            mThumbProgress.setVisibility(View.VISIBLE);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = MediaTasks.getThumbnail(MainActivity.this,
                        mediaInfo.getPath(), mediaInfo.getDuration(), mVideoThumb.getWidth(), mVideoThumb.getHeight());
                showThumbnail(thumb);
            }
        }).start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.policy) {
            String url = "http://www.app-maker.example/privacy-policy";
            MediaFileUtils.openUri(this, url);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dismissing also runs the dialog's dismiss listener, so an error dialog set to finish on
     * dismiss ends the activity here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * A pick result with data resets and reloads, and any other pick result finishes. Any
     * conversion result finishes. A settings result with a data string is parsed and merged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_MEDIA:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    resetState();
                    loadMedia(data.getDataString());
                } else {
                    finish();
                }
                break;

            case REQUEST_CONVERT:
                finish();
                break;

            case REQUEST_SET_CONFIG:
                if (resultCode == RESULT_OK && data != null && data.getDataString() != null) {
                    String settings = data.getDataString();
                    Map<String, String> convSettings = MediaFormatHelper.parseMediaInfo(settings);
                    // Parsed keys overwrite matching entries and leave the rest; a null or empty
                    // parse changes nothing.
                    if (convSettings != null && !convSettings.isEmpty()) {
                        for (String key : convSettings.keySet()) {
                            outputSettings.put(key, convSettings.get(key));
                        }
                    }
                    DebugLog.logInfo("SettingsJson::", settings);

                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
