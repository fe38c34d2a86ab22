/*
 * Reads a text stream line by line on its own thread until the stream ends, then closes the
 * reader. It passes each line to the object itself when a subclass implements LineListener. A read
 * error ends the loop without notice.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

class OutputReader extends Thread {
    private String name = null;
    private BufferedReader reader = null;
    private List<String> lines = null;
    private LineListener lineListener = null;

    public OutputReader(String name, InputStream stream) {
        this.name = name;
        this.reader = new BufferedReader(new InputStreamReader(stream));
        // The listener is the object itself, detected at construction, so a subclass only has to
        // implement onLine.
        if (this instanceof OutputReader.LineListener) {
            this.lineListener = (OutputReader.LineListener) this;
        }
    }

    @Override
    public void run() {
        String line = null;
        try {
            while ((line = this.reader.readLine()) != null) {
                if (this.lines != null)
                    this.lines.add(line);
                if (this.lineListener != null)
                    this.lineListener.onLine(line);
            }
        } catch (IOException ex) {
        }

        try {
            reader.close();
        } catch (IOException e) {

        }
    }

    public interface LineListener {
        void onLine(String line);
    }
}
