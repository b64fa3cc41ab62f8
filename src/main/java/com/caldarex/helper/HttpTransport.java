package com.caldarex.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends a JSON request body over HttpURLConnection / HttpsURLConnection (the platform's default
 * certificate and host-name checks) and returns the response text, also for error statuses.
 */
public class HttpTransport {

    /**
     * @param useGet true sends a GET without the body; false POSTs the body
     */
    public HttpResponse requestHttp(String url, String body, boolean useGet) throws IOException {
        return request((HttpURLConnection) new URL(url).openConnection(), body, useGet);
    }

    public HttpResponse requestHttps(String url, String body, boolean useGet) throws IOException {
        // The URL must be https; an http URL makes this cast throw ClassCastException.
        return request((HttpsURLConnection) new URL(url).openConnection(), body, useGet);
    }

    private HttpResponse request(HttpURLConnection conn, String body, boolean useGet) throws IOException {
        try {
            conn.setRequestMethod(useGet ? "GET" : "POST");
            if (!useGet) {
                // Without doOutput, getOutputStream throws instead of sending the body.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                // A POST needs a non-null body, or this line throws NullPointerException.
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws for 400 and above, so error bodies are read from the error
            // stream. That stream can be null, which gives an empty string.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            if (in != null) {
                in.close();
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return new HttpResponse(text.toString("UTF-8"));
        } finally {
            // Runs even when writing or reading throws, so the connection is always released.
            conn.disconnect();
        }
    }
}
