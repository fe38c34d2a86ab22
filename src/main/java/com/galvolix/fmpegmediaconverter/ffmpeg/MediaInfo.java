/*
 * Holds one probe's results as the text ffmpeg printed, such as "1920x1080" or "128 kb/s".
 * durationMillis is 0 until a duration line is parsed, and -1 if that line could not be parsed.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

public class MediaInfo {
    public String inputPath = null;
    public String durationText = null;
    public long durationMillis;
    public String videoCodec = null;
    public String videoBitrate = null;
    public String videoSize = null;
    public String videoFps = null;

    public String audioCodec = null;
    public String audioBitrate = null;
    public String audioSampleRate = null;
    public String audioChannels = null;

    public String rotation = null;

    public MediaInfo(final String inputFilePath) {
        inputPath = inputFilePath;
    }

    public boolean hasAudio() {
        return audioCodec != null || audioBitrate != null || audioSampleRate != null || audioChannels != null;
    }

    /**
     * A frame rate on its own does not count as video.
     */
    public boolean hasVideo() {
        return videoCodec != null || videoSize != null || videoBitrate != null;
    }
}
