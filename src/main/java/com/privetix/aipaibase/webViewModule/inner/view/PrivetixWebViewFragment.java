/*
 * Shows a web page in a pull-to-refresh WebView. onCreate reads the arguments and builds a
 * WebViewPresenter. onViewCreated binds the presenter to this screen, copies the login cookies
 * into the WebView and asks the presenter to load the base address, and the lifecycle callbacks
 * pass resume, pause and destroy on to it. The presenter drives the screen back through the
 * WebViewScreen methods and installs the interceptors and event listener that the inner WebView
 * clients consult on navigation, requests, progress and titles.
 */
package com.privetix.aipaibase.webViewModule.inner.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.account.domain.manager.impl.CookieSyncUtils;
import com.privetix.aipaibase.webViewModule.inner.contract.WebViewEventListener;
import com.privetix.aipaibase.webViewModule.inner.contract.WebViewScreen;
import com.privetix.aipaibase.webViewModule.inner.contract.WebViewTitleView;
import com.privetix.aipaibase.webViewModule.inner.presenter.WebViewPresenter;
import com.privetix.aipaibase.webViewModule.listener.ResourceInterceptor;
import com.privetix.aipaibase.webViewModule.listener.UrlInterceptor;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.ui.pulltorefresh.extras.PullToRefreshWebView2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The web page: a pull-to-refresh WebView with a progress bar and an error page, driven by
 * WebViewPresenter. Arguments are the extras of WebViewLauncher (see WebFragmentFactory).
 */
public class PrivetixWebViewFragment extends Fragment implements WebViewScreen {
    /**
     * The same key strings the activity reads from its intent extras.
     */
    private static final String KEY_BASE_URL = "web_module_base_url";
    private static final String KEY_CAN_PULL = "web_module_can_pull";
    private static final String KEY_RELOAD_ON_RESUME = "web_module_reload_on_resume";

    /**
     * Set only by newInstance, so it is null on a fragment the system rebuilds; setTitle then
     * falls back to the activity.
     */
    private WebViewTitleView titleView;
    private WebViewPresenter presenter;

    private String baseUrl;
    private boolean canPull;
    private boolean reloadOnResume;
    /**
     * Marks that the first onResume has passed, so reloadOnResume reloads only on later returns
     * and not on the first show, when the presenter is already loading.
     */
    private boolean resumedOnce;

    private PullToRefreshWebView2 refreshView;
    private WebView webView;
    private ProgressBar progressBar;
    private View errorView;
    private TextView errorTitleView;
    private TextView errorMessageView;

    /**
     * Set by the presenter through the WebViewScreen setters; while one is null, PageClient keeps
     * the default WebView behavior for it.
     */
    private ResourceInterceptor resourceInterceptor;
    private UrlInterceptor urlInterceptor;
    private WebViewEventListener eventListener;

    /**
     * Takes the bundle as it is; the keys read in onCreate decide the page, pulling and reload
     * settings.
     */
    public static Fragment newInstance(Bundle args, WebViewTitleView titleView) {
        PrivetixWebViewFragment fragment = new PrivetixWebViewFragment();
        fragment.setArguments(args);
        fragment.titleView = titleView;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give an empty bundle, so the defaults apply: a null base address,
        // pulling on, no reload on resume.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        baseUrl = args.getString(KEY_BASE_URL);
        canPull = args.getBoolean(KEY_CAN_PULL, true);
        reloadOnResume = args.getBoolean(KEY_RELOAD_ON_RESUME, false);
        // The presenter is created here but gets its view only in onViewCreated, after the WebView
        // exists.
        presenter = new WebViewPresenter(getActivity(), baseUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.web_module_fragment_webview, container, false);
        refreshView = (PullToRefreshWebView2) root.findViewById(R.id.web_module_refresh_view);
        progressBar = (ProgressBar) root.findViewById(R.id.web_module_progress);
        errorView = root.findViewById(R.id.web_module_error_view);
        errorTitleView = (TextView) root.findViewById(R.id.web_module_error_title);
        errorMessageView = (TextView) root.findViewById(R.id.web_module_error_message);

        // The WebView is the refreshable child of the pull-to-refresh wrapper, so a pull reloads
        // the same view that shows the page.
        webView = refreshView.getRefreshableView();
        setupWebView(webView);
        // canPull picks the mode: PULL_FROM_START lets a pull from the top start a refresh, and
        // DISABLED turns pulling off.
        refreshView.setMode(canPull ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> view) {
                // The pull spinner stays until finishLoading or setRefreshEnabled(false) completes
                // it.
                webView.reload();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here. The presenter needs this view before it can load, and the
        // cookies are copied before the load so the page's first request already carries the
        // session.
        presenter.setView(this);
        syncLoginCookies();
        presenter.loadBaseUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Script, DOM storage and multiple windows are on; with multiple windows, requests for a
        // new window reach ChromeClient.onCreateWindow instead of loading in place.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport plus overview mode lays pages out by their viewport meta tag and zooms
        // out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
    }

    /**
     * Copies the app's login cookies into the WebView, each under its own domain, so pages see the
     * session.
     */
    private void syncLoginCookies() {
        List<Cookie> cookies = RequestHelper.getCookies();
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        // Cookies are grouped by domain in first-seen order, so each domain's batch goes to the
        // sync in one call; two cookies for a.com and one for b.com make two calls.
        Map<String, List<Cookie>> byDomain = new LinkedHashMap<>();
        for (Cookie cookie : cookies) {
            List<Cookie> list = byDomain.get(cookie.domain());
            if (list == null) {
                list = new ArrayList<>();
                byDomain.put(cookie.domain(), list);
            }
            list.add(cookie);
        }
        for (Map.Entry<String, List<Cookie>> entry : byDomain.entrySet()) {
            CookieSyncUtils.syncCookies(getActivity(), "http://" + entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce && reloadOnResume && webView != null) {
            webView.reload();
        }
        resumedOnce = true;
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before super.onDestroyView, so its teardown runs while the
        // views still exist.
        presenter.destroy();
        super.onDestroyView();
    }

    /**
     * Goes one page back in the WebView's history.
     *
     * @return false when there is no page to go back to
     */
    public boolean goBack() {
        // Moves only when the WebView has history; on false the activity closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public String getCurrentUrl() {
        // With no view yet, or before the first page has an address, the base address from the
        // arguments is returned.
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            return webView.getUrl();
        }
        return baseUrl;
    }

    /**
     * Null when there is no view; otherwise whatever the WebView reports.
     */
    public String getPageTitle() {
        return webView != null ? webView.getTitle() : null;
    }

    @Override
    public void setTitle(String title) {
        // A given title view wins. Without one, the activity is used if it implements
        // WebViewTitleView; otherwise the title is dropped.
        if (titleView != null) {
            titleView.setTitle(title);
        } else if (getActivity() instanceof WebViewTitleView) {
            ((WebViewTitleView) getActivity()).setTitle(title);
        }
    }

    @Override
    public void finishLoading() {
        // Only an active pull is completed; a load started some other way has no spinner to stop.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setResourceInterceptor(ResourceInterceptor interceptor) {
        this.resourceInterceptor = interceptor;
    }

    @Override
    public void setUrlInterceptor(UrlInterceptor interceptor) {
        this.urlInterceptor = interceptor;
    }

    @Override
    public void setEventListener(WebViewEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void showErrorPage(String title, String message, final RetryCallback retryCallback) {
        errorTitleView.setText(title);
        errorMessageView.setText(message);
        // The error page replaces the refresh wrapper; loadUrl swaps the two back.
        errorView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
        // The retry listener is replaced on each call, so only the latest callback runs; a null
        // callback makes the button do nothing.
        errorView.findViewById(R.id.web_module_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        });
    }

    @Override
    public void setLoading(boolean isLaoding) {
        if (progressBar != null) {
            // Loading shows or hides the whole bar; setProgress fills it.
            progressBar.setVisibility(isLaoding ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadUrl(String url) {
        // A null or empty address, or a missing view, is ignored and leaves the error page as it
        // was.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        errorView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Off while a pull is running ends it: the new page is on its way.
     */
    @Override
    public void setRefreshEnabled(boolean enable) {
        if (!enable && refreshView != null && refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no interceptor this returns false, so the WebView loads the address itself.
            return urlInterceptor != null && urlInterceptor.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Whatever the interceptor returns goes straight back; a null tells the WebView to
            // fetch the resource as usual.
            if (resourceInterceptor != null) {
                return resourceInterceptor.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each client callback keeps the default behavior and then passes the event to the
            // event listener, if one is set.
            if (eventListener != null) eventListener.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (eventListener != null) eventListener.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (eventListener != null) eventListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (eventListener != null) eventListener.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (eventListener != null) eventListener.onReceivedTitle(view, title);
        }

        /**
         * A page asking for a new window: the address it wants goes to openNewWindow.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A throwaway WebView receives the new window. Its first navigation is caught and
            // handed to openNewWindow, and the view is destroyed, so the popup does not load the
            // page itself.
            WebView target = new WebView(view.getContext());
            target.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView newView, String url) {
                    if (eventListener != null) eventListener.openNewWindow(url);
                    newView.destroy();
                    return true;
                }
            });
            // The transport in resultMsg carries the new view back to the requesting page, sending
            // the message completes the window creation, and returning true tells the WebView a
            // window was made.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(target);
            resultMsg.sendToTarget();
            return true;
        }
    }
}
