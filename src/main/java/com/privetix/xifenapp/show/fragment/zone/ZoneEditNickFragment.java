/*
 * Shows a nickname edit screen and hands its logic to an injected NicknamePresenter. The fragment
 * looks up its views, gives itself to the presenter as the view, and exposes the input field and
 * the submit button to it. A Handler owned by the fragment drives two timed actions: it hides the
 * error hint after 3 s, and it finishes the activity after a caller-given delay. presenter is
 * injected in onCreate and must be set before initView and initData use it.
 */
package com.privetix.xifenapp.show.fragment.zone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.ui.morphingbutton.MorphingButton;
import com.privetix.ui.view.ClearEditText;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.nickname.NicknamePresenter;
import com.privetix.xifenapp.show.view.zone.ZoneEditView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

public class ZoneEditNickFragment extends BaseFragment<ZoneEditView, Bundle> implements ZoneEditView {
    private String actionBarTitle = "修改昵称";
    private TextView errorHintView;
    private ClearEditText nickEditText;
    @Inject NicknamePresenter presenter;

    // 0x124 closes the screen, 0x1314 hides the error hint
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The Handler was made without a Looper, so messages run on the Looper of the thread
            // that built the fragment; any other what value is ignored.
            switch (message.what) {
                case 0x124:
                    getActivity().finish();
                    break;
                case 0x1314:
                    clearError();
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
        this.errorHintView = ((TextView) getView().findViewById(R.id.tv_error_hint));
        this.nickEditText = ((ClearEditText) getView().findViewById(R.id.cet_nick_name));
        this.errorHintView.setVisibility(View.GONE);

        // The keyboard is raised 500 ms after initView, through a runnable that calls showKeyboard
        // on this fragment.
        ThreadUtils.postOnMain(ZoneEditNickKeyboardRunnable.create(this), 500L);
        presenter.setView(this);
    }

    final void showKeyboard() {
        KeyboardUtils.showKeyboard(getActivity(), this.nickEditText.getEditText());
    }

    @Override
    protected void present() {
        this.presenter.present();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_zone_edit_nickname;
    }

    @Override
    protected String getActionBarTitle() {
        return this.actionBarTitle;
    }

    @Override
    public Button getSubmitButton() {
        return (MorphingButton) getView().findViewById(R.id.btn_nickname_save);
    }

    @Override
    public ClearEditText getInputField() {
        return this.nickEditText;
    }

    @Override
    public void setInputText(String value) {
        clearError();
        // clearError first drops every queued message, so each call restarts the 3 s timer: calls
        // at 0 s and 2 s leave the hint up until 5 s. That same removal also drops a pending 0x124
        // close.
        handler.sendEmptyMessageDelayed(0x1314, 3000L);
        errorHintView.setVisibility(View.VISIBLE);
        errorHintView.setText(value);
    }

    public void clearError() {
        errorHintView.setVisibility(View.GONE);
        errorHintView.setText("");
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showErrorTip(int delay) {
        // Schedules 0x124, which finishes the activity after delay milliseconds unless clearError
        // or onDestroy removes it first.
        handler.sendEmptyMessageDelayed(0x124, delay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending hide and close messages so neither runs once the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        presenter.setArguments(getArgumentsNew());
    }
}
