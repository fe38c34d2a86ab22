/*
 * Runs one HTTP request for an app id and reports how it went. run opens a connection through b
 * and adds any extra headers. When a body is present, it compresses the body through b and sends
 * it as a fixed-length gzip-encoded upload, then reads the status, header fields and response
 * body. An IOException is caught rather than thrown, and the finally block closes any leftover
 * stream, disconnects and passes an e holding the app id, callback, status, error, body and
 * headers to for_.goto_().do__5.
 */
package com.google.android.gms.measurement.new_;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

final class g implements Runnable {

    private final byte[] new_;
    private final String native_;
    private final URL do__2;
    private final b for_;
    private final Map<String, String> boolean_;
    private final d public_;

    /**
     * Body and headers are not checked and may be null; run then sends no body or adds no extra
     * headers.
     */
    public g(b controller, String appId, URL url,
             byte[] body, Map headers, d callback) {
        this.for_ = controller;

        com.google.android.gms.common.internal.COM5.do__5(appId);
        com.google.android.gms.common.internal.COM5.do__3(url);
        com.google.android.gms.common.internal.COM5.do__3(callback);

        this.do__2 = url;
        this.new_ = body;
        this.public_ = callback;
        this.native_ = appId;
        this.boolean_ = headers;
    }

    @Override
    public final void run() {
        for_.public_();

        int responseCode = 0;
        Map<String, List<String>> header = null;
        byte[] responseBody = null;
        IOException responseError = null;
        OutputStream outStream = null;
        HttpURLConnection connection = null;

        try {
            connection = for_.do__5(do__2);

            if (boolean_ != null) {
                for (Map.Entry<String, String> entry : boolean_.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // With no body, connect() is never called here; getResponseCode below opens the
            // connection implicitly.
            if (new_ != null) {
                byte[] compressed = for_.interface_().new__4(new_);
                for_.byte_().int_().do__3("Uploading data. size", compressed.length);

                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                // The declared length must equal the bytes written, so it uses the compressed
                // size, not the raw body size.
                connection.setFixedLengthStreamingMode(compressed.length);
                connection.connect();

                outStream = connection.getOutputStream();
                outStream.write(compressed);
                outStream.close();
                // Closed successfully; the cleanup below only closes a stream that failed mid-write.
                outStream = null;
            }

            responseCode = connection.getResponseCode();
            header = connection.getHeaderFields();
            responseBody = b.access$000(for_, connection);
        } catch (IOException ioe) {
            responseError = ioe;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ioe2) {
                    for_.byte_().l_()
                            .do__4("Error closing HTTP compressed POST connection output stream. appId",
                                    CoM9.do__4(native_), ioe2);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }

            // Because this is in finally, the report is made both after success and after a caught
            // IOException.
            for_.goto_().do__5(new e(native_, public_,
                    responseCode, responseError, responseBody, header));

        }
    }

}
