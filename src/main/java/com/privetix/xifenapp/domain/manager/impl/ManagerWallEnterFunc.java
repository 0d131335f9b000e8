/*
 * Shared stateless Func1 that casts each emitted value to String and passes it to
 * WallRepository.parseWallEnterInfo; input that is not a String throws ClassCastException.
 */
package com.privetix.xifenapp.domain.manager.impl;

import rx.functions.Func1;

final class ManagerWallEnterFunc implements Func1 {
    private static final ManagerWallEnterFunc instance = new ManagerWallEnterFunc();

    private ManagerWallEnterFunc() {

    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return WallRepository.parseWallEnterInfo((String) input);
    }
}
