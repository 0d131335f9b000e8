package com.privetix.xifenapp.show.view;

import android.widget.EditText;
import android.widget.ImageView;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for the phone and code fields, their clear icons and the code countdown.
 */
public interface CaptchaView extends MvpView {
    ImageView getClearPhoneIcon();
    ImageView getClearCodeIcon();

    EditText getPhoneField();
    EditText getCodeField();

    void restartCountdown();
    void stopCountdown();
}
