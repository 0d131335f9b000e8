/*
 * Adapts BaseRequest.executeAltRequest to Observable.OnSubscribe. create captures the owner, URL,
 * headers and params once, and call passes them with each new subscriber. Every subscription
 * therefore sends its own upload request. The subscriber also receives the close hook that
 * executeAltRequest registers.
 */
package com.welretra.suit.request.impl;

import com.welretra.kit.http.KeyValueStore;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class ExecuteAltRequestOnSubscribe implements Observable.OnSubscribe<String> {
    private final BaseRequest owner;
    private final List headers;
    private final String url;
    private final KeyValueStore params;

    private ExecuteAltRequestOnSubscribe(BaseRequest owner,
                                         String url,
                                         List headers,
                                         KeyValueStore params) {
        this.owner = owner;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    /**
     * Returns the interface type, so callers see only an OnSubscribe to pass to Observable.create.
     */
    public static Observable.OnSubscribe<String> create(BaseRequest owner,
                                                        String url,
                                                        List headers,
                                                        KeyValueStore params) {
        return new ExecuteAltRequestOnSubscribe(
                owner,
                url,
                headers,
                params);
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Runs on the subscribing thread. When the RxSchedulers transformer is applied,
        // subscribeOn moves this to its background scheduler.
        owner.executeAltRequest(url, headers, params, subscriber);
    }
}
