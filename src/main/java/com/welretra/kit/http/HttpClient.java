package com.welretra.kit.http;

import java.util.List;

import okhttp3.Cookie;

/**
 * Requests return a RequestHandle the caller should close; the body goes to the given
 * ResponseHandler.
 */
public interface HttpClient {

    public RequestHandle get(String url, KeyValueStore params, ResponseHandler output);

    public RequestHandle post(String url, KeyValueStore params,
                          ResponseHandler output);

    /**
     * Sends the headers with the store's values; upload below takes the same arguments.
     */
    public RequestHandle postWithParts(final String path, List<FormPart> headers,
                                   KeyValueStore keyValueStore, ResponseHandler output);

    public RequestHandle upload(final String path, List<FormPart> headers,
                            KeyValueStore keyValueStore, ResponseHandler output);

    public List<Cookie> getCookies();

    public void clearCookies();

    public KeyValueStore newParams();

}
