/*
 * Singleton that holds the update configuration: the server URL, the current version code, the APK
 * save path, the check listeners, the UpdateActivity listener and the download mode. checkUpdate
 * and checkUpdateSilently first refuse to run while an earlier download is still active. Otherwise
 * they fetch info through UpdateChecker, compare the server version with versionCode in
 * handleUpdateResponse, notify the given listener and open UpdateActivity when there is a new
 * version. downloadAndInstall checks the APK under the public Downloads directory against the
 * server MD5. It then either installs that file or starts a download through DownloadUtils, and
 * the download id is stored in SharedPreferences for the next check to read. setUpdateUrl must
 * come before a check, and setApkSavePath before downloadAndInstall.
 */
package com.privetix.aipaiupdate.update;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.privetix.aipaiupdate.update.listener.UpdateCallback;
import com.privetix.aipaiupdate.update.listener.UpdateCheckListener;
import com.privetix.aipaiupdate.update.listener.UpdateListener;
import com.privetix.aipaiupdate.update.util.DownloadUtils;
import com.privetix.aipaiupdate.update.util.Md5Utils;
import com.privetix.aipaiupdate.update.util.StringUtils;
import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;
import com.privetix.aipaiupdate.update.window.UpdateActivity;

import java.io.File;
import java.util.Locale;

/**
 * APK检查更新管理器
 */
public class UpdateManager {
    /**
     * Compared with the number after the last dot of the server version name; at the default of 0,
     * any positive server number counts as a new version.
     */
    private int versionCode = 0;

    /**
     * Once set, this always starts with "/" because it is appended to the public Downloads
     * directory path.
     */
    private String apkSavePath;
    private String apkName;
    private UpdateListener stateListener;
    private UpdateCheckListener checkListener;
    private UpdateCheckListener silentCheckListener;
    private String updateUrl;

    /**
     * Picks which DownloadUtils method startDownload calls; also passed by UpdateActivity so that
     * downloadAndInstall skips installing a verified file when it is true.
     */
    private boolean useDownloadManager = false;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UpdateManager instance;

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Null or blank input is ignored and the old value kept. "updates/app.apk" becomes
     * "/updates/app.apk" with apkName "app.apk"; the added leading slash guarantees lastIndexOf
     * finds one.
     */
    public void setApkSavePath(String apkSavePath) {
        if (!StringUtils.isEmpty(apkSavePath)) {
            if (!apkSavePath.startsWith("/")) {
                apkSavePath = "/" + apkSavePath;
            }
            setApkName(apkSavePath.substring(apkSavePath.lastIndexOf("/") + 1, apkSavePath.length()));
            this.apkSavePath = apkSavePath;
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * 设置更新URL
     *
     * @param updateUrl 更新URL
     */
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * 获取更新信息
     *
     * @param callback 回调
     */
    private void requestUpdateInfo(final UpdateCallback callback) {
        // fetchUpdateInfo throws right away when no URL is set; the catch turns that into
        // onError("error occur").
        try {
            UpdateChecker.fetchUpdateInfo(new UpdateChecker.UpdateInfoCallback() {
                @Override
                public void onSuccess(UpdateResponseInfo info) {
                    handleUpdateResponse(info, callback);
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (callback != null)
                        callback.onError(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError("error occur");
        }
    }

    /**
     * 处理更新信息
     *
     * @param info     版本更新信息
     * @param callback 回调
     */
    private void handleUpdateResponse(UpdateResponseInfo info, UpdateCallback callback) {
        try {
            if (callback != null) {
                if (info == null) {
                    callback.onError("data null");
                } else {
                    // The number after the last dot is compared with versionCode: "1.2.15" gives
                    // 15, a name without a dot is parsed whole, and a non-numeric tail throws into
                    // the catch and is reported as "exception".
                    String versionName = info.getVersionName();
                    // 取版本名最后一个"."之后的部分作为版本号
                    int curCode = Integer.parseInt(versionName.substring(versionName.lastIndexOf(".") + 1, versionName.length()));
                    if (curCode > versionCode) {
                        // A newer version without a download URL is reported as an error, so
                        // UpdateActivity is never opened without one.
                        if (!TextUtils.isEmpty(info.getUrl())) {
                            callback.onNewVersion(info);
                        } else {
                            callback.onError("no download url");
                        }
                    } else {
                        callback.onLatestVersion();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("exception");
        }
    }

    /**
     * 外部调用的检查更新方法
     *
     * @param context 上下文
     * @see #checkUpdateWithListener(Context, UpdateCheckListener)
     */
    public void checkUpdate(Context context) {
        // Uses the listener from setCheckListener, which may be null; every listener call below is
        // null-guarded.
        checkUpdateWithListener(context, checkListener);
    }

    /**
     * 外部调用的静默检查更新方法
     *
     * @param context 上下文
     * @see #checkUpdateWithListener(Context, UpdateCheckListener)
     */
    public void checkUpdateSilently(Context context) {
        // Differs from checkUpdate only in which listener is notified; a new version still opens
        // UpdateActivity.
        checkUpdateWithListener(context, silentCheckListener);
    }

    /**
     * 检查更新
     *
     * @param context  上下文
     * @param listener 检查监听
     */
    private void checkUpdateWithListener(final Context context, final UpdateCheckListener listener) {
        try {
            // A download that is pending, running or paused from an earlier startDownload blocks
            // the check, and the listener gets onDownloading instead.
            boolean canStartDownload = canStartDownload(context);
            if (canStartDownload) {
                if (listener != null) listener.onCheckStart();
                requestUpdateInfo(new UpdateCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        if (listener != null) {
                            // Every result branch calls onCheckEnd before the specific result
                            // callback.
                            listener.onCheckEnd();
                            listener.onCheckError(errorMsg);
                        }
                    }

                    @Override
                    public void onNewVersion(UpdateResponseInfo info) {
                        if (listener != null) {
                            listener.onCheckEnd();
                            listener.onNewVersion(info);
                        }
                        // The dialog opens even when no listener is set.
                        startUpdateActivity(context, info);
                    }

                    @Override
                    public void onLatestVersion() {
                        if (listener != null) listener.onCheckEnd();
                        if (listener != null) listener.onLatestVersion();
                    }
                });
            } else {
                if (listener != null) listener.onDownloading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否可以开启下载
     *
     * @param context 上下文
     * @return 是否可以下载
     */
    private boolean canStartDownload(Context context) {
        // Reads the id stored by startDownload, or 0 if none was ever stored, and lets
        // DownloadUtils report its status.
        SharedPreferences sp = context.getSharedPreferences("update_download", Context.MODE_PRIVATE);
        long downloadID = sp.getLong("last_update_download_id", 0L);
        int downloadStatus = DownloadUtils.getDownloadStatus(context, downloadID);
        boolean canDownload;
        switch (downloadStatus) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PAUSED:// 已有下载任务在等待、下载中或暂停
                canDownload = false;
                break;
            // Any other status, such as successful or failed, allows a new check.
            default:
                canDownload = true;
                break;
        }
        return canDownload;
    }

    /**
     * 开启更新Activity
     *
     * @param context 上下文
     * @param info    版本更新信息
     */
    private void startUpdateActivity(@NonNull Context context, @NonNull UpdateResponseInfo info) {//@NonNull 代表标注的参数不能为null
        try {
            Intent intent = new Intent(context, UpdateActivity.class);
            // The key must match the one UpdateActivity.loadUpdateInfo reads with
            // getParcelableExtra.
            intent.putExtra("update_response_entity", info);
            // Needed because the context may not be an Activity, and starting an activity from any
            // other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean verifyFileMd5(String md5, File targetFile) {
        boolean result = false;

        // A null or missing file, or an empty expected hash, yields false; the comparison ignores
        // case, so "AB12" matches "ab12".
        if (targetFile != null && targetFile.exists() && !TextUtils.isEmpty(md5)) {
            String md5FromFile = Md5Utils.getFileMd5(targetFile.getAbsolutePath());
            result = md5.toLowerCase(Locale.getDefault()).equals(md5FromFile.toLowerCase(Locale.getDefault()));
        }

        return result;
    }

    public void installApk(Context context, File file) {
        if (context != null && file != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Asks the system to open the file as an Android package, which starts the installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Started from the application context, so the NEW_TASK flag set above is required.
            context.getApplicationContext().startActivity(intent);
        }
    }

    public void startDownload(Context context, String url, String path) {
        // Without storage permission nothing is downloaded or stored.
        // UpdateActivity.onRequestPermissionsResult calls this again for request code 0x99.
        if (hasStoragePermission(context)) {
            long downloadID;
            if (useDownloadManager) {
                downloadID = DownloadUtils.downloadWithManager(context, url, path);
            } else {
                downloadID = DownloadUtils.download(context, url, path);
            }
            // Overwrites any earlier id, so canStartDownload always looks at the most recent
            // download.
            context.getSharedPreferences("update_download", Context.MODE_PRIVATE).edit().putLong("last_update_download_id", downloadID).apply();
        }
    }

    public UpdateListener getStateListener() {
        return stateListener;
    }

    /**
     * The listener UpdateActivity tells about cancel, confirm and back (a forced update stays open).
     */
    public void setStateListener(UpdateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean hasStoragePermission(Context context) {
        boolean result = true;
        // Below API 23 permissions are granted at install time, so this returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            // When permission is missing, the request below casts the context to Activity, so
            // callers must pass an Activity here; 0x99 is the request code UpdateActivity listens
            // for.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                // Requesting the permission
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x99);
            }
        }
        return result;
    }

    public void downloadAndInstall(Context context, UpdateResponseInfo updateInfo, boolean useDownloadManager) {
        if (StringUtils.isEmpty(UpdateManager.getInstance().getApkSavePath()))
            throw new IllegalArgumentException("PrivetixUpdateManager must setApkSavePath");

        // For example, the Downloads directory plus "/app.apk"; UpdateActivity.loadUpdateInfo
        // builds the same path to decide its button text.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + UpdateManager.getInstance().getApkSavePath();
        File targetFile = new File(path);
        boolean verified = UpdateManager.getInstance().verifyFileMd5(updateInfo.getMd5(), targetFile);
        // A missing, partial or stale file is deleted first so the download writes a fresh copy;
        // this branch does not install anything.
        if (!verified) {
            //如果文件已存在，但是是不完全的，也删除再下载
            if (targetFile.exists())
                targetFile.delete();
            UpdateManager.getInstance().startDownload(context, updateInfo.getUrl(), UpdateManager.getInstance().getApkSavePath());
        } else {
            // A verified file is installed directly only when DownloadManager is not in use;
            // otherwise this call does nothing.
            if (!useDownloadManager) {
                UpdateManager.getInstance().installApk(context, targetFile);
            }
        }
    }

    public void setCheckListener(UpdateCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setSilentCheckListener(UpdateCheckListener silentCheckListener) {
        this.silentCheckListener = silentCheckListener;
    }

    /**
     * Private and only called from setApkSavePath, so apkName is always the last segment of the
     * save path.
     */
    private void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkName() {
        return apkName;
    }

    public boolean isUseDownloadManager() {
        return useDownloadManager;
    }
}
