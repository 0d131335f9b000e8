/*
 * Binds a phone number to RegisterPresenter.sendCodeUnlessRegistered as an RxJava Func1 whose
 * result is whatever that method returns.
 */
package com.privetix.xifenapp.show.presentation.account;

import rx.functions.Func1;

final class SignupCodeFunc implements Func1 {
    private final RegisterPresenter presenter;
    private final String phone;

    private SignupCodeFunc(RegisterPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    public static Func1 create(RegisterPresenter presenter, String phone) {
        return new SignupCodeFunc(presenter, phone);
    }

    @Override
    public Object call(Object obj) {
        // The incoming value must be a Boolean or null, else the cast throws ClassCastException.
        return presenter.sendCodeUnlessRegistered(this.phone, (Boolean) obj);
    }
}
