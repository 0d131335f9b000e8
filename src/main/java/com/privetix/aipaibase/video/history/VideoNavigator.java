/*
 * Gathers static helpers that start screens: a configured web view, the system browser, pages
 * reached through the injected activity navigator, and the video detail screen. loadAndOpenVideo
 * fetches a video by id behind a loading dialog and hands the result to openVideoDetail, which
 * picks one of three destinations. Every launch that builds its own Intent goes through
 * startActivitySafely so it also works from a non-Activity context.
 */
package com.privetix.aipaibase.video.history;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.remote.VideoRepository;
import com.privetix.aipaibase.video.show.activity.video.VideoDetailActivity;
import com.privetix.aipaibase.webViewModule.launcher.WebViewLauncher;
import com.privetix.aipaibase.webViewModule.launcher.WebViewSettings;
import com.privetix.aipaibase.webViewModule.listener.WebViewOptions;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.dialog.api.DialogService;

public class VideoNavigator {


    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * Activity; setFlags replaces any flags already on the intent.
     */
    private static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开网页
     *
     * @param context 上下文
     * @param url     网页URL
     */
    public static void openWebPage(Context context, String url) {
        // Shows the right button and allows pull-to-refresh.
        openWebPageWithOptions(context, url, true, true);
    }


    /**
     * rightButton and refreshable map to the web view's right button and pull-to-refresh.
     */
    public static void openWebPageWithOptions(Context context, String url, boolean rightButton, boolean refreshable) {
        WebViewOptions settings = new WebViewSettings.Builder()
                .setBaseUrl(url)
                .setCanPull(refreshable)
                .setShowRightButton(rightButton)
                .build();

        WebViewLauncher.startWebView(context, settings);
    }

    public static void openAccountPage(Context context) {
        CommonComponents.getComponent().getActivityNavigator().startActivity(context);
    }

    public static void openMessagePage(Context context) {
        CommonComponents.getComponent().getActivityNavigator().startLoginActivity(context);
    }




    public static void openUserPage(Context context, String uid) {
        CommonComponents.getComponent().getActivityNavigator().startActivityByUrl(context, uid);
    }


    public static void openPageForResult(Activity activity, int code){
        CommonComponents.getComponent().getActivityNavigator().startActivityForResult(activity, code);
    }





    public static void openDefaultPage(Context context){
        CommonComponents.getComponent().getActivityNavigator().startActivityForResult(context, 0);
    }

    /**
     * Static and shared by every loadAndOpenVideo call; each call overwrites it, and both
     * callbacks dismiss whatever it holds when they run.
     */
    private static DialogService loadingDialog;

    public static void openUrlInBrowser(Context context, String url) {
        try {
            Intent startBrowserIntent = new Intent();
            startBrowserIntent.setAction(Intent.ACTION_VIEW);
            startBrowserIntent.setData(Uri.parse(url));
            // Without an app that handles ACTION_VIEW for the URL, startActivity throws
            // ActivityNotFoundException, which becomes a toast asking the user to install a
            // browser.
            startActivitySafely(context, startBrowserIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 通过代码跳转到指定界面
     */
    public static void openPageByCode(Context context, int pageCode, Bundle bundle) {
        CommonComponents.getComponent().getActivityNavigator().startActivityForResult(context, pageCode);
    }


    /**
     * load the video info from web and open it in local
     */
    public static void loadAndOpenVideo(final Context context, String videoId) {

        VideoRepository repository = CommonComponents.getComponent().getVideoRepository();
        loadingDialog = CommonComponents.getComponent().getDialogService();
        // The loading dialog is shown only for an Activity context; it is dismissed on both
        // success and failure.
        if (context instanceof Activity)
            loadingDialog.showLoading(context, "正在加载视频信息");

        repository.getVideoInfo(videoId, new ResultCallback<VideoInfo>() {
            @Override
            public void onSuccess(VideoInfo videoInfo) {
                handleVideo(videoInfo);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {

                loadingDialog.dismissLoading();
                // The failure message is shown when the caller is an Activity or an instance of
                // the navigator's target class is still on the activity stack; otherwise the
                // failure is silent.
                Class pageClass = CommonComponents.getComponent().getActivityNavigator().getTargetClass();
                Activity activity = CommonComponents.getComponent().getActivityStack().findActivity(pageClass);
                boolean canHandle = activity != null;
                if (context instanceof Activity || canHandle)
                    CommonComponents.getComponent().getUiHelper().show(context, "网络连接失败，无法打开视频～");
            }

            public void handleVideo(VideoInfo videoInfo) {
                loadingDialog.dismissLoading();
                openVideoDetail(context, videoInfo);
            }
        });
    }


    /**
     * 打开视频详情
     */
    public static void openVideoDetail(Context context, VideoInfo videoInfo) {

        String uid = CommonComponents.getComponent().getUserSessionManager().getToken();
            // Compares the session token with videoInfo.bid: when they differ, share 0 opens the
            // navigator's page with type 1, otherwise audit 0 opens it with type 2, and the share
            // check wins if both are 0. Matching values, or nonzero share and audit, open
            // VideoDetailActivity directly.
            if (!TextUtils.equals(uid, videoInfo.bid) && videoInfo.share == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("videoId", videoInfo.id);
            CommonComponents.getComponent().getActivityNavigator().startActivityWithBundle(context, bundle);
        } else  if(!TextUtils.equals(uid, videoInfo.bid) && videoInfo.audit ==0){
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("videoId", videoInfo.id);
            CommonComponents.getComponent().getActivityNavigator().startActivityWithBundle(context, bundle);
        } else {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            // VideoDetailActivity receives the video as a string under the VideoInfo extra,
            // produced by VideoInfoConverter.
            intent.putExtra("VideoInfo", VideoInfoConverter.toStringValue(videoInfo));
            startActivitySafely(context, intent);
        }
    }
}
