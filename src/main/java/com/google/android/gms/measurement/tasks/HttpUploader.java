/*
 * Opens HTTP connections for uploads and reports whether a network is connected. Below API level
 * 19, HTTPS connections get a LegacySslSocketFactory; otherwise the platform default is kept.
 * readStream drains a response body into a byte array.
 */
package com.google.android.gms.measurement.tasks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpUploader extends BaseUploader {

    private final SSLSocketFactory sslSocketFactory;

    public HttpUploader(UploaderConfig context) {
        super(context);
        SSLSocketFactory factory;
        // A null factory on newer levels tells openHttpConnection to leave the platform default in
        // place.
        if (Build.VERSION.SDK_INT < 19) {
            factory = new LegacySslSocketFactory();
        } else {
            factory = null;
        }
        this.sslSocketFactory = factory;
    }

    static byte[] readStream(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream; a 0-byte read also ends the loop.
                if (read <= 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            // Closed in finally so the stream is released even when reading throws; the in-memory
            // buffer needs no closing.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    @Override
    protected final boolean isReady() {
        // Returning false lets initializeOnce mark this component initialized without calling
        // onInitialize.
        return false;
    }

    protected final HttpURLConnection openHttpConnection(URL url) throws IOException {
        URLConnection openConnection = url.openConnection();
        if (openConnection instanceof HttpURLConnection) {
            // The custom factory is applied only when one exists and the connection is HTTPS;
            // plain HTTP connections skip it.
            if (!(this.sslSocketFactory == null || !(openConnection instanceof HttpsURLConnection))) {
                ((HttpsURLConnection) openConnection).setSSLSocketFactory(this.sslSocketFactory);
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx response reaches the caller unchanged.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo networkInfo;
        boolean connected = false;
        ensureInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            networkInfo = null;
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        }
        return connected;
    }
}
