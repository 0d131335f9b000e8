/*
 * Login screen that takes an account and a password, offers three third-party sign-ins and links
 * to password recovery. Clicks are forwarded to LoginPresenter, which reads the fields through
 * getAccountField and getPasswordField and shows or hides the clear icons through the two
 * visibility setters. Third-party sign-ins and the recovery screen both come back through
 * onActivityResult. Every result is passed to UMShareAPI, and request code 10, used to open
 * recovery, finishes the host activity.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.domain.manager.IUTNavigator;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.account.LoginPresenter;
import com.privetix.xifenapp.show.view.PhoneInputView;
import com.welretra.kit.helper.ThreadUtils;
import com.umeng.socialize.UMShareAPI;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment<PhoneInputView, Object> implements PhoneInputView {
    /**
     * Fully qualified class name, for places that name a fragment by string, the way
     * onForgetPasswordClick names GetPasswordFragment.
     */
    public static final String CLASS_NAME = LoginFragment.class.getName();
    // Presenter
    @Inject
    LoginPresenter presenter;
    @Inject
    IUTNavigator navigator;
    // View
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private View clearAccountIcon;
    private View clearPasswordIcon;
    private View wxLoginView;
    private View qqLoginView;
    private View sinaLoginView;
    private View forgetPasswordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected String getActionBarTitle() {
        return "登录";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    public Presenter<PhoneInputView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    /**
     * init Views
     */
    @Override
    protected void initView() {
        accountEdit = (EditText) rootView.findViewById(R.id.et_account);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        clearAccountIcon = rootView.findViewById(R.id.iv_clear_account_content);
        clearPasswordIcon = rootView.findViewById(R.id.iv_clear_password);
        wxLoginView = rootView.findViewById(R.id.ll_wx_login);
        qqLoginView = rootView.findViewById(R.id.ll_qq_login);
        sinaLoginView = rootView.findViewById(R.id.ll_sina_login);
        forgetPasswordView = rootView.findViewById(R.id.tv_forget_password);
        // Hides the soft keyboard on the main thread 500 ms later, after setup has finished.
        ThreadUtils.postOnMain(this::hideKeyboard, 500);
        presenter.setView(this);
        // Listeners are bound after setView, so every handler reaches a presenter that already has
        // its view.
        bindClickListeners();
    }

    /**
     * hide keyboard
     */
    void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity(), accountEdit);
    }

    /**
     * bindClickListeners
     */
    private void bindClickListeners() {
        clearAccountIcon.setOnClickListener(this::clearAccount);
        clearPasswordIcon.setOnClickListener(this::clearPassword);
        loginButton.setOnClickListener(this::onLoginClick);
        wxLoginView.setOnClickListener(this::onWeixinLoginClick);
        qqLoginView.setOnClickListener(this::onQqLoginClick);
        sinaLoginView.setOnClickListener(this::onSinaLoginClick);
        forgetPasswordView.setOnClickListener(this::onForgetPasswordClick);
    }

    /**
     * @param v current view
     */
    void clearAccount(View v) {
        // Clearing the Editable in place notifies any TextWatcher attached to the field.
        accountEdit.getText().clear();
    }

    /**
     * @param v current view
     */
    void clearPassword(View v) {
        passwordEdit.getText().clear();
    }

    /**
     * @param v current view
     */
    void onLoginClick(View v) {
        presenter.login();
    }

    /**
     * @param v current view
     */
    void onWeixinLoginClick(View v) {
        // The activity is handed over so the third-party flow can start from it; its result
        // returns through onActivityResult.
        presenter.loginWithThirdParty(getActivity(), LoginManager.LoginThirdType.WEIXIN);
    }

    /**
     * @param v current view
     */
    void onQqLoginClick(View v) {
        presenter.loginWithThirdParty(getActivity(), LoginManager.LoginThirdType.QQ);
    }

    /**
     * @param v current view
     */
    void onSinaLoginClick(View v) {
        presenter.loginWithThirdParty(getActivity(), LoginManager.LoginThirdType.SINA);
    }

    /**
     * @param v current view
     */
    void onForgetPasswordClick(View v) {
        // Request code 10 must match the value onActivityResult checks, so changing one means
        // changing the other.
        navigator.startUTFragmentActivity(getActivity(), GetPasswordFragment.class.getName(), null, 10, null);
    }

    @Override
    protected void present() {
        presenter.present();
    }

    /**
     * @return account input view
     */
    @Override
    public EditText getAccountField() {
        return accountEdit;
    }

    /**
     * @return password input view
     */
    @Override
    public EditText getPasswordField() {
        return passwordEdit;
    }

    /**
     * set delete account input view visibility
     *
     * @param visibility visibility
     */
    @Override
    public void setClearAccountVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and applies it unchanged.
        clearAccountIcon.setVisibility(visibility);
    }

    /**
     * set delete password input view visibility
     *
     * @param visibility visibility
     */
    @Override
    public void setClearPasswordVisibility(int visibility) {
        clearPasswordIcon.setVisibility(visibility);
    }

    /**
     * finish the host activity when returning from the forget password screen
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ/Weibo sign-in answers come back here and go on to the Umeng SDK, which completes the
        // pending third-party authorisation.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Any result for request 10 closes the login screen, whatever its resultCode, including
        // when the user simply backs out of recovery.
        if (requestCode == 10) {
            getActivity().finish();
        }
    }
}
