/*
 * Drives a login screen through a PhoneInputView. present() prefills the last account from the app
 * DataStore and ties each clear button's visibility to whether its field has text. login() checks
 * the two fields, hashes the password and hands it to the login service from the
 * UserSessionManager, while loginWithThirdParty first checks that the needed app is installed.
 * Both show a loading dialog; on success they set RESULT_OK and finish the injected activity, and
 * on failure they toast the service's message. The injected fields must be set before any method
 * runs.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.welretra.kit.net.ApkInstaller;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.view.PhoneInputView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginPresenter extends BasePresenter<PhoneInputView, Object> {

    @Inject
    UiHelper toaster;
    @Inject
    Activity activity;
    @Inject
    UserSessionManager accountManager;
    @Inject
    @Named("app")
    DataStore preferences;

    @Inject
    public LoginPresenter() {

    }

    @Override
    public void present() {
        // A missing key yields the empty default, which leaves the account field as it is.
        String last = preferences.getOrDefault("sp_login_account", "");
        if (!TextUtils.isEmpty(last)) {
            mView.getAccountField().setText(last);
        }

        // The watchers are attached after the prefill, so setting the prefilled text does not run
        // them.
        mView.getAccountField().addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mView.setClearAccountVisibility(View.VISIBLE);
                } else {
                    mView.setClearAccountVisibility(View.GONE);
                }
            }
        });

        mView.getPasswordField().addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mView.setClearPasswordVisibility(View.VISIBLE);
                } else {
                    mView.setClearPasswordVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Leaves beforeTextChanged and onTextChanged empty, so each subclass supplies only
     * afterTextChanged.
     */
    abstract class BaseTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }

    public void login() {
        // 先验证用户名密码填写是否有误
        final String account = mView.getAccountField().getText().toString();
        String passord = mView.getPasswordField().getText().toString();
        // The account is checked first, so with both fields empty only the account prompt shows
        // and no request is sent.
        if (TextUtils.isEmpty(account)) {
            toaster.showToast(activity, "请输入账号");
        } else if (TextUtils.isEmpty(passord)) {
            toaster.showToast(activity, "请输入密码");
        } else {
            showLoadingDialog(activity, "正在登录...");
            // Only the lowercased result of UrlHasher.hash is sent, not the password as typed.
            accountManager.getLoginService().
                    loginWithPassword(account, UrlHasher.hash(passord).toLowerCase(), new ResultCallback<UserBasicInfo>() {
                        @Override
                        public void onSuccess(UserBasicInfo data) {
                            cancelLoadingDialog();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                        @Override
                        public void onFailure(int errCode, String message) {
                            // On failure the activity stays open, and the dialog is closed after
                            // the toast.
                            toaster.showToast(activity, message);
                            cancelLoadingDialog();
                        }
                    });
        }
    }

    /**
     * The activity argument is used for the install check, its toast and the login service call;
     * the loading dialog, the result and finish use the injected activity field instead.
     */
    public void loginWithThirdParty(Activity activity, LoginManager.LoginThirdType type) {
        // Only the QQ and WEIXIN types are checked for an installed package; any other type goes
        // straight to login.
        if (type == LoginManager.LoginThirdType.QQ) {
            if (!ApkInstaller.isAppInstalled(activity, "com.tencent.mobileqq")) {
                // This toast goes through the app component's UiHelper rather than the injected
                // toaster, and returning here skips the loading dialog.
                AppInjector.getComponent().getUiHelper().showToast(activity, "请先安装手机QQ");
                return;
            }
        } else if (type == LoginManager.LoginThirdType.WEIXIN) {
            if (!ApkInstaller.isAppInstalled(activity, "com.tencent.mm")) {
                AppInjector.getComponent().getUiHelper().showToast(activity, "请先安装微信");
                return;
            }
        }
        showLoadingDialog(this.activity, "正在登录...");
        accountManager.getLoginService().loginWithThirdParty(activity, type, new ResultCallback<UserBasicInfo>() {
            @Override
            public void onSuccess(UserBasicInfo data) {
                cancelLoadingDialog();
                // LoginPresenter.this is needed because the activity parameter shadows the field.
                LoginPresenter.this.activity.setResult(Activity.RESULT_OK);
                LoginPresenter.this.activity.finish();
            }

            @Override
            public void onFailure(int errCode, String message) {
                toaster.showToast(LoginPresenter.this.activity, message);
                cancelLoadingDialog();
            }
        });
    }
}
