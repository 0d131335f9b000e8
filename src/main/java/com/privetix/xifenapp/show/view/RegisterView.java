package com.privetix.xifenapp.show.view;

import android.widget.EditText;
import android.widget.ImageView;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for phone and password entry, their clear icons, the code countdown and the switch to new password entry.
 */
public interface RegisterView extends MvpView {
    EditText getPhoneField();
    EditText getPasswordField();

    void restartCountdown();
    void stopCountdown();
    void switchToNewPasswordInput();

    ImageView getClearPhoneIcon();
    ImageView getClearCodeIcon();
}
