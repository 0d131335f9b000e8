/*
 * Final registration step, where the user picks a nickname, a password and a gender for an account
 * passed in by the previous screen. The gender choice and the account are kept as plain fields.
 * They are exposed, together with the two input fields, through InputView getters that
 * CompleteRegisterPresenter reads after onOkClick reports the button press. A small indicator view
 * is moved under whichever gender button is checked.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.account.CompleteRegisterPresenter;
import com.privetix.xifenapp.show.view.InputView;

import javax.inject.Inject;

public class CompleteRegisterFragment extends BaseFragment<InputView, Object> implements
        InputView {
    @Inject
    CompleteRegisterPresenter presenter;
    @Inject
    Activity activity;
    // View
    private EditText nicknameEdit;
    private EditText passwordEdit;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private RadioGroup genderGroup;
    private Button okButton;
    private View indicatorView;

    // Data: gender is 1 for rb_gg, 2 for rb_mm
    private int gender = 1;
    /**
     * Stays null until initData reads the "account" argument, and it also stays null if that key
     * is absent.
     */
    private String account = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complete_register;
    }

    @Override
    protected String getActionBarTitle() {
        return "注册";
    }

    @Override
    protected void initData() {
        // getArguments must not be null here, so this fragment has to be created with an arguments
        // bundle.
        account = getArguments().getString("account");
    }

    @Override
    public Presenter<InputView, Object> getPresenter() {
        return presenter;
    }

    /**
     * init views
     */
    @Override
    protected void initView() {
        nicknameEdit = (EditText) rootView.findViewById(R.id.et_nickname);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_pwd);
        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        maleButton = (RadioButton) rootView.findViewById(R.id.rb_gg);
        femaleButton = (RadioButton) rootView.findViewById(R.id.rb_mm);
        indicatorView = rootView.findViewById(R.id.rl_indicator);

        // Marks the male button so the screen agrees with the default gender of 1 before the user
        // changes anything.
        maleButton.setSelected(true);

        genderGroup = (RadioGroup) rootView.findViewById(R.id.rg_gender);
        // Only a change of the checked button reaches onGenderChanged, so the indicator keeps its
        // layout position until the first switch.
        genderGroup.setOnCheckedChangeListener(this::onGenderChanged);

        // init event
        okButton.setOnClickListener(this::onOkClick);

        presenter.setView(this);
    }

    /**
     * @param group RadioGroup
     * @param checkedId checked id
     */
    void onGenderChanged(RadioGroup group, int checkedId) {
        // Any id other than rb_gg counts as 2. That includes -1, which a RadioGroup reports when
        // its selection is cleared.
        if (checkedId == R.id.rb_gg) {
            gender = 1;
        } else {
            gender = 2;
        }

        moveIndicator();
    }

    /**
     * @param v View
     */
    void onOkClick(View v) {
        // Passes no values. The presenter pulls nickname, password, gender and account through the
        // getters.
        presenter.onRegisterClicked();
    }

    @Override
    protected void present() {
        presenter.present();
    }

    /**
     * get current nick name field
     *
     * @return nickname
     */
    @Override
    public EditText getNicknameField() {
        return nicknameEdit;
    }

    /**
     * get current password field
     *
     * @return password
     */
    @Override
    public EditText getPasswordField() {
        return passwordEdit;
    }

    /**
     * get current gender
     *
     * @return 1 for rb_gg, 2 for rb_mm
     */
    @Override
    public int getGender() {
        return gender;
    }

    /**
     * get the account passed in the arguments
     *
     * @return account
     */
    @Override
    public String getAccount() {
        return account;
    }

    private void moveIndicator() {
        if (1 == gender) {
            // The cast assumes indicatorView sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            // Puts the indicator at the button's horizontal centre. For example, a button at left
            // 200 with width 80 gives leftMargin 240. It uses the declared layout width rather
            // than the measured width, so the result is only the centre when that width is a fixed
            // size.
            layoutParams.leftMargin = maleButton.getLeft() + (maleButton.getLayoutParams().width / 2);
            indicatorView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            layoutParams.leftMargin = femaleButton.getLeft() + (femaleButton.getLayoutParams().width / 2);
            indicatorView.setLayoutParams(layoutParams);
        }

        // Keeps the indicator drawn above its siblings after the margin change.
        indicatorView.bringToFront();
    }
}
