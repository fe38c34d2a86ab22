/*
 * Builds clips by running ffmpeg as a child process with lavfi test sources, and fails with
 * IOException on a nonzero exit.
 */
package com.galvolix.testing;

import java.io.File;
import java.io.IOException;

/** Makes test clips with the ffmpeg first on PATH (the one the app runs). */
public class TestMedia {

    /** A clip of the given seconds: a 320x240 test picture and/or a sine tone, by the extension. */
    public static File make(File dir, String name, int seconds, boolean video, boolean audio) throws IOException, InterruptedException {
        File out = new File(dir, name);
        dir.mkdirs();
        ProcessBuilder pb = new ProcessBuilder("ffmpeg", "-y", "-v", "error");
        if (video) pb.command().addAll(java.util.Arrays.asList("-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration=" + seconds));
        if (audio) pb.command().addAll(java.util.Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds));
        // -shortest ends the output with the shorter input when both sources are present, and -y
        // overwrites an existing file of the same name.
        pb.command().addAll(java.util.Arrays.asList("-shortest", out.getAbsolutePath()));
        // inheritIO sends ffmpeg's error-level messages to the test's own console.
        Process p = pb.inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("ffmpeg failed for " + out);
        return out;
    }
}
