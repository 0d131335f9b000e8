/*
 * Drives the change-password screen: present masks the three password fields, reads from the
 * arguments whether an old password is required, and wires the forgot and submit clicks. A submit
 * runs onSaveClick, which validates the fields in a fixed order and stops at the first failing
 * check with an error tip; only when every check passes does savePassword hash the passwords and
 * call the account service. The hasReset flag is shared state: it gates the old-password checks
 * and becomes true after a successful save, which isReset exposes. One LoadingDialog is created
 * lazily and reused for the saving, success and failure statuses.
 */
package com.privetix.xifenapp.show.presentation.nickname;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.privetix.aipaibase.util.ValidateUtils;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.dialog.LoadingDialog;
import com.privetix.xifenapp.show.view.zone.ZoneSettingView;
import com.welretra.suit.request.impl.ApiResult;

import javax.inject.Inject;

/**
 * Presenter for the change-password screen.
 */
public class PasswordPresenter extends BasePresenter<ZoneSettingView, Bundle> {
    @Inject
    Activity activity;
    /**
     * True when the user must enter the old password; set from the key_has_reset argument in
     * present and set to true after the server accepts a new password.
     */
    private boolean hasReset = false;

    /**
     * Created by the first showDialog call and reused afterwards; handleSaveResult cancels it on a
     * rejected save, so it must already exist when the request returns.
     */
    private LoadingDialog loadingDialog;

    @Inject
    public PasswordPresenter() {
    }

    /**
     * Returns hasReset, so after a successful save it reports true even if the screen started
     * without the old-password field.
     */
    public boolean isReset() {
        return hasReset;
    }

    @Override
    public void present() {
        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD makes each field mask what is
        // typed.
        getView().getOldPasswordField().getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getView().getNewPasswordField().getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getView().getConfirmPasswordField().getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A missing key counts as false, which hides the old-password field and skips the
        // old-password checks in onSaveClick.
        hasReset = getArguments().getBoolean("key_has_reset", false);
        if (hasReset) {
            getView().getOldPasswordField().setVisibility(View.VISIBLE);
        } else {
            getView().getOldPasswordField().setVisibility(View.GONE);
        }
        getView().getForgotPasswordText().setOnClickListener(ForgotPasswordClickListener.create(this));
        getView().getSubmitButton().setOnClickListener(SavePasswordClickListener.create(this));
    }

    final void onForgotClick(View view) {
        AppInjector.getComponent().getActivityNavigator().startSearchActivity(activity);
    }

    /**
     * Checks run in this order and stop at the first failure, each showing its own tip: old
     * password empty (only when hasReset), new password empty or shorter than 6, confirmation
     * empty or different, new equal to old (only when hasReset), then
     * ValidateUtils.isDigitAndLetter. For example, a new password "abc12" fails the length check
     * and the confirmation is never compared.
     */
    void onSaveClick(View view) {
        if (hasReset) {
            if (TextUtils.isEmpty(getView().getOldPasswordField().getText().toString())) {
                // With an empty old password, showErrorTip shows the message and nothing is saved.
                getView().showErrorTip("原密码不能为空！");
            } else if (!checkNewPassword(getView().getNewPasswordField().getText().toString())) {
                // checkNewPassword has already shown its tip, so this branch only returns.
                return;
            } else if (!checkPasswordConfirm(getView().getNewPasswordField().getText().toString(), getView().getConfirmPasswordField().getText().toString())) {
                return;
            } else if (!checkNotSameAsOld(getView().getNewPasswordField().getText().toString(), getView().getOldPasswordField().getText().toString())) {
                return;
            }  else if (!ValidateUtils.isDigitAndLetter(getView().getNewPasswordField().getText().toString())) {
                getView().showErrorTip("密码至少包含一个数字和字母的组合！");
            } else {
                savePassword();
            }
        } else if (!checkNewPassword(getView().getNewPasswordField().getText().toString())) {
            return;
        } else if (!checkPasswordConfirm(getView().getNewPasswordField().getText().toString(), getView().getConfirmPasswordField().getText().toString())) {
            return;
        } else if (!ValidateUtils.isDigitAndLetter(getView().getNewPasswordField().getText().toString())) {
            getView().showErrorTip("密码至少包含一个数字和字母的组合！");
        } else {
            savePassword();
        }
    }

    private void savePassword() {
        // Shows the saving status before the request starts; this call is also where loadingDialog
        // gets created if it does not exist yet.
        showDialog(true, 163, " 保存中...");
        // Stays empty when no old password is required, and that empty string is still hashed and
        // sent.
        String oldPassword = "";
        if (hasReset) {
            oldPassword = getView().getOldPasswordField().getText().toString();
        }
        // The new password is trimmed before hashing while the old one is not; both hashes are
        // lowercased. Validation above ran on the untrimmed text.
        String passwordNew = UrlHasher.hash(getView().getNewPasswordField().getText().toString().trim()).toLowerCase();
        String passwordOld = UrlHasher.hash(oldPassword).toLowerCase();
        // The new hash is passed twice, as the first two arguments, followed by the old hash; the
        // callback runs when the subscription delivers a result.
        AppInjector.getComponent().getAccountService().modifyPassword(passwordNew, passwordNew, passwordOld).subscribe(new CallbackSubscriber<ApiResult<String>>(new ResultCallback<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> data) {
                handleSaveResult(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A request failure only switches the shared dialog to the failure status; the
                // dialog is not cancelled here.
                showDialog(true, 162, "保存失败");
            }

            public void handleSaveResult(ApiResult<String> apiResult) {
                // Code 0 means the server accepted the change; any other code shows the server's
                // message and dismisses the loading dialog.
                if (apiResult.code == 0) {
                    showDialog(true, 161, "保存成功！");
                    // Marks the account as having a password, so isReset reports true while the
                    // screen finishes after its delay.
                    hasReset = true;
                    getView().finishAfterDelay();
                } else {
                    getView().showErrorTip(apiResult.message);
                    loadingDialog.cancel();
                }
            }
        }));
    }

    /**
     * Does nothing when isShow is false or the activity is finishing; exceptions from creating or
     * showing the dialog are printed and swallowed instead of reaching the caller.
     */
    protected void showDialog(boolean isShow, int status, String str) {
        try {
            if (!activity.isFinishing()) {
                if (isShow) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(activity);
                    }
                    // status selects the dialog's state and str its text; the same instance moves
                    // from saving to success or failure.
                    loadingDialog.showStatus(status, str);
                    loadingDialog.show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false after showing a tip for an empty value or one under 6 characters; exactly 6
     * characters, such as "abc123", passes.
     */
    private boolean checkNewPassword(String newPwd) {
        if (TextUtils.isEmpty(newPwd)) {
            getView().showErrorTip("请输入新密码！");
            return false;
        }
        if (newPwd.length() < 6) {
            getView().showErrorTip("密码不能少于6位数！");
            return false;
        }

        return true;
    }

    /**
     * Checks the new password for emptiness again before looking at the confirmation; equality is
     * an exact, case-sensitive string comparison.
     */
    private boolean checkPasswordConfirm(String newPwd, String confirmPwd) {
        if (TextUtils.isEmpty(newPwd)) {
            getView().showErrorTip("请输入新密码！");
            return false;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            getView().showErrorTip("确认新密码不能为空！");
            return false;
        }
        if (!newPwd.equals(confirmPwd)) {
            getView().showErrorTip("两次输入的新密码不一致！");
            return false;
        }
        return true;
    }

    /**
     * Exact comparison of the raw field texts; onSaveClick calls it only when hasReset is true.
     */
    private boolean checkNotSameAsOld(String newPwd, String oldPwd) {
        if (newPwd.equals(oldPwd)) {
            getView().showErrorTip("新密码和旧密码不能一致");
            return false;
        }
        return true;
    }

}
