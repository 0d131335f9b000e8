/*
 * Drives the app's user-zone screens under Robolectric against a StubServer that each test starts
 * fresh, then checks both what the screens show and what the server's endpoint groups recorded.
 * Tests that need a user log in through Sessions, open a screen through the app's navigator or a
 * tap, and build the recorded intent with startedScreen. Asynchronous work is awaited with
 * Wait.until, or by moving the main looper's clock forward with idle. Bus events are caught by an
 * Events instance registered while a test runs, and server state is read back through the zone and
 * catalogue groups of the same server.
 */
package com.privetix.xifenapp.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.model.ValueHolder;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.HistoryDbHelper;
import com.privetix.aipaibase.video.show.activity.video.VideoDetailActivity;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.bus.Bus;
import com.privetix.stubserver.Catalogue;
import com.privetix.stubserver.StubServer;
import com.privetix.stubserver.ZoneEndpoints;
import com.privetix.testsupport.Lists;
import com.privetix.testsupport.MainTabs;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.ui.pulltorefresh.PullToRefreshHeaderScrollView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.ui.view.ClearEditText;
import com.privetix.universaltemplate.show.fragment.BlankFragmentTemplate;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.MainActivity;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The user zone jobs through their screens, opened as the app opens them (the navigator's pages),
 * against the stand-in server: another user's zone with follow and unfollow, editing the nickname,
 * changing the password, uploading a new avatar, and the play history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XifenApplication.class)
public class ZoneJobsTest {
    /**
     * A new server per test, from setUp, stopped in tearDown, so follows, nickname and password
     * changes made in one test never reach the next.
     */
    private StubServer server;
    /**
     * The endpoint group the assertions read back after the screens act: profiles with their fans
     * and password hash, each user's idols, and the uploaded avatar bytes.
     */
    private ZoneEndpoints zone;
    /**
     * The seeded users and videos, used to pick bids, nicknames, passwords and video titles.
     */
    private Catalogue catalogue;
    /**
     * Its shadow records the activities started with the application context, which the navigator
     * calls here receive.
     */
    private Application app;

    /** Collects the profile-changed events the screens post on the bus. */
    public static class Events {
        /**
         * Values are kept in posting order, duplicates included; the tests only check them with
         * contains.
         */
        public final List<String> values = new ArrayList<>();

        /**
         * Receives each ValueHolder the bus hands to this registered subscriber and keeps only its
         * value.
         */
        public void onEvent(ValueHolder holder) {
            values.add(holder.getValue());
        }
    }

    @Before
    public void setUp() throws Exception {
        // The two groups are taken from the started server, so they see exactly the requests this
        // test's screens send.
        server = StubServer.startWithAllEndpoints();
        zone = server.group(ZoneEndpoints.class);
        catalogue = server.group(Catalogue.class);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops this test's server; the next test starts its own.
        server.stop();
    }

    /** Logs the catalogue's user in; returns the bid. */
    private String login(String bid) {
        // Sessions.logIn waits for the login callback and asserts the session is logged in, so
        // callers can open screens that need a user straight away.
        Sessions.logIn(bid);
        return bid;
    }

    /** Starts the main screen, opens the star tab and taps the name of the first talent row after the head. */
    private String openTalentZoneFromTheMainScreen() {
        // setup() runs create, start and resume; the idle after it lets delayed main-thread work
        // run before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        // MainTabs.tap takes the tab's label as shown on screen.
        MainTabs.tap(main, "明星");
        idle(500);
        // the head with the first three, three more rows, the footer
        RecyclerView talents = Lists.shown(main.getWindow().getDecorView(), 5);
        // Adapter position 1 is the first row after the head, going by the layout counted in the
        // comment above.
        TextView name = talents.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.privetix.universaltemplate.R.id.item_tv_talent_content_name);
        // The click asks the navigator for the zone screen; the caller collects it with
        // startedScreen and maps the returned name back to a bid.
        name.performClick();
        return name.getText().toString();
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock ahead, running every task posted with a
        // delay up to ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen the navigator just asked for, started as Android would. */
    private Activity startedScreen() {
        // getNextStartedActivity removes the intent it returns, so each start can be taken once;
        // with nothing started it returns null and the assertion fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // Every navigator page here is built as XifenFragmentActivity, and the intent is passed on
        // as recorded, extras included.
        return Robolectric.buildActivity(XifenFragmentActivity.class, intent).setup().get();
    }

    private static String textOf(Activity activity, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when one of the intent's string extras names the fragment class. */
    private static boolean opens(Intent intent, String fragmentName) {
        // A null intent or one without extras counts as not opening the fragment.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return false;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Matching a substring of String.valueOf covers an extra holding the class name as
            // text and one holding the Class itself, whose string is "class " plus the name.
            if (value != null && String.valueOf(value).contains(fragmentName)) {
                return true;
            }
        }
        return false;
    }

    private static View findText(View view, String text) {
        // Depth-first, parent before children: returns the first TextView whose whole text equals
        // text, or null when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aStarRowsZoneShowsTheProfileAndFollowsAndUnfollows() {
        // The login comes first, so the zone screen opens with a session and shows the follow
        // button's logged-in state.
        String me = login("9002");
        String nickname = openTalentZoneFromTheMainScreen();
        Activity zoneScreen = startedScreen();
        String other = null;
        // Maps the tapped nickname back to a bid; there is no break, so if two users share the
        // nickname the last one wins.
        for (Catalogue.User user : catalogue.users.values()) {
            if (user.nickname.equals(nickname)) {
                other = user.bid;
            }
        }
        // The fan count is read before following, so the +1 can be checked afterwards.
        int fans = zone.profile(other).fans.size();
        // Waits for the profile load; the fan line is the count followed by "粉丝", so 3 fans show
        // as "3粉丝".
        Wait.until(() -> nickname.equals(textOf(zoneScreen, R.id.tv_nick)));
        assertEquals(fans + "粉丝", textOf(zoneScreen, R.id.tv_fan));
        // The bottom tab bar shows on another user's zone; the own-zone test expects it GONE.
        assertEquals(View.VISIBLE, zoneScreen.findViewById(R.id.lin_other_zone_bottom_tab).getVisibility());
        Wait.until(() -> "粉Ta".equals(textOf(zoneScreen, R.id.tv_to_fan)));

        // The first click follows; the relation is checked on both sides, in the follower's idols
        // and the followed user's fans.
        zoneScreen.findViewById(R.id.tv_to_fan).performClick();
        Wait.until(() -> "已粉".equals(textOf(zoneScreen, R.id.tv_to_fan)));
        assertTrue(zone.idolsOf(me).contains(other));
        assertTrue(zone.profile(other).fans.contains(me));
        assertEquals(fans + 1, zone.profile(other).fans.size());

        // Unfollowing asks first; the left button is "取消关注".
        zoneScreen.findViewById(R.id.tv_to_fan).performClick();
        // The second click, made while following, opens this confirmation dialog; its button is
        // found by its text.
        Dialog ask = ShadowDialog.getLatestDialog();
        View unfollow = findText(ask.getWindow().getDecorView(), "取消关注");
        assertNotNull(unfollow);
        unfollow.performClick();
        Wait.until(() -> "粉Ta".equals(textOf(zoneScreen, R.id.tv_to_fan)));
        assertFalse(zone.idolsOf(me).contains(other));

        // Following oneself stops at the relation service's toast.
        CommonComponents.getComponent().getUserSessionManager().getSmsService().follow(zoneScreen, me, null);
        assertEquals("不能粉自己~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followWithoutLoginOpensTheLoginScreen() {
        // This test logs no one in, so the tap on the follow button must lead to login instead of
        // a follow request.
        String other = "1005";
        int fans = zone.profile(other).fans.size();
        // startActivityByUrl with a bid opens that user's zone.
        AppInjector.getComponent().getActivityNavigator().startActivityByUrl(app, other);
        Activity zoneScreen = startedScreen();
        Wait.until(() -> zone.profile(other).nickname.equals(textOf(zoneScreen, R.id.tv_nick)));

        zoneScreen.findViewById(R.id.tv_to_fan).performClick();
        // The login screen may be started from the activity or from the application context, so
        // the activity's shadow is asked first, then the application's.
        Intent next = shadowOf(zoneScreen).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(opens(next, "LoginFragment"));
        // The fan count is unchanged, so no follow reached the server.
        assertEquals(fans, zone.profile(other).fans.size());
    }

    @Test
    public void ownZoneShowsBothVideoTabsAndPullToRefreshReloadsTheHeader() {
        String me = login("1000");
        String shown = null;
        String notShown = null;
        // Takes the first video with app true and the first with app false; their titles tell the
        // two tabs apart.
        for (Catalogue.Video video : catalogue.videosBy(me)) {
            if (video.app && shown == null) {
                shown = video.title;
            } else if (!video.app && notShown == null) {
                notShown = video.title;
            }
        }
        // Copied into locals that never change, so the lambdas below may capture them.
        String appVideo = shown;
        String otherVideo = notShown;

        AppInjector.getComponent().getActivityNavigator().startActivityByUrl(app, me);
        Activity zoneScreen = startedScreen();
        Wait.until(() -> zone.profile(me).nickname.equals(textOf(zoneScreen, R.id.tv_nick)));
        // User 1000 starts with no idols; following 9001 later must turn this line into "1偶像".
        assertEquals("0偶像", textOf(zoneScreen, R.id.tv_idol));
        // The bottom tab bar hides on one's own zone.
        assertEquals(View.GONE, zoneScreen.findViewById(R.id.lin_other_zone_bottom_tab).getVisibility());
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) zoneScreen.findViewById(R.id.zone_no_scroll_viewpager)).getAdapter();
        BlankFragmentTemplate appTab = (BlankFragmentTemplate) tabs.getItem(0);
        BlankFragmentTemplate allTab = (BlankFragmentTemplate) tabs.getItem(1);
        // The all-videos tab must show both titles and the app tab the app title; only after that
        // does the app tab's lack of the other title mean anything.
        Wait.until(() -> allTab.getView() != null && findText(allTab.getView(), otherVideo) != null
                && findText(allTab.getView(), appVideo) != null && findText(appTab.getView(), appVideo) != null);
        assertEquals(null, findText(appTab.getView(), otherVideo));

        // Following someone elsewhere (the follow service), then pulling down reloads the header.
        CommonComponents.getComponent().getUserSessionManager().getSmsService().follow(zoneScreen, "9001", null);
        Wait.until(() -> zone.idolsOf(me).contains("9001"));
        ((PullToRefreshHeaderScrollView) zoneScreen.findViewById(R.id.headerTabsView)).setRefreshing();
        Wait.until(() -> {
            // Each check moves the main looper 100 ms ahead, so the refresh's posted work and the
            // header reload can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "1偶像".equals(textOf(zoneScreen, R.id.tv_idol));
        });
    }

    /** Opens 编辑资料 as the mine tab's avatar does. */
    private Activity openEditInfo() {
        // The edit-info screen is reached through startMessageActivity; startedScreen builds it
        // from the intent that call records.
        AppInjector.getComponent().getActivityNavigator().startMessageActivity(app);
        return startedScreen();
    }

    /** Taps a row of 编辑资料 as a user does: once it shows. */
    private static void tapRow(Activity editor, int row) {
        // Rows appear only once the user info has loaded, so the tap waits until the row exists
        // and is on screen.
        Wait.until(() -> editor.findViewById(row) != null && editor.findViewById(row).isShown());
        editor.findViewById(row).performClick();
    }

    @Test
    public void editInfoOfflineShowsTheNetworkErrorAndItsRetryLoadsTheRows() {
        login("9004");
        // Keeps the online NetworkInfo to restore later; with no active network the editor shows
        // its failure view.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity editor = openEditInfo();
        View failure = editor.findViewById(com.privetix.base.R.id.ll_failure);
        Wait.until(failure::isShown);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network is restored before the retry; tapRow waits until a row shows, which proves
        // the retry loaded the rows.
        failure.findViewById(com.privetix.base.R.id.tv_retry).performClick();
        tapRow(editor, R.id.rel_set_name);
        assertFalse(failure.isShown());
    }

    private Activity openNicknameEditor() {
        // Tapping the name row starts the nickname editor, collected with startedScreen.
        tapRow(openEditInfo(), R.id.rel_set_name);
        return startedScreen();
    }

    @Test
    public void nicknameIsCheckedSavedAndAnnounced() {
        String me = login("9004");
        // Both nicknames are read from the server before any change: the old one to check the
        // field and a kept value, the taken one to cause a clash.
        String old = zone.profile(me).nickname;
        String taken = zone.profile("9001").nickname;
        Events events = new Events();
        // Registered before the editor opens, so no event can be missed.
        Bus.register(events);
        Activity editor = openNicknameEditor();
        ClearEditText field = editor.findViewById(R.id.cet_nick_name);
        assertEquals(old, field.getText().toString());

        field.setText("   ");
        editor.findViewById(R.id.btn_nickname_save).performClick();
        // Checked with no wait: a blank name is rejected on the spot, before any request.
        assertEquals("昵称不能为空！", textOf(editor, R.id.tv_error_hint));

        field.setText(taken);
        editor.findViewById(R.id.btn_nickname_save).performClick();
        // A name another user holds is rejected by the server, so the hint comes asynchronously
        // and the stored nickname stays the old one.
        Wait.until(() -> "该昵称已被使用".equals(textOf(editor, R.id.tv_error_hint)));
        assertEquals(old, zone.profile(me).nickname);

        field.setText("新名字");
        editor.findViewById(R.id.btn_nickname_save).performClick();
        // A successful save posts "updata_name", and then the server profile and the session's
        // user info both carry the new name.
        Wait.until(() -> events.values.contains("updata_name"));
        assertEquals("新名字", zone.profile(me).nickname);
        assertEquals("新名字", CommonComponents.getComponent().getUserSessionManager().getUserInfo().getNickname());
        Bus.unregister(events);
    }

    private Activity openPasswordEditor() {
        tapRow(openEditInfo(), R.id.rel_set_pwd);
        return startedScreen();
    }

    private static void fill(Activity screen, String old, String newPassword, String confirm) {
        ((ClearEditText) screen.findViewById(R.id.cet_pwd_old)).setText(old);
        ((ClearEditText) screen.findViewById(R.id.cet_pwd_new)).setText(newPassword);
        ((ClearEditText) screen.findViewById(R.id.cet_pwd_sure)).setText(confirm);
        screen.findViewById(R.id.btn_pwd_save).performClick();
    }

    @Test
    public void passwordChangeChecksTheOldPasswordAndSaves() {
        String me = login("9003");
        String password = Catalogue.passwordOf(me);
        Activity editor = openPasswordEditor();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.cet_pwd_old).getVisibility());

        fill(editor, password, "newpass7", "newpass8");
        // A confirmation that differs from the new password is rejected on the spot, with no wait.
        assertEquals("两次输入的新密码不一致！", textOf(editor, R.id.tv_error_hint));

        fill(editor, "wrongold1", "newpass7", "newpass7");
        Wait.until(() -> "原密码错误".equals(textOf(editor, R.id.tv_error_hint)));
        // After a wrong old password the server still stores UrlHasher.hash of the original
        // password.
        assertEquals(UrlHasher.hash(password), zone.profile(me).passwordMd5);

        fill(editor, password, "newpass7", "newpass7");
        Wait.until(() -> UrlHasher.hash("newpass7").equals(zone.profile(me).passwordMd5));
        // Every request whose parameter names contain "password", in any case, came in over TLS,
        // the login's included.
        assertTrue(Sessions.passwordsSentOverTls(server));

        // The forgotten-password link opens the reset screen.
        editor.findViewById(R.id.tv_find_pwd).performClick();
        // The reset screen is started through the application context, so its shadow is asked.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(opens(next, "GetPasswordFragment"));
    }

    @Test
    public void passwordSavedSoonAfterAnErrorHintStillClosesWithTheResult() {
        String me = login("9003");
        Activity editor = openPasswordEditor();
        // The mismatch first puts the error hint up, with its timed hide pending.
        fill(editor, Catalogue.passwordOf(me), "newpass7", "newpass8");
        assertEquals("两次输入的新密码不一致！", textOf(editor, R.id.tv_error_hint));

        // the hint hides after 3 s; the retry comes 1.5 s after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        fill(editor, Catalogue.passwordOf(me), "newpass7", "newpass7");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功！") != null);
        assertEquals(UrlHasher.hash("newpass7"), zone.profile(me).passwordMd5);

        // 2.5 s more puts the clock 4 s past the hint; by then the editor has closed with its
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(editor.isFinishing());
        // The editor's result code and its isResetPassword extra are what the screen that opened
        // it receives.
        assertEquals(220, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("isResetPassword", false));
    }

    @Test
    public void croppedAvatarIsUploadedAndAnnounced() throws Exception {
        String me = login("9005");
        Events events = new Events();
        Bus.register(events);
        // A real 64×64 PNG in the cache directory gives the crop screen a file to decode and
        // upload.
        File picture = new File(app.getCacheDir(), "avatar_source.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle args = new Bundle();
        // The crop screen takes the picture from "uri" and the upload target from "upload_to"; 207
        // is the request code assertCropScreenShows also expects from the editor.
        args.putParcelable("uri", Uri.fromFile(picture));
        args.putInt("upload_to", 1);
        AppInjector.getComponent().getActivityNavigator().startActivityWithBundleForResult(app, args, 207);
        Activity clip = startedScreen();
        assertEquals("设为头像", textOf(clip, R.id.tv_upload));

        // Tapping upload sends the picture; the test waits for the "updata_avatar" event.
        clip.findViewById(R.id.tv_upload).performClick();
        Wait.until(() -> events.values.contains("updata_avatar"));
        String url = zone.profile(me).userPic;
        // The stored picture address is the image host, "/avatar/", the bid and an underscore,
        // followed by whatever the server adds.
        assertTrue(url.startsWith("http://img.service.example/avatar/" + me + "_"));
        // Avatars are keyed by the path after the host, and a non-empty entry shows the bytes
        // arrived.
        assertTrue(zone.avatars.get(url.substring("http://img.service.example".length())).length > 0);
        // The session's user info points at the new picture; startsWith allows a suffix after the
        // address.
        assertTrue(CommonComponents.getComponent().getUserSessionManager().getUserInfo().getNormal().startsWith(url));
        assertEquals(103, shadowOf(clip).getResultCode());
        Bus.unregister(events);
    }

    private static File picture(File file, int color) throws Exception {
        // Same kind of image as the avatar test writes, in the given color; returns the file so it
        // can go straight into Uri.fromFile.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the avatar row and one choice of the dialog; returns what the app asked Android to open. */
    private static ShadowActivity.IntentForResult pickAvatar(Activity editor, int choice) {
        // The avatar row opens a choice dialog; the tapped choice then starts the camera or
        // gallery for a result.
        tapRow(editor, R.id.rel_set_my_icon);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Removes and returns the next activity started for a result, so the next call sees only
        // later starts.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** The crop screen the editor opened (for result 207), started, showing the picture at uri. */
    private static void assertCropScreenShows(Activity editor, Uri uri) {
        // Consumes the next for-result start, which after receiveResult must be the editor opening
        // the crop screen.
        ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(207, next.requestCode);
        assertTrue(opens(next.intent, "ClipPictureFragment"));
        // The picture reaches the crop screen as "uri" inside the "fragmentArguments" bundle.
        assertEquals(uri, next.intent.getBundleExtra("fragmentArguments").getParcelable("uri"));
        Activity clip = Robolectric.buildActivity(XifenFragmentActivity.class, next.intent).setup().get();
        assertEquals("设为头像", textOf(clip, R.id.tv_upload));
        // A drawable on src_pic shows the picture was decoded from that Uri.
        assertNotNull(((ImageView) clip.findViewById(R.id.src_pic)).getDrawable());
    }

    /**
     * Android's MediaStore as far as the platform asks it when an app targeting below 30 hands the
     * camera a file:// output: it scans the file and the camera gets the file's content Uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Set on each call, so the test can write the photo at the path the camera was told to
         * fill.
         */
        static File scanned;

        @Override public Bundle call(String method, String arg, Bundle extras) {
            scanned = new File(arg);
            Bundle out = new Bundle();
            // Answers every call with the content Uri of external file 1, which the test then
            // expects as the camera intent's output.
            out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", 1));
            return out;
        }
        /**
         * onCreate returns true and the rest return nothing, which is all the camera path here
         * needs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void avatarFromCameraOrGalleryReachesTheCropScreen() throws Exception {
        // Registered under MediaStore's authority before the editor opens, so the camera intent's
        // output goes through it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        login("9005");
        Activity editor = openEditInfo();

        ShadowActivity.IntentForResult camera = pickAvatar(editor, R.id.tv_camera);
        // The camera and gallery starts are told apart by their request codes and actions.
        assertEquals(205, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera saves through MediaStore into the file the app named
        assertEquals(MediaStore.Files.getContentUri("external", 1), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Plays the camera: writes a green picture where the app asked, and the crop screen must
        // then show that file's Uri, not the content Uri.
        Uri photo = Uri.fromFile(picture(MediaStoreProvider.scanned, Color.GREEN));
        // A camera result carries no data, so the editor has to go on from the file it named
        // itself.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertCropScreenShows(editor, photo);

        ShadowActivity.IntentForResult gallery = pickAvatar(editor, R.id.tv_picture);
        assertEquals(206, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.fromFile(picture(new File(app.getCacheDir(), "gallery_pick.png"), Color.BLUE));
        // A gallery result carries the picked picture's Uri as its data.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertCropScreenShows(editor, picked);
    }

    private static VideoInfo video(String id, String title) {
        // A history entry with id, title and a cover address built from the id, under the image
        // host's "/cover/" path.
        VideoInfo info = new VideoInfo();
        info.id = id;
        info.title = title;
        info.big = "http://img.service.example/cover/" + id + ".jpg";
        return info;
    }

    @Test
    public void playHistoryListsSelectsAllAndDeletes() {
        VideoInfo first = video("1001", "王者荣耀五杀集锦");
        first.videoBigPic = "http://img.service.example/cover/1001_big.jpg";
        // Two entries are saved straight into the history database, the first with videoBigPic set
        // as well.
        HistoryDbHelper.saveVideo(app, first);
        HistoryDbHelper.saveVideo(app, video("1002", "英雄联盟新手教学"));
        // A fresh database keeps the columns that later versions added.
        assertTrue(HistoryDbHelper.loadHistory(app).stream().anyMatch(v -> first.videoBigPic.equals(v.videoBigPic)));

        // startHomeActivity is the navigator call that opens the play history screen here.
        AppInjector.getComponent().getActivityNavigator().startHomeActivity(app);
        Activity history = startedScreen();
        RecyclerView list = ((PullToRefreshRecyclerView) history.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        // One row for each saved entry.
        assertEquals(2, list.getAdapter().getItemCount());

        // A tap outside edit mode loads the video from the server and opens its detail page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 480×800 makes the RecyclerView create its child views;
        // without it getChildAt(0) has nothing to return.
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes what it returns, so the check keeps the intent from the
        // call that finds it.
        Wait.until(() -> (opened[0] = shadowOf(history).getNextStartedActivity()) != null);
        assertEquals(VideoDetailActivity.class.getName(), opened[0].getComponent().getClassName());

        // The edit menu item shows the bottom bar; check-all then delete removes every row.
        shadowOf(history).clickMenuItem(R.id.action_edit);
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_buttom_content).getVisibility());
        history.findViewById(R.id.tv_check_all).performClick();
        history.findViewById(R.id.tv_delete).performClick();

        assertEquals(0, list.getAdapter().getItemCount());
        // With no rows left, loadHistory may return either null or an empty list, and both are
        // accepted.
        assertTrue(HistoryDbHelper.loadHistory(app) == null || HistoryDbHelper.loadHistory(app).isEmpty());
        assertEquals(View.GONE, history.findViewById(R.id.rl_buttom_content).getVisibility());
        // With no rows, the no-data view shows and the failure view stays hidden.
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.ll_failure).getVisibility());
    }

    @Test
    public void emptyPlayHistoryShowsTheNoDataState() {
        // Nothing is saved to history in this test, so the screen opens on an empty list.
        AppInjector.getComponent().getActivityNavigator().startHomeActivity(app);
        Activity history = startedScreen();
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.ll_failure).getVisibility());
    }
}
