/*
 * Runs one download on a pool thread. It opens the target file and an HTTP connection, streams the
 * body to disk in 8 KB reads, and reports each phase to the listener. Other threads steer it only
 * through volatile flags set by pause, resume, the stop methods and terminate, which the read loop
 * checks between reads. A paused loop blocks on this object's monitor until resume or a stop call
 * notifies it. An IOException sends the outer loop round again, reopening file and connection so
 * the download continues from the bytes already saved, until the retry limit is passed.
 */
package com.privetix.base.tools.download;

import android.text.TextUtils;

import com.privetix.base.log.Logger;
import com.privetix.base.tools.download.util.FileNameUtils;
import com.privetix.base.tools.download.util.UrlHasher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 下载任务具体实现
 */
public class DownloadWorker implements Runnable {
    /** 最大重试次数 */
    private int maxRetries = 3;
    /** 当前重试次数 */
    private int retryCount;
    /** 任务实体 */
    private DownloadTask task;
    /** 下载监听回调 */
    private DownloadTaskListener listener;
    /** 文件保存路径 */
    private String savePath;
    /** 下载文件保存所在文件夹 */
    private String saveDir;
    /** 暂停 */
    private volatile boolean paused;
    /** stopRequested表示取消的意思 */
    private volatile boolean stopRequested;
    /** 是否结束 */
    private volatile boolean terminated;
    /** failOnStop为真表示既要取消，还要失败 */
    private volatile boolean failOnStop;

    DownloadWorker(int maxRetries, DownloadTaskListener listener, String saveDir, DownloadTask task) {
        Logger.trace();
        this.task = task;
        this.saveDir = saveDir;
        this.listener = listener;
        this.maxRetries = maxRetries;
        this.retryCount = 0;
    }

    void pause() {
        Logger.trace();
        if (!paused) {
            paused = true;
        }
    }

    /**
     * paused is cleared and notify called under the same lock that the run thread holds while it
     * re-checks paused, so a thread about to wait cannot miss the wake-up.
     */
    void resume() {
        Logger.trace();
        if (paused) {
            paused = false;
            synchronized (this) {
                task.setState(2); // 下载中
                paused = false;
                notify();
            }
        }
    }

    /**
     * Wakes the thread only if it is paused; an active read loop sees stopRequested at its next
     * check and ends with onProgress and onCancelled.
     */
    void requestStop() {
        Logger.trace();
        failOnStop = false;
        stopRequested = true;
        if (paused) {
            synchronized (this) {
                paused = false;
                notify();
            }
        }
    }

    /**
     * Unlike requestStop, it clears paused and notifies even when not paused, so the task ends as
     * cancelled whatever its loop is doing.
     */
    void forceStop() {
        Logger.trace();
        failOnStop = false;
        stopRequested = true;
        paused = false;
        synchronized (this) {
            paused = false;
            notify();
        }
    }

    /**
     * Like requestStop, but failOnStop makes the loop report onFailed instead of onCancelled. If
     * set before run starts, run reports the failure at once without connecting.
     */
    void abortWithError() {
        Logger.trace();
        failOnStop = true;
        stopRequested = true;
        if (paused) {
            synchronized (this) {
                paused = false;
                notify();
            }
        }
    }

    /**
     * Does not wake a paused thread; shutdown in the service calls requestStop first for that.
     */
    void terminate() {
        terminated = true;
    }

    @Override
    public void run() {
        Logger.trace();
        if (!terminated) {
            if (failOnStop) {
                listener.onFailed(task);
                return;
            }
            while (!terminated) {
                FileOutputStream output = null;
                HttpURLConnection conn = null;
                InputStream input = null;
                try {
                    output = openOutputFile();

                    conn = openConnection();
                    conn.connect();

                    task.setLocalPath(savePath);
                    task.setState(2); // 下载中
                    if (TextUtils.isEmpty(task.getContentType())) {
                        task.setContentType(conn.getContentType());
                    }
                    // A total already on the task is kept; the header length is used only when
                    // none is known.
                    if (task.getTotalSize() <= 0) {
                        task.setTotalSize(conn.getContentLength());
                    }
                    listener.onPrepared(task);

                    input = conn.getInputStream();
                    byte[] buffer = new byte[8192];
                    int bufferLen;
                    // Progress counts on from the bytes already downloaded, and totalLenBackup and
                    // firstTs mark the start of the current speed window.
                    long dataProgress = task.getDownloadedSize();
                    long totalLenBackup = dataProgress;
                    long firstTs = System.currentTimeMillis();
                    while (!terminated && !stopRequested && (bufferLen = input.read(buffer)) != -1) {
                        if (terminated) {
                            return;
                        }
                        output.write(buffer, 0, bufferLen);
                        dataProgress += bufferLen;
                        // kept current, so a paused, failed or finished task tells how much is on disk
                        task.setDownloadedSize(dataProgress);

                        long diffDLen = dataProgress - totalLenBackup;
                        long diffTDLen = System.currentTimeMillis() - firstTs;
                        // Speed is measured over windows longer than 600 ms. For example, 96000
                        // bytes in 800 ms gives 1000 * 96000 / 800 = 120000 bytes per second. The
                        // window then restarts from the current time and byte count.
                        if (diffTDLen > 600) {
                            long trafficSpeed = 1000 * diffDLen / diffTDLen;
                            Logger.log("速度：" + formatSpeed(trafficSpeed)+"/s");
                            task.setDownloadedSize(dataProgress);
                            listener.onProgress(task, dataProgress, trafficSpeed);


                            firstTs = System.currentTimeMillis();
                            totalLenBackup = dataProgress;
                        }

                        // Pausing takes effect only between reads, after the current buffer is
                        // written. The loop reports onWaiting, blocks, then reports onStarted, and
                        // repeats if paused is set again.
                        while (!terminated && paused) {
                            if (terminated)
                                return;
                            listener.onWaiting(task);
                            synchronized (this) {
                                try {
                                    // paused is re-checked under the lock, so a resume that ran
                                    // between the outer check and this block does not leave the
                                    // thread waiting.
                                    if (paused) {
                                        wait();
                                    }
                                } catch (InterruptedException ex) {

                                }
                            }
                            listener.onStarted(task);
                        }
                    }

                    // The read loop ends either at end of stream, which counts as completion, or
                    // on a stop request. A final onProgress with speed zero comes before cancel
                    // and completion, but not before failure.
                    if (stopRequested) {
                        if (failOnStop) {
                            listener.onFailed(task);
                        } else {
                            listener.onProgress(task, dataProgress, 0);
                            listener.onCancelled(task);
                        }
                    } else {
                        listener.onProgress(task, dataProgress, 0);
                        listener.onCompleted(task);
                    }
                    break;
                } catch (IOException ex) {
                    // 出错时重试，超过最大重试次数则停止
                    if (retryCount > maxRetries) {
                        // With maxRetries 3, retryCount reaches 4 after four failed attempts, so
                        // the fifth IOException reports onPaused and ends the worker.
                        listener.onPaused(task);
                        return;
                    }
                    ++retryCount;
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException closeEx) {
                            closeEx.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Flushing and closing the file before the next attempt makes its length match
                    // the bytes written, which openConnection uses for the Range header.
                    if (output != null) {
                        try {
                            output.flush();
                            output.close();
                        } catch (IOException closeEx) {
                            closeEx.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private FileOutputStream openOutputFile() throws IOException {
        Logger.trace();
        // The name joins UrlHasher.hash of the url with the extension of the url's file name.
        // Append mode and the Range request rely on each attempt arriving at the same file.
        String fileName = UrlHasher.hash(task.getUrl()) + "." + FileNameUtils.getFileExtension(FileNameUtils.getFileName(task.getUrl()));
        File file = new File(saveDir, fileName);
        // Failure to create the folder becomes an IOException and goes through the retry path.
        if (!file.getParentFile().isDirectory()) {
            if (!file.getParentFile().mkdirs()) {
                throw new IOException("cannot create download folder");
            }
        }
        savePath = file.getAbsolutePath();
        // Opened in append mode only when resuming, so resumed bytes follow what is already on disk.
        return new FileOutputStream(file, task.getDownloadedSize() > 0);
    }


    private HttpURLConnection openConnection() throws IOException {
        Logger.trace();
        URL url = new URL(task.getUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setUseCaches(true);
        conn.setRequestProperty("Accept-Encoding", "identity");
        if (task.getDownloadedSize() > 0) {
            File destFile = new File(task.getLocalPath());
            // The Range start is the file's length on disk, not downloadedSize, so the request
            // continues where the saved data ends. It uses the localPath the task already carries.
            conn.setRequestProperty("Range", "bytes=" + destFile.length() + "-");
        }
        return conn;
    }


    private String formatSpeed(long speed) {
        String speedString = "0";
        if (speed <= 0) {
            return speedString;
        }
        String[] units = { "B", "KB", "MB", "GB", "TB" };

        // The unit index is the whole part of log base 1024 of the speed. For example, 120000
        // gives about 1.69, so index 1, and 120000 / 1024 = 117.1875 is formatted as 117.2KB.
        int unitIndex = (int) (Math.log10(speed) / Math.log10(1024));
        speedString = new DecimalFormat("#,##0.#").format(speed
                / Math.pow(1024, unitIndex))
                + units[unitIndex];
        return speedString;
    }
}
