/*
 * Shared stateless Func1 that casts each emitted value to String and passes it to
 * WallRepository.parseAppStatus; input that is not a String throws ClassCastException.
 */
package com.privetix.xifenapp.domain.manager.impl;

import rx.functions.Func1;

final class ManagerAppStatusFunc implements Func1 {
    private static final ManagerAppStatusFunc instance = new ManagerAppStatusFunc();

    private ManagerAppStatusFunc() {

    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return WallRepository.parseAppStatus((String) input);
    }
}
