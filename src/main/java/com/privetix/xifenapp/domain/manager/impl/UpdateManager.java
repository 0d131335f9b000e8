/*
 * Adapts the shared update library to this app. The injected constructor configures the library's
 * singleton once: check URL, APK save path, version code and a forced-update listener. Each check
 * then installs a fresh check listener before it starts. A visible check reports its outcome as
 * toasts, while a silent one only logs. The toaster field is filled by member injection only after
 * the constructor returns, so the listeners use it only from callbacks.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.content.Context;

import com.privetix.aipaibase.util.DeviceUtils;
import com.privetix.aipaiupdate.update.listener.UpdateCheckListener;
import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;
import com.privetix.base.log.Logger;
import com.privetix.xifenapp.data.AutoPackageConfig;
import com.privetix.xifenapp.data.GameConfig;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.net.ApkInstaller;
import com.welretra.kit.ui.helper.UiHelper;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UpdateManager {
    @Inject UiHelper toaster;

    private Context appContext;

    @Inject
    UpdateManager(@QualifierApplicationContext Context appContext) {
        this.appContext = appContext;

        // 初始化更新参数
        int appId = AutoPackageConfig.getInstance().getAutoUpdateId() == 0 ?
                AutoPackageConfig.getInstance().getUpdateIdValue() : GameConfig.getInstance().getUpdateId();

        // The update id is AutoPackageConfig's update id value when its auto-update id is 0;
        // otherwise it is GameConfig's update id. The check URL carries that id, the version code
        // and the device IMEI as query values. For example, an id of 12 gives app=12.
        String updateUrl = String.format(Locale.getDefault(),
                "https://www.appstore.example/mobile/apps/apps.php?module=common&func=validateapp&app=%d&ver=%s&imei=%s",
                appId,
                DeviceUtils.getVersionCode(appContext),
                ApkInstaller.getImei(appContext));

        com.privetix.aipaiupdate.update.UpdateManager.getInstance().setUpdateUrl(updateUrl);
        // The APK is saved under the xifen folder and named after the app. For example, the app
        // name Foo gives xifen/Foo.apk.
        com.privetix.aipaiupdate.update.UpdateManager.getInstance()
                .setApkSavePath(String.format(Locale.CHINA, "xifen/%s.apk", GameConfig.getInstance().getAppName()));
        com.privetix.aipaiupdate.update.UpdateManager.getInstance().setVersionCode(DeviceUtils.getVersionCode(appContext));
        // Set once here and kept for every later check; it handles the update dialog's cancel,
        // confirm and back actions.
        com.privetix.aipaiupdate.update.UpdateManager.getInstance().setStateListener(new ForceUpdateListener());
    }

    public void checkUpdate(Context context) {
        // Each call replaces the check listener with a non-silent one, so the outcome of this
        // check is shown as toasts.
        com.privetix.aipaiupdate.update.UpdateManager.getInstance().setCheckListener(new UpdateListener(true));
        com.privetix.aipaiupdate.update.UpdateManager.getInstance().checkUpdate(context);
    }

    public void checkUpdateSilently() {
        // Uses the application context, so no activity is needed. The silent listener only logs.
        com.privetix.aipaiupdate.update.UpdateManager.getInstance().setSilentCheckListener(new UpdateListener(false));
        com.privetix.aipaiupdate.update.UpdateManager.getInstance().checkUpdateSilently(appContext);
    }

    public String getVersionName() {
        return DeviceUtils.getVersionName(appContext);
    }

    /**
     * Logs each stage of a check. When silent is false, the downloading, up-to-date and error
     * stages also show a toast through the injected toaster.
     */
    private class UpdateListener implements UpdateCheckListener {
        private final String tag = UpdateListener.class.getSimpleName();

        private boolean silent;

        private UpdateListener(boolean silent) {
            this.silent = silent;
        }

        @Override
        public void onCheckStart() {
            Logger.log(tag, "checkBegin");
        }

        @Override
        public void onCheckEnd() {
            Logger.log(tag, "checkEnd");
        }

        @Override
        public void onDownloading() {
            Logger.log(tag, "checkDownloading");
            if (!silent) toaster.showToast(appContext, "下载中, 请稍候...");
        }

        @Override
        public void onNewVersion(UpdateResponseInfo p) {
            // Only logs; this listener itself shows nothing when a newer version exists.
            Logger.log(tag, "checkNeedUpdate");
        }

        @Override
        public void onLatestVersion() {
            Logger.log(tag, "checkNoUpdate");
            if (!silent) toaster.showToast(appContext, "漂亮, 当前是最新版本");
        }

        @Override
        public void onCheckError(String msg) {
            Logger.log(tag, "checkFail:" + msg);
            if (!silent) toaster.showToast(appContext, "呃, 检查出错 :(");
        }
    }

    /**
     * UpdateActivity's listener: a forced update stays open, and cancel or back only tell the user
     * to update.
     */
    private class ForceUpdateListener implements com.privetix.aipaiupdate.update.listener.UpdateListener {
        @Override
        public void onCancel(boolean forceUpdate) {
            // A cancel produces a toast only when the update is forced; an optional update's
            // cancel does nothing here.
            if (forceUpdate) toaster.showToast(appContext, "请先升级App!");
        }

        @Override
        public void onConfirm(boolean forceUpdate) {
            Logger.log("UpdateListener", "confirm, force:" + forceUpdate);
        }

        @Override
        public void onBackPressed(boolean forceUpdate) {
            if (forceUpdate) toaster.showToast(appContext, "请先升级App!");
        }
    }
}
