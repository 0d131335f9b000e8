/*
 * First registration step, where the user enters a phone number, requests a verification code and
 * submits, with a link to the service agreement. RegisterPresenter reads the fields through
 * getPhoneField and getCodeField, and shows or hides the clear icons through the two visibility
 * setters. It controls the 60-second resend lock through restartCountdown and stopCountdown. The
 * countdown text and button state live here, and the presenter decides when to start or stop them.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privetix.aipaibase.webViewModule.launcher.WebViewLauncher;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.account.RegisterPresenter;
import com.privetix.xifenapp.show.view.CodeInputView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment<CodeInputView, Object> implements CodeInputView {
    // Presenter
    @Inject
    RegisterPresenter presenter;
    // View
    private EditText phoneEdit;
    private EditText authCodeEdit;
    private Button getAuthCodeButton;
    private Button commitButton;
    private View clearPhoneIcon;
    private View clearAuthIcon;
    private View protocolView;

    /**
     * 60-second countdown ticking once a second that locks the get-code button and shows the
     * remaining whole seconds; 59400 ms left shows 59. The button must be found in initView before
     * the timer starts.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String format = String.format("%sS后可重试", millisUntilFinished / 1000);
            getAuthCodeButton.setText(format);
            // Re-disabled on each tick so the button stays locked for the whole countdown.
            getAuthCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getAuthCodeButton.setEnabled(true);
            // Restores the idle label so the user can ask for another code.
            getAuthCodeButton.setText(R.string.get_auth_code);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_register;
    }

    @Override
    protected String getActionBarTitle() {
        return "注册";
    }

    @Override
    protected void initData() {

    }

    @Override
    public Presenter<CodeInputView, Object> getPresenter() {
        return presenter;
    }

    /**
     * init View
     */
    @Override
    protected void initView() {
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        authCodeEdit = (EditText) rootView.findViewById(R.id.et_auth_code);
        getAuthCodeButton = (Button) rootView.findViewById(R.id.btn_get_auth_code);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        clearPhoneIcon = rootView.findViewById(R.id.iv_clean_phone);
        clearAuthIcon = rootView.findViewById(R.id.iv_clean_auth_content);
        protocolView = rootView.findViewById(R.id.tv_accept_protocol);
        // init event
        bindClickListeners();
        presenter.setView(this);
        // Hides the soft keyboard on the main thread 500 ms after setup.
        ThreadUtils.postOnMain(this::hideKeyboard, 500);
    }

    /**
     * hide keyboard
     */
    void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity(), phoneEdit);
    }

    private void bindClickListeners() {
        clearAuthIcon.setOnClickListener(this::clearAuthCode);
        clearPhoneIcon.setOnClickListener(this::clearPhone);
        getAuthCodeButton.setOnClickListener(this::onAuthCodeClick);
        commitButton.setOnClickListener(this::onCommitClick);
        protocolView.setOnClickListener(this::onProtocolClick);
    }

    /**
     * @param v current view
     */
    void clearAuthCode(View v) {
        // Clearing the Editable in place notifies any TextWatcher on the field, which is how
        // clear-icon visibility can follow the text.
        authCodeEdit.getText().clear();
    }

    /**
     * @param v v
     */
    void clearPhone(View v) {
        phoneEdit.getText().clear();
    }

    /**
     * @param v current view
     */
    void onAuthCodeClick(View v) {
        // Takes no input here; the presenter reads the phone number itself through getPhoneField.
        presenter.requestVerifyCode();
    }

    /**
     * commit
     *
     * @param v current view
     */
    void onCommitClick(View v) {
        // The presenter reads both fields through the getters and decides what happens next.
        presenter.submitRegistration();
    }

    /**
     * @param v current view
     */
    void onProtocolClick(View v) {
        // Opens the service agreement in the in-app web view. The address is fixed in this call,
        // so a new agreement location means editing it here.
        WebViewLauncher.startWebView(getActivity(), "http://www.videoportal.example/about/srv.html");
    }

    @Override
    protected void present() {
        presenter.present();
    }

    /**
     * set phone clear icon visibility
     *
     * @param visibility visibility
     */
    @Override
    public void setClearPhoneVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it unchanged.
        clearPhoneIcon.setVisibility(visibility);
    }

    /**
     * set auth code clear icon visibility
     *
     * @param visibility visibility
     */
    @Override
    public void setClearCodeVisibility(int visibility) {
        clearAuthIcon.setVisibility(visibility);
    }

    /**
     * @return phone field
     */
    @Override
    public EditText getPhoneField() {
        return phoneEdit;
    }

    /**
     * @return auth code field
     */
    @Override
    public EditText getCodeField() {
        return authCodeEdit;
    }

    /**
     * restart the auth code countdown
     */
    @Override
    public void restartCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cancelling first makes a repeat request restart from the full 60 seconds with a
            // single timer.
            countDownTimer.start();
        }
    }

    /**
     * stop the countdown and reset the auth code button
     */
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
            // Cancelling stops onTick from changing the button after destruction.
            countDownTimer.cancel();
            getAuthCodeButton.setEnabled(true);
        }
    }
}
