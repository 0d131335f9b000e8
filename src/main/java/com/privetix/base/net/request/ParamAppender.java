/*
 * Adds shared query parameters to requests: an os value of 1, plus appver and versionCode, both
 * set to the installed app's version code. A url that looks like a plain html page gets none of
 * them. Null params are allowed; a fresh store is then taken from the client, so the result is the
 * store that was filled.
 */
package com.privetix.base.net.request;

import android.text.TextUtils;

import com.privetix.base.di.BaseComponents;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.kit.net.ApkInstaller;

public class ParamAppender {


    public static KeyValueStore appendCommonParams(HttpClient client, String url, KeyValueStore params) {
        if (params == null) {
            params = client.newParams();
        }

        if (!isHtmlUrl(url)) {
            params.put("os", 1);

            // Concatenating with an empty string turns the numeric version code into text.
            String version = "" + ApkInstaller.getVersionCode(BaseComponents.getComponent().getContext());

            // Version params are only added when neither the url nor the params carry them already
            boolean addAppver;
            boolean addVersionCode;
            if (!TextUtils.isEmpty(url)) {
                addAppver = !url.contains("appver=");
                addVersionCode = !url.contains("versionCode=");
            } else {
                addAppver = true;
                addVersionCode = true;
            }

            // A key already present in params wins even when the url lacks it, e.g. params holding
            // appver=5 keep 5.
            if (params.contains("appver")) {
                addAppver = false;
            }

            if (params.contains("versionCode")) {
                addVersionCode = false;
            }

            if (addAppver) {
                params.put("appver", version);
            }

            if (addVersionCode) {
                params.put("versionCode", version);
            }
        }

        return params;
    }

    // Plain html pages without query parameters get no common params
    private static boolean isHtmlUrl(String url) {
        // e.g. 'a/page.html' matches, while 'a/page.html?x=1' does not, because it contains '='.
        return !TextUtils.isEmpty(url) && url.contains("html") && !url.contains("&") && !url.contains("=");
    }
}
