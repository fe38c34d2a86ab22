/*
 * Holds the probed properties of one media file and carries them between Android components as a
 * Parcelable. fromFfmpegInfo copies a probe result into a new instance through the setters. The
 * text setters turn null, or the literal text "null", into an empty string. setRotation reduces
 * the angle modulo 360, and setResolution also recomputes the orientation. writeToParcel and the
 * Parcel constructor move the same nineteen fields in the same order. Orientation is not among
 * them, so an unparceled copy has a null orientation until setResolution runs.
 */
package com.galvolix.videoaudioconverter.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvolix.audiovideoconfig.MediaFormatHelper;
import com.galvolix.videoaudioconverter.util.MediaFileUtils;
import com.galvolix.videoplayer.media.FileMimeTypes;

import java.io.File;
import java.util.Locale;

public class MediaInfo implements Parcelable {

    public enum Orientation {
        LANDSCAPE, PORTRAIT, SQUARE
    }

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel goes to the Parcel
     * constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {

        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return createFromParcelImpl(source);
        }

        public MediaInfo createFromParcelImpl(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return createArray(size);
        }

        public MediaInfo[] createArray(int size) {
            return new MediaInfo[size];
        }
    };

    private String videoCodec;

    private String audioCodec;

    private String extension;

    private String durationText;

    private String resolution;

    private String videoFrameRate;

    private String audioBitrate;

    private String channels;

    private String videoBitrate;

    /**
     * Degrees after setRotation's modulo-360 step; fromFfmpegInfo reads it back to decide whether
     * width and height are swapped.
     */
    private int rotation;

    /**
     * fromFfmpegInfo sets this from whether the probe result reports audio.
     */
    private boolean valid;

    private String title;

    private long duration;

    private long fileSize;

    private int bitDepth;

    private String path;

    private String encoding;
    private boolean hasAudio;
    private String sampleRate;
    /**
     * Derived only inside setResolution and never written to a Parcel.
     */
    private Orientation orientation;

    public MediaInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read. Orientation stays null here.
     */
    protected MediaInfo(Parcel in) {
        this.videoCodec = in.readString();
        this.audioCodec = in.readString();
        this.extension = in.readString();
        this.durationText = in.readString();
        this.resolution = in.readString();
        this.videoFrameRate = in.readString();
        this.audioBitrate = in.readString();
        this.channels = in.readString();
        this.videoBitrate = in.readString();
        this.rotation = in.readInt();
        this.valid = in.readByte() != 0;
        this.title = in.readString();
        this.duration = in.readLong();
        this.fileSize = in.readLong();
        this.bitDepth = in.readInt();
        this.path = in.readString();
        this.encoding = in.readString();
        this.hasAudio = in.readByte() != 0;
        this.sampleRate = in.readString();
    }

    /**
     * Returns null for a null probe result. The title comes from MediaFileUtils.getDisplayTitle
     * and the size from the file on disk, where File.length gives 0 for a missing file. valid
     * mirrors whether audio was found.
     */
    public static MediaInfo fromFfmpegInfo(Context context, com.galvolix.fmpegmediaconverter.ffmpeg.MediaInfo info) {
        if (info == null) {
            return null;
        }

        MediaInfo result = new MediaInfo();
        result.setPath(info.inputPath);
        result.setTitle(MediaFileUtils.getDisplayTitle(context, info.inputPath));
        result.setDuration(info.durationMillis);

        result.setAudioBitrate(info.audioBitrate);
        result.setAudioCodec(info.audioCodec);
        result.setDuration(info.durationMillis);
        result.setDurationText(info.durationText);
        result.setVideoFrameRate(info.videoFps);
        result.setVideoBitrate(info.videoBitrate);
        result.setSampleRate(info.audioSampleRate);

        result.setChannels(info.audioChannels);

        result.setVideoCodec(info.videoCodec);

        // the extension comes with its leading dot
        String ext = FileMimeTypes.getExtension(info.inputPath);
        // ".mp4" becomes "mp4"; a null, empty or one-character value is passed on unchanged, and
        // setExtension stores null as an empty string.
        result.setExtension(TextUtils.isEmpty(ext) || ext.length() <= 1 ? ext : ext.substring(1));

        result.setRotation(info.rotation);

        // Must follow setRotation, since the swap reads the normalized rotation; setResolution
        // then derives orientation from the possibly swapped text.
        result.setResolution(rotateResolution(info.videoSize, result.getRotation()));

        result.setFileSize(new File(info.inputPath).length());
        result.setValid(info.hasAudio());
        return result;
    }

    protected static String rotateResolution(String resolution, int rotationDegrees) {
        // Reduces the angle to one turn, e.g. -90 gives (-90 % 360) + 360 = 270 and 450 gives 90;
        // only 0 and 180 return the text as it is.
        int rot = rotationDegrees >= 0 ? rotationDegrees % 360 : (rotationDegrees % 360) + 360;
        if (rot == 0 || rot == 180)
            return resolution;

        // When parsing gives a point, its y and x are written in that order, swapping the two
        // dimensions; otherwise the input comes back unchanged.
        Point wh = MediaFormatHelper.parseResolution(resolution);
        if (wh != null) {
            return String.format(Locale.US, "%dx%d", wh.y, wh.x);
        }
        return resolution;
    }

    /**
     * Rewrites the resolution field as a side effect: it is lowercased and cut at the first space,
     * so "1280x720 [SAR 1:1]" becomes "1280x720", giving w=1280, h=720 and LANDSCAPE. Zero,
     * negative or non-numeric parts give LANDSCAPE. Text that does not split into exactly two
     * parts, including the empty string, leaves w = h = -1 and so gives SQUARE.
     */
    private Orientation computeOrientation() {
        if (this.resolution == null)
            this.resolution = "";
        this.resolution = resolution.toLowerCase().split(" ")[0];
        String[] ws = resolution != null ? resolution.split("x") : null;
        int w = -1, h = -1;
        if (ws != null) {
            if (ws.length == 2) {
                try {
                    w = Integer.parseInt(ws[0]);
                    h = Integer.parseInt(ws[1]);
                    if (w <= 0 || h <= 0)
                        return Orientation.LANDSCAPE;
                } catch (NumberFormatException e) {
                    return Orientation.LANDSCAPE;
                }
            }
        }
        return w < h ? Orientation.PORTRAIT : (w == h ? Orientation.SQUARE : Orientation.LANDSCAPE);
    }

    public String getChannels() {
        return this.channels;
    }

    public void setAudioBitrate(String audioBitrate) {
        // Like the other text setters, maps null and any casing of "null" to an empty string, so
        // fields set this way never hold null.
        this.audioBitrate = ((audioBitrate == null) || (audioBitrate.equalsIgnoreCase("null"))) ? "" : audioBitrate;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setExtension(String extension) {
        this.extension = ((extension == null) || (extension.equalsIgnoreCase("null"))) ? "" : extension;
    }

    /**
     * Parses and normalizes, e.g. "-90" gives 270 and "450" gives 90; null or non-numeric text
     * makes parseInt throw NumberFormatException, which leaves 0.
     */
    public void setRotation(String rotation) {
        try {
            this.rotation = Integer.parseInt(rotation);
            this.rotation = this.rotation >= 0 ? this.rotation % 360 : (this.rotation % 360) + 360;
        } catch (NumberFormatException e) {
            this.rotation = 0;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setFileSize(long length) {
        this.fileSize = length;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = ((videoBitrate == null) || (videoBitrate.equalsIgnoreCase("null"))) ? "" : videoBitrate;
    }

    public String getAudioBitrate() {
        return this.audioBitrate;
    }

    public void setDurationText(String durationText) {
        this.durationText = ((durationText == null) || (durationText.equalsIgnoreCase("null"))) ? "" : durationText;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Orientation is recomputed only here, and computeOrientation may rewrite the stored text, so
     * the field ends up lowercased and cut at the first space.
     */
    public void setResolution(String resolution) {
        this.resolution = ((resolution == null) || (resolution.equalsIgnoreCase("null"))) ? "" : resolution;
        this.orientation = computeOrientation();
    }

    public String getExtension() {
        return this.extension;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = ((videoCodec == null) || (videoCodec.equalsIgnoreCase("null"))) ? "" : videoCodec;
    }

    public String getPath() {
        return this.path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAudioCodec() {
        return this.audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = ((audioCodec == null) || (audioCodec.equalsIgnoreCase("null"))) ? "" : audioCodec;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = ((sampleRate == null) || (sampleRate.equalsIgnoreCase("null"))) ? "" : sampleRate;
    }

    public String getSampleRate() {
        return this.sampleRate;
    }

    public void setVideoFrameRate(String videoFrameRate) {
        this.videoFrameRate = ((videoFrameRate == null) || (videoFrameRate.equalsIgnoreCase("null"))) ? "" : videoFrameRate;
    }

    public void setChannels(String channels) {
        this.channels = ((channels == null) || (channels.equalsIgnoreCase("null"))) ? "" : channels;
    }


    /**
     * The order must match the Parcel constructor field for field; each boolean goes as one byte,
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoCodec);
        dest.writeString(this.audioCodec);
        dest.writeString(this.extension);
        dest.writeString(this.durationText);
        dest.writeString(this.resolution);
        dest.writeString(this.videoFrameRate);
        dest.writeString(this.audioBitrate);
        dest.writeString(this.channels);
        dest.writeString(this.videoBitrate);
        dest.writeInt(this.rotation);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.bitDepth);
        dest.writeString(this.path);
        dest.writeString(this.encoding);
        dest.writeByte(this.hasAudio ? (byte) 1 : (byte) 0);
        dest.writeString(this.sampleRate);
    }
}
