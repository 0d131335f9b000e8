/*
 * Drives the settings screen. present fills the view's items (version subtitle, push switch state,
 * logout button visibility) and attaches the small click-listener classes, which call back into
 * the package-private handlers here. The push flag lives in SharedPreferences named after the
 * package, under the key flag_push_msg_switch, and defaults to true; every handler that changes it
 * writes that same key. Turning push off goes through a confirmation dialog before
 * PushState.unregister runs. Feedback and the logout button depend on the login state from the
 * user session manager, and activity and updateManager must be injected before present is called.
 */
package com.privetix.xifenapp.show.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.privetix.aipaibase.feedback.FeedbackDialog;
import com.privetix.aipaibase.feedback.FeedbackHelper;
import com.privetix.aipaibase.push.PushState;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.show.view.ISettingFragmentView;
import com.privetix.xifenapp.data.AutoPackageConfig;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.domain.manager.impl.UpdateManager;

import java.util.Locale;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter<ISettingFragmentView, Object> {
    @Inject Activity activity;
    @Inject UpdateManager updateManager;

    @Inject
    SettingPresenter() {
    }

    @Override
    public void present() {
        // Locale.CHINA fixes the formatting locale; the version name from updateManager is placed
        // after a fixed prefix.
        getView().getCheckVersionSettingItem().setSubtitle(
            String.format(Locale.CHINA, "当前版本%s", updateManager.getVersionName()));
        getView().getCheckVersionSettingItem().setOnClickListener(CheckVersionClickListener.create(this));

        // The preferences file is named after the package and opened in private mode; a missing
        // key counts as push enabled.
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean pushInBackground = preferences.getBoolean("flag_push_msg_switch", true);
        if (pushInBackground) {
            (getView().getPushSettingItem()).setChecked(true);
        } else {
            (getView().getPushSettingItem()).setChecked(false);
        }
        // The switch handler gets this same preferences instance, so reads and writes use one
        // file.
        getView().getPushSettingItem().setSwitchOnClickListener(PushSwitchClickListener.create(this, preferences));

        // The logout button is shown and wired only for a logged-in session; otherwise it is GONE
        // and gets no listener.
        if (AppInjector.getComponent().getUserSessionManager().isLoggedIn()) {
            getView().getLogoutButton().setVisibility(View.VISIBLE);
            getView().getLogoutButton().setOnClickListener(LogoutClickListener.create(this));
        } else {
            getView().getLogoutButton().setVisibility(View.GONE);
        }
        getView().getFeedbackSettingItem().setOnClickListener(FeedbackClickListener.create(this));
    }

    /**
     * Ignores the clicked view and asks the update manager for a silent update check.
     */
    final void showCheckVersion(View view) {
        updateManager.checkUpdateSilently();
    }

    /**
     * Reads the switch state at click time. If it is checked, push is registered and true is
     * stored at once. If it is unchecked, the change is left to the confirmation dialog.
     */
    void onPushSwitchChanged(SharedPreferences preferences, View view) {
        if (getView().getPushSettingItem().isChecked()) {
            PushState.register();
            preferences.edit().putBoolean("flag_push_msg_switch", true).apply();
        } else {
            showPushCloseDialog();
        }
    }

    /**
     * Logs out through the login service and then finishes the activity, which closes the settings
     * screen.
     */
    final void onLogoutClicked(View view){
        ActivityComponents.getComponent().getUserSessionManager().getLoginService().logout();
        activity.finish();
    }

    /**
     * Logged-in users get the feedback dialog; anyone else is sent to the account page instead.
     */
    void onFeedbackClicked(View view){
        if (AppInjector.getComponent().getUserSessionManager().isLoggedIn()) {
            showFeedbackDialog();
        } else {
            VideoNavigator.openAccountPage(activity);
        }
    }

    /**
     * The switch is set back to checked first, so it stays on while the dialog is open; only the
     * left button actually turns push off.
     */
    private void showPushCloseDialog() {
        //初始化开关状态
        getView().getPushSettingItem().setChecked(true);
        AppInjector.getComponent().getDialogService().showTitledConfirmDialog(activity, null, "酱紫就无法收到最新最好玩的精彩\n内容了哦~", "继续关闭", "取消", new TwoButtonListener() {
            @Override
            public void onClickLeft() {
                // The left button confirms closing: it unregisters push, stores false and unchecks
                // the switch.
                PushState.unregister();
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("flag_push_msg_switch", false).apply();
                getView().getPushSettingItem().setChecked(false);
            }

            @Override
            public void onClickRight() {
                // The right button cancels: it stores true and keeps the switch checked, matching
                // the state set before the dialog opened.
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("flag_push_msg_switch", true).apply();
                getView().getPushSettingItem().setChecked(true);
            }
        });
    }

    /**
     * Offers two feedback routes: a QQ chat with the service number from AutoPackageConfig, or
     * FeedbackHelper's page opened with the current user's info.
     */
    private void showFeedbackDialog() {
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        feedbackDialog.setListener(new FeedbackDialog.FeedbackListener() {
            @Override
            public void onQqFeedback() {
                SettingPresenter.this.openQqChat(AutoPackageConfig.getInstance().getPrivetixQqService());
            }

            @Override
            public void onBaichuangFeedback() {
                String error = FeedbackHelper.openFeedback(activity,
                        ActivityComponents.getComponent().getUserSessionManager().getUserInfo());
                // A non-empty error string from openFeedback means the page could not be opened,
                // so a toast asks the user to restart the app.
                if (!TextUtils.isEmpty(error)) {
                    ActivityComponents.getComponent().getUiHelper().showToast(activity, "连接失败，请重启APP后再尝试");
                }
            }
        });
        feedbackDialog.show();
    }

    /**
     * If the QQ package is not installed, a toast is shown and nothing is launched. Otherwise the
     * number is appended to the mqqwpa chat URI and opened with ACTION_VIEW.
     */
    private void openQqChat(String qqNumber) {
        if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
            ActivityComponents.getComponent().getUiHelper().showToast(activity, "请先安装QQ客户端");
            return;
        }
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=".concat(qqNumber);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * The uri parameter is used as a package name. A NameNotFoundException from the lookup means
     * the package is not installed, so the method returns false.
     */
    private static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo info = pm.getPackageInfo(uri, 0);
            if (info != null)
                installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

}
