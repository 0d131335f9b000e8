/*
 * Presents the change-password screen for a PasswordPresenter. The presenter receives this
 * fragment as its view and reaches the old, new and confirm fields, the submit button and the
 * forgot-password text through getters. A Handler on the fragment schedules two effects: the error
 * hint disappears 3 s after showErrorTip, and finishAfterDelay returns a result and closes the
 * activity 2 s later. Injection in onCreate must come before initView, which calls the presenter.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.ui.view.ClearEditText;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.nickname.PasswordPresenter;
import com.privetix.xifenapp.show.view.zone.ZoneSettingView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

public class ZoneEditPwdFragment extends BaseFragment<ZoneSettingView, Bundle> implements ZoneSettingView {

    private String actionBarTitle = "修改密码";
    @Inject PasswordPresenter presenter;
    private ClearEditText oldPwdEditText;
    private TextView errorHintView;

    // 0x124 returns the reset result and closes the screen, 0x1314 hides the error hint
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The Handler has no Looper argument, so messages run on the thread that constructed
            // the fragment; any unknown what value falls to default.
            switch (message.what) {
                case 0x124:
                    Intent intent = new Intent();
                    // isReset is read when this message runs, not when finishAfterDelay was
                    // called, and the flag goes back under result code 220 to the activity that
                    // started this one.
                    intent.putExtra("isResetPassword", presenter.isReset());
                    getActivity().setResult(220, intent);
                    getActivity().finish();
                    break;
                case 0x1314:
                    clearError();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    public void initView() {
        errorHintView = ((TextView) getView().findViewById(R.id.tv_error_hint));
        oldPwdEditText = (ClearEditText) getView().findViewById(R.id.cet_pwd_old);
        presenter.setView(this);
        // The presenter gets its view before the 500 ms keyboard post; showKeyboard uses the field
        // cached just above.
        ThreadUtils.postOnMain(ZoneEditPwdKeyboardRunnable.create(this), 500L);
    }

    final void showKeyboard() {
        KeyboardUtils.showKeyboard(getActivity(), oldPwdEditText.getEditText());
    }

    @Override
    protected void present() {
        presenter.present();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_zone_edit_pwd;
    }

    @Override
    protected String getActionBarTitle() {
        return actionBarTitle;
    }

    @Override
    public ClearEditText getOldPasswordField() {
        // This looks the field up afresh on each call instead of using oldPwdEditText, so it needs
        // getView() to be non-null.
        return (ClearEditText) getView().findViewById(R.id.cet_pwd_old);
    }

    @Override
    public ClearEditText getNewPasswordField() {
        return (ClearEditText) getView().findViewById(R.id.cet_pwd_new);
    }

    @Override
    public ClearEditText getConfirmPasswordField() {
        return (ClearEditText) getView().findViewById(R.id.cet_pwd_sure);
    }

    @Override
    public Button getSubmitButton() {
        return (Button) getView().findViewById(R.id.btn_pwd_save);
    }

    @Override
    public TextView getForgotPasswordText() {
        return (TextView) getView().findViewById(R.id.tv_find_pwd);
    }

    @Override
    public void showErrorTip(String value) {
        errorHintView.setVisibility(View.VISIBLE);
        errorHintView.setText(value);
        // The hint timer is not reset, so earlier 0x1314 messages stay queued. After calls at 0 s
        // and 2 s, the first message fires at 3 s, clearError removes the other, and the second
        // text shows for only 1 s.
        handler.sendEmptyMessageDelayed(0x1314, 3000L);
    }

    public void clearError() {
        errorHintView.setVisibility(View.GONE);
        errorHintView.setText("");
        // Only the hint's own messages go; a queued 0x124 still returns and closes.
        handler.removeMessages(0x1314);
    }

    @Override
    public void finishAfterDelay() {
        handler.sendEmptyMessageDelayed(0x124, 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing everything here stops a queued 0x124 from calling getActivity() after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Presenter<ZoneSettingView, Bundle> getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        presenter.setArguments(getArguments());
    }
}
