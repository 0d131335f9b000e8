/*
 * Runs a three-step password reset on a RegisterView whose phone and password fields are reused at
 * each step. sendCode checks that the number is registered and asks the AccountService for an SMS
 * code. verifyCode checks that code, and on success it stores the phone in verifiedPhone and
 * switches the view to new-password input. modifyPassword then sends the new password for
 * verifiedPhone. Each step validates its input first and shows a loading dialog; on failure it
 * toasts the message and closes the dialog.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.util.ValidateUtils;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.show.fragment.account.ModifyPwdResultFragment;
import com.privetix.xifenapp.show.view.RegisterView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ResetPasswordPresenter extends BasePresenter<RegisterView, Object> {

    @Inject
    AccountService accountService;
    @Inject
    UiHelper toaster;
    @Inject
    Activity activity;
    @Inject
    IUTNavigator navigator;

    /**
     * Null until verifyCode gets a true result; modifyPassword sends whatever it holds, and a
     * later successful verifyCode overwrites it.
     */
    private String verifiedPhone;

    @Inject
    public ResetPasswordPresenter() {

    }

    @Override
    public void present() {
        // The clear icons empty the phone and password fields.
        mView.getClearPhoneIcon().setOnClickListener(this::clearAccount);
        mView.getClearCodeIcon().setOnClickListener(this::clearPassword);
        // One watcher class serves both fields; each instance keeps its own field so it knows
        // which icon to toggle.
        mView.getPhoneField().addTextChangedListener(new ClearIconTextWatcher(mView.getPhoneField()));
        mView.getPasswordField().addTextChangedListener(new ClearIconTextWatcher(mView.getPasswordField()));
    }

    /**
     * Takes a View so it can be used as an OnClickListener method reference.
     */
    final void clearAccount(View v) {
        mView.getPhoneField().setText("");
    }

    final void clearPassword(View v) {
        mView.getPasswordField().setText("");
    }

    // 发送验证码
    public void sendCode() {
        final String phone = mView.getPhoneField().getText().toString();
        // An invalid number stops here with a toast; no dialog is shown and no request is made.
        if (!ValidateUtils.isPhoneNumber(phone)) {
            toaster.showToast(activity, "请输入正确的手机号码");
        } else {
            showLoadingDialog(activity, "获取验证码...");
            // The registered result decides whether the SMS is sent; checkRegistered breaks the
            // chain when the number is not registered.
            accountService.isAccountRegistered(phone).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean registered) {
                    // An exception thrown here is passed down the Observable chain as an error
                    // instead of escaping to the caller of sendCode.
                    return checkRegistered(phone, registered);
                }
            }).subscribe(new CallbackSubscriber<Boolean>(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // restartCountdown runs only after the SMS request succeeds; on failure
                    // stopCountdown runs instead.
                    mView.restartCountdown();
                    toaster.showToast(activity, "获取验证码成功,请留意信息");
                    cancelLoadingDialog();
                }

                @Override
                public void onFailure(int errCode, String message) {
                    toaster.showToast(activity, message);
                    mView.stopCountdown();
                    cancelLoadingDialog();
                }
            }));
        }
    }

    // 手机号未注册时抛出异常中断流程，否则发送找回密码短信
    final Observable checkRegistered(String phone, Boolean registered) {
        // registered is unboxed, so a null value would throw NullPointerException rather than
        // ApiException.
        if (!registered) {
            throw new ApiException("该手机号还没有注册过", null, -1);
        } else {
            // The string "getpasswd" goes to sendSmsCode unchanged, and the returned Observable
            // takes the registered flag's place in the chain.
            return accountService.sendSmsCode(phone, "getpasswd");
        }
    }

    // 验证验证码
    public void verifyCode() {
        final String phone = mView.getPhoneField().getText().toString();
        // In this step the password field holds the SMS code.
        final String authCode = mView.getPasswordField().getText().toString();
        if (!ValidateUtils.isPhoneNumber(phone)) {
            toaster.showToast(activity, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(authCode)) {
            toaster.showToast(activity, "请输入验证码");
        } else {
            showLoadingDialog(activity, "正在验证...");
            accountService.verifyPhoneAuthCode(phone, authCode, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // A false result keeps the current step and only toasts; data is unboxed, so a
                    // null would throw before the dialog is closed.
                    if (data) {
                        // The number is stored before the view switches, so the next step uses the
                        // number that passed verification even though the phone field is reused.
                        verifiedPhone = phone;
                        mView.switchToNewPasswordInput();
                    } else {
                        toaster.showToast(activity, "验证失败");
                    }
                    cancelLoadingDialog();
                }

                @Override
                public void onFailure(int errCode, String message) {
                    toaster.showToast(activity, message);
                    cancelLoadingDialog();
                }
            });
        }
    }

    // 修改密码
    public void modifyPassword() {
        // After switchToNewPasswordInput the phone field holds the new password and the password
        // field holds its confirmation.
        final String password = mView.getPhoneField().getText().toString();
        String confirmation = mView.getPasswordField().getText().toString();
        // Checks run in order: match, then length 6 to 32 inclusive, then
        // ValidateUtils.isDigitAndLetter. For example, "abc12" typed twice fails on length (5),
        // while "abc123" passes the length check and goes on to the last check.
        if (!password.equals(confirmation)) {
            toaster.showToast(activity, "两次输入不一致");
        } else if (password.length() < 6 || password.length() > 32) {
            //密码长度须为6~32位
            toaster.showToast(activity, "密码格式有误，必须为6~32位");
        } else if (!ValidateUtils.isDigitAndLetter(password)) {
            //密码必须要有字有数字
            toaster.showToast(activity, "密码至少包含一个数字和字母的组合");
        } else {
            showLoadingDialog(activity, "请稍候...");
            // verifiedPhone is sent as the account; only a successful verifyCode sets it.
            accountService.modifyPasswordByPhone(verifiedPhone, password, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // The dialog closes before the result is examined, so it is gone whether the
                    // result is true or false.
                    cancelLoadingDialog();
                    if (data) {
                        toaster.showToast(activity, "密码修改成功");
                        // The result screen is opened before finish, and result code 10 is set for
                        // the caller of this activity.
                        navigator.startUTFragmentActivity(activity, ModifyPwdResultFragment.class.getName(), null, 0, null);
                        activity.setResult(10);
                        activity.finish();
                    } else {
                        toaster.showToast(activity, "密码修改失败");
                    }
                }

                @Override
                public void onFailure(int errCode, String message) {
                    toaster.showToast(activity, message);
                    cancelLoadingDialog();
                }
            });
        }
    }

    private class ClearIconTextWatcher implements TextWatcher {

        private EditText editText;

        public ClearIconTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Compares by reference with the view's current fields, so each watcher toggles only
            // its own field's icon: text shows the icon, and an empty field hides it with GONE.
            if (s.length() > 0) {
                if (editText == mView.getPhoneField())
                    mView.getClearPhoneIcon().setVisibility(View.VISIBLE);
                if (editText == mView.getPasswordField())
                    mView.getClearCodeIcon().setVisibility(View.VISIBLE);
            } else {
                if (editText == mView.getPhoneField())
                    mView.getClearPhoneIcon().setVisibility(View.GONE);
                if (editText == mView.getPasswordField())
                    mView.getClearCodeIcon().setVisibility(View.GONE);
            }
        }
    }
}
