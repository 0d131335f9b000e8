/*
 * Dispatches a template action, named by a type string, to page navigation, a web view, app
 * downloads or download dialogs. The parameter string is split on "::" into segments, and each
 * branch checks the segment count before reading any segment. Page opening looks in INTERNAL_PAGES
 * before falling back to the shared TemplateConfig page lookup. The injector creates the single
 * instance and must fill navigator before handle opens a config page.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.aipaibase.webViewModule.launcher.WebViewLauncher;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.base.tools.tuple.Pair;
import com.privetix.universaltemplate.data.TemplateConfig;
import com.privetix.universaltemplate.domain.manager.ITemplateAction;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;

import java.net.URLDecoder;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class TemplateAction implements ITemplateAction {

    @Inject
    IUTNavigator navigator;

    @Inject
    TemplateAction() {
    }

    @Override
    public void handle(Context context, String actionType, String actionParams) {
        // A null or empty actionParams leaves this empty array, so every length check below fails
        // and only the two guide branches still start a download.
        String[] paramsArray = new String[0];
        if (!TextUtils.isEmpty(actionParams)) {
            // For example, "home::a::b" becomes ["home", "a", "b"]; String.split drops trailing
            // empty segments, so "home::" gives only ["home"].
            paramsArray = actionParams.split("::");
        }
        if (OPEN_PAGE.equals(actionType)) {
            if (paramsArray.length > 0) {
                String target = paramsArray[0];
                // The first internal entry whose key matches wins and returns, so a target listed
                // here never reaches the config lookup.
                for (Pair<String, OpenPageListener> pair : INTERNAL_PAGES) {
                    if (pair.first.equals(target)) {
                        pair.second.onOpenPage(context, paramsArray);
                        return;
                    }
                }
                TemplateNode templateNode = TemplateConfig.getInstance().findPage(target);
                // An unknown target finds no node and is silently ignored.
                if (templateNode != null) {
                    Bundle args = new Bundle();
                    // The node travels under the "templateNode" key, which the hosted
                    // BlankFragmentTemplate has to read under the same name.
                    args.putParcelable("templateNode", templateNode);
                    navigator.startUTFragmentActivity(
                            context, BlankFragmentTemplate.class.getName(), args, 0, null);
                }
            }
        } else if (OPEN_WEB_VIEW.equals(actionType)) {
            if (paramsArray.length > 0) {
                WebViewLauncher.startWebView(context, paramsArray[0]);
            }
        } else if (GUIDE_TO_PRIVETIX.equals(actionType)) {
            // The click is reported only when a segment is present, but the download below runs
            // either way.
            if (paramsArray.length > 0) {
                SdkInitializer.reportClickEvent(paramsArray[0]);
            }
            ApkDownloadHelper.downloadApk(
                    context, "com.privetix.android", "爱拍原创.apk",
                    "https://a1.downloads.example/android/apk/app-release.apk",
                    true);
        } else if (GUIDE_TO_PAIDASHI.equals(actionType)) {
            if (paramsArray.length > 0) {
                SdkInitializer.reportClickEvent(paramsArray[0]);
            }
            ApkDownloadHelper.downloadApk(context, "com.privetix.paidashi", "拍大师.apk",
                    "https://update.downloads.example/apps/android/version/app.apk",
                    true);
        } else if (DOWNLOAD_APK.equals(actionType)) {
            if (paramsArray.length > 0) {
                // The first segment must be URL-encoded JSON.
                String paramsJsonStr = paramsArray[0];
                try {
                    JSONObject jsonObject = new JSONObject(
                            URLDecoder.decode(paramsJsonStr));
                    String packageName = jsonObject.optString("packageName");
                    String apkFileName = jsonObject.optString("apkFileName");
                    String apkUrl = jsonObject.optString("url");
                    // The key is spelled "autoDownLoad"; a missing key gives 0, which passes true,
                    // while any other number passes false.
                    int autoDownload = jsonObject.optInt("autoDownLoad");
                    ApkDownloadHelper.downloadApk(
                            context, packageName, apkFileName,
                            apkUrl, autoDownload == 0);
                } catch (JSONException e) {
                    // Malformed JSON is logged and swallowed, so no download starts.
                    e.printStackTrace();
                }
            }
        } else if (SHOW_DOWNLOAD_PRIVETIX_DIALOG.equals(actionType)) {
            // Dialog actions need at least two segments and read only the second; the first is
            // ignored here.
            if (paramsArray.length > 1) {
                try {
                    JSONObject jsonObject = new JSONObject(
                            URLDecoder.decode(paramsArray[1]));
                    String title = jsonObject.optString("title");
                    String content = jsonObject.optString("content");
                    ApkDownloadHelper.showUpdateDialog(
                            context, title, content, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (SHOW_DOWNLOAD_PAIDASHI_DIALOG.equals(actionType)) {
            if (paramsArray.length > 1) {
                try {
                    JSONObject jsonObject = new JSONObject(
                            URLDecoder.decode(paramsArray[1]));
                    String title = jsonObject.optString("title");
                    String content = jsonObject.optString("content");
                    ApkDownloadHelper.showPaidashiDialog(context, title, content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
