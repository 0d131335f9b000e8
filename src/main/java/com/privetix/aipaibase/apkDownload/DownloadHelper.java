/*
 * Downloads APK files through the system DownloadManager into the public Downloads directory and
 * reports their progress. startDownload creates the target subdirectory, enqueues the request,
 * saves the download id in shared preferences keyed by URL, and shows a toast. It then registers a
 * ContentObserver that reads the download's status on every change to the downloads provider.
 * dispatchStatus later looks up the saved id for a URL and maps the current status to a single
 * DownloadStatusListener call. If any step of startDownload throws, the URL is opened with a VIEW
 * intent instead.
 */
package com.privetix.aipaibase.apkDownload;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.privetix.base.log.Logger;

import java.io.File;

public class DownloadHelper {

    /**
     * Observed with descendants included, so an update to any download wakes the observer, which
     * then checks the status of its own id.
     */
    public static final Uri downloadsUri = Uri.parse("content://downloads");
    /**
     * Default returned when no id is stored for a URL; dispatchStatus reports that case as a
     * failure.
     */
    private static long noDownloadId = Long.MAX_VALUE;

    /**
     * Creates the parent directories of a relative path under Downloads so the enqueued file has
     * somewhere to go. For "apk/app.apk" the last slash is at index 3, the substring is "apk/",
     * and Downloads/apk/ is created. A name with no slash gives an empty suffix, so only Downloads
     * itself is ensured.
     */
    private static void ensureDownloadDir(String fileName) {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadDir.exists() || !downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }
        try {
            // A leading slash is dropped so "/apk/app.apk" resolves the same as "apk/app.apk".
            if (fileName.startsWith("/")) fileName = fileName.substring(1, fileName.length());
            String filePath = downloadDir.getAbsolutePath() + File.separator + fileName.substring(0, fileName.lastIndexOf("/") + 1);
            File dirFile = new File(filePath);
            if (!dirFile.exists()) dirFile.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends fileName directly to the absolute path with no separator added, so the caller must
     * pass one at the start, for example "/app.apk".
     */
    public static String getDownloadPath(String fileName) {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadDir.exists() || !downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }
        return downloadDir.getAbsolutePath() + fileName;
    }


    /**
     * The request is not allowed over roaming, appears in the Downloads UI, saves to
     * Downloads/fileName and is typed as an Android package archive.
     */
    private static DownloadManager.Request buildRequest(Uri uri, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setMimeType("application/vnd.android.package-archive");
        return request;
    }

    /**
     * Returns the DownloadManager id, or -1 when url is empty or any step throws. In both cases
     * the listener, if present, gets onFailed. The directory is ensured before enqueue, and the id
     * is saved so that dispatchStatus can find it later by URL.
     */
    public static long startDownload(final Context context, String url, String fileName, final DownloadProgressListener listener) {
        long downloadId = -1;
        try {
            if (TextUtils.isEmpty(url)) {
                if (listener != null) listener.onFailed();
                return -1;
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            ensureDownloadDir(fileName);
            downloadId = downloadManager.enqueue(buildRequest(uri, fileName));
            saveDownloadId(context, url, downloadId);
            showStartToast(context, fileName);
            observeProgress(context, fileName, downloadId, listener);
        } catch (Exception e) {
            // As a fallback, the URL is opened with a VIEW intent before the listener is told of
            // the failure.
            openUrl(context, url);
            e.printStackTrace();
            if (listener != null) listener.onFailed();
            Logger.log("ApkManager.startDownload() Exception e");
            downloadId = -1;
        }
        return downloadId;
    }

    public static void dispatchStatus(Context context, String url, DownloadStatusListener listener) {
        long downloadId = getSavedDownloadId(context, url);
        // An empty URL and a URL with no saved id both end up here and report failure.
        if (downloadId == noDownloadId) {
            if (listener != null) {
                listener.onFailed();
            }
        } else {
            // PENDING and RUNNING both map to onRunning. getDownloadStatus returns -1 for an
            // unknown id or a failed query, which falls to default and reports failure.
            switch (getDownloadStatus(context, downloadId)) {
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    if (listener != null) listener.onRunning();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (listener != null) listener.onSuccess();
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (listener != null) listener.onFailed();
                    break;
                case DownloadManager.STATUS_PAUSED:
                    if (listener != null) listener.onPaused();
                    break;
                default:
                    if (listener != null) listener.onFailed();
                    break;
            }
        }
    }

    private static void saveDownloadId(Context context, String url, long downloadId) {
        if (!TextUtils.isEmpty(url)) {
            // There is one entry per URL in cache_download_id_list, so downloading the same URL
            // again overwrites the earlier id.
            context.getSharedPreferences("cache_download_id_list", Context.MODE_PRIVATE).edit().putLong(url, downloadId).apply();
        }
    }

    private static long getSavedDownloadId(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            return context.getSharedPreferences("cache_download_id_list", Context.MODE_PRIVATE).getLong(url, noDownloadId);
        }
        return noDownloadId;
    }

    public static long startDownloadWithoutListener(final Context context, String url, String fileName) {
        return startDownload(context, url, fileName, null);
    }

    /**
     * Shows the base name cut at the first dot and trimmed to eight characters. For example,
     * "apk/MyGreatApplication.v2.apk" becomes "MyGreatApplication.v2.apk" after the last slash,
     * then "MyGreatApplication", then "MyGreatA".
     */
    private static void showStartToast(Context context, String fileName) {
        try {
            int index = fileName.lastIndexOf("/");
            String name;
            if (index != -1) {
                name = fileName.substring(index + 1, fileName.length());
            } else {
                name = fileName;
            }
            if (name.contains(".")) {
                index = name.indexOf(".");
                name = name.substring(0, index);
            }
            if (name.length() > 8) name = name.substring(0, 8);
            Toast.makeText(context, "开始下载 " + name, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The observer is created with a null handler, so onChange and the listener callbacks run on
     * the thread that delivers the change, not on the main thread.
     */
    private static void observeProgress(final Context context, String fileName, final long downloadId, final DownloadProgressListener listener) {
        try {
            context.getContentResolver().registerContentObserver(
                    downloadsUri,
                    true,
                    new ContentObserver(null) {

                        // Each observer has its own flags, so onStart fires once on the first
                        // RUNNING status and onPaused once on the first PAUSED status. Later
                        // RUNNING changes call onRunning, and PENDING calls onPending on every
                        // change.
                        boolean startNotified = false;
                        boolean pauseNotified = false;

                        @Override
                        public void onChange(boolean selfChange) {
                            int status = getDownloadStatus(context, downloadId);
                            switch (status) {
                                case DownloadManager.STATUS_PENDING:
                                    if (listener != null) listener.onPending();
                                    break;

                                case DownloadManager.STATUS_RUNNING:
                                    // 回调开始下载
                                    if (!startNotified) {
                                        startNotified = true;
                                        if (listener != null) listener.onStart();

                                    } else {
                                        if (listener != null) listener.onRunning();
                                    }
                                    break;
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    if (listener != null) listener.onSuccess();
                                    // The observer unregisters itself only on success or failure;
                                    // while a download stays paused or pending it remains
                                    // registered.
                                    context.getContentResolver().unregisterContentObserver(this);
                                    break;
                                case DownloadManager.STATUS_FAILED:
                                    if (listener != null) listener.onFailed();
                                    context.getContentResolver().unregisterContentObserver(this);
                                    break;
                                case DownloadManager.STATUS_PAUSED:
                                    if (!pauseNotified) {
                                        pauseNotified = true;
                                        if (listener != null) listener.onPaused();
                                    }
                                    break;
                            }
                        }
                    }
            );
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which startActivity needs
     * from other contexts. If no app can handle the URL, the exception is caught and only printed.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries DownloadManager for one id and returns its COLUMN_STATUS value. It returns -1 when
     * no row matches or any exception occurs, and the finally block closes the cursor on every
     * path.
     */
    public static int getDownloadStatus(Context context, long downloadId) {
        DownloadManager downloadManager = null;
        Cursor cursor = null;
        try {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            cursor = downloadManager.query(query);
            // The result of moveToFirst is ignored; the getCount check guards the read instead.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    public interface DownloadProgressListener {
        /**
         * 下载成功的回调
         */
        void onSuccess();

        /**
         * 下载失败的回调
         */
        void onFailed();

        /**
         * 等待下载的回调
         */
        void onPending();

        /**
         * 下载中的回调
         */
        void onRunning();

        /**
         * 暂停
         */
        void onPaused();

        /**
         * Called once, when the observer first sees the download running.
         */
        void onStart();
    }

    /**
     * Receives one status snapshot per dispatchStatus call rather than ongoing updates.
     */
    public interface DownloadStatusListener {
        void onRunning();

        void onSuccess();

        void onFailed();

        void onPaused();
    }
}
