/*
 * Three outcomes of an update check: failure with a message, a newer version's details, or already
 * current.
 */
package com.privetix.aipaiupdate.update.listener;

import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;

/**
 * Result of one update check.
 */
public interface UpdateCallback {
    void onError(String errorMsg);

    void onNewVersion(UpdateResponseInfo info);

    void onLatestVersion();
}
