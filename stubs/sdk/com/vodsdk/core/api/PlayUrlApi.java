/*
 * Stand-in for the VOD SDK (com.vodsdk, not served by any registry): asks the play-address service
 * (GET http://vod.vodsdk.example/api/playurls?vid=..., answer {"code":0,"data":[{"url":..,"definition":..}]})
 * on a background thread and hands the list to the callback on the main thread; an empty list when the
 * service fails or knows no address.
 */
package com.vodsdk.core.api;

import android.os.Handler;
import android.os.Looper;

import com.vodsdk.core.model.PlayUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PlayUrlApi {
    static final String SERVICE_URL = "http://vod.vodsdk.example/api/playurls?vid=";

    private static final PlayUrlApi instance = new PlayUrlApi();

    public interface PlayUrlCallback {
        void onResult(List<PlayUrl> playUrls);
    }

    private PlayUrlApi() {
    }

    public static PlayUrlApi getInstance() {
        return instance;
    }

    public void requestPlayUrls(final String vid, final PlayUrlCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PlayUrl> urls = fetch(vid);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(urls);
                        }
                    }
                });
            }
        }, "vodsdk-playurl").start();
    }

    private static List<PlayUrl> fetch(String vid) {
        List<PlayUrl> urls = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(SERVICE_URL + URLEncoder.encode(vid, "UTF-8")).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            if (connection.getResponseCode() != 200) {
                return urls;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            JSONObject answer = new JSONObject(buffer.toString("UTF-8"));
            if (answer.optInt("code", -1) != 0) {
                return urls;
            }
            JSONArray data = answer.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                urls.add(new PlayUrl(item.optString("url"), item.optString("definition")));
            }
        } catch (Exception e) {
            urls.clear();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return urls;
    }
}
