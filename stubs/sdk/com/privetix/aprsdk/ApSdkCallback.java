/*
 * Stand-in for the analytics SDK com.privetix.aprsdk (not served by any registry): the callback
 * through which the SDK asks the host app for user and version data. Only the members the app uses.
 */
package com.privetix.aprsdk;

public interface ApSdkCallback {

    boolean enabledUploadContacts();

    String getUserId();

    String getAppVersoin();

    String getRecNowLoaderVer();

    String getRecNowAddonVer();

    int getGameId();
}
