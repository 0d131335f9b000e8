/*
 * Starts update-package downloads into the public Downloads directory and reports their status
 * under one id space. downloadWithManager enqueues with the system DownloadManager and returns its
 * id. download runs its own thread, records status in an in-memory map under negative ids, and on
 * success asks UpdateManager to install the file on the main thread. getDownloadStatus looks in
 * the map first, then asks DownloadManager, and both use the DownloadManager.STATUS_* values.
 */
package com.privetix.aipaiupdate.update.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.privetix.aipaiupdate.update.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads of the update package into the public Downloads directory, either through the
 * system DownloadManager or through an own background download that installs when done.
 */
public class DownloadUtils {
    /**
     * Own downloads get negative ids, apart from DownloadManager's.
     */
    private static final AtomicLong nextId = new AtomicLong(-1);
    /**
     * Status of each own download by id, written from download threads and read from any thread,
     * hence the concurrent map; a finished id keeps answering SUCCESSFUL or FAILED.
     */
    private static final Map<Long, Integer> ownStatus = new ConcurrentHashMap<>();

    /**
     * @return one of DownloadManager.STATUS_*, or 0 when the id is unknown
     */
    public static int getDownloadStatus(Context context, long id) {
        Integer own = ownStatus.get(id);
        if (own != null) {
            return own;
        }
        // An id of zero or less that is not in the map is not queried and is reported as unknown.
        if (id <= 0) {
            return 0;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return 0;
        }
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the status column of the row matching the id filter; with no row the
                // manager does not know the id and 0 is returned.
                return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    public static long downloadWithManager(Context context, String url, String relPath) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, relPath);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        return manager.enqueue(request);
    }

    public static long download(Context context, final String url, String relPath) {
        // getAndDecrement hands out -1, -2, -3, and so on, so own ids never repeat and never fall
        // in the range above zero that is sent to DownloadManager.
        final long id = nextId.getAndDecrement();
        // Keeps the application context so the thread and the install step do not hold on to the
        // caller's context.
        final Context appContext = context.getApplicationContext();
        final File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), relPath);
        // Set to PENDING before the thread starts, so a status query right after download returns
        // a known state instead of 0.
        ownStatus.put(id, DownloadManager.STATUS_PENDING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ownStatus.put(id, DownloadManager.STATUS_RUNNING);
                try {
                    fetch(url, target);
                    ownStatus.put(id, DownloadManager.STATUS_SUCCESSFUL);
                    // installApk is posted to the main thread from the download thread once the
                    // file is fully written.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            UpdateManager.getInstance().installApk(appContext, target);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes any partly written file before marking the id FAILED.
                    target.delete();
                    ownStatus.put(id, DownloadManager.STATUS_FAILED);
                }
            }
        }, "update-download").start();
        return id;
    }

    private static void fetch(String url, File target) throws Exception {
        File dir = target.getParentFile();
        // Creates the folders named in relPath first; for example "update/app.apk" needs the
        // "update" folder to exist.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
