/*
 * Callback base with empty methods; subclasses override only the events they need.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

public class ProcessObserver {

    public void onExit(int exitCode) {
    }

    public void onStart(Process process) {
    }

    public void onOutput(String line) {
    }
}
