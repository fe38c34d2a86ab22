/*
 * Validates and normalizes audio and video conversion settings. It turns loose text such as "44100
 * hz" or "1280x720 (720p)" into values taken from fixed per-format tables. Most public methods
 * null-guard, trim and lowercase their input and keep only its first space-separated word. They
 * then check that word against lists returned by AudioTables or MediaFormatUtils and fall back to
 * a per-format default when it is missing or unparseable. parseMediaJson and buildAudioArgs both
 * fill a string map under the ARG_ keys, the first from a probe JSON and the second from a
 * format's defaults.
 */
package com.galvolix.audiovideoconfig;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The only shared state is the constant tables in the nested classes,
 * which are filled at class load and not written by any method here.
 */
public class MediaFormatHelper {

    /**
     * Keys of the maps built by parseMediaJson and buildAudioArgs; every value under them is a
     * string, including booleans ("true"/"false") and numbers.
     */
    public static final String ARG_VIDEO_FORMAT = "ARG_VIDEO_FORMAT";
    public static final String ARG_VIDEO_CODEC = "ARG_VIDEO_CODEC";
    public static final String ARG_VIDEO_HAS_AUDIO = "ARG_VIDEO_HAS_AUDIO";
    public static final String ARG_AUDIO_IS_LOOSLESS = "ARG_AUDIO_IS_LOOSLESS";
    public static final String ARG_AUDIO_FORMAT = "ARG_AUDIO_FORMAT";
    public static final String ARG_AUDIO_CODEC = "ARG_AUDIO_CODEC";
    public static final String ARG_AUDIO_SAMPLE_RATE = "ARG_AUDIO_SAMPLE_RATE";
    public static final String ARG_AUDIO_CHANNEL = "ARG_AUDIO_CHANNEL";
    public static final String ARG_BITRATE_MODE = "ARG_BITRATE_MODE";
    public static final String ARG_BITRATE = "ARG_BITRATE";
    public static final String ARG_AUDIO_QUALITY = "ARG_AUDIO_QUALITY";
    public static final String ARG_AUDIO_BIT_DEPTH = "ARG_AUDIO_BIT_DEPTH";
    public static final String ARG_VIDEO_BITRATE = "ARG_VIDEO_BITRATE";
    public static final String ARG_VIDEO_FRAME_RATE = "ARG_VIDEO_FRAME_RATE";
    public static final String ARG_VIDEO_ROTATION = "ARG_VIDEO_ROTATION";
    public static final String ARG_VIDEO_FRAME_SIZE = "ARG_VIDEO_FRAME_SIZE";

    /**
     * Text shown by formatFrameRate when it clamps, "1.0" and "30.0"; Locale.US keeps the decimal
     * separator a dot on every device.
     */
    final static String fpsMinLabel = String.format(Locale.US, "%.1f", 1.0f);
    final static String fpsMaxLabel = String.format(Locale.US, "%.1f", 30.0f);

    /**
     * Returns "<n> Hz" for a rate listed for the format, else the format's default rate, e.g.
     * ("mp3", "96000 Hz") gives "44100 Hz" because the mp3 table stops at 48000. The default is
     * 8000 for amr and 3gp, 48000 for flac and 44100 otherwise.
     */
    public static String formatSampleRate(String format, String value) {
        String val = (value == null ? "" : value);

        String fmt = (format == null ? "" : format).toLowerCase().trim();
        // Keeps only the first word, so "44100 Hz" and "44100" both become "44100"; a null or
        // empty value becomes "", which then fails to parse and takes the default.
        String v = val.toLowerCase().trim().split(" ")[0];
        List<String> sampleRates = AudioTables.getSampleRatesFor(fmt);
        int idx = AudioTables.findDefaultSampleRateIndex(fmt);
        if (sampleRates != null && !sampleRates.isEmpty()) {
            try {
                int requested = Integer.parseInt(v);
                for (String r : sampleRates) {
                    // Table entries all have the form "<number> Hz", so their first word always
                    // parses as an int.
                    int listed = Integer.parseInt(r.toLowerCase().trim().split(" ")[0]);
                    if (requested == listed) {
                        return String.format(Locale.US, "%d Hz", requested);
                    }
                }
                if (idx >= 0) {
                    int defaultRate = Integer.parseInt(sampleRates.get(idx).toLowerCase().trim().split(" ")[0]);
                    return String.format(Locale.US, "%d Hz", defaultRate);
                }
            } catch (NumberFormatException exc) {
                // Non-numeric input such as "auto" is replaced by the format's default rate rather
                // than rejected.
                if (idx >= 0) {
                    int defaultRate = Integer.parseInt(sampleRates.get(idx).toLowerCase().trim().split(" ")[0]);
                    return String.format(Locale.US, "%d Hz", defaultRate);
                }
            }
        }
        // Formats without a sample-rate table get back the lowercased first word, unchecked.
        return v;
    }



    /**
     * Same scheme as formatSampleRate for bit depths: a listed depth gives "<n> Bit", anything
     * else gives the 24-bit default. Only wav and flac have tables, so ("flac", "32") becomes "24
     * Bit" while ("wav", "32") stays "32 Bit".
     */
    public static String formatBitDepth(String format, String value) {
        String val = (value == null ? "" : value);
        String fmt = (format == null ? "" : format).toLowerCase().trim();
        String v = val.toLowerCase().trim().split(" ")[0];
        List<String> bitDepths = AudioTables.getBitDepthsFor(fmt);
        // Index of "24 Bit"; it is -1 for every format other than wav and flac, because their list
        // is empty.
        final int idx = AudioTables.indexOfBitDepth(fmt);
        if (bitDepths != null && !bitDepths.isEmpty()) {
            try {
                int requested = Integer.parseInt(v);
                for (String r : bitDepths) {
                    int listed = Integer.parseInt(r.toLowerCase().split(" ")[0]);
                    if (requested == listed) {
                        return String.format(Locale.US, "%d Bit", requested);
                    }
                }
                if (idx >= 0) {
                    int defaultDepth = Integer.parseInt(bitDepths.get(idx).toLowerCase().split(" ")[0]);
                    return String.format(Locale.US, "%d Bit", defaultDepth);
                }
            } catch (NumberFormatException exc) {
                if (idx >= 0) {
                    int defaultDepth = Integer.parseInt(bitDepths.get(idx).toLowerCase().split(" ")[0]);
                    return String.format(Locale.US, "%d Bit", defaultDepth);
                }
            }
        }
        // Lossy or unknown formats have no bit-depth list and get the bare first word back.
        return v;
    }

    // estimate the target bitrate from the pixel count ratio (^0.75) and the frame rate ratio, plus 10%
    public static int estimateVideoBitrate(float bitrate, float srcFrameRate, float dstFrameRate, String srcSize, String dstSize) {
        // A non-positive source bitrate yields 0 instead of an estimate.
        if (bitrate <= 0.0f) {
            return 0;
        }
        Point src = parseResolution(srcSize);
        Point dst = parseResolution(dstSize);
        // Scaling applies only when both sizes parse, both frame rates are positive and the size
        // or the rate actually changes. Otherwise the source bitrate is just raised by 10%, so
        // 2000 gives 2200.
        if (src != null && dst != null && !(dstFrameRate <= 0.0f) && !(srcFrameRate <= 0.0f)
                && (!src.equals(dst) || dstFrameRate != srcFrameRate)) {
            double scale = Math.pow((float) dst.x * dst.y / ((float) src.x * src.y), 0.75);
            // Scales the bitrate by the pixel ratio raised to 0.75 and by the frame rate ratio,
            // then adds 10%. Example: 2000 kb/s going from 1280x720 at 30 fps to 640x360 at 30 fps
            // gives 0.25^0.75 ≈ 0.354, so 2000 × 0.354 × 1.1 ≈ 778.
            return (int) Math.round(scale * bitrate / srcFrameRate * dstFrameRate * 1.1f);
        }
        return Math.round(bitrate * 1.1f);
    }

    /**
     * Clamps a frame rate to 1..30 fps. "0.5" gives "1.0 fps", "60" gives "30.0 fps", and text
     * that isn't a number also gives "30.0 fps".
     */
    public static String formatFrameRate(String value) {
        String val = (value == null ? "" : value);
        String v = val.toLowerCase().trim().split(" ")[0];
        try {
            Float fps = Float.parseFloat(v);
            if (fps < 1.0f)
                return String.format("%s fps", fpsMinLabel);
            if (fps > 30.0f)
                return String.format("%s fps", fpsMaxLabel);
            // Whole numbers get one decimal place, so "24" gives "24.0 fps". Fractional values
            // keep the caller's own text, so "29.97" stays "29.97 fps" instead of being rounded.
            if (fps.intValue() == fps.floatValue())
                return String.format(Locale.US, "%.1f fps", fps);
            else
                return String.format(Locale.US, "%s fps", v);
        } catch (NumberFormatException exc) {
            return String.format("%s fps", fpsMaxLabel);
        }
    }

    /**
     * Accepts a video bitrate between 5 and 50000 kb/s inclusive; values outside that range or
     * unparseable values become the 1000 kb/s default.
     */
    public static String formatBitrate(String value) {
        final float minVal = 5.0f; // in kb/s
        final float maxVal = 50000.0f; // in kb/s
        final String defaultValue = "1000"; // in kb/s
        String val = (value == null ? "" : value);
        String v = val.toLowerCase().trim().split(" ")[0];
        try {
            float kbps = Float.parseFloat(v);
            if (kbps < minVal || kbps > maxVal)
                return String.format(Locale.US, "%s kb/s", defaultValue);
        } catch (NumberFormatException exc) {
            return String.format(Locale.US, "%s kb/s", defaultValue);
        }
        // An accepted value keeps its original text, so "128.5 kbps" becomes "128.5 kb/s".
        return String.format(Locale.US, "%s kb/s", v);
    }

    /**
     * The resource string is used as the format pattern, with the angle as its only argument.
     */
    public static String formatRotation(Context context, int value) {
        return String.format(Locale.US, context.getString(R.string.avc_format_rotation), value);
    }

    public static Map<String, String> parseMediaInfo(String mediaInfo) {
        // Null or empty input gives null rather than an empty map. Other text goes to
        // parseMediaJson, whose map may be only partly filled if the JSON lacks a key.
        return TextUtils.isEmpty(mediaInfo) ? null : parseMediaJson(mediaInfo);
    }

    /**
     * Fills the ARG_ audio keys with the defaults for a format. For example, "MP3 " gives format
     * "mp3", codec "libmp3lame", rate "44100", channels "2", lossless "false", mode "cbr" and
     * bitrate "128".
     */
    public static Map<String, String> buildAudioArgs(String value, Map<String, String> result) {
        String ext = TextUtils.isEmpty(value) ? "" : value;
        // A null map is replaced by a new HashMap; a given map is filled in place and returned,
        // with existing keys overwritten.
        result = result != null ? result : new HashMap<>();
        ext = ext.toLowerCase().trim();

        // allowed formats
        if (!AudioTables.isSupportedFormat(ext)) {
            // Empty and unknown formats both fall back to aac, so every later table lookup finds
            // an entry.
            ext = "aac";
        }
        result.put(ARG_AUDIO_FORMAT, ext);

        // encoder
        String encoderName = AudioTables.getEncoderName(ext);
        result.put(ARG_AUDIO_CODEC, encoderName);

        // sampling rate
        int idx = AudioTables.findDefaultSampleRateIndex(ext);
        List<String> sampleRates = AudioTables.getSampleRatesFor(ext);
        // Stores only the number of the default rate, e.g. "44100 Hz" becomes "44100". Every
        // supported format lists its own default, so idx is valid here.
        String sr = sampleRates.get(idx).split(" ")[0];
        result.put(ARG_AUDIO_SAMPLE_RATE, sr);

        // channels
        idx = AudioTables.findChannelIndex(ext);
        String channelName = AudioTables.getChannelsFor(ext).get(idx);
        // Stored as a channel count: the default layout is stereo where the format lists it, so
        // amr and 3gp store "1" and all other formats store "2".
        result.put(ARG_AUDIO_CHANNEL, ("mono".equalsIgnoreCase(channelName) ? "1" : "2"));

        // bit rate mode, bit rate | bit depth
        // Only wav and flac are lossless. They store a bit depth ("24") instead of a mode and a
        // bitrate.
        boolean isLossless = AudioTables.isLossless(ext);
        if (!isLossless) {
            result.put(ARG_AUDIO_IS_LOOSLESS, Boolean.toString(isLossless));
            // Default CBR bitrate: 12.2 for amr/3gp, 128 for mp3, 160 for aac, m4a and ogg.
            // Removing spaces and "kbps" turns "160 kbps" into "160".
            idx = AudioTables.findBitrateIndex(ext, "cbr");
            String bitRate = AudioTables.getBitratesFor(ext).get(idx);
            result.put(ARG_BITRATE_MODE, "cbr");
            bitRate = bitRate.replace(" ", "").replace("kbps", "");
            result.put(ARG_BITRATE, bitRate);
        } else {
            result.put(ARG_AUDIO_IS_LOOSLESS, Boolean.toString(isLossless));
            // The lossless default is the "24 Bit" entry, stored as "24".
            idx = AudioTables.indexOfBitDepth(ext);
            String bitDepth = AudioTables.getBitDepthsFor(ext).get(idx);
            result.put(ARG_AUDIO_BIT_DEPTH, bitDepth.split(" ")[0]);
        }
        return result;
    }

    /**
     * Shrinks size in place so its longer side is at most maxDim, keeping the aspect ratio and
     * truncating the other side. 3840x2160 with 1920 becomes 1920x1080, and 1080x2400 becomes
     * 864x1920. Null, non-positive or already small sizes are left unchanged.
     */
    public static void clampSize(Point size, int maxDim) {
        if (size != null && size.x > 0 && size.y > 0) {
            double ratio = ((double) size.x / (double) size.y);
            // A square size has ratio 1 and is handled by this first branch.
            if (ratio >= 1 && size.x > maxDim) {
                size.x = maxDim;
                size.y = (int) (maxDim * (1 / ratio));
            } else if (ratio <= 1 && size.y > maxDim) {
                size.y = maxDim;
                size.x = (int) (maxDim * ratio);
            }
        }
    }

    /**
     * Reduces a rotation to its remainder by 360. Java's remainder keeps the sign, so "450" gives
     * "90" and "-90" stays "-90". Text that isn't a whole number gives "0".
     */
    public static String normalizeRotation(String value) {
        int angle;
        String val = (value == null ? "" : value);
        String v = val.toLowerCase().trim().split(" ")[0];
        try {
            angle = Integer.parseInt(v) % 360;
            v = Integer.toString(angle);
        } catch (NumberFormatException exc) {
            v = Integer.toString(0);
        }
        return v;
    }

    // validate codec for given container extension
    public static String pickCodec(String container, String codec) {
        String c = (codec == null ? "" : codec);
        String ext = (container == null ? "" : container).toLowerCase().trim();
        c = c.toLowerCase().trim();
        // Aliases such as "h264" or "libvpx" are mapped to the table names before the lookup, so
        // both spellings are accepted.
        c = MediaFormatUtils.canonicalCodec(c);
        List<String> codecs = MediaFormatUtils.getCodecsFor(ext);
        if (codecs != null && !codecs.isEmpty()) {
            if (codecs.contains(c))
                return c;
            return MediaFormatUtils.getDefaultCodec(ext);
        }
        // Containers without a codec table (anything but mp4, webm and 3gp) pass the canonical
        // codec through unchecked.
        return c;
    }

    /**
     * Parses "WxH" with any trailing text into a Point, or returns null. Case is ignored, so
     * "854X480 (480p)" gives 854x480.
     */
    public static Point parseResolution(String resolution) {
        String res = (resolution == null ? "" : resolution).toLowerCase();
        String v = res.toLowerCase().split(" ")[0]; // we can have info text after the size
        int w = -1, h = -1;
        if (null != v) {
            // Exactly one "x" is required: "1280x720" splits into two parts, while "1280x720x3" or
            // "1280" give null.
            String[] s = v.split("x");
            if (s.length == 2) {
                try {
                    int tw = Integer.parseInt(s[0]);
                    int th = Integer.parseInt(s[1]);
                    // Zero or negative sides leave w and h at -1, so the method returns null just
                    // as it does for text that isn't a number.
                    if (tw > 0 && th > 0) {
                        w = tw;
                        h = th;
                    }
                } catch (NumberFormatException exc) { }
            }
        }

        if (w > 0 && h > 0) {
            return new Point(w, h);
        }
        return null;
    }

    /**
     * A size that does not parse counts as landscape. A width equal to the height is square.
     */
    public static MediaFormatUtils.Orientation getOrientation(String res) {
        Point p = parseResolution(res);
        if (p == null)
            return MediaFormatUtils.Orientation.LANDSCAPE;
        return p.x < p.y ? MediaFormatUtils.Orientation.PORTRAIT
                : p.x == p.y ? MediaFormatUtils.Orientation.SQUARE : MediaFormatUtils.Orientation.LANDSCAPE;
    }

    /**
     * Maps a requested size to a label offered for the codec, or to an acceptable custom size. The
     * size is clamped to 1920 and matched against the codec's labels. If no label matches, h.264
     * sizes are made even, other non-h.263 codecs keep the clamped size, and h.263 uses its
     * default.
     */
    public static String pickVideoResolution(String resolution, String videoCodec) {
        final int smallDim = 1920;
        String res = (resolution == null ? "" : resolution);
        String codec = (videoCodec == null ? "" : videoCodec);
        codec = MediaFormatUtils.canonicalCodec(codec);
        res = res.toLowerCase().trim();
        String v = res.toLowerCase().trim().split(" ")[0]; // we can have info text after the size
        String pattern = "((\\d+)x(\\d+))";
        // Takes the first run of digits, "x" and digits inside the first word, so "1280x720
        // (720p)" and "size1280x720" both yield "1280x720".
        Matcher m = Pattern.compile(pattern, Pattern.MULTILINE).matcher(v);
        String size = m.find() ? m.group(0) : "";
        Point p = parseResolution(size);
        // default
        if (null == p) {
            // With no usable size the orientation is landscape, giving "854X480 (480p)", or
            // "176x144 (QCIF)" for h.263.
            return MediaFormatUtils.defaultResolution(codec, getOrientation(size));
        }
        // Clamping first lets oversized input match a label: "3840x2160" with h.264 becomes
        // 1920x1080 and returns "1920x1080 (1080p)".
        clampSize(p, smallDim);
        size = String.format(Locale.US, "%dx%d", p.x, p.y);
        boolean isH263 = "h.263".equalsIgnoreCase(codec);
        // Square sizes get the landscape labels, none of which is square, so for codecs other than
        // h.263 a square such as 480x480 is returned as is.
        List<String> resolutions = MediaFormatUtils.resolutionsFor(codec, getOrientation(size));
        if (resolutions == null)
            resolutions = new ArrayList<>();
        for (int i = 0; i < resolutions.size(); i++) {
            String label = resolutions.get(i);
            if (TextUtils.isEmpty(size))
                continue;
            // The match is a substring test on the label. For h.264 the 480 row is labelled
            // "852x480 (480p)", so "852x480" matches it but "854x480" does not.
            if (label.toLowerCase().contains(size)) {
                return label;
            }
        }
        // if we can't find predefined res
        if (!TextUtils.isEmpty(size) && !isH263) {
            // h.264 codec need both width & height as even number
            if ("h.264".equalsIgnoreCase(codec)) {
                // Odd sides are rounded down to even, so a custom 1001x563 becomes "1000x562".
                if (p.x % 2 != 0 || p.y % 2 != 0) {
                    int pw = p.x;
                    int ph = p.y;
                    if (p.x % 2 != 0)
                    {
                        pw = p.x / 2 * 2;
                    }
                    if (p.y % 2 != 0)
                    {
                        ph = p.y / 2 * 2;
                    }
                    size = String.format(Locale.US, "%dx%d", pw, ph);
                }
            }
            v = size;
        } else {
            // can't find resolution, so use default values
            v = MediaFormatUtils.defaultResolution(codec, getOrientation(size));
        }
        // For h.263 a size outside its fixed list is replaced by "176x144 (QCIF)".
        return v;
    }

    /**
     * Returns the requested mode in upper case if the format offers it, else "CBR". ("mp3", "vbr")
     * gives "VBR" and ("aac", "vbr") gives "CBR".
     */
    public static String pickBitrateMode(String ext, String value) {
        String val = (value == null ? "" : value);
        String fmt = (ext == null ? "" : ext).toLowerCase().trim();
        String v = val.toLowerCase().trim();
        List<String> modes = AudioTables.getBitrateModesFor(fmt);
        String m = "cbr";
        if (!modes.isEmpty()) {
            for (String r : modes) {
                if (v.equalsIgnoreCase(r)) {
                    m = r;
                    break;
                }
            }
            v = m.toUpperCase();
        }
        // Formats with no mode list (wav, flac and unknown formats) return the trimmed, lowercased
        // input unchanged, e.g. "" stays "".
        return v;
    }

    /**
     * Validates an audio bitrate, or an mp3 quality level when the mode is "vbr". In VBR mode a
     * listed level returns its full label, e.g. "5" gives "5 ( < 150 kbps)". In CBR mode the
     * result is "<value> kb/s".
     */
    public static String pickAudioBitrate(String fmt, String value, String bitrateMode) {
        final String vbr = "vbr"; // variable bit rate
        String val = (value == null ? "" : value);
        String mode = (bitrateMode == null ? "" : bitrateMode);
        String format = (fmt == null ? "" : fmt);
        format = format.toLowerCase().trim();
        mode = mode.toLowerCase().trim();
        String v = val.toLowerCase().trim().split(" ")[0]; // we can have info text after the value
        boolean isVBR = vbr.equalsIgnoreCase(mode);
        List<String> rates = isVBR
                ? AudioTables.getQualityLevelsFor(format)
                : AudioTables.getBitratesFor(format);
        // Default entry: "5 ( < 150 kbps)" for VBR, and for CBR 12.2, 128 or 160 kbps as in
        // buildAudioArgs; -1 if the list lacks it.
        int idx = AudioTables.findBitrateIndex(format, isVBR ? vbr : "cbr");

        if (rates != null && !rates.isEmpty()) {
            try {
                float requested = Float.parseFloat(v);
                if (isVBR) { // vbr
                    for (String r : rates) {
                        // Quality labels begin with their level number, so the first word of "3 (
                        // < 195 kbps)" parses as 3.
                        float listed = Float.parseFloat(r.trim().split(" ")[0]);
                        if (requested == listed) {
                            return r;
                        }
                    }
                    if (idx >= 0) {
                        return rates.get(idx);
                    }
                    return v;
                } else { // cbr
                    // Only amr and 3gp CBR values are checked against the table: ("amr", "12.2")
                    // gives "12.2 kb/s" and ("amr", "9") gives the default "12.2 kb/s".
                    if (("amr".equalsIgnoreCase(format) || "3gp".equalsIgnoreCase(format))) {
                        for (String r : rates) {
                            float listed = Float.parseFloat(r.trim().split(" ")[0]);
                            if (requested == listed) {
                                return String.format(Locale.US, "%s kb/s", r.trim().split(" ")[0]);
                            }
                        }
                        if (idx >= 0) {
                            v = rates.get(idx).split(" ")[0];
                        }
                    }
                    // For other CBR formats any number is accepted as typed, so ("aac", "100")
                    // gives "100 kb/s" although 100 is not in the aac list.
                    return String.format(Locale.US, "%s kb/s", v);
                }
            } catch (NumberFormatException exc) {
                // Text that isn't a number takes the default: "160 kb/s" for aac, "128 kb/s" for
                // mp3 CBR, or the level-5 label for mp3 VBR.
                if (idx >= 0) {
                    v = rates.get(idx).split(" ")[0];
                    return (isVBR ? rates.get(idx) : String.format(Locale.US, "%s kb/s", v));
                }
            }

        }
        // With no table for the format and mode (wav, flac, or VBR for anything but mp3) the bare
        // first word is returned.
        return v;
    }

    /**
     * Accepts a listed layout name, or "1" and "2" as channel counts. Anything else gives the
     * format's default layout, and formats without a channel list give "mono".
     */
    public static String pickChannelLayout(String fmt, String value) {
        final String defaultValue = "mono";
        String val = (value == null ? "" : value);
        String format = (fmt == null ? "" : fmt);
        format = format.toLowerCase().trim();
        String v = val.toLowerCase().trim();
        int idx = AudioTables.findChannelIndex(format);
        String r;
        List<String> channelNames = AudioTables.getChannelsFor(format);
        if (channelNames != null && !channelNames.isEmpty()) {
            for (String s : channelNames) {
                if (v.equalsIgnoreCase(s)) {
                    return v;
                }
            }
            // allows by channel count
            if (v.equals("2")) {
                r = "stereo";
            } else if (v.equals("1")) {
                r = "mono";
            } else if (idx >= 0) {
                r = channelNames.get(idx);
            } else {
                r = defaultValue;
            }
            return r;
        }
        return defaultValue;
    }

    /**
     * Reads a probe JSON into ARG_ keys. If is_video is true it reads video_info and then
     * audio_info only when has_audio is true. If is_video is false it always reads audio_info.
     */
    private static Map<String, String> parseMediaJson(String rawData) {
        Map<String, String> result = new HashMap<>();
        try {
            JSONObject jObj = new JSONObject(rawData);
            // is_video is required; without it the map comes back empty.
            boolean isVideo = jObj.getBoolean("is_video");
            // Starts true so that audio-only input reads audio_info without a has_audio flag.
            boolean hasAudio = true;
            if (isVideo) {
                JSONObject obj = jObj.getJSONObject("video_info");
                result.put(ARG_VIDEO_FORMAT, obj.getString("format")); // container
                result.put(ARG_VIDEO_CODEC, obj.getString("codec"));
                hasAudio = obj.getBoolean("has_audio"); // if need to skip audio part
                result.put(ARG_VIDEO_HAS_AUDIO, Boolean.toString(hasAudio));

                // Every "k" is removed, so a bitrate of "1500k" is stored as "1500".
                result.put(ARG_VIDEO_BITRATE, obj.getString("bitrate").replace("k", ""));
                result.put(ARG_VIDEO_FRAME_RATE, obj.getString("frame_rate"));
                result.put(ARG_VIDEO_ROTATION, obj.getString("rotation"));
                result.put(ARG_VIDEO_FRAME_SIZE, obj.getString("scale")); // frame size (width x height)
            }
            if (hasAudio) {
                JSONObject obj = jObj.getJSONObject("audio_info");
                boolean isLossless = obj.getBoolean("is_lossless");
                result.put(ARG_AUDIO_IS_LOOSLESS, Boolean.toString(isLossless));

                result.put(ARG_AUDIO_FORMAT, obj.getString("format")); // container
                result.put(ARG_AUDIO_CODEC, obj.getString("codec"));
                String keyName, value;
                if (!isLossless) {
                    // if lossy
                    String s = obj.getString("bitrate_mode");
                    result.put(ARG_BITRATE_MODE, s);
                    // Any mode other than "cbr" is read as a quality level from "quality" and
                    // stored under ARG_AUDIO_QUALITY rather than ARG_BITRATE.
                    if ("cbr".equalsIgnoreCase(s)) {
                        value = obj.getString("bitrate").replace("k", "");
                        keyName = ARG_BITRATE;
                    } else {
                        keyName = ARG_AUDIO_QUALITY;
                        value = obj.getString("quality");
                    }
                } else {
                    // if lossless
                    keyName = ARG_AUDIO_BIT_DEPTH;
                    value = obj.getString("bit_depth");
                }
                result.put(keyName, value);
                result.put(ARG_AUDIO_SAMPLE_RATE, obj.getString("sample_rate"));
                result.put(ARG_AUDIO_CHANNEL, obj.getString("channels"));
            }
        } catch (JSONException e) {
            // A missing key, a wrong type or malformed text stops parsing here; keys already put
            // stay in the returned map, so callers may get a partial result.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Per-format audio tables keyed by lowercase extension, plus getters that trim and lowercase
     * the format and return copies. Unknown formats get an empty list, and the default-index
     * methods pick fixed labels by indexOf, giving -1 when the label is absent.
     */
    final public static class AudioTables {
        private static List<String> supportedFormats = new ArrayList<>(Arrays.asList(
                "aac", "m4a", "mp3", "amr", "3gp", "ogg", "flac", "wav"
        ));

        private static List<String> aacSampleRates = new ArrayList<>(Arrays.asList(
                "8000 Hz", "11025 Hz", "16000 Hz", "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz", "96000 Hz"
        ));
        private static List<String> mp3SampleRates = new ArrayList<>(Arrays.asList(
                "8000 Hz", "11025 Hz", "12000 Hz", "16000 Hz", "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz"
        ));
        private static List<String> amrSampleRates = new ArrayList<>(Collections.singletonList(
                "8000 Hz"
        ));
        private static List<String> oggSampleRates = new ArrayList<>(Arrays.asList(
                "8000 Hz", "11025 Hz", "16000 Hz", "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz"
        ));
        private static List<String> wavSampleRates = new ArrayList<>(Arrays.asList(
                "8000 Hz", "11025 Hz", "16000 Hz", "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz", "96000 Hz"
        ));
        private static List<String> flacSampleRates = new ArrayList<>(Arrays.asList(
                "8000 Hz", "11025 Hz", "12000 Hz", "16000 Hz", "22050 Hz", "24000 Hz", "32000 Hz", "44100 Hz", "48000 Hz"
        ));

        /**
         * m4a shares the aac rates and 3gp shares the amr rates; amr allows only 8000 Hz.
         */
        private static HashMap<String, List<String>> sampleRatesByFormat = new HashMap<String, List<String>>() {
            {
                put("aac", aacSampleRates);
                put("m4a", aacSampleRates);
                put("mp3", mp3SampleRates);
                put("3gp", amrSampleRates);
                put("amr", amrSampleRates);
                put("ogg", oggSampleRates);
                put("wav", wavSampleRates);
                put("flac", flacSampleRates);
            }
        };


        private static List<String> aacBitrateModes = new ArrayList<>(Arrays.asList(
                "cbr"
        ));
        private static List<String> mp3BitrateModes = new ArrayList<>(Arrays.asList(
                "cbr", "vbr"
        ));
        private static List<String> amrBitrateModes = new ArrayList<>(Collections.singletonList(
                "cbr"
        ));
        private static List<String> oggBitrateModes = new ArrayList<>(Collections.singletonList(
                "cbr"
        ));


        /**
         * wav and flac have no entry, so pickBitrateMode leaves their value unchanged and
         * getBitrateModesFor returns an empty list.
         */
        private static HashMap<String, List<String>> bitrateModesByFormat = new HashMap<String, List<String>>() {
            {
                put("aac", aacBitrateModes);
                put("m4a", aacBitrateModes);
                put("mp3", mp3BitrateModes);
                put("amr", amrBitrateModes);
                put("3gp", amrBitrateModes);
                put("ogg", oggBitrateModes);
            }
        };

        private static List<String> aacChannels = new ArrayList<>(Arrays.asList(
                "mono", "stereo"
        ));
        /**
         * Used by both amr and 3gp, making mono their only layout.
         */
        private static List<String> monoChannelOnly = new ArrayList<>(Collections.singletonList("mono"));
        private static List<String> mp3Channels = new ArrayList<>(Arrays.asList(
                "mono", "stereo"
        ));
        private static List<String> wavChannels = new ArrayList<>(Arrays.asList(
                "mono", "stereo"
        ));
        private static List<String> flacChannels = new ArrayList<>(Arrays.asList(
                "mono", "stereo"
        ));
        private static List<String> oggChannels = new ArrayList<>(Arrays.asList(
                "mono", "stereo"
        ));


        private static HashMap<String, List<String>> channelsByFormat = new HashMap<String, List<String>>() {
            {
                put("aac", aacChannels);
                put("m4a", aacChannels);
                put("mp3", mp3Channels);
                put("3gp", monoChannelOnly);
                put("amr", monoChannelOnly);
                put("wav", wavChannels);
                put("flac", flacChannels);
                put("ogg", oggChannels);
            }
        };

        private static List<String> aacBitrates = new ArrayList<>(Arrays.asList(
                "24 kbps", "32 kbps", "48 kbps", "56 kbps", "64 kbps", "112 kbps",
                "128 kbps", "160 kbps", "192 kbps", "224 kbps", "256 kbps", "320 kbps"
        ));

        private static List<String> amrBitrates = new ArrayList<>(Arrays.asList(
                "4.75 kbps", "5.15 kbps", "5.9 kbps", "6.7 kbps", "7.4 kbps", "7.95 kbps", "10.2 kbps", "12.2 kbps"
        ));
        private static List<String> mp3Bitrates = new ArrayList<>(Arrays.asList(
                "16 kbps", "24 kbps", "32 kbps", "40 kbps", "48 kbps", "64 kbps", "80 kbps", "96 kbps",
                "112 kbps", "128 kbps", "160 kbps", "192 kbps", "224 kbps", "256 kbps", "320 kbps"
        ));
        private static List<String> oggBitrates = new ArrayList<>(Arrays.asList(
                "24 kbps", "32 kbps", "48 kbps", "56 kbps", "64 kbps", "96 kbps", "112 kbps", "128 kbps", "144 kbps",
                "160 kbps", "192 kbps", "224 kbps", "256 kbps", "288 kbps", "320 kbps"
        ));

        /**
         * wav and flac have no bitrate list because they are stored with a bit depth instead.
         */
        private static HashMap<String, List<String>> bitratesByFormat = new HashMap<String, List<String>>() {
            {
                put("aac", aacBitrates);
                put("m4a", aacBitrates);
                put("mp3", mp3Bitrates);
                put("amr", amrBitrates);
                put("3gp", amrBitrates); // same

                put("ogg", oggBitrates);
            }
        };

        /**
         * Level 0 is the highest quality; each label's first word is the level number that
         * pickAudioBitrate compares.
         */
        private static List<String> mp3Quality = new ArrayList<>(Arrays.asList( // variable bit rate
                "0 ( < 260 kbps)", "1 ( < 250 kbps)", "2 ( < 210 kbps)", "3 ( < 195 kbps)", "4 ( < 185 kbps)",
                "5 ( < 150 kbps)", "6 ( < 130 kbps)", "7 ( < 120 kbps)", "8 ( < 105 kbps)", "9 ( < 85 kbps)"
        ));

        private static HashMap<String, List<String>> qualityLevelsByFormat = new HashMap<String, List<String>>() {
            {
                put("mp3", mp3Quality);
            }
        };

        private static List<String> wavBitDepths = new ArrayList<>(Arrays.asList(
                "16 Bit", "24 Bit", "32 Bit"
        ));

        private static List<String> flacBitDepths = new ArrayList<>(Arrays.asList(
                "16 Bit", "24 Bit"
        ));

        /**
         * Membership in this map is what isLossless tests, so only wav and flac count as lossless.
         */
        private static HashMap<String, List<String>> bitDepthsByFormat = new HashMap<String, List<String>>() {
            {
                put("wav", wavBitDepths);
                put("flac", flacBitDepths);
            }
        };

        static boolean isLossless(String fmt) {
            String ext = (fmt == null ? "" : fmt).toLowerCase().trim();
            return bitDepthsByFormat.get(ext) != null;
        }

        /**
         * "24 Bit" is in both lossless tables, so the index is 1 for wav and flac and -1 for every
         * other format.
         */
        static int indexOfBitDepth(String fmt) {
            String ext = (fmt == null ? "" : fmt).toLowerCase().trim();
            List<String> bitDepths = getBitDepthsFor(ext);
            return bitDepths.indexOf("24 Bit");
        }

        /**
         * wav maps to an empty encoder name, unlike unknown formats, which getEncoderName returns
         * unchanged.
         */
        private static HashMap<String, String> encoderNames = new HashMap<String, String>() {{
            put("aac", "aac");
            put("m4a", "aac");  // same as aac
            put("mp3", "libmp3lame");
            put("amr", "amr_nb");
            put("3gp", "amr_nb");
            put("ogg", "libvorbis");
            put("flac", "flac");
            put("wav", "");
        }};

        public static String getEncoderName(String fmt) {
            String ext = (fmt == null ? "" : fmt).toLowerCase().trim();
            // An unmapped extension comes back as its own trimmed lowercase text, e.g. "opus"
            // gives "opus".
            return encoderNames.get(ext) != null ? encoderNames.get(ext) : ext;
        }

        /**
         * Returns the index of the default entry for a format and mode: CBR defaults are 12.2 kbps
         * for amr/3gp, 128 for mp3 and 160 otherwise; any mode other than "cbr" uses quality level
         * 5. A null argument, or a format without that list, gives -1.
         */
        static int findBitrateIndex(String fmt, String mode) {
            if (fmt == null || mode == null) {
                return -1;
            }
            int result;
            fmt = fmt.toLowerCase().trim();
            mode = mode.toLowerCase().trim();
            if ("cbr".equalsIgnoreCase(mode)) {
                List<String> values = getBitratesFor(fmt);
                String s = "amr".equalsIgnoreCase(fmt) || "3gp".equalsIgnoreCase(fmt) ? "12.2 kbps" :
                        "mp3".equalsIgnoreCase(fmt) ? "128 kbps" : "160 kbps";

                result = values.indexOf(s);
            } else { // "vbr"
                List<String> values = getQualityLevelsFor(fmt);
                result = values.indexOf("5 ( < 150 kbps)");
            }
            return result;
        }

        static List<String> getSupportedFormats() {
            // Returns a copy, so changes by the caller do not reach the shared table.
            return new ArrayList<>(supportedFormats);
        }

        static List<String> getBitrateModesFor(String format) {
            if (format == null) {
                return new ArrayList<>();
            }
            String ext = format.toLowerCase().trim();
            List<String> modes = bitrateModesByFormat.get(ext);
            return modes == null ? new ArrayList<>() : new ArrayList<>(modes);
        }

        /**
         * Index of "stereo" if listed, else of "mono": aac gives 1, amr gives 0, and an unknown
         * format gives -1.
         */
        static int findChannelIndex(String fmt) {
            String ext = (fmt == null ? "" : fmt);
            ext = ext.toLowerCase().trim();
            List<String> channelNames = getChannelsFor(ext);
            return channelNames.indexOf(channelNames.indexOf("stereo") != -1 ? "stereo" : "mono");
        }

        static List<String> getSampleRatesFor(String format) {
            if (format == null) {
                return new ArrayList<>();
            }
            String ext = format.toLowerCase().trim();
            List<String> rates = sampleRatesByFormat.get(ext);
            return rates == null ? new ArrayList<>() : new ArrayList<>(rates);
        }

        /**
         * Case is ignored in the comparisons but surrounding spaces are not, so the format should
         * be trimmed first, as the callers in this file do. "flac" gives index 8 (48000 Hz), "aac"
         * gives index 6 (44100 Hz).
         */
        static int findDefaultSampleRateIndex(String fmt) {
            String format = (fmt == null ? "" : fmt);
            List<String> sampleRates = getSampleRatesFor(format);
            String rate = ("amr".equalsIgnoreCase(format) || "3gp".equalsIgnoreCase(format)
                    ? "8000 Hz" : ("flac".equalsIgnoreCase(format) ? "48000 Hz" : "44100 Hz"));
            return sampleRates.indexOf(rate);
        }

        static List<String> getBitDepthsFor(String format) {
            if (format == null) {
                return new ArrayList<>();
            }
            String ext = format.toLowerCase().trim();
            List<String> rates = bitDepthsByFormat.get(ext);
            return rates == null ? new ArrayList<>() : new ArrayList<>(rates);
        }

        static List<String> getBitratesFor(String format) {
            if (format == null) {
                return new ArrayList<>();
            }
            String ext = format.toLowerCase().trim();
            List<String> rates = bitratesByFormat.get(ext);
            return rates == null ? new ArrayList<>() : new ArrayList<>(rates);
        }

        static List<String> getQualityLevelsFor(String format) {
            if (format == null) {
                return new ArrayList<>();
            }
            String ext = format.toLowerCase().trim();
            List<String> rates = qualityLevelsByFormat.get(ext);
            return rates == null ? new ArrayList<>() : new ArrayList<>(rates);
        }

        /**
         * Null, blank or unlisted formats give false; the check ignores case and spaces.
         */
        public static boolean isSupportedFormat(String format) {
            String ext = (format == null ? "" : format).toLowerCase().trim();
            if (TextUtils.isEmpty(ext)) {
                return false;
            }
            return getSupportedFormats().contains(ext.toLowerCase().trim());
        }

        static List<String> getChannelsFor(String format) {
            if (format == null) {
                return new ArrayList<>();
            }
            String ext = format.toLowerCase().trim();
            List<String> channels = channelsByFormat.get(ext);
            return channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        }

    }

    /**
     * Video tables and helpers: which codecs each container allows, which resolution labels each
     * codec offers, and which audio codecs go with each video codec. Codec names are first reduced
     * to the canonical forms "mpeg4", "h.264", "h.263" or "vp8" by canonicalCodec.
     */
    final public static class MediaFormatUtils {

        public enum Orientation {
            LANDSCAPE,
            PORTRAIT,
            SQUARE
        }

        private static List<String> supportedContainers = new ArrayList<>(Arrays.asList(
                "mp4", "webm", "3gp"
        ));

        /**
         * The first codec listed for a container is its default in getDefaultCodec, so mp4
         * defaults to "mpeg4".
         */
        private static Map<String, List<String>> codecsByContainer = new HashMap<String, List<String>>() {
            {
                put("mp4", new ArrayList<>(Arrays.asList(
                        "mpeg4", "h.264"
                )));
                put("webm", new ArrayList<>(Arrays.asList(
                        "vp8"
                )));
                put("3gp", new ArrayList<>(Arrays.asList(
                        "h.263"
                )));
            }
        };

        /**
         * Plain numbers are the short side of a 16:9 frame, expanded into full labels by
         * resolutionsFor; h.263 instead keeps fixed size labels.
         */
        private static Map<String, List<String>> resolutionsByCodec = new HashMap<String, List<String>>() {
            {
                List<String> vidResolutions = new ArrayList<>(Arrays.asList(
                        "1080", "720", "648", "576", "504", "480", "360", "288", "270", "180", "144"
                ));
                List<String> vidResolutionsH263 = new ArrayList<>(Arrays.asList(
                        "128x96 (SQCIF)", "176x144 (QCIF)", "352x288 (CIF)", "704x576 (4CIF)", "1408x1152 (16CIF)"
                ));
                put("mpeg4", vidResolutions);
                put("h.264", vidResolutions);
                put("h.263", vidResolutionsH263);
                put("vp8", vidResolutions);
            }
        };

        /**
         * h.263 always gets its QCIF size; other codecs get a 480p size for the given orientation.
         */
        static String defaultResolution(String codec, Orientation or) {
            String c = (codec == null ? "" : codec);
            c = canonicalCodec(c);
            if (c.equalsIgnoreCase("h.263")) {
                return "176x144 (QCIF)";
            }
            // The labels use an upper-case "X", which parseResolution accepts because it
            // lowercases its input.
            return or == Orientation.SQUARE ? "480x480" : or == Orientation.PORTRAIT ? "480X854 (480p)" : "854X480 (480p)";
        }

        private static Map<String, List<String>> audioCodecsByVideo = new HashMap<String, List<String>>() {
            {
                put("mpeg4", new ArrayList<>(Arrays.asList(
                        "aac", "mp3"
                )));
                put("h.264", new ArrayList<>(Arrays.asList(
                        "aac", "mp3"
                )));
                put("h.263", new ArrayList<>(Collections.singletonList(
                        "amr"
                )));
                put("vp8", new ArrayList<>(Collections.singletonList(
                        "ogg"
                )));

            }
        };

        static List<String> getSupportedContainers() {
            return new ArrayList<>(supportedContainers);
        }

        static List<String> getCodecsFor(String containerExt) {
            if (containerExt == null) {
                return new ArrayList<>();
            }
            containerExt = containerExt.toLowerCase().trim();
            List<String> codecs = codecsByContainer.get(containerExt);
            return codecs == null ? new ArrayList<>() : new ArrayList<>(codecs);
        }

        /**
         * Lists the audio codecs allowed with a video codec; unknown or null codecs get an empty
         * list.
         */
        static List<String> getAudioCodecsFor(String containerExt, String videoCodec) {
            if (videoCodec == null) {
                return new ArrayList<>();
            }
            containerExt = (containerExt == null ? "" : containerExt).toLowerCase().trim();
            String canonical = MediaFormatUtils.canonicalCodec(videoCodec);
            List<String> codecs = audioCodecsByVideo.get(canonical.toLowerCase());
            List<String> result = (codecs == null ? new ArrayList<>() : new ArrayList<>(codecs));
            // for mpeg4 and h.264 cannot use mp3 for 3GP video
            if ("3gp".equalsIgnoreCase(containerExt) && ("mpeg4".equalsIgnoreCase(canonical)
                    || "h.264".equalsIgnoreCase(canonical))) {
                // Drops the last entry, "mp3", so mpeg4 or h.264 video in a 3gp container offers
                // only "aac".
                result = result.subList(0, result.size() - 1);
            }
            return result;
        }

        static boolean isSupportedContainer(String containerExt) {
            if (containerExt == null) {
                return false;
            }
            return supportedContainers.contains(containerExt.toLowerCase().trim());
        }

        static String getDefaultCodec(String containerExt) {
            if (TextUtils.isEmpty(containerExt)) {
                return "";
            }
            containerExt = containerExt.toLowerCase().trim();
            List<String> codecs = getCodecsFor(containerExt);
            // An unknown or blank container gives "" rather than null.
            return (codecs != null && !codecs.isEmpty() ? codecs.get(0) : "");
        }

        /**
         * Maps codec aliases to the names used as table keys; both "libvpx" and "libvpx-vp9"
         * become "vp8". Unlisted codecs come back trimmed and lowercased, and null comes back as
         * null.
         */
        static String canonicalCodec(String codec) {
            switch (codec == null ? "" : codec.toLowerCase().trim()) {
                case "mpeg4":
                    return "mpeg4";
                case "h264":
                case "h.264":
                    return "h.264";
                case "h263":
                case "h.263":
                    return "h.263";
                case "libvpx":
                case "libvpx-vp9":
                    return "vp8";
                default:
                    return codec != null ? codec.toLowerCase().trim() : null;
            }
        }

        /**
         * Maps table names to encoder names: "h.264" gives "h264", "h.263" gives "h263", and "vp8"
         * or "vp9" gives "libvpx". Other names come back trimmed and lowercased.
         */
        static String toEncoderName(String codec) {
            if (codec == null) {
                return null;
            }
            switch (codec.toLowerCase().trim()) {
                case "mpeg4":
                    return "mpeg4";
                case "h.264":
                    return "h264";
                case "h.263":
                    return "h263";
                case "vp8":
                case "vp9":
                    return "libvpx";
                default:
                    return codec.toLowerCase().trim();
            }
        }

        /**
         * Builds resolution labels for a codec and orientation; a null or unknown codec gives an
         * empty list.
         */
        static List<String> resolutionsFor(String codec, Orientation orientation) {
            if (codec == null) {
                return new ArrayList<>();
            }
            codec = canonicalCodec(codec);
            List<String> resolutions = resolutionsByCodec.get(codec.toLowerCase());
            if (resolutions == null || resolutions.isEmpty()) {
                return new ArrayList<>();
            }
            // h.263 has fixed sizes
            if ("h.263".equalsIgnoreCase(codec)) {
                // Returns the stored h.263 list itself rather than a copy, so callers must not
                // modify it.
                return resolutions;
            }

            List<String> result = new ArrayList<>();
            for (String s : resolutions) {
                Point p = new Point();
                // in 16:9 ratio. parsed -> w:h
                int shortSide = Integer.parseInt(s);
                // The long side is the short side times 16/9, truncated: 720 gives 1280, 1080
                // gives 1920, and 480 gives 853.
                int longSide = (int) (shortSide * 1.7777778f);

                // orientation
                if (orientation == Orientation.PORTRAIT) {
                    p.x = shortSide;
                    p.y = longSide;
                } else {
                    p.x = longSide;
                    p.y = shortSide;
                }
                // h.264 codec need both width & height as even number
                if ("h.264".equalsIgnoreCase(codec)) {
                    // Rounds odd sides down for h.264, so the 480 row becomes 852x480 there but
                    // stays 853x480 for mpeg4 and vp8.
                    if (p.y % 2 != 0) p.y = p.y / 2 * 2;
                    if (p.x % 2 != 0) p.x = p.x / 2 * 2;
                }
                // Labels read like "1280x720 (720p)", with the short side as the p value.
                result.add(String.format(Locale.US, "%dx%d (%sp)", p.x, p.y, s));
            }
            return result;
        }
    }

}
