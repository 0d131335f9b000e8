/*
 * Confirmation screen shown after a password change. Its one button starts the activity chosen by
 * the app's activity navigator and closes this screen. PlaceholderPresenter is attached in
 * initView, but present does nothing, so no data is loaded.
 */
package com.privetix.xifenapp.show.fragment.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.account.PlaceholderPresenter;
import com.privetix.xifenapp.show.view.BaseView;

import javax.inject.Inject;

public class ModifyPwdResultFragment extends BaseFragment<BaseView, Object> implements
        BaseView {
    // View
    private Button goLoginButton;
    @Inject
    PlaceholderPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_modify_pwd_result;
    }

    @Override
    protected String getActionBarTitle() {
        return "设置密码";
    }

    @Override
    protected void initData() {

    }

    @Override
    public Presenter<BaseView, Object> getPresenter() {
        return presenter;
    }

    /**
     * init views
     */
    @Override
    protected void initView() {
        goLoginButton = (Button) rootView.findViewById(R.id.btn_go_login);
        goLoginButton.setOnClickListener(this::onGoLoginClick);
        presenter.setView(this);
    }

    /**
     * @param v view
     */
    void onGoLoginClick(View v) {
        // Starts the next activity before finishing this one, so going back from there does not
        // return to this screen.
        AppInjector.getComponent().getActivityNavigator().startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    protected void present() {

    }
}
