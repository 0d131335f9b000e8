/*
 * Runs the bind-phone screen over a CaptchaView. present wires the clear icons and text watchers.
 * sendVerificationCode checks the number, asks whether it is already registered, and only then
 * requests a bind SMS code; bindPhone submits the number and the code. The registered check and
 * the SMS request are chained with flatMap through RequestBindCodeFunc, which calls
 * requestBindCode. Throwing ApiException there turns an already-bound number into the subscriber's
 * onFailure. A successful bind marks the session's mobile as bound and finishes the activity.
 */
package com.privetix.xifenapp.show.presentation.account;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.util.ValidateUtils;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.xifenapp.show.view.CaptchaView;
import com.welretra.kit.ui.helper.UiHelper;

import javax.inject.Inject;

import rx.Observable;

public class PhoneBindPresenter extends BasePresenter<CaptchaView,Object>{


    @Inject AccountService accountService;
    @Inject UiHelper toaster;
    @Inject Activity activity;
    @Inject IUTNavigator navigator;
    @Inject UserSessionManager accountManager;

    @Inject
    public PhoneBindPresenter() {

    }

    /**
     * Empties the phone field; ClearIconWatcher then sees length 0 and hides the phone clear icon.
     */
    final void onClearPhoneClicked(View view){
        mView.getPhoneField().setText("");
    }

    @Override
    public void present() {
        // The phone clear icon empties the phone field.
        mView.getClearPhoneIcon().setOnClickListener(ClearPhoneClickListener.create(this));

        // The code clear icon empties the code field.
        mView.getClearCodeIcon().setOnClickListener(ClearCodeClickListener.create(this));

        // Each watcher keeps its own field, so afterTextChanged can tell which clear icon to
        // toggle.
        mView.getPhoneField().addTextChangedListener(new ClearIconWatcher(mView.getPhoneField()));
        mView.getCodeField().addTextChangedListener(new ClearIconWatcher(mView.getCodeField()));
    }

    /**
     * Empties the code field, which makes the watcher on that field hide the code clear icon.
     */
    final void onClearCodeClicked(View view){
        mView.getCodeField().setText("");
    }

    /**
     * Validates the number, checks whether it is already bound, then asks for a bind SMS code.
     */
    public void sendVerificationCode() {
        String mobile = mView.getPhoneField().getText().toString();
        // An invalid number only shows a toast; no loading dialog opens and the countdown is left
        // as it is.
        if (!ValidateUtils.isPhoneNumber(mobile)) {
            toaster.showToast(activity, "请输入正确的手机号码");
        } else {
            showLoadingDialog(activity, "获取验证码...");
            // RequestBindCodeFunc turns the registered result into the SMS request or a business
            // error.
            accountService.isAccountRegistered(mobile)
                    .flatMap(RequestBindCodeFunc.create(this, mobile))
                    .subscribe(new CallbackSubscriber<Boolean>(new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isOk) {
                            // The countdown restarts only after the code has been sent.
                            mView.restartCountdown();
                            toaster.showToast(activity, "获取验证码成功,请留意信息");
                            cancelLoadingDialog();
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            toaster.showToast(activity, s);
                            // On failure the countdown is stopped and the loading dialog is closed.
                            mView.stopCountdown();
                            cancelLoadingDialog();
                        }
                    }));
        }
    }

    /**
     * Called inside flatMap with the isAccountRegistered result. True throws ApiException with
     * code -1, so the chain errors instead of sending a code. False returns the sendSmsCode
     * observable with the purpose string bind.
     */
    final Observable requestBindCode(String mobile, Boolean phoneAlreadyBound) {
        if (phoneAlreadyBound) {
            throw new ApiException("该手机号已经绑定过了", null, -1);
        } else {
            return accountService.sendSmsCode(mobile, "bind");
        }
    }

    /**
     * Validation order is phone format first, then a non-empty code; only when both pass is the
     * loading dialog opened and the bind request sent.
     */
    public void bindPhone() {

        String mobile = mView.getPhoneField().getText().toString();
        String code = mView.getCodeField().getText().toString();
        if (!ValidateUtils.isPhoneNumber(mobile)) {
            toaster.showToast(activity, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            toaster.showToast(activity, "请输入验证码");
        } else {
            showLoadingDialog(activity, "正在绑定...");
            accountService.bindPhone(mobile, code).subscribe(new CallbackSubscriber<Boolean>(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // True marks the session as having a bound mobile before the activity
                    // finishes; false keeps the screen open with a failure toast. The dialog is
                    // closed on both paths.
                    if (aBoolean) {
                        accountManager.setMobileBound(true);
                        toaster.showToast(activity, "绑定成功");
                        activity.finish();
                    } else {
                        toaster.showToast(activity, "绑定失败");
                    }
                    cancelLoadingDialog();
                }

                @Override
                public void onFailure(int i, String s) {
                    toaster.showToast(activity, s);
                    cancelLoadingDialog();
                }
            }));
        }
    }

    /**
     * Shows a field's clear icon while the field has text and hides it when the field is empty. To
     * pick the icon, it compares its stored field by reference with the view's phone and code
     * fields.
     */
    private class ClearIconWatcher implements TextWatcher {
        private EditText editText;

        public ClearIconWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Only afterTextChanged does any work, so the other two callbacks are left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                if (this.editText == mView.getPhoneField()) {
                    mView.getClearPhoneIcon().setVisibility(View.VISIBLE);
                }

                if (this.editText == mView.getCodeField()) {
                    mView.getClearCodeIcon().setVisibility(View.VISIBLE);
                }
            } else {
                if (this.editText == mView.getPhoneField()) {
                    mView.getClearPhoneIcon().setVisibility(View.GONE);
                }

                if (this.editText == mView.getCodeField()) {
                    mView.getClearCodeIcon().setVisibility(View.GONE);
                }
            }

        }
    }

}
