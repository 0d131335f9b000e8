package com.privetix.xifenapp.show.presentation.account;

import rx.functions.Func1;

/**
 * Maps the already-registered Boolean to the bind code request for the number it captured.
 */
final class RequestBindCodeFunc implements Func1 {
    private final PhoneBindPresenter presenter;
    private final String phone;

    private RequestBindCodeFunc(PhoneBindPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    public static Func1 create(PhoneBindPresenter presenter, String phone) {
        return new RequestBindCodeFunc(presenter, phone);
    }

    @Override
    public Object call(Object value) {
        // The upstream value must be a Boolean; anything else fails the cast.
        return presenter.requestBindCode(phone, (Boolean) value);
    }
}
