/*
 * Two-stage password recovery screen that reuses one pair of fields. First it takes a phone number
 * and a verification code. After the presenter calls switchToNewPasswordInput, it takes a new
 * password and its confirmation. passwordMode is the only state that tells onCommitClick which
 * stage is active. ResetPasswordPresenter reads both stages through getPhoneField and
 * getPasswordField, so what those getters hold depends on the stage. The presenter starts the code
 * countdown with restartCountdown and ends it early with stopCountdown.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.privetix.base.util.KeyboardUtils;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.account.ResetPasswordPresenter;
import com.privetix.xifenapp.show.view.RegisterView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

public class GetPasswordFragment extends BaseFragment<RegisterView, Object> implements RegisterView {
    // Presenter
    @Inject
    ResetPasswordPresenter presenter;
    // View
    private EditText accountEdit;
    private EditText codeEdit;
    private Button getAuthCodeButton;
    private Button commitButton;
    // Data
    private boolean passwordMode = false;
    /**
     * 60-second countdown ticking once a second that locks the get-code button and shows the
     * remaining whole seconds; 59400 ms left shows 59. It must only start after initView has found
     * the button.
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
        return R.layout.fragment_get_password;
    }

    @Override
    protected String getActionBarTitle() {
        return "找回密码";
    }

    @Override
    protected void initData() {

    }

    @Override
    public Presenter<RegisterView, Object> getPresenter() {
        return presenter;
    }

    /**
     * initView
     */
    @Override
    protected void initView() {
        accountEdit = (EditText) rootView.findViewById(R.id.et_account);
        codeEdit = (EditText) rootView.findViewById(R.id.et_auth_code);
        getAuthCodeButton = (Button) rootView.findViewById(R.id.btn_get_auth_code);
        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        presenter.setView(this);
        getAuthCodeButton.setOnClickListener(this::onAuthCodeClick);
        commitButton.setOnClickListener(this::onCommitClick);
        // Hides the soft keyboard on the main thread 500 ms after setup.
        ThreadUtils.postOnMain(this::hideKeyboard, 500);
    }

    /**
     * @param v current view
     */
    void onAuthCodeClick(View v) {
        // Takes no input here; the presenter reads the phone number through getPhoneField.
        presenter.sendCode();
    }

    /**
     * commit the auth code, or the new password once in password mode
     *
     * @param v current view
     */
    void onCommitClick(View v) {
        // The same button first verifies the code. After switchToNewPasswordInput sets passwordMode, it submits
        // the new password instead.
        if (passwordMode) {
            presenter.modifyPassword();
        } else {
            presenter.verifyCode();
        }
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

    /**
     * get current account field
     *
     * @return account
     */
    @Override
    public EditText getPhoneField() {
        // In the password stage this field holds the new password, not the phone number.
        return accountEdit;
    }

    /**
     * get current password or auth code field
     *
     * @return password or auth code
     */
    @Override
    public EditText getPasswordField() {
        // Holds the verification code in the first stage and the password confirmation in the
        // second.
        return codeEdit;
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

    /**
     * switch both fields to new password entry
     */
    @Override
    public void switchToNewPasswordInput() {
        accountEdit.setHint("新密码");
        // Clearing removes the phone number and code, so the presenter reads empty fields until
        // the user types the passwords.
        accountEdit.getText().clear();
        codeEdit.setHint("确认密码");
        codeEdit.getText().clear();
        // setFilters replaces any filters set by the layout, so 32 characters becomes the only
        // length limit.
        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // The password variation masks the typed characters. It must be combined with
        // TYPE_CLASS_TEXT to take effect.
        accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // GONE hides the get-code button and frees its space, because the password stage needs no
        // code.
        getAuthCodeButton.setVisibility(View.GONE);
        passwordMode = true;
    }

    /**
     * get current delete input view for first field
     *
     * @return delete icon
     */
    @Override
    public ImageView getClearPhoneIcon() {
        return (ImageView) rootView.findViewById(R.id.iv_clear_edittext_content_0);
    }

    /**
     * get current delete input view for second field
     *
     * @return delete icon
     */
    @Override
    public ImageView getClearCodeIcon() {
        return (ImageView) rootView.findViewById(R.id.iv_clear_edittext_content_1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cancelling stops onTick from changing the button after destruction.
            getAuthCodeButton.setEnabled(true);
        }
    }
}
