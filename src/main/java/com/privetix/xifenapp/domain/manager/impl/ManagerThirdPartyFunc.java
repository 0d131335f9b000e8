/*
 * Shared stateless Func1 that casts each emitted value to String and passes it to
 * WallRepository.parseThirdPartyResult; input that is not a String throws ClassCastException.
 */
package com.privetix.xifenapp.domain.manager.impl;

import rx.functions.Func1;

final class ManagerThirdPartyFunc implements Func1 {
    private static final ManagerThirdPartyFunc instance = new ManagerThirdPartyFunc();

    private ManagerThirdPartyFunc() {

    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return WallRepository.parseThirdPartyResult((String) input);
    }
}
