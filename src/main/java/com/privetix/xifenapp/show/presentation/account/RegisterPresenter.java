/*
 * Runs the first sign-up step over a CodeInputView. present toggles the clear icons as the fields
 * change. requestVerifyCode sends a signup SMS code only for an unregistered number.
 * submitRegistration checks the code and opens CompleteRegisterFragment with the phone as its
 * account argument. The registered check and the SMS request are chained with flatMap through
 * SignupCodeFunc, which calls sendCodeUnlessRegistered. Every network path closes the loading
 * dialog it opened, and each failure is reported with a toast.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.util.ValidateUtils;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.show.fragment.account.CompleteRegisterFragment;
import com.privetix.xifenapp.show.view.CodeInputView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;

import rx.Observable;

/**
 * 用户注册Presenter
 */
public class RegisterPresenter extends BasePresenter<CodeInputView, Object> {

    @Inject
    AccountService accountService;
    @Inject
    UiHelper toaster;
    @Inject
    Activity activity;
    @Inject
    IUTNavigator navigator;


    @Inject
    public RegisterPresenter() {

    }

    @Override
    public void present() {
        // While the phone field is empty its clear icon is gone, and visible once any text is typed.
        mView.getPhoneField().addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mView.setClearPhoneVisibility(View.VISIBLE);
                } else {
                    mView.setClearPhoneVisibility(View.GONE);
                }
            }
        });

        // The code field follows the same rule: gone while empty, visible once it has text.
        mView.getCodeField().addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mView.setClearCodeVisibility(View.VISIBLE);
                } else {
                    mView.setClearCodeVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * An invalid number shows a toast and returns before the dialog opens or any request is made.
     */
    public void requestVerifyCode() {
        final String phone = mView.getPhoneField().getText().toString();

        if (!ValidateUtils.isPhoneNumber(phone)) {
            toaster.showToast(activity, "请输入正确的手机号码");
        } else {
            showLoadingDialog(activity, "获取验证码...");
            // The registered result feeds sendCodeUnlessRegistered, so a registered number never
            // reaches sendSmsCode and ends in onFailure.
            accountService.isAccountRegistered(phone).flatMap(SignupCodeFunc.create(this, phone))
                    .subscribe(new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object t) {
                            // The raw ResultCallback hands over an Object, which is cast to
                            // Boolean. onCodeSent ignores the value itself, so any successful
                            // emission counts as a sent code.
                            onCodeSent((Boolean) t);
                        }

                        public void onCodeSent(Boolean sent) {
                            toaster.showToast(activity, "获取验证码成功,请留意信息");
                            mView.restartCountdown();
                            cancelLoadingDialog();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            toaster.showToast(activity, message);
                            mView.stopCountdown();
                            cancelLoadingDialog();
                        }
                    }));
        }
    }

    /**
     * 验证手机号，如果没注册的话发送验证码
     *
     * @param phone      手机号
     * @param registered 手机号是否已注册过
     * @return 没注册的话返回注册验证码请求
     */
    final Observable sendCodeUnlessRegistered(String phone, Boolean registered) {
        if (registered) {
            // 当手机号被注册后，抛出一个错误信息
            throw new ApiException("手机号已被注册", null, -1);
        } else {
            // The purpose string signup separates this code from the bind code requested by
            // PhoneBindPresenter.
            return accountService.sendSmsCode(phone, "signup");
        }
    }

    /**
     * Uses the same phone check as requestVerifyCode plus a non-empty code. registerWithAuthCode
     * takes a callback directly rather than returning an observable.
     */
    public void submitRegistration() {
        final String phone = mView.getPhoneField().getText().toString();
        String code = mView.getCodeField().getText().toString();

        if (!ValidateUtils.isPhoneNumber(phone)) {
            toaster.showToast(activity, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            toaster.showToast(activity, "请输入验证码");
        } else {
            showLoadingDialog(activity, "请稍等...");
            accountService.registerWithAuthCode(phone, code, new ResultCallback() {
                @Override
                public void onSuccess(Object t) {
                    onVerified((Boolean) t);
                }

                public void onVerified(Boolean verified) {
                    // When the code is verified, the phone is passed under the key account to
                    // CompleteRegisterFragment, and this activity finishes after starting it.
                    if (verified) {
                        Bundle bundle = new Bundle();
                        bundle.putString("account", phone);
                        navigator.startUTFragmentActivity(activity, CompleteRegisterFragment.class.getName(), bundle, 0, null);
                        activity.finish();
                    } else {
                        toaster.showToast(activity, "验证失败");
                    }
                    // The dialog is closed on both the verified and the unverified path.
                    cancelLoadingDialog();
                }

                @Override
                public void onFailure(int code, String message) {
                    toaster.showToast(activity, message);
                    cancelLoadingDialog();
                }
            });
        }
    }

    /**
     * 文本修改监听器
     */
    abstract class BlankTextWatcher implements TextWatcher {
        /**
         * Empty before and on-change callbacks let the anonymous watchers in present override only
         * afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
