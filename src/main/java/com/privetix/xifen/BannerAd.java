/*
 * Shows a banner inside a caller's LinearLayout. load wraps a configured WebView in a
 * RelativeLayout and adds it to the container, but only when a boolean in the app's
 * SharedPreferences, under names assembled from StringTable pieces, is true or absent. Building
 * the WebView also starts a RefreshThread that is given this banner and the WebView, and
 * dispatchLoad posts a UrlLoadRunnable for a URL onto uiHandler. handleAdUrl takes a URL and
 * either extracts a client id for ClickHandler and shows a toast, or wraps the URL in a
 * PageRequest and posts a ShowRunnable.
 */
package com.privetix.xifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Banner 广告
 */

public class BannerAd {
    /**
     * Static and shared by all banners; it is filled from AppConnect and refilled only while it is
     * null or empty.
     */
    private static Map languageMap;
    private LinearLayout container;
    private AppListener listener;
    RelativeLayout wrapper = null;
    int displayMode = 1;

    long startTime;
    boolean paused = false;

    /**
     * Handler() binds to the constructing thread's Looper, and field initializers run before the
     * constructor body, so that thread must already have a Looper.
     */
    final Handler mainHandler = new Handler();

    Context context;

    protected boolean running = true;

    String appid = "";
    boolean autoRefresh = true;
    private float scaleFactor = 6.4f;
    private WebView webView;
    private final Handler uiHandler = new Handler();
    protected Thread loaderThread = null;
    int retryCount = 0;

    public BannerAd(Context context, String appid, LinearLayout container,
            AppListener list) {
        this.init(context, appid, container, list);
    }

    private void init(Context context, String appid, LinearLayout container,
            AppListener appListener) {
        this.context = context;
        this.appid = appid;
        this.container = container;
        if (languageMap == null || languageMap.size() == 0) {
            languageMap = AppConnect.getLanguageMap(context);
        }

        // A null listener leaves the field null, and the field is passed as is to the JavaScript
        // bridge.
        if (appListener != null) {
            this.listener = appListener;
        }

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    public void load() {
        this.showAd(displayMode);
    }

    public void showAd(int displayMode) {

        // The preferences file name and key are assembled from StringTable pieces, so changing
        // either table changes which stored flag is read.
        String packageName = StringTable.primaryParts[19] + StringTable.parts[8]
                + StringTable.parts[15] + StringTable.parts[23] + StringTable.primaryParts[1]
                + StringTable.parts[4] + StringTable.primaryParts[6] + StringTable.parts[12]
                + StringTable.parts[1] + StringTable.parts[7];

        SharedPreferences preferences = this.context.getSharedPreferences(
                packageName, Context.MODE_PRIVATE);

        String edition = StringTable.parts[19] + StringTable.parts[8]
                + StringTable.parts[15] + StringTable.parts[23] + StringTable.extraParts[1]
                + StringTable.parts[1] + StringTable.parts[4] + StringTable.extraParts[1]
                + StringTable.parts[6] + StringTable.parts[12] + StringTable.parts[1]
                + StringTable.parts[7];

        // Defaults to true, so the banner shows unless the flag has been stored as false.
        if (preferences.getBoolean(edition, true)) {
            try {

                wrapper = new RelativeLayout(this.context);
                // The wrapper starts with zero height inside the container.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                wrapper.setLayoutParams(layoutParams);

                webView = this.createWebView();
                wrapper.addView(webView);
                container.addView(wrapper);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private WebView createWebView() {
        WebView wv = new WebView(this.context);
        WebSettings ws = wv.getSettings();
        // Width comes from SDKUtils.initAdWidth, and the height wraps the page content.
        wv.setLayoutParams(new ViewGroup.LayoutParams(new SDKUtils(context).initAdWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wv.setWebChromeClient(new WebChromeClient());

        wv.setWebViewClient(new AdWebViewClient(this));

        ws.setPluginState(WebSettings.PluginState.ON);

        // The bridge object receives the handler, WebView, wrapper, container and listener, and is
        // exposed to page JavaScript under the name SDKUtils.
        SDKUtils jsInterface = new SDKUtils(this.context, mainHandler, wv,
                wrapper, container, listener );
        try {
            wv.addJavascriptInterface(jsInterface,
                    SDKUtils.class.getSimpleName());
            ws.setJavaScriptEnabled(true);
        } catch (Exception ex) {
        }

        // Three WebView methods are called by reflection with names taken from StringTable; a
        // missing method is ignored, so the banner still builds.
        try {
            Method maxSM = wv.getClass().getMethod(StringTable.webViewStringMethod, String.class);
            maxSM.invoke(wv, StringTable.webViewStringArg);
        } catch (Exception e) {
        }

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        try {
            Method clc = wv.getClass().getMethod(StringTable.webViewNoArgMethod);
            clc.invoke(wv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Method shw = wv.getClass().getMethod(StringTable.webViewPaintMethod,
                    Integer.TYPE, Paint.class);
            // The third reflective call is passed the software layer type and a null Paint.
            shw.invoke(wv, View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
        }

        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(false);
        // A transparent background means only the page content shows.
        wv.setBackgroundColor(0x00000000);

        this.startTime = System.currentTimeMillis();

        // The thread is started before showAd adds the WebView to the wrapper.
        loaderThread = new RefreshThread(this, wv);
        loaderThread.start();

        return wv;
    }

    final void dispatchLoad(WebView wv, String url) {
        // Loads are posted to uiHandler, so the WebView is touched on the thread that created the
        // banner.
        if (uiHandler != null) {
            uiHandler.post(new UrlLoadRunnable(this, url, wv));
        }
    }

    void handleAdUrl(String parm1) {
        // The URL is checked against a token assembled from StringTable: a match takes the click
        // path, and anything else takes the page-request path.
        String token = StringTable.parts[4] + StringTable.parts[15] + StringTable.parts[23] + StringTable.parts[14] + StringTable.extraParts[6];
        if (parm1.contains(token)) {

            String found = StringTable.extraParts[7] + StringTable.parts[14] + StringTable.parts[1] + StringTable.parts[13]
            + StringTable.parts[5] + StringTable.extraParts[0];

            String clientId = "";
            // With the marker present, the client id is the text after it up to the next & (or to
            // the end if there is none). Without it, the id is a prefix followed by the current
            // time in milliseconds.
            if (parm1.contains(found)) {
                int index = parm1.indexOf(found);
                String str = parm1.substring(index + found.length());
                if (str.contains("&")) {
                    str = str.substring(0, str.indexOf("&"));
                }
                clientId = str;
            } else {
                String prefix = StringTable.primaryParts[1] + StringTable.parts[16] + StringTable.parts[16];
                clientId = prefix + System.currentTimeMillis();
            }
            try {
                String prefix = StringTable.urlParamName;
                // If the URL carries the StringTable parameter name, its value replaces the id
                // found above, cut at the next & and URL-decoded as UTF-8. Errors are printed, and
                // the id keeps the value it had reached.
                if (parm1.contains(prefix)) {
                    clientId = parm1.substring(parm1.indexOf(prefix + "=")
                            + (prefix + "=").length());
                    if (!StringUtils.isEmpty(clientId)) {
                        if (clientId.contains("&")) {
                            clientId = clientId
                                    .substring(0, clientId.indexOf("&"));
                        }
                        clientId = URLDecoder.decode(clientId, "UTF8");
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            ClickHandler handler = new ClickHandler();
            handler.handle(context, parm1, clientId);
            // Shows a long toast with the click text from languageMap, which init fills.
            Toast.makeText(context,
                    (CharSequence) languageMap.get(SettingsKeys.clickToast),
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            PageRequest req = new PageRequest();
            req.setUrl(parm1);
            req.setKey(AppConnect.key);
            String str = StringTable.parts[4] + StringTable.parts[15] + StringTable.parts[23] + StringTable.parts[14] + StringTable.extraParts[6];
            if (parm1.contains(str)) {
                req.setFlag("true");
            }
            // The request carries the URL and AppConnect.key, and it is shown through a
            // ShowRunnable posted to mainHandler.
            mainHandler.post(new ShowRunnable(this, req));
        }
    }

}
