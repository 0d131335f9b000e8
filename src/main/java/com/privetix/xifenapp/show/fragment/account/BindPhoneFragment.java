/*
 * Screen where the user enters a phone number and a verification code to bind that phone to the
 * account. The fragment only collects input and forwards clicks. PhoneBindPresenter reads the two
 * fields through the CaptchaView getters and drives the resend lock through restartCountdown and
 * stopCountdown. Injection in onCreate fills presenter before initView attaches this fragment with
 * setView, and present hands control to the presenter.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.privetix.base.util.KeyboardUtils;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.account.PhoneBindPresenter;
import com.privetix.xifenapp.show.view.CaptchaView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

public class BindPhoneFragment extends BaseFragment<CaptchaView, Object> implements CaptchaView {

    @Inject
    PhoneBindPresenter presenter;
    private EditText accountEdit;
    private EditText authCodeEdit;
    private Button getAuthCodeButton;
    /**
     * 60-second countdown that ticks once a second, locks the get-code button and writes the
     * remaining whole seconds on it. The division truncates, so 59400 ms shows 59. The callbacks
     * use getAuthCodeButton, so the timer may only be started after initView has found the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String format = String.format("%sS后可重试", millisUntilFinished / 1000);
            getAuthCodeButton.setText(format);
            // Disabling on every tick keeps the button locked for the whole countdown, even if it
            // was re-enabled in between.
            getAuthCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getAuthCodeButton.setEnabled(true);
            // Restores the idle label so the user can ask for another code.
            getAuthCodeButton.setText(R.string.get_auth_code);
        }
    };
    private Button commitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_get_password;
    }

    @Override
    protected String getActionBarTitle() {
        return "绑定手机";
    }

    @Override
    public Presenter<CaptchaView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    public ImageView getClearPhoneIcon() {
        // Looked up on each call instead of being cached, so it needs rootView to be inflated
        // already.
        return (ImageView) rootView.findViewById(R.id.iv_clear_edittext_content_0);
    }

    @Override
    public ImageView getClearCodeIcon() {
        return (ImageView) rootView.findViewById(R.id.iv_clear_edittext_content_1);
    }

    @Override
    protected void initView() {
        accountEdit = (EditText) rootView.findViewById(R.id.et_account);
        authCodeEdit = (EditText) rootView.findViewById(R.id.et_auth_code);
        getAuthCodeButton = (Button) rootView.findViewById(R.id.btn_get_auth_code);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        // The view is attached before the listeners are wired, so a click handler always finds a
        // presenter that has its view.
        presenter.setView(this);
        getAuthCodeButton.setOnClickListener(this::onAuthCodeClick);
        commitButton.setOnClickListener(this::onCommitClick);
        // Hides the soft keyboard on the main thread 500 ms after setup, so the screen opens
        // without the keyboard over the fields.
        ThreadUtils.postOnMain(this::hideKeyboard, 500);
    }

    /**
     * get auth code
     * @param v current view
     */
    void onAuthCodeClick(View v) {
        presenter.sendVerificationCode();
    }

    /**
     * commit
     * @param v current view
     */
    void onCommitClick(View v) {
        presenter.bindPhone();
    }

    /**
     * hide keyboard
     */
    void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity(), accountEdit);
    }

    @Override
    protected void present() {
        presenter.present();
    }

    @Override
    public EditText getPhoneField() {
        return accountEdit;
    }

    @Override
    public EditText getCodeField() {
        return authCodeEdit;
    }

    @Override
    public void restartCountdown() {
        if (countDownTimer != null) {
            // Cancelling first means a repeat request starts again from the full 60 seconds, with
            // only one timer running.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void stopCountdown() {
        if (countDownTimer != null) {
            // Ends the countdown early and leaves the button in the same state onFinish would.
            countDownTimer.cancel();
            getAuthCodeButton.setEnabled(true);
            getAuthCodeButton.setText(R.string.get_auth_code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops onTick from touching the button after the fragment is destroyed.
            countDownTimer.cancel();
            getAuthCodeButton.setEnabled(true);
        }
    }
}
