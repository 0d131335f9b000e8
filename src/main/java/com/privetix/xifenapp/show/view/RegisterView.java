package com.privetix.xifenapp.show.view;

import android.widget.EditText;
import android.widget.ImageView;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for phone and password entry with submit, cancel and register actions.
 */
public interface RegisterView extends MvpView {
    EditText getPhoneField();
    EditText getPasswordField();

    void onSubmit();
    void onCancel();
    void onRegister();

    ImageView getAvatarView();
    ImageView getIconView();
}
