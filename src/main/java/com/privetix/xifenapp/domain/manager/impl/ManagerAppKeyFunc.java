/*
 * Shared stateless Func1 that casts each emitted value to String and passes it to
 * WallRepository.parseAppKey; input that is not a String throws ClassCastException.
 */
package com.privetix.xifenapp.domain.manager.impl;

import rx.functions.Func1;

final class ManagerAppKeyFunc implements Func1 {
    private static final ManagerAppKeyFunc instance = new ManagerAppKeyFunc();

    private ManagerAppKeyFunc() {

    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return WallRepository.parseAppKey((String) input);
    }
}
