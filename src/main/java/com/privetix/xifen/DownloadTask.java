/*
 * Enqueues one URL with the system DownloadManager under the given title and keeps the id it
 * returns.
 */
package com.privetix.xifen;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Download of an app the offer wall offers, through the system's download manager.
 */
class DownloadTask {
    final Context context;
    final String url;
    final String name;
    final String extra;
    /**
     * Stays -1 until start() enqueues, so -1 means not started or no download service.
     */
    long downloadId = -1;

    DownloadTask(Context context, String url, String name) {
        // The three-argument form uses an empty extra.
        this(context, url, name, "");
    }

    DownloadTask(Context context, String url, String name, String extra) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.extra = extra;
    }

    void start() {
        // If the download service is unavailable, start returns and downloadId stays -1.
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        // The Request constructor rejects schemes other than http and https with
        // IllegalArgumentException.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        downloadId = manager.enqueue(request);
    }
}
