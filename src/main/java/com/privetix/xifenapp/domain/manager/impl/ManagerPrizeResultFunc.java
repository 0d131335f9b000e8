/*
 * Shared stateless Func1 that casts each emitted value to String and passes it to
 * WallRepository.parsePrizeResult; input that is not a String throws ClassCastException.
 */
package com.privetix.xifenapp.domain.manager.impl;

import rx.functions.Func1;

final class ManagerPrizeResultFunc implements Func1 {
    private static final ManagerPrizeResultFunc instance = new ManagerPrizeResultFunc();

    private ManagerPrizeResultFunc() {

    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return WallRepository.parsePrizeResult((String) input);
    }
}
