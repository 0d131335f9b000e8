/*
 * Finishes sign-up for an already verified phone number. onRegisterClicked reads nickname,
 * password and gender from the InputView, validates them and registers through AccountService. On
 * success it logs straight in with the same phone and a lowercased hash of the password. A loading
 * dialog spans both network calls, and each callback path closes it. After login the activity
 * finishes whether login succeeded or failed; a failed login first opens the account page. present
 * does nothing, so all the work starts from the click.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;
import android.text.TextUtils;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.util.ValidateUtils;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.xifenapp.show.view.InputView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;

public class CompleteRegisterPresenter extends BasePresenter<InputView, Object> {

    @Inject
    AccountService accountService;
    @Inject
    UiHelper toaster;
    @Inject
    Activity activity;
    @Inject
    UserSessionManager accountManager;

    @Inject
    public CompleteRegisterPresenter() {
    }

    @Override
    public void present() {

    }

    public void onRegisterClicked() {
        // The phone number is the account the view was given, not an input field.
        final String phone = mView.getAccount();
        final String name = mView.getNicknameField().getText().toString();
        final String pwd = mView.getPasswordField().getText().toString();
        // The gender passed to registration comes from the view.
        int gender = mView.getGender();
        // Invalid input stops here after validateInputs has shown its toast, and no request is
        // sent.
        if (validateInputs(name, pwd)) {
            showLoadingDialog(activity, "请稍候...");
            accountService.registerAccount(phone, name, pwd, gender,
                    new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean 注册结果) {
                            // A false result keeps the user on this screen: the dialog is closed
                            // and a failure toast is shown, with no login attempt.
                            if (注册结果) {//注册成功
                                toaster.showToast(activity, "注册成功");
                                // The loading dialog is shown again with a login message just
                                // before the login call.
                                showLoadingDialog(activity, "登录中...");
                                // Login sends UrlHasher.hash of the password in lower case, not
                                // the plain password typed in.
                                accountManager.getLoginService()
                                        .loginWithPassword(phone, UrlHasher.hash(pwd).toLowerCase(),
                                                new ResultCallback<UserBasicInfo>() {
                                                    @Override
                                                    public void onSuccess(UserBasicInfo userBasicInfo) {
                                                        toaster.showToast(activity, "登录成功");
                                                        cancelLoadingDialog();
                                                        activity.finish();
                                                    }

                                                    @Override
                                                    public void onFailure(int i, String s) {
                                                        toaster.showToast(activity, "登录失败");
                                                        VideoNavigator.openAccountPage(activity);
                                                        cancelLoadingDialog();
                                                        activity.finish();
                                                    }
                                                });
                            } else {
                                cancelLoadingDialog();
                                toaster.showToast(activity, "注册失败");
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            // Registration errors show the failure's own message string as it is.
                            toaster.showToast(activity, s);
                            cancelLoadingDialog();
                        }
                    });
        }

    }

    /**
     * Checks run in order and stop at the first failure, each failure showing one toast: empty
     * nickname, empty password, length outside 6 to 32, and then the ValidateUtils
     * digit-and-letter rule. For example, a 5-character password fails the length check, while a
     * 7-character one passes length and goes on to ValidateUtils.isDigitAndLetter.
     */
    private boolean validateInputs(String name, String pwd) {
        boolean bool = false;
        if (TextUtils.isEmpty(name)) {
            toaster.showToast(activity, "昵称不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            toaster.showToast(activity, "密码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 32) {
            toaster.showToast(activity, "密码格式有误，必须为6~32位");
        } else if (!ValidateUtils.isDigitAndLetter(pwd)) {
            toaster.showToast(activity, "密码至少包含一个数字和字母的组合");
        } else {
            bool = true;
        }
        return bool;
    }
}
