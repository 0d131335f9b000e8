/*
 * Robolectric tests that drive the settings screen the way a user reaches it, through the real
 * main activity, against a local StubServer. Each test first sets fields on the server's
 * UpdateEndpoints group, such as the latest version code, the force flag or the known apps, and
 * only then opens a screen, so the update check reads those values. Results are read from what the
 * shadow Application or Activity records: started intents, the latest dialog and the latest toast.
 * Before reading anything the update check produces, a test calls Wait.until with a condition on
 * those results.
 */
package com.privetix.xifenapp.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaiupdate.update.entity.UpdateResponseInfo;
import com.privetix.aipaiupdate.update.window.UpdateActivity;
import com.privetix.android.pushlibrary.broadcastReceiver.PrivetixPushMsgReceiver;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.stubserver.StubServer;
import com.privetix.stubserver.UpdateEndpoints;
import com.privetix.testsupport.MainTabs;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.MainActivity;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The settings screen, opened from the main screen's "我的" tab by its settings menu item, and
 * what hangs from it: update check, push switch, feedback and logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XifenApplication.class)
public class SettingsTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * The tests set this endpoint group's fields to choose what the update check is answered with.
     */
    private UpdateEndpoints store;
    /**
     * Started intents are read from this application's shadow, because the update and install
     * screens are launched from it rather than from an activity.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startWithAllEndpoints();
        store = server.group(UpdateEndpoints.class);
        app = RuntimeEnvironment.getApplication();
        // The support library's LocalBroadcastManager is one per JVM and keeps the first test's
        // Application; each test here has its own.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // The field is private, so reflection needs access before it can be written.
        instance.setAccessible(true);
        // The field is static, so the target is null. Clearing it makes the next getInstance build
        // a manager bound to this test's Application.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Stopping the server here means no server outlives its test.
        server.stop();
    }

    /** The main screen's "我的" tab and its settings menu item, as the user reaches the settings screen. */
    private Activity openSettings() {
        // the clock stands still here, so the main screen's start-up update check (1 s) stays pending
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabs.tap(main, "我的");
        // idle runs only the tasks that are due now. The start-up check, which is posted with a
        // delay, is not run.
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem is false when no handler takes the item, which would leave nothing started
        // for the next line.
        assertTrue(shadowOf(main).clickMenuItem(com.privetix.universaltemplate.R.id.action_settings));
        // getNextStartedActivity removes the intent from the shadow's queue, so later reads do not
        // see it again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        // The settings screen is the generic fragment activity built from that intent, so it shows
        // whatever fragment the intent names.
        return Robolectric.buildActivity(XifenFragmentActivity.class, intent).setup().get();
    }

    /**
     * Reads the subtitle text of one settings row, such as the version row.
     */
    private static String subtitleOf(View item) {
        return ((TextView) item.findViewById(com.privetix.universaltemplate.R.id.tv_sub_title)).getText().toString();
    }

    private void login() {
        // The screen reads the session when it is created, so the tests log in before calling
        // openSettings.
        Sessions.logIn("9002");
    }

    @Test
    public void screenShowsTheVersionAndItsRows() {
        Activity settings = openSettings();
        assertEquals("当前版本1.0", subtitleOf(settings.findViewById(R.id.item_checkVersion)));
        assertNotNull(settings.findViewById(R.id.item_feedback));
        // The push switch is on when nothing has been stored; the test below reads the stored flag
        // with true as its default.
        assertTrue(((Switch) settings.findViewById(com.privetix.universaltemplate.R.id.switch_push)).isChecked());
        // Logout is hidden while no one is logged in; the logout test shows it visible after
        // login.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void newVersionIsShownDownloadedAndInstalled() {
        // As asserted below, version code 7 is answered with version name 1.0.7.
        store.latestVersionCode = 7;
        Activity settings = openSettings();
        settings.findViewById(R.id.item_checkVersion).performClick();
        // peek leaves the intent queued, so the next line can take it.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), shown.getComponent().getClassName());
        UpdateResponseInfo info = shown.getParcelableExtra("update_response_entity");
        assertEquals("1.0.7", info.getVersionName());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateActivity dialog = Robolectric.buildActivity(UpdateActivity.class, shown).setup().get();
        assertEquals("发现新版本 1.0.7", ((TextView) dialog.findViewById(com.privetix.aipaiupdate.R.id.tv_title)).getText().toString());
        dialog.findViewById(com.privetix.aipaiupdate.R.id.btn_update_ok).performClick();
        // A non-forced dialog closes on OK. Compare the forced case, where cancel leaves it open.
        assertTrue(dialog.isFinishing());
        // The install intent is started only after the update's download, so the test waits again.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(".apk"));
    }

    @Test
    public void forcedUpdateFoundAtStartStaysOpenOnCancel() {
        store.latestVersionCode = 8;
        store.force = 1;
        // the main screen's deferred start-up check
        Robolectric.buildActivity(MainActivity.class).setup();
        // The paused clock is moved forward by 1000 ms, which runs the start-up check that
        // openSettings leaves pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        UpdateActivity dialog = Robolectric.buildActivity(UpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        dialog.findViewById(com.privetix.aipaiupdate.R.id.btn_update_cancel).performClick();
        // For a forced update, cancel does not close the dialog; it only shows the toast asserted
        // next.
        assertFalse(dialog.isFinishing());
        assertEquals("请先升级App!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alreadyLatestSaysSo() {
        // Code 1 is not treated as newer, so the toast appears and no update screen is started.
        store.latestVersionCode = 1;
        openSettings().findViewById(R.id.item_checkVersion).performClick();
        Wait.until(() -> "漂亮, 当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void failedCheckSaysSo() {
        // With this extra entry in knownApps, the test expects the check to end in the error
        // toast.
        store.knownApps.add("no-such-app");
        openSettings().findViewById(R.id.item_checkVersion).performClick();
        Wait.until(() -> "呃, 检查出错 :(".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushSwitchIsStoredAndRoutesClickedMessages() throws Exception {
        Activity settings = openSettings();
        Switch push = (Switch) settings.findViewById(com.privetix.universaltemplate.R.id.switch_push);
        push.performClick();
        // turning off asks first; the switch stays on until the answer
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Turning the switch off first opens a confirm dialog, so the switch stays checked until
        // that dialog is answered.
        assertTrue(push.isChecked());
        // The left button confirms, as the switch turning off and the stored false show.
        confirm.findViewById(com.privetix.base.R.id.tv_left).performClick();
        assertFalse(push.isChecked());
        // The default here is true, so the assertion fails if nothing was written.
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("flag_push_msg_switch", true));
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"action\":2,\"data\":\"x\"}");
        // The receiver is called directly while push is off, to show that a clicked message then
        // opens nothing.
        new PrivetixPushMsgReceiver().onNotificationMessageClicked(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turning the switch back on asks nothing, and it is stored at once.
        push.performClick();
        assertTrue(push.isChecked());
        // The default is false this time, so only a written true passes.
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("flag_push_msg_switch", false));

        // push on: a clicked message, broadcast by the push service to the manifest's receiver, opens the page its action names
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.MESSAGE_TYPE, PushMessageReceiver.TYPE_CLICKED)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        // The broadcast is delivered on the main looper, so it must be idled before the started
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // The message's action 2 becomes tab index 2 in the opened intent.
        assertEquals(2, opened.getIntExtra("tabIndex", -1));
    }

    @Test
    public void feedbackNeedsLoginThenOffersQqAndTheFeedbackScreen() {
        Activity settings = openSettings();
        settings.findViewById(R.id.item_feedback).performClick();
        Intent loginPage = shadowOf(app).getNextStartedActivity();
        // String.valueOf turns a missing extra into "null", so the assertion fails instead of
        // throwing.
        assertTrue(String.valueOf(loginPage.getStringExtra("fragmentName")).endsWith("LoginFragment"));

        login();
        // The screen is opened again after login, because the earlier screen was built while
        // logged out.
        settings = openSettings();
        settings.findViewById(R.id.item_feedback).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(com.privetix.aipaibase.R.id.rl_qq_feedback).performClick();
        // Under Robolectric no QQ client is installed, so the QQ option only shows this toast.
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());

        // The ways dialog is opened again before the second option is chosen.
        settings.findViewById(R.id.item_feedback).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.privetix.aipaibase.R.id.ll_baichuang_feedback).performClick();
        // This intent is read from the settings activity's shadow, not the application's, because
        // the feedback SDK is handed that activity as its context.
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertNotNull(feedback);
        assertTrue(feedback.getComponent().getClassName().contains("feedback"));
    }

    @Test
    public void logoutEndsTheSessionAndClosesTheScreen() {
        login();
        Activity settings = openSettings();
        Button logout = (Button) settings.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logout must end the session as well as close the screen, so both are checked.
        assertFalse(CommonComponents.getComponent().getUserSessionManager().isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
