/*
 * Turns HttpClient calls into RxJava Observables that emit the response body as one string. fetch
 * and post build cold Observables whose OnSubscribe calls executeRequest or executeAltRequest, so
 * each subscription sends its own request. Both first check connectivity and register a hook that
 * closes the request on unsubscribe. A reply emits the text and completes; a failure emits an
 * ApiException with the client's code and message.
 */
package com.welretra.suit.request.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.privetix.kit_impl_3rd.http.StringCallback;
import com.welretra.kit.http.FormPart;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.kit.http.RequestHandle;
import com.welretra.suit.R;
import com.welretra.suit.rx.OnceUnsubscribe;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BaseRequest {
    private static final String TAG = BaseRequest.class.getSimpleName();
    protected HttpClient client;
    protected Context context;

    public BaseRequest(Context context, HttpClient client) {
        this.client = client;
        this.context = context;
    }

    /**
     * Nothing is sent until subscribe; subscribing twice sends two requests.
     */
    protected Observable<String> fetch(final String url, final List<FormPart> headers, final KeyValueStore params) {
        return Observable.create(ExecuteRequestOnSubscribe.create(this, url, headers, params));
    }

    final void executeRequest(final String url, final List<FormPart> headers, final KeyValueStore params, final Subscriber<? super String> subscriber) {
        if (!checkNetwork(subscriber)) return;
        // holder so the unsubscribe hook can reach the call that is started afterwards
        final RequestHandle[] calls = new RequestHandle[1];
        // The hook is added before the call starts. An unsubscribe that lands before calls[0] is
        // assigned finds null and closes nothing.
        subscriber.add(new OnceUnsubscribe() {
            @Override
            protected void onUnsubscribe() {
                if (calls[0] != null) {
                    calls[0].close();
                }
            }
        });
        calls[0] = client.postWithParts(url, headers, params, new StringCallback() {
            @Override
            public void onText(String text) {
                // A null params is logged as an empty query string.
                Log.i(TAG, "request:" + url + ":" + (params == null ? "" : params.toQueryString()));
                Log.i(TAG, "response:" + text);
                // Exactly one onNext precedes onCompleted, so a subscriber keeping the last value
                // receives the whole body.
                subscriber.onNext(text);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int code, String msg) {
                subscriber.onError(new ApiException(code, msg));
            }
        });
    }

    /**
     * Same as fetch, but the call goes through client.upload instead of postWithParts.
     */
    protected Observable<String> post(final String url, final List<FormPart> headers, final KeyValueStore params) {
        return Observable.create(ExecuteAltRequestOnSubscribe.create(this, url, headers, params));
    }

    final void executeAltRequest(final String url, final List<FormPart> headers, final KeyValueStore params, final Subscriber<? super String> subscriber) {
        // Mirrors executeRequest step for step, including the network check and the close hook;
        // only client.upload differs.
        if (!checkNetwork(subscriber)) return;
        // holder so the unsubscribe hook can reach the call that is started afterwards
        final RequestHandle[] calls = new RequestHandle[1];
        subscriber.add(new OnceUnsubscribe() {
            @Override
            protected void onUnsubscribe() {
                if (calls[0] != null) {
                    calls[0].close();
                }
            }
        });
        calls[0] = client.upload(url, headers, params, new StringCallback() {
            @Override
            public void onText(String text) {
                Log.i(TAG, "request:" + url + ":" + (params == null ? "" : params.toQueryString()));
                Log.i(TAG, "response:" + text);
                subscriber.onNext(text);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int code, String msg) {
                subscriber.onError(new ApiException(code, msg));
            }
        });
    }

    /**
     * The default params are a fresh store from the client's newParams.
     */
    protected KeyValueStore newParams() {
        return client.newParams();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A missing active network counts as offline, while a network that is still connecting
        // counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * On failure it has already delivered onError with code -100001 and the no_network string.
     * Callers must return at once so no request starts after the error.
     */
    private boolean checkNetwork(Subscriber<?> subscriber) {
        if (!isNetworkConnected()) {
            subscriber.onError(new ApiException(-100001, context.getString(R.string.no_network)));
            return false;
        } else {
            return true;
        }
    }

}
