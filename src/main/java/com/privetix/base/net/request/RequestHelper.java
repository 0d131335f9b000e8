/*
 * Static entry point for HTTP calls through one shared HttpClient taken from BaseComponents. get
 * and post can first add common params through ParamAppender. They then wrap the caller's
 * ResponseHandler in a CallbackWrapper, which reposts most events to the main thread through small
 * Runnable classes that call back into its dispatch methods. The class also builds full urls and a
 * cookie-based signature, and exposes the client's cookies, cookie clearing and param factory.
 */
package com.privetix.base.net.request;

import android.text.TextUtils;

import com.privetix.base.di.BaseComponents;
import com.privetix.base.log.Logger;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.kit.http.ResponseHandler;
import com.welretra.kit.http.RequestHandle;
import com.welretra.kit.helper.ThreadUtils;
import com.privetix.base.tools.download.util.UrlHasher;

import java.io.InputStream;
import java.util.List;

import okhttp3.Cookie;

public class RequestHelper {

    /**
     * Read only once, at class load, so BaseComponents must be set up before this class is first
     * used.
     */
    private static HttpClient client = BaseComponents.getComponent().getHttpClient();

    public static RequestHandle get(String path, KeyValueStore params, ResponseHandler callback) {
        return get(path, true, params, callback);
    }

    public static RequestHandle get(String path, ResponseHandler callback) {
        return get(path, true, null, callback);
    }

    /**
     * With applyParams false, the params reach the client unchanged, possibly null.
     */
    public static RequestHandle get(String path, boolean applyParams, KeyValueStore params, ResponseHandler callback) {
        if (applyParams) {
            params = applyParams(path, params);
        }
        return client.get(path, params, new CallbackWrapper(callback));
    }

    public static void post(String path, boolean applyParams, KeyValueStore params, ResponseHandler callback) {
        if (applyParams) {
            params = applyParams(path, params);
        }

        client.post(path, params, new CallbackWrapper(callback));
    }

    public static void post(String path, KeyValueStore params, ResponseHandler callback) {
        // The handler is wrapped here and wrapped again by the four-argument post, so each event
        // passes through two CallbackWrapper layers.
        post(path, true, params, new CallbackWrapper(callback));
    }


    public static List<Cookie> getCookies() {
        return client.getCookies();
    }


    /**
     * Applies the common params first, then appends their query string with '&' when the path
     * already has '?', and with '?' otherwise. For example, path 'a.php?x=1' becomes 'a.php?x=1&'
     * followed by the query.
     */
    public static String buildUrl(String path, KeyValueStore params) {
        params = applyParams(path, params);

        if (!TextUtils.isEmpty(path) && params != null) {
            StringBuilder url = new StringBuilder(path);
            String p = params.toQueryString();
            Logger.log(p);
            // An empty query, or one that is only '?', leaves the url as the bare path.
            if (!p.equals("") && !p.equals("?")) {
                if (path.contains("?")) {
                    url.append("&");
                } else {
                    url.append("?");
                }
                url.append(p);
            }
            return url.toString();
        }

        // An empty path, or null params, returns the path as given.
        return path;
    }

    public static String buildSign() {
        List<Cookie> cookies = RequestHelper.getCookies();

        String a = "";
        String b = "";
        String t = "";
        for (Cookie cookie : cookies) {
            // Names are trimmed before matching, so ' t' counts as t; if a name repeats, the last
            // matching cookie's value is used.
            String key = cookie.name().trim();
            if ("b".equals(key)) {
                a = cookie.value();
            } else if ("at".equals(key)) {
                b = cookie.value();
            } else if ("t".equals(key)) {
                t = cookie.value();
            }
        }
        return UrlHasher.hash(a + b + t + "<SIGN_SALT>") + "@V2";
    }

    public static void clearCookies() {
        client.clearCookies();
    }

    /**
     * The fresh params object comes from the client's newParams.
     */
    public static KeyValueStore newParams() {
        return client.newParams();
    }

    /**
     * Every path that adds params runs through here into ParamAppender, using the shared client.
     */
    private static KeyValueStore applyParams(String url, KeyValueStore params) {
        return ParamAppender.appendCommonParams(client, url, params);
    }

    // Forwards callbacks to the delegate, most of them posted through ThreadUtils.
    static class CallbackWrapper implements ResponseHandler {

        /**
         * May be null; then every notify method skips the delegate, and only failures are still
         * logged.
         */
        private ResponseHandler delegate;

        public CallbackWrapper(ResponseHandler delegate) {
            this.delegate = delegate;
        }

        /**
         * The no-argument form leaves the delegate null.
         */
        public CallbackWrapper() {
        }

        @Override
        public void notifyStart() {
            if (delegate != null) {
                // Posted to the main thread, so the delegate sees notifyStart later, not during
                // this call.
                ThreadUtils.runOnMain(StartRunnable.create(this));
            }
        }

        /**
         * Runs on the main thread from StartRunnable. It assumes a non-null delegate, which
         * notifyStart checked before posting.
         */
        final void dispatchStart() {
            delegate.notifyStart();
        }

        @Override
        public void notifyFinish() {
            if (delegate != null) {
                ThreadUtils.runOnMain(FinishRunnable.create(this));
            }
        }

        final void dispatchFinish() {
            delegate.notifyFinish();
        }

        @Override
        public void notifyStream(InputStream inStream, String path) {
            if (delegate != null) {
                // Stream, upload-progress and download-progress events are forwarded on the
                // calling thread, not posted to the main thread.
                delegate.notifyStream(inStream, path);
            }
        }

        @Override
        public void notifyFailure(int code, String message) {
            // Logged on the calling thread before the delegate check, so failures are logged even
            // without a delegate.
            Logger.log("code: " + code + " ,  reason:" + message);
            if (delegate != null) {
                // Only the code is carried across; the message passed in is not forwarded.
                ThreadUtils.runOnMain(ErrorRunnable.create(this, code));
            }
        }

        void dispatchError(int code) {
            // The delegate always receives this fixed text instead of the message given to
            // notifyFailure.
            delegate.notifyFailure(code, "网络异常！");
        }

        @Override
        public void notifyContentLength(long progress) {
            if (delegate != null) {
                // The content length travels through ProgressRunnable to dispatchProgress on the
                // main thread.
                ThreadUtils.runOnMain(ProgressRunnable.create(this, progress));
            }
        }

        void dispatchProgress(long progress) {
            delegate.notifyContentLength(progress);
        }

        @Override
        public void notifyUploadProgress(long progress, long time) {
            if (delegate != null) {
                delegate.notifyUploadProgress(progress, time);
            }
        }

        @Override
        public void notifyDownloadProgress(long offset, byte[] data, int count, long total) {
            if (delegate != null) {
                delegate.notifyDownloadProgress(offset, data, count, total);
            }
        }

        @Override
        public void notifyBody(byte[] data) {
            if (delegate != null) {
                // The body array is handed to DataRunnable as given and reaches the delegate
                // later, on the main thread.
                ThreadUtils.runOnMain(DataRunnable.create(this, data));
            }
        }

        void dispatchData(byte[] data) {
            delegate.notifyBody(data);
        }

        @Override
        public void notifyCancel() {
            if (delegate != null) {
                ThreadUtils.runOnMain(CancelRunnable.create(this));
            }
        }

        final void dispatchCancel() {
            delegate.notifyCancel();
        }

        @Override
        public boolean buffersBody() {
            return true;
        }
    }

}
