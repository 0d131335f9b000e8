/*
 * Events UpdateActivity reports on cancel, confirm and back, each with the forced-update flag.
 */
package com.privetix.aipaiupdate.update.listener;

public interface UpdateListener {
    void onCancel(boolean forceUpdate);

    void onConfirm(boolean forceUpdate);

    void onBackPressed(boolean forceUpdate);
}
