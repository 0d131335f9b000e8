package com.privetix.base.clean.data.remote;

import android.content.Context;

import com.privetix.base.net.request.ParamAppender;
import com.welretra.kit.http.FormPart;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.suit.base.data.remote.http.HttpFetcher;
import com.welretra.suit.base.rx.transformer.response.ResponseTransformer;

import java.util.List;

import rx.Observable;

public class RemoteFetcher extends HttpFetcher {
    public RemoteFetcher(Context context, HttpClient httpHelper) {
        super(context, httpHelper);
    }

    /**
     * Shorthand for a fetch with no file parts and no parameters.
     */
    protected Observable<String> fetch(String url) {
        return fetch(url, null, null);
    }

    protected Observable<String> fetch(String url, KeyValueStore params) {
        return fetch(url, null, params);
    }

    @Override
    protected Observable<String> fetch(String url, List<FormPart> fileForms, KeyValueStore params) {
        // Common parameters are added before the request is sent, and every response passes
        // through ResponseTransformer, so callers get the transformed body string.
        return super.fetch(url, fileForms, ParamAppender.appendCommonParams(this.context, url, params)).compose(ResponseTransformer.create());
    }

    @Override
    protected Observable<String> post(String url, List<FormPart> fileForms, KeyValueStore params) {
        // Same parameter and response handling as fetch, so GET and POST callers see identical
        // results.
        return super.post(url, fileForms, ParamAppender.appendCommonParams(this.context, url, params)).compose(ResponseTransformer.create());
    }

    protected Observable<String> post(String url, KeyValueStore params) {
        return post(url, null, params);
    }
}
