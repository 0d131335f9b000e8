/*
 * Requests numbered pages of a list with a GET and passes the response text to one PageListener.
 * The loader keeps the current page number: loadFirstPage resets it to 1 and loadNextPage advances
 * it before each request. Each URL is the base URL plus the page number and VideoVersion's
 * version, either in a path form ending in .html or as query parameters.
 */
package com.privetix.aipaibase.video.paging;

import android.content.Context;

import com.privetix.base.log.Logger;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.aipaibase.video.version.VideoVersion;
import com.privetix.kit_impl_3rd.http.StringCallback;

public class WebPageLoader {

    /**
     * Advanced before the request is sent and not rolled back when the request fails, so calling
     * loadNextPage again after an error asks for the following page.
     */
    private int page = 1;
    private String baseUrl;

    private PageListener listener;
    private Context context;

    public WebPageLoader(Context context, String url) {
        this.context = context;
        baseUrl = url;
    }

    /**
     * Takes effect on the next load; the page counter is not reset.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void loadFirstPage(boolean request_dynamic) {

        StringBuilder builder = new StringBuilder(baseUrl);
        page = 1;
        // Path form: a base of /v/list becomes /v/list_page-1_appver-a1.0.html.
        if (request_dynamic) {
            builder.append("_");
            builder.append("page");
            builder.append("-");
            builder.append(page);
            builder.append("_");
            builder.append("appver");
            builder.append("-");
            builder.append(VideoVersion.getVersion());
            builder.append(".html");
        } else {
            // Query form: /v/list becomes /v/list?page=1&appver=a1.0, and /v/list?c=3 becomes
            // /v/list?c=3&page=1&appver=a1.0.
            if (builder.indexOf("?") == -1) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("page");
            builder.append("=");
            builder.append(page);
            builder.append("&");
            builder.append("appver");
            builder.append("=");
            builder.append(VideoVersion.getVersion());
        }
        String url = builder.toString();
        Logger.log(url);

        RequestHelper.get(url, new StringCallback() {
            @Override
            public void onText(String data) {
                // With no listener set, the response is dropped.
                if (listener != null) listener.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Only the message reaches the listener; the error code is dropped.
                if (listener != null)
                    listener.onError( msg);

            }
        });

    }

    public void loadNextPage(boolean request_dynamic)
    {
        // Incremented first, so the first call after loadFirstPage requests page 2.
        ++page;
        StringBuilder builder = new StringBuilder(baseUrl);
        if (request_dynamic) {
            builder.append("_");
            builder.append("page");
            builder.append("-");
            builder.append(page);
            builder.append("_");
            builder.append("appver");
            builder.append("-");
            builder.append(VideoVersion.getVersion());
            builder.append(".html");
        } else {
            // Query form picks "?" or "&" depending on whether the base already has a query.
            if (builder.indexOf("?") == -1) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("page");
            builder.append("=");
            builder.append(page);
            builder.append("&");
            builder.append("appver");
            builder.append("=");
            builder.append(VideoVersion.getVersion());
        }

        String url = builder.toString();
        Logger.log(url);


        RequestHelper.get(url, new StringCallback() {
            @Override
            public void onText(String data) {
                if (listener != null) listener.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) listener.onError( msg);
            }
        });

    }

    public void setListener(PageListener listener)
    {
        this.listener = listener;
    }


    public interface PageListener
    {
        void onSuccess(String data);
        void onError(String msg);
    }
}
