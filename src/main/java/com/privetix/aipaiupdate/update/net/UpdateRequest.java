/*
 * Runs one HTTP GET per request call on a fresh thread. It appends URL-encoded parameters to the
 * query string and reads the whole body as UTF-8. Either the body or the exception goes to the
 * callback on the main thread, and any status other than 200 counts as an error.
 */
package com.privetix.aipaiupdate.update.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP GET on a background thread; the answer comes back on the main thread.
 */
public class UpdateRequest {
    /**
     * One Handler on the main looper, shared by all requests, so callbacks run on the UI thread
     * whichever worker thread finished.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void request(final String url, final Map<String, String> params, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get(withParams(url, params));
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback may be null; the result is then dropped.
                            if (callback != null) callback.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onError(e);
                        }
                    });
                }
            }
        }, "update-request").start();
    }

    private static String withParams(String url, Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            separator = '&';
        }
        return builder.toString();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any code other than 200, other 2xx codes included, throws, so onError receives an
            // IOException with text such as "HTTP 404".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public interface RequestCallback {
        void onError(Exception e);

        void onSuccess(String content);
    }
}
