package com.privetix.aipaiupdate.update.listener;

import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;

/**
 * Steps of an update check as UpdateManager reports them.
 */
public interface UpdateCheckListener {
    /**
     * The start and end of one check. The outcome comes through the other methods.
     */
    void onCheckStart();

    void onCheckEnd();

    void onCheckError(String errorMsg);

    void onNewVersion(UpdateResponseInfo info);

    void onLatestVersion();

    /**
     * A download of the update is already running, so no check was made.
     */
    void onDownloading();
}
