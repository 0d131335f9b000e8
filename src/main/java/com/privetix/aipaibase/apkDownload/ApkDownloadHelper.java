/*
 * Decides, for a given package and URL, whether to launch an installed app, install an APK that
 * was already downloaded, or start a download, based on the status DownloadHelper reports for that
 * URL. downloadApk asks DownloadHelper.dispatchStatus for the status. Every callback except the
 * running one ends in startDownload, unless the download has finished and the file is large
 * enough, in which case the file goes to ApkInstaller. startDownload then either launches the app,
 * shows a no-network dialog, asks for confirmation when not on Wi-Fi, or downloads, saving under
 * the "/apDownload/" sub-path. Two dialog helpers offer fixed packages and URLs through a
 * two-button dialog.
 */
package com.privetix.aipaibase.apkDownload;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.privetix.aipaibase.apkDownload.callback.DownloadChoiceListener;
import com.privetix.aipaibase.apkDownload.dialog.DownloadDialogs;
import com.privetix.aipaibase.util.NetworkUtils;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.welretra.kit.net.ApkInstaller;

import java.io.File;
import java.util.UUID;

public class ApkDownloadHelper {

    /**
     * Size threshold in bytes (1024 × 1024 = 1,048,576). A finished file of this size or smaller
     * is treated as incomplete and downloaded again rather than installed.
     */
    private static long minApkSize = 1024 * 1024;

    /**
     * Despite the name, this only shows the updating dialog. downloadApk falls back to it when
     * context is null or url is empty.
     */
    public static void openDownloadFolder(Context context) {
        DownloadDialogs.showUpdatingDialog(context);
    }

    /**
     * @param packageName 包名
     * @param fileName    文件名
     * @param url         下载地址
     * @param isBackground   为 true 时先经弹窗确认再下载
     */
    public static void downloadApk(final Context context, final String packageName, final String fileName, final String url, final boolean isBackground) {
        if (context == null || TextUtils.isEmpty(url)) {
            openDownloadFolder(context);
        } else {
            // The status arrives through the listener. Only the running state and a finished,
            // large-enough file for a package that is not installed avoid calling startDownload.
            DownloadHelper.dispatchStatus(context, url, new DownloadHelper.DownloadStatusListener() {
                @Override
                public void onRunning() {
                    Toast.makeText(context, "下载中", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    // If the package is already installed, startDownload launches it instead of
                    // downloading.
                    if (ApkInstaller.isInstalled(context, packageName)) {
                        startDownload(context, fileName, packageName, url, isBackground);
                    } else {
                        String apkFilePath = DownloadHelper.getDownloadPath("/apDownload/" + fileName);
                        File apkFile = new File(apkFilePath);
                        // For example, a 500 KB file at this path fails the check and is fetched
                        // again, while a 20 MB file goes to the installer.
                        if (!apkFile.exists() || apkFile.length() <= minApkSize) {
                            startDownload(context, fileName, packageName, url, isBackground);
                        } else {
                            try {
                                // Install errors are caught here, so a bad file shows a toast
                                // instead of propagating.
                                ApkInstaller.install(context, apkFilePath);
                            } catch (Exception e) {
                                Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {
                    startDownload(context, fileName, packageName, url, isBackground);
                }

                @Override
                public void onPaused() {
                    startDownload(context, fileName, packageName, url, isBackground);
                }
            });
        }
    }

    public static void showUpdateDialog(final Context context, String title, String content, final String reportEvent) {
        // The right button's label depends on whether the package is installed when the dialog is
        // built. The left button does nothing.
        DownloadDialogs.showDialog(context, title, content, "稍后再说", ApkInstaller.isInstalled(context, "com.privetix.android") ? "启动VidoraAPP" : "下载VidoraAPP", new TwoButtonListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                downloadApk(context, "com.privetix.android", "Vidora原创.apk", "https://a1.downloads.example/android/18/18/15018/apk/vidora_xifen_NZ-release.apk", false);
                // The click is reported only when a non-empty event name is given, and only after
                // downloadApk has been called.
                if (!TextUtils.isEmpty(reportEvent)) {
                    SdkInitializer.reportClickEvent(reportEvent);
                }
            }
        });
    }

    public static void showPaidashiDialog(final Context context, String title, String content) {
        DownloadDialogs.showDialog(context, title, content, "稍后再说", ApkInstaller.isInstalled(context, "com.privetix.paidashi") ? "启动拍大师APP" : "下载拍大师APP", new TwoButtonListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                // Unlike showUpdateDialog, no click event is reported here.
                downloadApk(context, "com.privetix.paidashi", "拍大师.apk", "https://update.downloads.example/apps/paidashi/android/version/paidashi.apk", false);
            }
        });
    }

    private static void startDownload(Context context, String fileName, String packageName, String url, boolean isBackground) {
        // A null or empty fileName gets a random UUID name ending in ".apk", so each such call
        // produces a different file name.
        String uuid = TextUtils.isEmpty(fileName) ? UUID.randomUUID() + ".apk" : fileName;
        // The order of checks matters: installed first, then any network, then Wi-Fi. Without
        // Wi-Fi the user is always asked before downloading, whatever isBackground says.
        if (ApkInstaller.isInstalled(context, packageName)) {
            launchApp(context, packageName);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            DownloadDialogs.showNoNetworkDialog(context);
        } else if (!NetworkUtils.isWifiConnected(context)) {
            showInstallDialog(context, uuid, url);
        } else {
            downloadInBackground(context, uuid, url, isBackground);
        }
    }

    private static void downloadInBackground(Context context, String fileName, String url, boolean isBackground) {
        // When isBackground is true, a countdown dialog is shown and its confirm starts the
        // download. When it is false, the download starts at once.
        if (isBackground){
            DownloadDialogs.showCountdownDialog(context, fileName, new PendingDownloadCallback(fileName, url));
        } else {
            DownloadHelper.startDownloadWithoutListener(context, url, "/apDownload/" + fileName);
        }
    }

    private static void showInstallDialog(Context context, final String fileName, final String url) {
        DownloadDialogs.showNoWifiDialog(context, new PendingDownloadCallback(fileName, url));
    }

    /**
     * Holds a download that starts only when the user confirms in a dialog. Cancel does nothing.
     */
    private static class PendingDownloadCallback implements DownloadChoiceListener {

        private String fileName;
        private String url;
        private Context context;

        public PendingDownloadCallback(String fileName, String url) {
            this.fileName = fileName;
            this.url = url;
            // Uses the context held by the shared component, not the one the caller passed in.
            this.context = CommonComponents.getComponent().getContext();
        }

        @Override
        public void onConfirm() {
            // This is the same sub-path that downloadApk checks, so a finished file is found there
            // on the next call.
            String filePath = "/apDownload/" + fileName;
            DownloadHelper.startDownloadWithoutListener(context, url, filePath);
        }

        @Override
        public void onCancel() {

        }
    }

    private static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launchable activity gives a null intent, and nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

}
