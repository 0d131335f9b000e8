/*
 * Adapts BaseRequest.executeRequest to Observable.OnSubscribe. create captures the owner, URL,
 * headers and params once, and call passes them with each new subscriber. Every subscription
 * therefore sends its own postWithParts request. The subscriber also receives the close hook that
 * executeRequest registers.
 */
package com.welretra.suit.request.impl;

import com.welretra.kit.http.KeyValueStore;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class ExecuteRequestOnSubscribe implements Observable.OnSubscribe<String> {
    private final BaseRequest owner;
    private final List headers;
    private final String url;
    private final KeyValueStore params;

    private ExecuteRequestOnSubscribe(BaseRequest owner,
                                      String url,
                                      List headers,
                                      KeyValueStore params) {
        this.owner = owner;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public static Observable.OnSubscribe<String> create(BaseRequest owner,
                                                        String url,
                                                        List headers,
                                                        KeyValueStore params) {
        return new ExecuteRequestOnSubscribe(
                owner,
                url,
                headers,
                params);
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Runs on the subscribing thread. When the RxSchedulers transformer is applied,
        // subscribeOn moves this to its background scheduler.
        owner.executeRequest(url, headers, params, subscriber);
    }
}
