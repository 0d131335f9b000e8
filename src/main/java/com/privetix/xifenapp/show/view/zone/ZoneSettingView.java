package com.privetix.xifenapp.show.view.zone;

import android.widget.Button;
import android.widget.TextView;

import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.view.ClearEditText;

/**
 * View contract for the change-password screen: old, new and confirm password fields, an error tip
 * and a delayed finish.
 */
public interface ZoneSettingView extends MvpView {
    ClearEditText getOldPasswordField();
    void showErrorTip(String message);
    ClearEditText getNewPasswordField();
    ClearEditText getConfirmPasswordField();
    Button getSubmitButton();
    TextView getForgotPasswordText();

    void finishAfterDelay();
}
