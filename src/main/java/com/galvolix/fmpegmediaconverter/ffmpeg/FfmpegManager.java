/*
 * Finds, installs and runs a bundled ffmpeg executable, and turns its probe output into a
 * MediaInfo. When the single shared instance is built, it compares the SHA-1 of the path stored in
 * shared preferences with the expected checksum for the detected CPU ABI. If they differ, it
 * unpacks the asset archive, keeps the entry for that ABI and stores its path. runCommand puts
 * that stored path and "-y" in front of a command's arguments and starts the process, sending each
 * stderr line to a ProcessObserver from a reader thread. Long steps check the thread's interrupt
 * flag and give up with null when it is set.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.galvolix.fmpegmediaconverter.log.DebugLog;
import com.galvolix.fmpegmediaconverter.ffmpeg.archextractor.NativeLoader;
import com.galvolix.fmpegmediaconverter.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FfmpegManager {
    /**
     * Order matters here. detectCpuAbi tests these prefixes in this order, and extractBinary maps
     * any ABI outside this list to armeabi-v7a.
     */
    private static final List<String> supportedAbis = Arrays.asList("armeabi-v7a", "arm64");
    /**
     * Resolved executable path. It is null when resolving was interrupted or installing failed,
     * and getInstance then builds a new instance on its next call.
     */
    private String nativePath = null;
    private SharedPreferences prefs = null;
    private static FfmpegManager instance = null;

    private FfmpegManager(Context context) {
        // The preferences are named after the package and hold NATIVE_PATH. runCommand reads that
        // entry directly, not this object's nativePath.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        initNativePath(context);
    }

    /**
     * Builds a new instance whenever the cached path is empty or its file no longer exists, which
     * repeats the checksum and possibly the extraction. Otherwise it returns the existing instance
     * and ignores the context passed in.
     */
    public static FfmpegManager getInstance(final Context context) {
        if (instance == null || TextUtils.isEmpty(instance.getNativePath()) || !new File(instance.getNativePath()).exists())
            instance = new FfmpegManager(context);
        return instance;
    }

    public String getNativePath() {
        return nativePath;
    }

    private void initNativePath(final Context context) {
        nativePath = resolveNativePath(context);
    }

    private String resolveNativePath(final Context context) {
        String ffPath = null;
        SharedPreferences.Editor editor = prefs.edit();
        File parentDir = new File(context.getDir("bin", Context.MODE_PRIVATE), "ffmpeg");
        // A leftover bin/ffmpeg directory in app storage is removed on every resolve, before the
        // cached path is read.
        if (parentDir.exists()) FileUtils.delete(parentDir.getPath());
        final String cached = prefs.getString("NATIVE_PATH", "");
        File file = new File(cached);
        // A cached path pointing at that removed directory is deleted from preferences and treated
        // as empty. The checksum below then fails and a fresh install follows.
        if (!TextUtils.isEmpty(cached) && parentDir.getPath().equals(file.getPath())) {
            editor.remove("NATIVE_PATH").commit();
            ffPath = "";
        } else {
            ffPath = cached;
        }
        // An interrupt returns null without changing preferences, so the next getInstance tries
        // again.
        if (isInterrupted()) return null;
        // computeSha1 gives null for an empty or missing path, and equalsIgnoreCase(null) is
        // false. So an empty cache always leads to installation.
        String currentSha1 = computeSha1(ffPath);
        final String abi = detectCpuAbi();
        final String sha1 = expectedChecksum(abi);
        if (isInterrupted()) return null;
        DebugLog.info("CompareNative1::", sha1 + ", " + currentSha1);
        if (!sha1.equalsIgnoreCase(currentSha1)) {
            DebugLog.info("Extract::", "delete old file: " + ffPath);
            FileUtils.delete(ffPath);
            // installBinary may return null, and whatever it returns is written under NATIVE_PATH.
            ffPath = installBinary(context, "ffmpeg");
            editor.putString("NATIVE_PATH", ffPath);
            editor.commit();
        }
        return ffPath;
    }

    /**
     * Tries extraction up to five times, 200 ms apart. It returns the absolute path of the first
     * extracted file whose SHA-1 matches the expected value for the ABI, or of the fifth extracted
     * file whatever its checksum. It returns null when no attempt extracts a file or the thread is
     * interrupted.
     */
    private String installBinary(final Context context, final String binDest) {
        for (int a = 0; a < 5; a++) {
            if (isInterrupted()) return null;
            try {
                DebugLog.info("Extract:CpuTarget::", detectCpuAbi());
                String abi = detectCpuAbi();
                File file = extractBinary(context, abi, binDest);
                if (isInterrupted()) return null;
                if (file != null) {
                    if (isInterrupted()) return null;
                    // Gives everyone read, write and execute rights through a shell chmod. waitFor
                    // blocks until chmod exits; its exit status is not checked.
                    String cmdPermission = "chmod 777 " + file.getAbsolutePath();
                    Runtime.getRuntime().exec(cmdPermission).waitFor();
                    if (isInterrupted()) return null;
                    String currentSha1 = computeSha1(file.getAbsolutePath());
                    // on the last attempt the binary is accepted even if the checksum differs
                    final boolean lastAttempt = (a + 1) >= 5;
                    final String sha1 = expectedChecksum(abi);
                    if (isInterrupted()) return null;
                    DebugLog.info("CompareNative::", sha1 + ", " + currentSha1);
                    if (sha1.equalsIgnoreCase(currentSha1) || lastAttempt) {
                        return file.getAbsolutePath();
                    }
                }

            } catch (Throwable ex) {
                DebugLog.error("FmpegMgr", "installBinary failed: " + ex.getLocalizedMessage());
                // An interrupted chmod wait cleared the flag, which the check below needs.
                if (ex instanceof InterruptedException) Thread.currentThread().interrupt();
            }

            if (isInterrupted()) return null;
            // The pause separates attempts. An interrupt during the pause restores the flag, so
            // the check after it returns null.
            try {
                Thread.sleep(200);

            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            if (isInterrupted()) return null;
        }
        return null;
    }

    /**
     * Unpacks the asset archive into FmpegMgr/bin and renames the entry named after the ABI to
     * binName. It deletes every other entry and returns the renamed file if that file is
     * executable or can be made so. Otherwise it returns null, removing the directory on some
     * failure paths.
     */
    private File extractBinary(final Context context, final String selectAbi, final String binName) {
        if (isInterrupted()) return null;
        // A null or unsupported ABI falls back to armeabi-v7a. A supported ABI is kept as given,
        // untrimmed, and later matched to entry names ignoring case: "ARM64" passes the check and
        // matches an entry named "arm64".
        String abi = selectAbi == null || !supportedAbis.contains(selectAbi.trim().toLowerCase()) ? "armeabi-v7a" : selectAbi;
        File binFile = null;

        DebugLog.info("Extract:ExtractArchive:", "Start...");
        try {
            File parentDir = context.getDir("FmpegMgr", Context.MODE_PRIVATE);
            binFile = new File(parentDir, "bin");

            // Clearing the directory first means the listing below sees only entries from this
            // extraction.
            FileUtils.delete(binFile.getPath());

            int resultCode;
            String archiveName = "lcodecs.so";

            try {
                if (isInterrupted()) return null;
                binFile.mkdirs();
                // What follows depends on the loader's result code; anything thrown here is mapped
                // to code 2.
                resultCode = NativeLoader.extractFromAssets(context.getAssets(), archiveName, binFile.getAbsolutePath());

            } catch (Throwable e) {
                FileUtils.delete(binFile.getPath());
                DebugLog.info("Extract:ExtractArchive:", "Failed: " + e.getMessage());
                resultCode = 2;
            }

            if (isInterrupted()) return null;
            DebugLog.info("Extractt:IsInterrupted", "" + isInterrupted());
            DebugLog.info("Extract:ExtractArchive:", "Done with code: " + resultCode);
            // only result codes 0 and 1 leave extracted files to process
            switch (resultCode) {
                case 0:
                case 1:
                    break;
                case 8:
                    FileUtils.delete(binFile.getPath());
                    return null;
                case 2:
                    FileUtils.delete(binFile.getPath());
                    return null;
                // Any other code returns null and leaves the directory in place.
                default:
                    return null;
            }

            String changedNativeName = new File(binFile, binName).getAbsolutePath();
            boolean success = false;

            // If listFiles returns null, the loop throws, and the outer handler returns null.
            for (File f : binFile.listFiles()) {
                if (abi.equalsIgnoreCase(f.getName())) {
                    DebugLog.info("Extract:Target", abi + ", " + f.getName());
                    // When the rename fails, the entry is used under its own name, so the returned
                    // path can end in the ABI name instead of binName.
                    if (!f.renameTo(new File(changedNativeName))) {
                        changedNativeName = f.getAbsolutePath();
                    }
                    success = new File(changedNativeName).canExecute();
                    // setExecutable(true, false) grants execute permission to every user, not only
                    // the owner.
                    if (!success) success = new File(changedNativeName).setExecutable(true, false);
                    DebugLog.info("Extract:Target:Rename", "" + success);
                } else {
                    DebugLog.info("Extract:", abi + ", " + f.getName());
                    FileUtils.delete(f.getPath());
                }
            }
            if (isInterrupted()) return null;
            if (success) {
                DebugLog.info("ExtractNative::", "finished...");
                return new File(changedNativeName);
            }
        } catch (Throwable e) {
            return null;
        }

        // Reached when no entry matched the ABI or the matching entry could not be made
        // executable.
        if (binFile != null) FileUtils.delete(binFile.getPath());
        DebugLog.info("ExtractNative::", "failed...");
        return null;
    }

    // expected SHA-1 of the extracted binary for the given ABI
    private static String expectedChecksum(String abi) {
        String value = abi == null ? "" : abi.toLowerCase().trim();
        switch (value) {
            // The default branch covers null and every ABI except arm64.
            default:
                return "b7f00d9f64a0a27f103c87a62ca99a5ba205f25c";
            case "arm64":
                return "26828771fa3c2e942b3790aa96adb5f3aca24ec1";
        }
    }

    /**
     * Reads the current thread's interrupt flag without clearing it, so repeated checks keep
     * seeing the same interrupt.
     */
    private boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    /**
     * Edits the command's own argument list in place, runs it and returns the exit code. Example:
     * [-i, in.mp4, out.mp3] becomes [path, -y, -i, in.mp4, out.mp3], where path is NATIVE_PATH
     * from preferences, or empty if nothing was stored.
     */
    public int runCommand(final FfmpegCommand fCmd, final ProcessObserver observer) throws IOException {
        if (fCmd == null) throw new IllegalArgumentException("command is null");
        List<String> cmds = fCmd.getArgs();
        if (cmds == null || cmds.isEmpty()) throw new IllegalArgumentException("commandChain is null");
        String appPath = prefs.getString("NATIVE_PATH", "");
        // A leading ./ffmpeg placeholder is removed so the stored path can take its place.
        if(cmds.get(0).equals("./ffmpeg")) cmds.remove(0);
        // The path is inserted only when it is not already first, so running the same command
        // again does not add it twice.
        if (!appPath.equals(cmds.get(0))) cmds.add(0, appPath);
        // -y goes right after the executable so ffmpeg overwrites existing outputs without asking.
        // A -y anywhere in the list skips this step.
        if (!cmds.contains("-y")) cmds.add(1, "-y");
        return execute(cmds, observer);
    }

    private int execute(final List<String> cmdChain, final ProcessObserver observer) throws IOException {
        return runProcess(cmdChain, observer);
    }

    /**
     * Starts the process and reads its stderr on a separate thread. The observer receives the full
     * command line, then onStart, then one onOutput per stderr line, then onExit. Returns the exit
     * code, or 1 if the wait is interrupted; the process is then destroyed and the thread stays
     * interrupted.
     */
    private int runProcess(final List<String> cmdChain, final ProcessObserver observer) throws IOException {
        if (cmdChain == null || cmdChain.isEmpty()) throw new IllegalArgumentException("cmds list is empty");
        int exitCode = 1;
        String[] formattedCmdString = new String[cmdChain.size()];
        String cmd = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cmdChain.size(); i++) {
            // Formatting with %s turns a null argument, such as addOption stores for a null value,
            // into the text "null" instead of a null array element.
            formattedCmdString[i] = String.format(Locale.US, "%s", cmdChain.get(i));
            sb.append(formattedCmdString[i]).append(' ');
        }
        cmd = sb.toString();
        // This upper-cased line, with "*" added, is given to the reader as its name. The observer
        // receives the line in its original case.
        cmd = cmd.toUpperCase(Locale.ENGLISH);
        ProcessBuilder pbuilder = new ProcessBuilder(formattedCmdString);
        if (observer != null) observer.onOutput(sb.toString());
        Process process = pbuilder.start();
        if (observer != null) observer.onStart(process);
        Thread shellObserver = new ErrorStreamReader(cmd + "*", process.getErrorStream(), observer);
        // Starting the reader before waiting keeps stderr drained, since a full pipe can block the
        // child process.
        shellObserver.start();
        try {
            DebugLog.info("Shell::", "Wait for Process");
            exitCode = process.waitFor();
            DebugLog.info("Shell::", "Process finished");
        } catch (InterruptedException e) {
            try {
                shellObserver.interrupt();
            } catch (Throwable e1) {
            }
            DebugLog.info("Shell::", "Processed Interrupted: " + e.getMessage());
            // The process is destroyed and the interrupt flag restored so callers see the
            // interrupt, and exitCode stays 1.
            process.destroy();
            Thread.currentThread().interrupt();
        }
        try {
            long t1 = System.currentTimeMillis();
            DebugLog.info("Shell::", "Wait for shellObserver: " + t1);
            // Waits at most 200 ms for the reader. Stderr lines it has not yet handled can still
            // reach the observer after onExit.
            shellObserver.join(200);
            DebugLog.info("Shell::", "shellObserver is Dead: " + (System.currentTimeMillis() + ":" + (t1 + 200)));
        } catch (InterruptedException e) {
            DebugLog.info("Shell::", "Failed Wait for shellObserver");
            Thread.currentThread().interrupt();
        }
        DebugLog.info("Shell::", "Result code: " + exitCode);
        if (observer != null) observer.onExit(exitCode);
        return exitCode;
    }

    /**
     * Runs on its own thread, so onOutput for stderr lines is called from that thread. The
     * command-line onOutput call comes from the caller's thread.
     */
    private class ErrorStreamReader extends OutputReader implements OutputReader.LineListener {
        private ProcessObserver observer = null;

        ErrorStreamReader(String name, InputStream stream, ProcessObserver observer) {
            super(name, stream);
            this.observer = observer;
        }

        @Override
        public void onLine(String line) {
            if (observer != null) observer.onOutput(line);
        }
    }

    /**
     * Returns the 40-character lowercase hex SHA-1 of the file's bytes, with each digest byte
     * written as two digits (0x0a gives "0a"). Returns null for an empty or missing path or for
     * any read or digest error.
     */
    private static String computeSha1(final String filePath) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                InputStream input = new BufferedInputStream(new FileInputStream(filePath));
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    md.update(buffer, 0, read);
                }
                input.close();
                Formatter formatter = new Formatter();
                for (byte b : md.digest()) {
                    formatter.format("%02x", b);
                }
                return formatter.toString();
            } catch (Exception e) {
            }
        }
        return null;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * NativeLoader's value is tried first, and the first supported name it starts with wins, so
     * "arm64-v8a" gives arm64. Only an exact "arm64" is downgraded before Lollipop. Failing that,
     * Build.CPU_ABI decides, with armeabi-v7a as the default.
     */
    private static String detectCpuAbi() {
        String defValue = "armeabi-v7a";
        String abi = NativeLoader.getCPUABI();
        if (abi == null) abi = "";
        for (String item : supportedAbis) {
            if (abi.trim().startsWith(item)) {
                if ("arm64".equals(abi) && !isLollipopOrLater()) {
                    return "armeabi-v7a";
                }
                return item;
            }
        }
        if (Build.CPU_ABI != null) {
            if (Build.CPU_ABI.toLowerCase().equals("arm64-v8a")) {
                if (isLollipopOrLater()) {
                    defValue = "arm64";
                } else {
                    defValue = "armeabi-v7a";
                }
            } else if (Build.CPU_ABI.toLowerCase().contains("armeabi")) {
                defValue = "armeabi-v7a";
            }
        }
        return defValue;
    }

    /**
     * Runs ffmpeg with only an input file, so it prints that input's streams to stderr, and fills
     * the given MediaInfo from those lines. The exit code is ignored and the same object is
     * returned. Fields the output does not mention keep their earlier values.
     */
    public MediaInfo probeMedia(final MediaInfo mediaInfo) throws IOException {
        FfmpegCommand.FfmpegCommandBuilder ffmpegCommandBuilder = new FfmpegCommand.FfmpegCommandBuilder();
        ffmpegCommandBuilder.addOption("-i", new File(mediaInfo.inputPath).getAbsolutePath());
        ClipInfoParser clipInfoParser = new ClipInfoParser(mediaInfo);
        runCommand(ffmpegCommandBuilder.build(), clipInfoParser);
        return mediaInfo;
    }

    /**
     * Parses lowercased stderr lines. Because onOutput for stderr runs on the reader thread, the
     * MediaInfo fields are written from that thread.
     */
    private class ClipInfoParser extends ProcessObserver {
        private int exitCode;

        private MediaInfo mediaInfo;

        public ClipInfoParser(final MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        /**
         * Example: "duration: 00:01:30.50, start: 0.000" matches " 00:01:30.50" after the
         * lookbehind and returns "00:01:30.50". Returns null only when the line has no duration
         * label.
         */
        private String extractDuration(final String line) {
            String output = line.toLowerCase().trim();
            if (!TextUtils.isEmpty(output) && output.contains("duration:")) {
                Pattern pattern = Pattern.compile("(?<=duration:)[ ]*[\\d:.]*", Pattern.MULTILINE);
                Matcher matcher = pattern.matcher(output);
                if (matcher.find()) {
                    return matcher.group(0).replace("duration:", "").trim();
                }
            }
            return null;
        }

        /**
         * Example: "00:01:30.50" splits into 0, 1 and 30.5, giving (0 + 60 + 30.5) × 1000 = 90500.
         * Fewer than three parts, including a null input, or a non-numeric part returns -1.
         */
        private double parseDurationMillis(final String value) {
            String[] times = (value == null ? "" : value).split(":");
            double millis = -1;
            double hrs = 0, min = 0;
            double sec = 0;
            if (times.length < 3) return millis;
            try {
                hrs = Double.parseDouble(times[0]);
                min = Double.parseDouble(times[1]);
                sec = Double.parseDouble(times[2]);
            } catch (NumberFormatException ex) {
                return millis;
            }
            millis = ((hrs * 60 * 60) + (min * 60) + sec) * 1000;
            return millis;
        }

        /**
         * Example: "audio: aac, 44100 hz, stereo, fltp, 128 kb/s" gives "aac,44100 hz,stereo,128
         * kb/s". The codec is the first word of the first comma field. A line without "stereo"
         * counts as mono, and a missing rate or bitrate becomes the text "null".
         */
        private String parseAudioInfo(final String line) {
            String output = line.trim();
            if (!TextUtils.isEmpty(output) && output.contains("audio:") && output.length() >= 6) {
                int startMarker = output.indexOf("audio:") + 6;
                String audioValues = output.substring(startMarker).trim();
                String codec = audioValues.split(",")[0].trim().split(" ")[0].trim();
                String sampleRate = null;
                Pattern pattern = null;
                Matcher matcher = null;
                pattern = Pattern.compile("([ ]*[\\d.]*[ ]*)(hz)", Pattern.MULTILINE);
                matcher = pattern.matcher(audioValues);
                if (matcher.find()) {
                    sampleRate = matcher.group(0).trim();
                }
                pattern = Pattern.compile("([ ]*[\\d.]*[ ]*)(kb\\/s)", Pattern.MULTILINE);
                matcher = pattern.matcher(audioValues);
                String bps = null;
                if (matcher.find()) {
                    bps = matcher.group(0).toLowerCase().trim();
                }

                String channels = audioValues.toLowerCase().contains("stereo") ? "stereo" : "mono";
                return codec + "," + sampleRate + "," + channels + "," + bps;
            }

            return null;
        }

        /**
         * Example: "video: h264 (high), yuv420p, 1920x1080, 2500 kb/s, 30 fps" gives
         * "h264,1920x1080,2500 kb/s,30 fps". The label is matched in lower case, so the input must
         * already be lowercased, as onOutput does.
         */
        private String parseVideoInfo(final String line) {
            String output = line;
            if (!TextUtils.isEmpty(output) && output.contains("video:") && output.length() >= 6) {
                int startMarker = output.indexOf("video:") + 6;
                String videoValues = output.substring(startMarker).trim();
                String codec = videoValues.split(",")[0].trim().split(" ")[0].trim();
                String size = null;
                // The first character of each dimension must not be 0, so tokens starting with 0
                // are not taken as a size.
                Pattern pattern = Pattern.compile("(\\b[^0]\\d+x[^0]\\d+\\b)", Pattern.MULTILINE);
                Matcher matcher = pattern.matcher(videoValues);
                if (matcher.find()) {
                    size = matcher.group(0).trim();
                }

                pattern = Pattern.compile("[ ]*[\\d.]*[ ]*(kb\\/s)", Pattern.MULTILINE);
                matcher = pattern.matcher(videoValues);
                String bps = null;
                if (matcher.find()) {
                    bps = matcher.group(0).toLowerCase().trim();
                }
                pattern = Pattern.compile("([ ]*[\\d.]*[ ]*)(fps)", Pattern.MULTILINE);
                matcher = pattern.matcher(videoValues);
                String fps = null;
                if (matcher.find()) {
                    fps = matcher.group(0).toLowerCase().trim();
                }
                return codec + "," + size + "," + bps + "," + fps;
            }

            return null;
        }

        @Override
        public void onExit(int code) {
            exitCode = code;
        }

        @Override
        public void onStart(Process p) {
            super.onStart(p);
        }

        /**
         * Each line is tested for duration first, then video, then audio, and at most one of these
         * applies. Rotation is checked on every line.
         */
        @Override
        public void onOutput(String output) {
            DebugLog.info("Shell::ClipInfo::", output);
            output = (output == null ? "" : output);
            output = output.toLowerCase().trim();
            if (output.contains("duration:")) {
                String dur = extractDuration(output);
                mediaInfo.durationText = dur;
                mediaInfo.durationMillis = (long) parseDurationMillis(dur);
                DebugLog.info("Shell::VideoInfo::duration: ", dur + ", " + mediaInfo.durationMillis);
            } else if (output.contains(": video:")) {
                String videoInfo = parseVideoInfo(output);
                DebugLog.info("Shell::VideoInfo: ", videoInfo);
                if (videoInfo != null) {
                    String[] values = videoInfo.split(",");
                    mediaInfo.videoCodec = values[0];
                    mediaInfo.videoSize = values[1];
                    mediaInfo.videoBitrate = values[2];
                    mediaInfo.videoFps = values[3];
                }
            } else if (output.contains(": audio:")) {
                String audioInfo = parseAudioInfo(output);
                DebugLog.info("Shell::AudioInfo: ", audioInfo);
                if (audioInfo != null) {
                    String[] values = audioInfo.split(",");
                    mediaInfo.audioCodec = values[0];
                    mediaInfo.audioSampleRate = values[1];
                    mediaInfo.audioChannels = values[2];
                    mediaInfo.audioBitrate = values[3];
                }
            }
            // Example: "rotate          : 90" loses its spaces to become "rotate:90" and sets
            // rotation to "90". Signs are kept, as in "-90".
            Pattern pattern = Pattern.compile("rotate[ ]*:[ ]*[\\d+-]*", Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(output);
            if (matcher.find()) {
                String[] rotations = matcher.group(0).replaceAll(" ", "").trim().split(":");
                if (rotations.length >= 2) {
                    mediaInfo.rotation = rotations[1].trim();
                    DebugLog.info("Shell::VideoInfo::rotate: ", mediaInfo.rotation);
                }
            }
        }
    }
}
