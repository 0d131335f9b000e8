package com.privetix.base.clean.data.remote;

import android.content.Context;

import com.privetix.base.net.request.ParamAppender;
import com.welretra.kit.http.FormPart;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.suit.request.impl.BaseRequest;
import com.welretra.suit.rx.RxSchedulers;

import java.util.List;

import rx.Observable;

public class RemoteFetcher extends BaseRequest {
    public RemoteFetcher(Context context, HttpClient httpHelper) {
        super(context, httpHelper);
    }

    /**
     * Shorthand for a fetch with no headers and no parameters.
     */
    protected Observable<String> fetch(String url) {
        return fetch(url, null, null);
    }

    protected Observable<String> fetch(String url, KeyValueStore params) {
        return fetch(url, null, params);
    }

    @Override
    protected Observable<String> fetch(String url, List<FormPart> headers, KeyValueStore params) {
        // Common parameters are added before the request is sent, and every response passes
        // through the schedulers transformer: the call runs in the background and callers get the
        // body string on the main thread.
        return super.fetch(url, headers, ParamAppender.appendCommonParams(this.client, url, params)).compose(RxSchedulers.<String>schedulersTransformer());
    }

    @Override
    protected Observable<String> post(String url, List<FormPart> headers, KeyValueStore params) {
        // Same parameter and response handling as fetch, so GET and POST callers see identical
        // results.
        return super.post(url, headers, ParamAppender.appendCommonParams(this.client, url, params)).compose(RxSchedulers.<String>schedulersTransformer());
    }

    protected Observable<String> post(String url, KeyValueStore params) {
        return post(url, null, params);
    }
}
