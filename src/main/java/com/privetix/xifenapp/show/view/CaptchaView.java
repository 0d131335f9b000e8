package com.privetix.xifenapp.show.view;

import android.widget.EditText;
import android.widget.ImageView;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for a screen with a captcha image, a refresh control, and phone and code fields.
 */
public interface CaptchaView extends MvpView {
    ImageView getCaptchaImage();
    ImageView getRefreshImage();

    EditText getPhoneField();
    EditText getCodeField();

    void submit();
    void resetCaptcha();
}
