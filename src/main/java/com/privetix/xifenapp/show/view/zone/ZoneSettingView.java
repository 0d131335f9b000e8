package com.privetix.xifenapp.show.view.zone;

import android.widget.Button;
import android.widget.TextView;

import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.view.ClearEditText;

/**
 * View contract for nickname and phone settings with a code countdown.
 */
public interface ZoneSettingView extends MvpView {
    ClearEditText getNicknameField();
    void setNickname(String nickname);
    ClearEditText getPhoneField();
    ClearEditText getCodeField();
    Button getSubmitButton();
    TextView getCountdownText();

    void startCountdown();
}
