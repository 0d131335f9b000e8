/*
 * Drives the app's account screens under Robolectric against a StubServer that is started fresh
 * for each test. Each test checks toasts, finishing screens, the session manager, cookies and what
 * the server recorded. Screens are opened through the app's navigator or the main screen's tab.
 * The launch intents Robolectric captures are then built into real activities by start,
 * lastStarted and lastAskedForResult, which drain the captured-intent queues so each lookup sees
 * only the newest request. Results from the server are awaited with Wait.until. session() is
 * looked up on every call because restart rebuilds the injector and with it the
 * UserSessionManager.
 */
package com.privetix.aipaibase.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.clean.model.CacheEntry;
import com.privetix.bus.Bus;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.stubserver.AccountEndpoints;
import com.privetix.stubserver.Catalogue;
import com.privetix.stubserver.StubServer;
import com.privetix.testsupport.Apps;
import com.privetix.testsupport.MainTabs;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;

/**
 * The account jobs through their screens, opened as the app opens them (password login from the
 * main screen's 我的 tab, the others by the graph's navigator), against the stand-in server:
 * password login, third-party login, logout from the settings screen, phone sign-up, forgotten
 * password and binding a phone, with the error paths the presenters check, and the 我的 tab
 * after a second login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XifenApplication.class)
public class AccountJobsTest {
    /**
     * A new server with all endpoint groups is started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * The account endpoint group, which tests read for sent SMS codes, created accounts and stored
     * profiles.
     */
    private AccountEndpoints accounts;
    private Application app;
    /** The screen that asks for the login page. */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The host is built through create, start and resume so that openLogin has a live screen
        // to call startActivityForResult on, with a shadow that records the request.
        server = StubServer.startWithAllEndpoints();
        accounts = server.group(AccountEndpoints.class);
        app = RuntimeEnvironment.getApplication();
        Sessions.useGraphClient();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The cache events posted on the bus. */
    public static class CacheEvents {
        /**
         * Copy-on-write, so bus deliveries can add keys while the test thread calls contains or
         * clear without a lock.
         */
        final List<String> keys = new CopyOnWriteArrayList<>();

        /**
         * Once Bus.register has been called in sessionRestoredAtStart, this receives each posted
         * CacheEntry. Only the key is kept, because the test checks only for "login_success".
         */
        public void onEvent(CacheEntry<?> entry) {
            keys.add(entry.getKey());
        }
    }

    /** Starts the app again as a new process does (XifenApplication.onCreate's session part). */
    private UserSessionManager restart() throws Exception {
        // Rebuilds the dependency graph and re-injects the application, so the component hands out
        // a new UserSessionManager and the caller can assert it differs from the old one.
        // useGraphClient is called again after the rebuild, in the same order as in setUp, before
        // init restores the session from what the earlier login stored.
        AppInjector.init(app);
        AppInjector.getComponent().inject((XifenApplication) app);
        Sessions.useGraphClient();
        session().init();
        return session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static UserSessionManager session() {
        // Looked up on every call rather than cached, so that after restart callers get the
        // rebuilt graph's manager.
        return CommonComponents.getComponent().getUserSessionManager();
    }

    /** Starts the screen that was just asked for, as Android would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Fails here with a clear assertion, instead of a NullPointerException below, when no
        // screen was asked for. The class is loaded by the name in the intent's component and
        // built with that same intent, so the screen sees its extras as it would when Android
        // starts it.
        assertNotNull(intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** The newest screen asked for; both of Robolectric's queues of started screens are emptied. */
    private Intent lastStarted() {
        // Keeps only the last intent in the application's queue: if login and then settings were
        // queued, settings is returned and login is dropped. The host's for-result queue is
        // emptied as well, so a later lastAskedForResult can't return a request made before this
        // call. The result is null when nothing was started, and start turns that into a failure.
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        while (shadowOf(host).getNextStartedActivityForResult() != null) {
            continue;
        }
        return last;
    }

    /** The newest screen asked for with a request code, the queues emptied as above. */
    private IntentForResult lastAskedForResult() {
        // The mirror of lastStarted: it keeps the newest for-result request, throws away
        // everything queued on the application, then asserts that a request was found.
        IntentForResult last = null;
        for (IntentForResult r; (r = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            last = r;
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        assertNotNull(last);
        return last;
    }

    private Activity startedScreen() throws ClassNotFoundException {
        return start(lastStarted());
    }

    /** The platform's sign-in screen the Umeng stand-in asked for. */
    private IntentForResult signInAsked(Activity login) {
        // Peeking leaves the request queued while the test waits for the sign-in to be asked for;
        // lastAskedForResult then takes it and clears the queues.
        Wait.until(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        return lastAskedForResult();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void awaitToast(String text) {
        // Polls until the newest toast has this text; it is used for toasts that follow a server
        // reply. Toasts from input checks are read directly after the click.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String cookie(String name) {
        // Returns the value of the first cookie with this name in the app's HTTP client, or null
        // when there is none. Tests expect "b" to hold the user's bid after login and to be gone
        // after logout.
        for (Cookie c : AppInjector.getComponent().getHttpClient().getCookies()) {
            if (c.name().equals(name)) {
                return c.value();
            }
        }
        return null;
    }

    /** The login page, asked for by the host with request code 10. */
    private Activity openLogin() throws ClassNotFoundException {
        // Opens the login page with request code 10 and builds it from the captured request.
        // forgottenPasswordInThreeSteps relies on this code when the reset screen answers.
        AppInjector.getComponent().getActivityNavigator().startActivityForResult(host, 10);
        IntentForResult asked = lastAskedForResult();
        assertEquals(10, asked.requestCode);
        return start(asked.intent);
    }

    /** The login page, opened by the login button of the main screen's 我的 tab (its not-logged-in row). */
    private static Activity openLoginFromMine(MainActivity main) throws ClassNotFoundException {
        // After switching tabs, waits until exactly one shown btn_login exists under the window;
        // hidden copies are dropped by the isShown check in collectShown. The list is cleared on
        // every poll so counts don't pile up across polls.
        MainTabs.tap(main, "我的");
        List<TextView> shown = new ArrayList<>();
        Wait.until(() -> {
            shown.clear();
            collectShown(main.getWindow().getDecorView(), R.id.btn_login, shown);
            return shown.size() == 1;
        });
        shown.get(0).performClick();
        // The tab's button starts a container screen whose "fragmentName" extra names
        // LoginFragment, and that is asserted before the screen is built.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(com.privetix.xifenapp.show.fragment.account.LoginFragment.class.getName(),
                intent.getStringExtra("fragmentName"));
        return start(intent);
    }

    private Activity loginWithPassword(String account, String password) throws ClassNotFoundException {
        Activity login = openLogin();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // The screen finishes only on a successful login; callers still wait for the session on
        // their own.
        Wait.until(login::isFinishing);
        return login;
    }

    /** A user the stand-in's catalogue ships, with its phone and password. */
    private Catalogue.User shipped(String bid) {
        return server.group(Catalogue.class).user(bid);
    }

    @Test
    public void passwordLogin() throws Exception {
        Catalogue.User user = shipped("9001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = openLoginFromMine(main);
        // The account field starts empty. Empty fields are rejected before any request is sent,
        // the account first and then the password, each with its own toast.
        assertEquals("", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, user.phone);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password gets an error toast from the server reply, and the screen stays open
        // with no session.
        type(login, R.id.et_password, "abc999");
        click(login, R.id.btn_login);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(session().isLoggedIn());

        // the last account is filled in on the next visit
        login = openLoginFromMine(main);
        // The phone typed during the failed attempt is prefilled, so the account is remembered
        // even though that login failed.
        assertEquals(user.phone, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        type(login, R.id.et_password, Catalogue.passwordOf(user.bid));
        click(login, R.id.btn_login);
        Wait.until(login::isFinishing);
        Wait.until(() -> session().isLoggedIn());
        // The session token equals the user's bid, and the "b" cookie checked below holds the same
        // value.
        assertEquals(user.bid, session().getToken());
        assertEquals(user.nickname, session().getUserInfo().getNickname());
        // back on the 我的 tab, the logged-in row shows the user
        awaitShownText(main.getWindow().getDecorView(), R.id.tv_username, user.nickname);
        assertTrue(session().isMobileBound());
        assertTrue(AppInjector.getComponent().getUserSessionManager().isLoggedIn());
        assertEquals(user.bid, cookie("b"));
        assertNotNull(cookie("at"));
        assertTrue(Sessions.passwordsSentOverTls(server));
    }

    @Test
    public void thirdPartyLoginThroughQq() throws Exception {
        Activity login = openLogin();
        click(login, R.id.ll_qq_login);
        // Before Apps.install adds the package, the click only shows a toast and asks for no
        // sign-in.
        assertEquals("请先安装手机QQ", ShadowToast.getTextOfLatestToast());

        Apps.install("com.tencent.mobileqq");

        // the user cancels QQ's sign-in
        click(login, R.id.ll_qq_login);
        IntentForResult signIn = signInAsked(login);
        assertEquals(10103, signIn.requestCode);
        // A cancelled result shows a failure toast and leaves the login screen open for a retry.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        awaitToast("授权失败");
        assertFalse(login.isFinishing());

        click(login, R.id.ll_qq_login);
        signIn = signInAsked(login);
        // A successful result carries openid, access_token and expires_in extras. The login screen
        // then finishes with RESULT_OK, and the nickname is a fixed prefix followed by the token.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("openid", "qq-open-1").putExtra("access_token", "tok").putExtra("expires_in", "7200"));
        Wait.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Wait.until(() -> session().isLoggedIn());
        assertEquals("qq用户" + session().getToken(), session().getUserInfo().getNickname());
        assertFalse(session().isMobileBound());
    }

    @Test
    public void logoutFromTheSettingsScreen() throws Exception {
        Catalogue.User user = shipped("9002");
        loginWithPassword(user.phone, Catalogue.passwordOf(user.bid));
        Wait.until(() -> session().isLoggedIn());
        assertEquals(user.bid, cookie("b"));
        assertTrue(CookieManager.getInstance().hasCookies());
        // After login there are cookies in both the HTTP client and the WebView cookie store, plus
        // a stored login URL under "sp_login_url". The logout below must clear all three.
        assertFalse(AppInjector.getComponent().getAppCache().getOrDefault("sp_login_url", "").isEmpty());

        AppInjector.getComponent().getActivityNavigator().startProfileActivity(app);
        Activity settings = startedScreen();
        Button logout = (Button) settings.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logging out also finishes the settings screen and clears the user info and the phone
        // binding.
        Wait.until(() -> !session().isLoggedIn());
        assertTrue(settings.isFinishing());
        assertEquals("", AppInjector.getComponent().getAppCache().getOrDefault("sp_login_url", ""));
        assertEquals(null, cookie("b"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertFalse(session().isMobileBound());
        assertNull(session().getUserInfo());
    }

    @Test
    public void phoneSignUpInTwoSteps() throws Exception {
        String registered = shipped("9003").phone;
        AppInjector.getComponent().getActivityNavigator().startActivityClearTop(app);
        Activity register = startedScreen();
        // Input checks run before any request, in this order: the phone's format, then whether a
        // code was entered.
        click(register, R.id.btn_commit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, registered);
        click(register, R.id.btn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The server refuses to send a code to a phone the catalogue already ships.
        click(register, R.id.btn_get_auth_code);
        awaitToast("手机号已被注册");

        type(register, R.id.et_phone, "13900000004");
        click(register, R.id.btn_get_auth_code);
        awaitToast("获取验证码成功,请留意信息");
        Button getCode = (Button) register.findViewById(R.id.btn_get_auth_code);
        // After a code is sent, the button disables itself and counts down, and its text ends with
        // the retry suffix.
        Wait.until(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("S后可重试"));
        String code = accounts.smsCode("13900000004", "signup");
        // Always types a wrong code: "111111" if the server sent "000000", otherwise "000000".
        type(register, R.id.et_auth_code, "000000".equals(code) ? "111111" : "000000");
        click(register, R.id.btn_commit);
        awaitToast("验证失败");
        type(register, R.id.et_auth_code, code);
        click(register, R.id.btn_commit);
        Wait.until(register::isFinishing);

        // When the first step finishes, it starts the second screen with the phone under "account"
        // in its fragment arguments.
        Activity complete = startedScreen();
        assertEquals("13900000004", complete.getIntent().getBundleExtra("fragmentArguments").getString("account"));
        click(complete, R.id.btn_ok);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(complete, R.id.et_nickname, "新人");
        type(complete, R.id.et_pwd, "abcdef");
        click(complete, R.id.btn_ok);
        // "abcdef" is letters only and is rejected; "new123" mixes digits and letters and passes.
        assertEquals("密码至少包含一个数字和字母的组合", ShadowToast.getTextOfLatestToast());
        type(complete, R.id.et_pwd, "new123");
        // Choosing rb_mm is what the server later stores as gender "2".
        complete.findViewById(R.id.rb_mm).performClick();
        click(complete, R.id.btn_ok);
        Wait.until(complete::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> session().isLoggedIn());
        assertEquals("新人", session().getUserInfo().getNickname());
        AccountEndpoints.Account created = accounts.accountByPhone("13900000004");
        assertEquals("2", accounts.zone.profile(created.bid).gender);
        assertTrue(Sessions.passwordsSentOverTls(server));
    }

    @Test
    public void forgottenPasswordInThreeSteps() throws Exception {
        Catalogue.User user = shipped("9004");
        Activity login = openLogin();
        click(login, R.id.tv_forget_password);
        // The forgot-password link opens the reset screen for result under the same code 10 that
        // the login page was opened with.
        IntentForResult asked = lastAskedForResult();
        assertEquals(10, asked.requestCode);
        Activity reset = start(asked.intent);

        type(reset, R.id.et_account, "13900000009");
        click(reset, R.id.btn_get_auth_code);
        // The server refuses a code for an unregistered number.
        awaitToast("该手机号还没有注册过");
        type(reset, R.id.et_account, user.phone);
        click(reset, R.id.btn_get_auth_code);
        awaitToast("获取验证码成功,请留意信息");
        String code = accounts.smsCode(user.phone, "getpasswd");
        click(reset, R.id.btn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_auth_code, "000000".equals(code) ? "111111" : "000000");
        click(reset, R.id.btn_commit);
        awaitToast("验证失败");
        type(reset, R.id.et_auth_code, code);
        click(reset, R.id.btn_commit);
        // Once the code checks out, the same screen switches to its second step. et_account
        // becomes the new-password field (its hint changes), the code button hides, and
        // et_auth_code becomes the confirmation field.
        EditText first = (EditText) reset.findViewById(R.id.et_account);
        Wait.until(() -> "新密码".contentEquals(first.getHint()));
        assertEquals(View.GONE, reset.findViewById(R.id.btn_get_auth_code).getVisibility());

        type(reset, R.id.et_account, "new456");
        type(reset, R.id.et_auth_code, "new457");
        click(reset, R.id.btn_commit);
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_auth_code, "new456");
        click(reset, R.id.btn_commit);
        Wait.until(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server stores the lower-cased UrlHasher hash of the new password.
        assertEquals(UrlHasher.hash("new456").toLowerCase(), accounts.zone.profile(user.bid).passwordMd5);

        // the reset screen answers the login page's request 10, which closes it
        assertEquals(10, shadowOf(reset).getResultCode());
        // (delivered as Android does: the request's own code with the screen's result)
        shadowOf(login).callOnActivityResult(asked.requestCode, shadowOf(reset).getResultCode(),
                shadowOf(reset).getResultIntent());
        // Getting result code 10 back makes the login page finish itself.
        assertTrue(login.isFinishing());

        // The reset then leaves a result screen. Its go-to-login button finishes it and opens
        // LoginFragment afresh, where the new password logs in with the same bid.
        Activity result = startedScreen();
        click(result, R.id.btn_go_login);
        assertTrue(result.isFinishing());
        Activity again = startedScreen();
        assertEquals(com.privetix.xifenapp.show.fragment.account.LoginFragment.class.getName(),
                again.getIntent().getStringExtra("fragmentName"));
        type(again, R.id.et_account, user.phone);
        type(again, R.id.et_password, "new456");
        click(again, R.id.btn_login);
        Wait.until(() -> session().isLoggedIn());
        assertEquals(user.bid, session().getToken());
        assertTrue(Sessions.passwordsSentOverTls(server));
    }

    @Test
    public void bindPhoneAfterAThirdPartyLogin() throws Exception {
        Apps.install("com.tencent.mm");
        Activity login = openLogin();
        click(login, R.id.ll_wx_login);
        IntentForResult signIn = signInAsked(login);
        // This sign-in result carries only openid and access_token. The account it makes has no
        // phone bound, and its token is the key of its account on the server.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("openid", "wx-1").putExtra("access_token", "tok"));
        Wait.until(() -> session().isLoggedIn());
        String bid = session().getToken();
        assertFalse(session().isMobileBound());
        String taken = shipped("9005").phone;

        AppInjector.getComponent().getActivityNavigator().startLoginActivity(app);
        Activity bind = startedScreen();
        // An empty number fails the format check before any request is sent.
        click(bind, R.id.btn_get_auth_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_account, taken);
        click(bind, R.id.btn_get_auth_code);
        awaitToast("该手机号已经绑定过了");

        type(bind, R.id.et_account, "13700000006");
        click(bind, R.id.btn_get_auth_code);
        awaitToast("获取验证码成功,请留意信息");
        click(bind, R.id.btn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = accounts.smsCode("13700000006", "bind");
        type(bind, R.id.et_auth_code, "000000".equals(code) ? "111111" : "000000");
        click(bind, R.id.btn_commit);
        // A wrong code keeps the screen open. The right code finishes it, marks the session as
        // phone-bound and sets the phone on the server's account keyed by the token.
        awaitToast("绑定失败");
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_auth_code, code);
        click(bind, R.id.btn_commit);
        Wait.until(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(session().isMobileBound());
        assertEquals("13700000006", accounts.accounts.get(bid).phone);
    }

    @Test
    public void sessionRestoredAtStart() throws Exception {
        Catalogue.User user = shipped("1000");
        // Logging in stores a login URL and session cookies for the restarts below.
        loginWithPassword(user.phone, Catalogue.passwordOf(user.bid));
        Wait.until(() -> session().isLoggedIn());
        UserSessionManager before = session();
        CacheEvents events = new CacheEvents();
        Bus.register(events);
        try {
            // from the stored login URL
            UserSessionManager restored = restart();
            // restart builds a new manager. It logs in again from storage and posts a cache entry
            // keyed "login_success".
            assertTrue(restored != before);
            Wait.until(restored::isLoggedIn);
            assertEquals(user.bid, restored.getToken());
            assertEquals(user.nickname, restored.getUserInfo().getNickname());
            assertTrue(events.keys.contains("login_success"));

            // the stored login fails (password changed elsewhere): from the session cookies
            accounts.zone.profile(user.bid).passwordMd5 = "changed";
            // Cleared so the next contains check sees only events from the second restart.
            events.keys.clear();
            UserSessionManager fromCookies = restart();
            Wait.until(fromCookies::isLoggedIn);
            assertEquals(user.bid, fromCookies.getToken());
            assertEquals(user.nickname, fromCookies.getUserInfo().getNickname());
            assertTrue(events.keys.contains("login_success"));
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the listener on the
            // bus.
            Bus.unregister(events);
        }
    }

    @Test
    public void theMineTabShowsTheUserLoggedInSecond() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is shown before either login, so the name row must follow later session changes,
        // not just the state when the tab was created.
        MainTabs.tap(main, "我的");
        Sessions.logIn("9002");
        awaitShownText(main.getWindow().getDecorView(), R.id.tv_username, shipped("9002").nickname);

        // Waiting for the logout to finish keeps the two logins from overlapping.
        session().getLoginService().logout();
        Wait.until(() -> !session().isLoggedIn());
        Sessions.logIn("9003");
        awaitShownText(main.getWindow().getDecorView(), R.id.tv_username, shipped("9003").nickname);
    }

    /** Waits until a shown text view with the id under the root shows the text. */
    private static void awaitShownText(View root, int id, String text) {
        // Rebuilds the list on every poll and passes only when exactly one shown view has the id,
        // so a hidden row with the same id doesn't count.
        Wait.until(() -> {
            List<TextView> shown = new ArrayList<>();
            collectShown(root, id, shown);
            return shown.size() == 1 && text.contentEquals(shown.get(0).getText());
        });
    }

    private static void collectShown(View view, int id, List<TextView> out) {
        // A depth-first walk that checks each view before its children. Every match is cast to
        // TextView, and isShown requires the view and all of its ancestors to be visible.
        if (view.getId() == id && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
