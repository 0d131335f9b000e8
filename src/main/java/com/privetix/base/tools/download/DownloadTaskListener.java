package com.privetix.base.tools.download;

/**
 * 下载监听回调
 */
public interface DownloadTaskListener {

    /** 下载开始 */
    void onStarted(DownloadTask task);

    /** 等待下载 */
    void onWaiting(DownloadTask task);

    /** 下载取消 */
    void onCancelled(DownloadTask task);

    /** 下载失败，任务被中止时回调 */
    void onFailed(DownloadTask task);

    /** 下载进度 */
    void onProgress(DownloadTask task, long downloadedSize, long trafficSpeed);

    /** 下载完成 */
    void onCompleted(DownloadTask task);

    /** 暂停，重试次数用尽时回调 */
    void onPaused(DownloadTask task);
    /**
     * 任务开始下载时，在线程构建好， HttpConnection 成功时回调此方法
     */
    void onPrepared(DownloadTask task);

}
