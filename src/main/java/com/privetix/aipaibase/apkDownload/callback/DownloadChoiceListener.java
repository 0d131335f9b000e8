package com.privetix.aipaibase.apkDownload.callback;

/**
 * The user's answer in a download confirm dialog.
 */
public interface DownloadChoiceListener {

    /**
     * DownloadDialogs.showCountdownDialog calls at most one of these two, at most once.
     */
    void onConfirm();

    void onCancel();
}
