/*
 * Mutable state shared by the offer-wall dialog's listeners, plus startDownload, which starts a
 * download task and prints any exception instead of passing it on.
 */
package com.privetix.xifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.SparseArray;
import android.webkit.WebView;

import java.util.Map;

/**
 * State of the offer-wall dialog that its listeners read: the web view, the pending download and
 * the close callbacks.
 */
class OffersWall {
    static Map messages;

    boolean webBackEnabled;
    SharedPreferences preferences;
    String downloadUrl;
    String downloadName;
    String downloadExtra;
    DownloadTask downloadTask;
    WebView webView;
    String currentUrl;
    final SparseArray<AppListener> listeners = new SparseArray<AppListener>();
    final SparseArray<Runnable> closeRunnables = new SparseArray<Runnable>();
    /**
     * Starts at -1 before any key has been set.
     */
    int listenerKey = -1;
    /**
     * Created without a Looper argument, so an OffersWall must be constructed on a thread that has
     * a Looper, such as the main thread.
     */
    final Handler handler = new Handler();

    void startDownload(Context context, DownloadTask task, String url, String name, String extra) {
        // A null task or an empty or whitespace-only URL returns without starting anything.
        if (task == null || StringUtils.isEmpty(url)) {
            return;
        }
        try {
            task.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
