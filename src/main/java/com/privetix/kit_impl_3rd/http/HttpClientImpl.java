/*
 * Adapts OkHttp to the kit HttpClient interface. A Builder fixes timeouts, disk cache, cookie jar,
 * monitor settings and base URL, and the constructor turns them into one OkHttpClient, letting
 * NetMonitorSdk hook its builder first when asked. Requests are built in one of two ways: the
 * params build them from the url (get, postWithParts), or they build them from a builder whose url
 * is already set, together with the handler (post, submit, upload). get, post and submit are
 * queued on OkHttp's dispatcher, while postWithParts and upload block the calling thread. Both
 * paths feed handleResponse, which turns the response into ResponseHandler notifications: a raw
 * stream, chunked progress, and a buffered or empty body.
 */
package com.privetix.kit_impl_3rd.http;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.netmonitorsdk.NetMonitorSdk;
import com.welretra.kit.http.NetMonitorConfig;
import com.welretra.kit.http.FormPart;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.kit.http.Marker;
import com.welretra.kit.http.ResponseHandler;
import com.welretra.kit.http.RequestHandle;
import com.welretra.kit.http.Sentinel;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientImpl implements com.welretra.kit.http.HttpClient {
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private Cache cache;
    private Sentinel cacheConfig;
    private OkHttpClient client;
    private CookieJar cookieJar;
    private NetMonitorConfig netMonitor;
    private Context context;
    private String userAgent;
    private String baseUrl;

    /**
     * Ignores this instance's settings and returns a default-built client, as newDefaultClient
     * does.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return newDefaultClient();
    }

    /**
     * Defaults are 10 s timeouts, no cache, no cookies and no monitor.
     */
    public HttpClientImpl(){
        this(new Builder());
    }

    private HttpClientImpl(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.readTimeout;
        this.cache = builder.cache;
        this.cacheConfig = builder.cacheConfig;
        this.cookieJar = builder.cookieJar;
        this.context = builder.context;
        this.netMonitor = builder.netMonitor;
        this.baseUrl = builder.baseUrl;
        // Timeouts, cache and cookie jar are fixed here for the life of this object.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .cache(cache)
                .cookieJar(cookieJar != null ? cookieJar : CookieJar.NO_COOKIES);
        applyNetMonitor(httpBuilder);
        client = httpBuilder.build();
    }

    /**
     * When hookOkHttp() is true the monitor SDK gets the builder to hook; otherwise it is
     * initialised with null. This must run before build(), or any change it makes to the builder
     * is lost.
     */
    public void applyNetMonitor(OkHttpClient.Builder builder) {
        // With no monitor config the SDK is not initialised at all.
        if(netMonitor!=null){
            if (netMonitor.hookOkHttp())
                NetMonitorSdk.init(context,builder,netMonitor.installUrlHandlers());
            else
                NetMonitorSdk.init(context,null,netMonitor.installUrlHandlers());
        }
    }

    /**
     * 返回一个新的默认客户端
     */
    public com.welretra.kit.http.HttpClient newDefaultClient() {
        return new HttpClientImpl();
    }

    /**
     * 自定义UserAgent
     * @param UA
     */
    public void setUserAgent(String UA) {
        // Read by buildHeaders on each later request; null or empty sends no explicit User-Agent.
        this.userAgent = UA;
    }

    /**
     * @param url    链接
     * @param params 参数
     * @param handler 操作对象
     */
    @Override
    public RequestHandle get(String url, KeyValueStore params, ResponseHandler handler) {
        // Queued request with no extra headers.
        return get(url, null, params, handler);
    }

    /**
     * @param url     链接
     * @param headers 报文头
     * @param params  参数
     * @param handler 操作对象
     */
    public RequestHandle get(String url, List<FormPart> headers, KeyValueStore params,final ResponseHandler handler) {
        // The params build the whole request around the url, which is then queued; the handle
        // returns at once.
        final Call call = buildCall(url, headers, params);
        return enqueue(call, handler);
    }

    /**
     * @param url     链接
     * @param headers 报文头
     * @param params  参数
     * @param handler 操作对象
     */

    @Override
    public RequestHandle postWithParts(String url, List<FormPart> headers, KeyValueStore params, ResponseHandler handler) {
        // Built the same way as get, but executed on the calling thread, so the handler callbacks
        // have fired by the time this returns; notifyStart is not sent.
        return execute(buildCall(url, headers, params), handler);
    }

    /**
     * @param url     链接
     * @param params  参数
     * @param handler 操作对象
     */
    @Override
    public RequestHandle post(String url, KeyValueStore params, ResponseHandler handler) {
        return submit(url, null, params, handler);
    }

    /**
     * @param url     链接
     * @param headers 报文头
     * @param params  参数
     * @param handler 操作对象
     */
    public RequestHandle submit(String url, List<FormPart> headers, KeyValueStore params, ResponseHandler handler) {
        // Unlike get, the url is set on the builder first, and the params build the request from
        // it together with the handler.
        Call call = buildUrlCall(url, headers, params,handler);
        return enqueue(call, handler);
    }

    /**
     * @param url     链接
     * @param headers 报文头
     * @param params  参数
     * @param handler 操作对象
     */
    @Override
    public RequestHandle upload(String url, List<FormPart> headers, KeyValueStore params, ResponseHandler handler) {
        Call call = buildUrlCall(url, headers, params, handler);
        // Blocking counterpart of submit, run on the calling thread.
        return execute(call, handler);
    }

    /**
     * buildCall 构建Call
     */
    private Call buildCall(String url, List<FormPart> headers, KeyValueStore params) {
        Request.Builder headBuilder = buildHeaders(headers);
        // Null params become an empty RequestParams, so only the url is used.
        Request request = toRequestParams(params).buildUrlRequest(url, headBuilder);
        return client.newCall(request);
    }

    /**
     * Every path ends with handler.notifyFinish().
     */
    private Callback newCallback(final ResponseHandler handler, final Call call) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Code 0 marks a transport failure, distinct from the HTTP status passed for
                // unsuccessful responses.
                handler.notifyFailure(0, e.getLocalizedMessage());
                handler.notifyFinish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp dispatcher thread, so callbacks for queued requests arrive off
                // the main thread.
                handleResponse(response, handler, call);
            }
        };
    }

    /**
     * 处理返回对象
     */
    private void handleResponse(Response response, ResponseHandler handler, Call call) {
        InputStream is = null;
        ByteArrayOutputStream out = null;
        try {
            boolean isOOMError = false;
            // Non-2xx responses skip the body and report the status code and message instead.
            if (response.isSuccessful()) {
                is = response.body().byteStream();
                String contentType = response.headers().get("Content-Type");
                if (handler instanceof StreamCallback) {
                    // The handler receives the raw stream with the Content-Type header value,
                    // which may be null.
                    handler.notifyStream(is, contentType);
                    handler.notifyFinish();
                    // 输入流交由回调处理，不在此关闭
                    is = null;
                } else {
                    long contentLength = response.body().contentLength();
                    // An unknown (-1) or zero length is reported as 4096, so size is only an
                    // estimate. A 10000-byte body with a known length reports 10000, and one with
                    // no declared length reports 4096.
                    int size = contentLength <= 0 ? 4096 : (int) contentLength;
                    handler.notifyContentLength(size);
                    // One 4096-byte buffer is reused for every read and passed to
                    // notifyDownloadProgress, so a handler that keeps a chunk must copy it before
                    // the next read overwrites it.
                    byte[] bytes = new byte[4096];
                    // A first progress call with zero bytes read signals the start of the
                    // transfer.
                    handler.notifyDownloadProgress(0, bytes, 0, size);
                    int readCount = 0;
                    long readlen = 0;
                    out = new ByteArrayOutputStream();
                    while ((readCount = is.read(bytes)) != -1) {
                        // readlen is the running total, while readCount is only the number of
                        // bytes valid in this chunk.
                        readlen += readCount;
                        // Bytes are buffered only when buffersBody() returns true; otherwise
                        // the handler sees chunks only and receives an empty array at the end.
                        if (handler.buffersBody()) {
                            try {
                                out.write(bytes, 0, readCount);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                isOOMError = true;
                                break;
                            }
                        }
                        handler.notifyDownloadProgress(readlen, bytes, readCount, size);
                        // Cancellation is checked once per chunk, after that chunk's progress is
                        // reported.
                        if (call.isCanceled()) {
                            handler.notifyCancel();
                            // Cancelling mid-read returns without notifyBody, but the finally
                            // block still closes the streams.
                            return;
                        }
                    }
                    if (handler.buffersBody()) {
                        if (!isOOMError) {
                            handler.notifyBody(out.toByteArray());
                        } else {
                            handler.notifyFailure(0, "out of memory error");
                        }
                    }else{
                        handler.notifyBody(new byte[0]);
                    }
                }
            } else {
                handler.notifyFailure(response.code(), response.message());
                // The unsuccessful response is closed here; a successful body is released by
                // closing its stream in finally.
                response.close();
            }
        } catch (IOException e) {
            // A read error during the transfer is reported as code 0 and falls through to
            // notifyFinish below.
            handler.notifyFailure(0, e.getLocalizedMessage());
        } finally {
            // is is null when the stream went to a StreamCallback, so only streams read here are
            // closed.
            if (is !=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if ( out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        handler.notifyFinish();
    }

    private RequestHandle enqueue(Call call, ResponseHandler handler) {
        CallHandle callHandle = new CallHandle(call);
        // notifyStart() is called before the request is queued, so it fires before any response
        // callback.
        handler.notifyStart();
        // The callback is built with this call so handleResponse can check its cancel flag.
        call.enqueue(newCallback(handler, call));
        return callHandle;
    }

    private Call buildUrlCall(String url, List<FormPart> headers, KeyValueStore params, ResponseHandler handler) {
        Request.Builder headBuilder = buildHeaders(headers);
        // The url goes on the builder before the params build the request.
        headBuilder.url(url);
        Request request = toRequestParams(params).buildRequest(headBuilder,handler);
        return client.newCall(request);
    }

    private RequestHandle execute(Call call, ResponseHandler handler) {
        CallHandle callHandle = new CallHandle(call);
        try {
            Response response = call.execute();
            handleResponse(response, handler, call);
        } catch (IOException e) {
            e.printStackTrace();
            // A connect or I/O failure before any response gets code 0, like onFailure on the
            // queued path.
            handler.notifyFailure(0, e.getLocalizedMessage());
            handler.notifyFinish();
        }
        return callHandle;
    }

    private RequestParams toRequestParams(KeyValueStore params) {
        RequestParams requestParams = null;
        if (params != null) {
            // Any KeyValueStore passed in must be a RequestParams, such as one from newParams;
            // another implementation fails this cast.
            requestParams = (RequestParams) params;
        }
        if (requestParams == null) {
            requestParams = new RequestParams();
        }
        return requestParams;
    }

    private Request.Builder buildHeaders(List<FormPart> headers) {
        boolean searchCacheConfig = false;
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(userAgent))
            builder.header("User-Agent", userAgent);
        if (headers != null) {
            for (FormPart part : headers) {
                // File parts replace any earlier header of the same name while other parts append,
                // so two plain parts named X are both sent.
                if (part.isFile())
                    builder.header(part.getName(), part.getValue());
                else
                    builder.addHeader(part.getName(), part.getValue());

                // A caller-supplied Cache-Control header, in any letter case, lets OkHttp apply it
                // instead of the forced network policy below.
                if ("cache-control".equalsIgnoreCase(part.getName())) {
                    searchCacheConfig = true;
                }
            }
        }
        //判断是否设置的不缓存
        if (!searchCacheConfig) {
            // By default every request bypasses the disk cache and goes to the network.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        return builder;
    }

    /**
     * 获取Cookies
     */
    @Override
    public List<Cookie> getCookies() {
        // Returns the cookies the jar would send to baseUrl.
        HttpUrl url = HttpUrl.parse(baseUrl);
        return client.cookieJar().loadForRequest(url);
    }

    /**
     * 清除Cookies
     */
    @Override
    public void clearCookies() {
        if (client.cookieJar() == null) {
            return;
        }
        // Only a ClearableCookieJar can be emptied; NO_COOKIES and other jars are left as they
        // are.
        if (!(client.cookieJar() instanceof ClearableCookieJar)) {
            return;
        }
        ClearableCookieJar cookieJar = (ClearableCookieJar) client.cookieJar();
        cookieJar.clear();

    }

    @Override
    public KeyValueStore newParams() {
        // Returns the RequestParams type that toRequestParams casts to.
        return new RequestParams();
    }

    public static final class Builder{
        Cache cache;
        /**
         * Timeouts are in milliseconds: 1000L * 10 is 10 seconds.
         */
        long connectTimeout = 1000L * 10;
        long readTimeout = 1000L * 10;
        long writeTimeout = 1000L * 10;
        Sentinel cacheConfig;
        CookieJar cookieJar;
        NetMonitorConfig netMonitor;
        Context context;
        String baseUrl = "http://portal.example";

        public Builder setNetMonitor(NetMonitorConfig netMonitor) {
            this.netMonitor = netMonitor;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置缓存对象
         * @param cache
         */
        public Builder setCache(Marker cache){
            // Only an HttpCache holding a non-null Cache takes effect; any other Marker, or null,
            // leaves the cache unchanged.
            Cache diskCache = null;
            if(cache instanceof HttpCache){
                diskCache=((HttpCache) cache).getCache();
            }
            if(diskCache!=null)
                this.cache = diskCache;
            return this;
        }

        public HttpClientImpl build(){
            // Each call makes an independent client with its own OkHttpClient, and it runs
            // NetMonitorSdk.init again if a monitor is set.
            return new HttpClientImpl(this);
        }
    }

}
