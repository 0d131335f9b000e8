/*
 * An RxJava Func1 that binds an AccountService and a KeyValueStore when created. For each
 * ApiResult item, it returns service.requestModifyInfo called with that store and the item.
 */
package com.privetix.aipaibase.account.inject;

import com.welretra.kit.http.KeyValueStore;
import com.welretra.suit.request.impl.ApiResult;

import rx.functions.Func1;

final class ModifyNicknameFlatMapper implements Func1 {
    private final AccountService service;
    private final KeyValueStore request;

    private ModifyNicknameFlatMapper(AccountService service, KeyValueStore data) {
        this.service = service;
        this.request = data;
    }

    public static Func1 create(AccountService service, KeyValueStore request) {
        return new ModifyNicknameFlatMapper(service, request);
    }

    @Override
    public Object call(Object x0) {
        // Every item is paired with the same stored request; an item that is not an ApiResult
        // makes the cast throw ClassCastException.
        return service.requestModifyInfo(request, ((ApiResult)x0));
    }
}
