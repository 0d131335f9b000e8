/*
 * Sends fire-and-forget HTTP GET requests. sendReport appends the params to the URL; send opens
 * the connection and reads the body to the end, discarding it. Any failure is printed and
 * swallowed.
 */
package com.privetix.xifen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the SDK's statistics and promotion requests (HTTP GET); failures are printed and dropped.
 */
class AdRequester {
    void sendReport(String url, String params) {
        send(url + params, null);
    }

    void send(String url, String cookie) {
        // An empty or whitespace-only URL sends nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts bound how long the calling thread blocks.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (!StringUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            InputStream in = conn.getInputStream();
            // Reading to the end completes the exchange; the content is never used.
            while (in.read() != -1) {
                // drain
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on success and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
