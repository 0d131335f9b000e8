/*
 * Robolectric tests run against a stub server with every endpoint. Each test reaches the web
 * screen by tapping a banner page on the main screen, then drives that screen's WebView clients
 * directly. The tests cover loading with session cookies, the title, pull-to-refresh and error
 * retry, blocked requests, the app's link scheme, and the share sheet. Each relies on openEvent
 * building the web activity from the intent the click recorded, and on the main looper being idled
 * so posted work runs before the asserts.
 */
package com.privetix.aipaibase.webViewModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.show.activity.video.VideoDetailActivity;
import com.privetix.aipaibase.webViewModule.inner.helper.DomainBlacklist;
import com.privetix.aipaibase.webViewModule.inner.view.PrivetixWebViewActivity;
import com.privetix.stubserver.AccountEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.Apps;
import com.privetix.testsupport.Lists;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.ui.pulltorefresh.extras.PullToRefreshWebView2;
import com.privetix.universaltemplate.widget.BannerPlayViewPager;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.show.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

/**
 * In-app web pages the app's config names (the home banner's event, the discover topic), opened from
 * the main screen's banner as a user does, with the privetix-vw:// scheme registered at start by
 * XifenApplication.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XifenApplication.class)
public class WebPageTest {
    /**
     * EVENT is the URL the event page is expected to load; TOPIC serves as an ordinary page and as
     * the target inside scheme links.
     */
    private static final String EVENT = "http://m.videoportal.example/web/event";
    private static final String TOPIC = "http://m.videoportal.example/web/topic";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped again in tearDown.
        server = StubServer.startWithAllEndpoints();
        app = RuntimeEnvironment.getApplication();
        Sessions.useGraphClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the main screen and taps the home banner's third page, "活动", which opens the event page. */
    private PrivetixWebViewActivity openEvent() {
        // setup() takes the main activity through create, start and resume, so its home list gets
        // built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances main-looper time by 1.5 s so delayed work queued during startup runs before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // banner, title, 4 prominent videos, gap, text, 10 latest videos, load more
        RecyclerView rows = Lists.shown(main.getWindow().getDecorView(), 19);
        // Row 0 holds the banner; the 19 rows expected are 1 + 1 + 4 + 1 + 1 + 10 + 1 as listed
        // above.
        BannerPlayViewPager banner = rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.privetix.universaltemplate.R.id.viewPager);
        // Index 2 is the third page; false jumps there without animation, so the scroll offset is
        // final at once.
        banner.setCurrentItem(2, false);
        // Lays the rows out so the pager's children have left positions that can be compared with
        // the scroll offset.
        Lists.layoutAll(rows);
        // A ViewPager keeps neighbouring pages attached as children too, so matching the left edge
        // to scrollX picks the one page to click.
        for (int i = 0; i < banner.getChildCount(); i++) {
            // the page in view
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // Pops the intent the banner click recorded; the web activity is then built from that same
        // intent, as the system would.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivetixWebViewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PrivetixWebViewActivity> controller = Robolectric.buildActivity(PrivetixWebViewActivity.class, intent).setup();
        return controller.get();
    }

    private static WebView webViewOf(PrivetixWebViewActivity activity) {
        return findWebView(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first WebView met under the view, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageLoadsWithLoginCookiesTitleAndRetryAfterAnError() {
        // Logs in as bid 9002, then finds that bid's session on the stub server to learn the token
        // the cookie must carry.
        Sessions.logIn("9002");
        AccountEndpoints.Session session = server.group(AccountEndpoints.class).sessions.values().stream()
                .filter(s -> s.bid.equals("9002")).findFirst().get();
        String url = EVENT;

        PrivetixWebViewActivity activity = openEvent();
        WebView webView = webViewOf(activity);
        // The exact match means the first load is the event URL itself, with nothing appended.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // the page carries the session the login left in the app's cookie jar
        String cookies = CookieManager.getInstance().getCookie("http://portal.example/");
        assertNotNull(cookies);
        // Both the bid and token cookies must be present; the cookie string is the failure
        // message, so a mismatch shows what was there.
        assertTrue(cookies, cookies.contains("b=9002") && cookies.contains("at=" + session.token));

        // Calls the chrome client as the WebView would when a title arrives; the screen's title
        // bar must then show it.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "活动");
        assertEquals("活动", ((TextView) activity.findViewById(R.id.web_module_title)).getText().toString());

        // pull to refresh (with the page's "ptr" script bridge) reloads; the page's end closes the pull
        WebViewClient client = shadowOf(webView).getWebViewClient();
        PullToRefreshWebView2 pull = (PullToRefreshWebView2) activity.findViewById(R.id.web_module_refresh_view);
        assertNotNull(shadowOf(webView).getJavascriptInterface("ptr"));
        pull.setRefreshing();
        // One second of looper time lets the refresh posted by the pull run; exactly one reload is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // onPageFinished for the current URL is what ends the refreshing state.
        client.onPageFinished(webView, url);
        assertFalse(pull.isRefreshing());

        // A name-resolution failure reported for the page's own URL must swap the error view in.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        View error = activity.findViewById(R.id.web_module_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading about:blank first means the next check passes only if retry loads the page URL
        // again.
        webView.loadUrl("about:blank");
        activity.findViewById(R.id.web_module_error_retry).performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Retry must also hide the error view.
        assertEquals(View.GONE, error.getVisibility());

        // back with no page history closes the screen
        activity.findViewById(R.id.web_module_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blacklistedAddressesAreNeitherOpenedNorFetched() {
        // the app loaded the list at its start, before this test's server was up: loaded again
        DomainBlacklist.loadBlacklist();
        // Polls until the cache's as_black_list entry differs from the default, so the reloaded
        // list is in place before the page opens.
        Wait.until(() -> !"".equals(CommonComponents.getComponent().getAppCache().getOrDefault("as_black_list", "")));

        PrivetixWebViewActivity activity = openEvent();
        WebView webView = webViewOf(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A non-null result from shouldInterceptRequest answers the request locally instead of
        // fetching it; null lets the WebView fetch as usual, so the event page still loads.
        assertNotNull(client.shouldInterceptRequest(webView, "http://ads.videoportal.example/track.js?t=1"));
        assertNull(client.shouldInterceptRequest(webView, EVENT));
        // True from shouldOverrideUrlLoading stops the WebView from navigating there; the same
        // host is caught without a query too.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://ads.videoportal.example/track.js"));
        assertFalse(client.shouldOverrideUrlLoading(webView, TOPIC));
    }

    @Test
    public void schemeLinksDoWhatTheirNamesSay() throws Exception {
        PrivetixWebViewActivity activity = openEvent();
        WebView webView = webViewOf(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String target = TOPIC;
        // Targets travel URL-encoded in the link's path, so the colon and slashes in TOPIC do not
        // break the scheme link.
        String encoded = URLEncoder.encode(target, "UTF-8");

        // openin must start a new web screen with the target in the web_module_base_url extra;
        // openout must hand it to another app through ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://openin/" + encoded));
        // shadowOf(app) records starts made from the application context, and
        // getNextStartedActivity consumes each, so every check sees only the next start.
        Intent inside = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivetixWebViewActivity.class.getName(), inside.getComponent().getClassName());
        assertEquals(target, inside.getStringExtra("web_module_base_url"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://openout/" + encoded));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse(target), outside.getData());

        // The login link must start a screen whose fragmentName extra ends in LoginFragment; the
        // extras are printed if it does not.
        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://login/"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertTrue(String.valueOf(login.getExtras()), String.valueOf(login.getStringExtra("fragmentName")).endsWith("LoginFragment"));

        // An ordinary http address to login.php is caught as well rather than loaded, and it
        // starts some screen.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://m.site.example/mobile/login.php?from=web"));
        assertNotNull(shadowOf(app).getNextStartedActivity());

        // The video link starts its screen asynchronously, so the test waits for a recorded start
        // before checking it is the video detail screen.
        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://video/1001"));
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The home link's path is a URL-encoded JSON object; its bid must arrive as the bid string
        // in the fragmentArguments bundle for MyZoneFragment.
        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://home/" + URLEncoder.encode("{\"bid\":\"20001\"}", "UTF-8")));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.getStringExtra("fragmentName").endsWith("MyZoneFragment"));
        assertEquals("20001", home.getBundleExtra("fragmentArguments").getString("bid"));

        // the share links: the page's own sheet, and QQ straight through the share SDK; never loaded as pages
        String share = URLEncoder.encode("{\"title\":\"t\",\"content\":\"c\",\"targetUrl\":\"" + target + "\",\"imageUrl\":\"\"}", "UTF-8");
        // The share sheet is recognised by its scroll_container_1 row, then dismissed so the next
        // dialog check sees a fresh one.
        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://sharepage/" + share));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.scroll_container_1));
        ShadowDialog.getLatestDialog().dismiss();
        // Installing this package makes the share go through; without an installed app the share
        // fails, as the last test shows.
        Apps.install("com.tencent.mobileqq");
        assertTrue(client.shouldOverrideUrlLoading(webView, "privetix-vw://sharepage_qq/" + share));
        // The share result's toast is posted to the main looper, so the looper is idled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A plain page address is not overridden and loads in place.
        assertFalse(client.shouldOverrideUrlLoading(webView, target));
    }

    @Test
    public void shareSheetCopiesTheLinkAndOpensItInTheBrowser() {
        String url = EVENT;
        PrivetixWebViewActivity activity = openEvent();

        // The title bar's right button opens the share sheet.
        activity.findViewById(R.id.web_module_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup platforms = (ViewGroup) dialog.findViewById(R.id.scroll_container_1);
        // Child 6 of the first row must be the copy-link item, so a change in item order fails
        // here instead of clicking the wrong item.
        assertEquals("复制链接", ((TextView) platforms.getChildAt(6).findViewById(R.id.tv_item)).getText().toString());
        platforms.getChildAt(6).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is exactly the page URL; the item also toasts and closes the sheet.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.web_module_right).performClick();
        ViewGroup again = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.scroll_container_1);
        // Child 7 opens the page in another app through ACTION_VIEW, started from the activity
        // rather than the application.
        again.getChildAt(7).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(url), browser.getData());

        // a share row (WeChat) goes through the share SDK, which fails without the WeChat app;
        // the app's own "首页" row leaves for the main screen
        for (boolean installed : new boolean[] {false, true}) {
            // The first pass runs without the package and the second after installing it, so one
            // loop checks both outcomes of child 3.
            if (installed) {
                Apps.install("com.tencent.mm");
            }
            activity.findViewById(R.id.web_module_right).performClick();
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.scroll_container_1)).getChildAt(3).performClick();
            // Idling runs the share result posted to the main looper before the toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(installed ? "分享成功" : "分享失败", ShadowToast.getTextOfLatestToast());
        }
        activity.findViewById(R.id.web_module_right).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.scroll_container_2)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        // The started intent's tabIndex must be 0; the -1 default makes a missing extra fail.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("tabIndex", -1));
    }
}
