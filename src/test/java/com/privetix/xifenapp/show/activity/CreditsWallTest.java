/*
 * Robolectric tests that drive the points wall from the main screen into CreditsWallActivity and
 * its tabs against an in-process StubServer whose WallEndpoints state each test seeds and then
 * reads back. setUp starts the server and empties the WallManager singleton. startApp then creates
 * the lazily loaded Application, so the app's start requests go to that server. openWall chains
 * startApp, openMain, the wall button tap and a manual build of the started activity, then waits
 * for the task list. Assertions check both the screen and the server's records, such as points per
 * device, task uses and exchanges.
 */
package com.privetix.xifenapp.show.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.util.DeviceUtils;
import com.privetix.aipaibase.webViewModule.inner.view.PrivetixWebViewActivity;
import com.privetix.aipaibase.video.history.VideoPrefs;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.integralwall.widget.CreditsView;
import com.privetix.stubserver.AccountEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.stubserver.WallEndpoints;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.xifen.AppConnect;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.privetix.xifenapp.show.fragment.account.BindPhoneFragment;
import com.privetix.xifenapp.show.fragment.wall.ConvertRecordFragment;
import com.privetix.xifenapp.show.fragment.wall.CreditsListFragment;
import com.privetix.xifenapp.show.fragment.wall.PrizeListFragment;
import com.privetix.xifenapp.show.fragment.wall.WallHelpFragment;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points wall reached from the main screen's wall button: tasks, offer walls, explore tasks,
 * prizes, exchange records, help and points, against the stand-in server. The application is
 * created after the server is up, so the app's start (wall entry info, first-install gift) reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CreditsWallTest {
    /**
     * Started fresh for each test. Its start points the JVM's HTTP and HTTPS proxy properties at
     * itself, so the app's own URLs reach its handlers unchanged.
     */
    private StubServer server;
    /** Points are earned on the offer walls, whose ad SDK stand-ins award none: a test gives them through the wall server. */
    private WallEndpoints wall;
    /**
     * Stays null until startApp runs. openWall checks this so that a test which already called
     * logIn or startApp does not start the app a second time.
     */
    private Application app;
    /**
     * The device id the server keys points, task uses and exchanges by. Tests pass it to
     * setPoints, pointsOf and the taskUses keys.
     */
    private String udid;

    @Before
    public void setUp() throws Exception {
        // This must happen before RuntimeEnvironment.getApplication is first called. Under
        // LazyApplication the Application is only created then, and its start requests need the
        // proxy properties already set.
        server = StubServer.startWithAllEndpoints();
        wall = server.group(WallEndpoints.class);
        // The wall holder is process-wide; a new process starts with an empty one.
        WallManager.getInstance().setPoints(0);
        WallManager.getInstance().setWallEnterInfo(null);
        WallManager.getInstance().setUserKey(null);
        WallManager.getInstance().setWallFlag(false);
    }

    @After
    public void tearDown() {
        // Closes the tunnel socket and clears the proxy properties, so the next test's server sets
        // its own fresh ports.
        server.stop();
    }

    /** The app's start: the manifest's Application, created now that the server is up. */
    private void startApp() {
        // This first access creates the manifest's Application, which sends the start requests for
        // the entry info and the first-install gift.
        app = RuntimeEnvironment.getApplication();
        udid = DeviceUtils.getUdid(app);
        // Waits for both start results: the entry info held by WallManager and the first-install
        // flag written to VideoPrefs. Only then does the server hold the gift points that later
        // assertions compare against.
        Wait.until(() -> WallManager.getInstance().getWallEnterInfo() != null
                && VideoPrefs.getBoolean(app, "device_not_first_install_wall"));
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by 1.5 seconds of virtual time, so that tasks MainActivity
        // posts with delays up to that long run before the test reads its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return main;
    }

    /** Starts the app, taps the main screen's wall button and waits for the task list. */
    private CreditsWallActivity openWall() {
        if (app == null) {
            startApp();
        }
        MainActivity main = openMain();
        main.findViewById(com.privetix.universaltemplate.R.id.imgbt_to_wall).performClick();
        // Under Robolectric a click only records the started Intent. The wall screen is built from
        // that Intent below, so the extras the main screen put in reach it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreditsWallActivity.class.getName(), intent.getComponent().getClassName());
        CreditsWallActivity activity = Robolectric.buildActivity(CreditsWallActivity.class, intent).setup().get();
        // Measures and lays out at 1080x1920 so that the RecyclerViews create child rows. tapTask
        // and the prize taps read rows by getChildAt, which finds none before a layout pass.
        layout(activity);
        RecyclerView tasks = fragment(activity, CreditsListFragment.class).getTaskList();
        // The list is complete once its adapter holds one row per server task. A second layout
        // then creates the rows for the items that arrived after the first pass.
        Wait.until(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == wall.tasks.size());
        layout(activity);
        return activity;
    }

    private static void layout(CreditsWallActivity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs give the decor view a fixed phone-sized frame whatever the content wants,
        // so the same rows become children on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(CreditsWallActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type. A tab the pager has not created yet is
        // not in the list, so the lookup fails with an AssertionError naming the class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void selectTab(CreditsWallActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.vp_view_wall)).setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
    }

    /**
     * Searches only the rows laid out as children, matching the title text exactly. The click goes
     * to task_root_layout inside the CreditsView, not to the row itself.
     */
    private static void tapTask(CreditsWallActivity activity, String title) {
        RecyclerView tasks = fragment(activity, CreditsListFragment.class).getTaskList();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            CreditsView row = tasks.getChildAt(i).findViewById(R.id.credits_item);
            TextView titleView = row.findViewById(com.privetix.integralwall.R.id.tv_task_type);
            if (title.equals(titleView.getText().toString())) {
                row.findViewById(com.privetix.integralwall.R.id.task_root_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no task row " + title);
    }

    /** Logs in through the login service against the stand-in account server. */
    private void logIn() {
        startApp();
        Sessions.logIn("9005");
    }

    @Test
    public void startLoadsTheEntryInfoAndTheGiftAndTheWallButtonFollowsIt() {
        // With the wall closed, the start stores enterStatus 0 and the main screen hides the
        // button. After reopening and reloading, enterStatus becomes 1, and a newly built
        // MainActivity reads that and shows the button.
        wall.wallOpen = false;
        startApp();
        assertEquals(0, WallManager.getInstance().getWallEnterInfo().enterStatus);
        // The gift was credited on the server under this device's id during startApp, before any
        // screen opened.
        assertEquals(wall.firstInstallGift, wall.pointsOf(udid));
        MainActivity main = openMain();
        assertEquals(View.GONE, main.findViewById(com.privetix.universaltemplate.R.id.imgbt_to_wall).getVisibility());

        wall.wallOpen = true;
        WallManager.getInstance().loadWallEnterInfo();
        Wait.until(() -> WallManager.getInstance().getWallEnterInfo().enterStatus == 1);
        assertEquals(View.VISIBLE, openMain().findViewById(com.privetix.universaltemplate.R.id.imgbt_to_wall).getVisibility());
    }

    @Test
    public void wallShowsFourTabsAndThePointsRefreshedByPullToRefresh() {
        CreditsWallActivity activity = openWall();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_wall);
        assertEquals(4, tabs.getTabCount());
        assertEquals("任务", tabs.getTabAt(0).getText().toString());
        assertEquals("帮助", tabs.getTabAt(3).getText().toString());
        CreditsListFragment list = fragment(activity, CreditsListFragment.class);
        String gift = String.valueOf(wall.firstInstallGift);
        // The wall's points text should show the gift number as soon as the first points load
        // returns.
        Wait.until(() -> gift.equals(list.getPointCountText().getText().toString()));

        // Only the server's value changes here. The screen shows 150 only after the
        // pull-to-refresh listener asks again, and WallManager then holds the same number.
        wall.setPoints(udid, 150);
        list.getScrollView().setRefreshing();
        // The header scrolls into view before the refresh listener runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> "150".equals(list.getPointCountText().getText().toString()));
        assertEquals(150, WallManager.getInstance().getPoints());
    }

    @Test
    public void taskTapVerifiesWithTheServerThenOpensTheOfferWall() {
        CreditsWallActivity activity = openWall();
        // A baseline, so the wait expects exactly one more offer wall shown by this tap, however
        // many AppConnect counted before.
        int shown = AppConnect.getInstance(activity).getOffersShown();

        tapTask(activity, "万普任务");

        Wait.until(() -> AppConnect.getInstance(activity).getOffersShown() == shown + 1);
        // The server counts verifications per device and wall name. One tap must cost exactly one
        // use before the offer wall opens.
        assertEquals(Integer.valueOf(1), wall.taskUses.get(udid + "/万普"));
        assertTrue(WallManager.getInstance().isWallFlag());
        // The click event counts as reported only if the ad SDK tag logged exactly "clickEvent "
        // followed by the id.
        assertTrue(clickReported("50000011"));

        // A web task opens its page in the web view.
        tapTask(activity, "活动任务");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivetixWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the fifth server task's proUrl, passed under the extra
        // web_module_base_url.
        assertEquals(wall.tasks.get(4).proUrl, web.getStringExtra("web_module_base_url"));
    }

    /**
     * Scans every log line under that tag and requires an exact message match, not a prefix.
     */
    private static boolean clickReported(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApMobileSDK")) {
            if (item.msg.equals("clickEvent " + event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void failedVerifyShowsTheLimitMessageAndOpensNoWall() {
        CreditsWallActivity activity = openWall();
        // Setting today's uses to the daily limit makes the server refuse the next verification.
        // The toast appears and the offers-shown count must stay at its baseline.
        wall.taskUses.put(udid + "/万普", wall.dailyLimit);
        int shown = AppConnect.getInstance(activity).getOffersShown();

        tapTask(activity, "万普任务");

        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("此任务当天的次数用完啦，可以去做其他哦", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, AppConnect.getInstance(activity).getOffersShown());
    }

    @Test
    public void exploreTaskListsTheAppsToDownloadOrLaunch() {
        CreditsWallActivity wallActivity = openWall();
        // The second app is installed and can be launched; the device is on Wi-Fi.
        String installed = wall.exploreApps.get(1).packageName;
        ComponentName launcher = new ComponentName(installed, installed + ".Main");
        // Adding both the activity and a MAIN/LAUNCHER filter lets the package manager resolve a
        // launch Intent for this package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network as the active one before the explore screen opens and
        // reads it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        tapTask(wallActivity, "探索任务");
        Intent next = shadowOf(wallActivity).getNextStartedActivity();
        assertEquals(ExploreTaskActivity.class.getName(), next.getComponent().getClassName());
        ExploreTaskActivity explore = Robolectric.buildActivity(ExploreTaskActivity.class, next).setup().get();
        RecyclerView recycler = explore.getRefreshList().getRefreshableView();
        Wait.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == wall.exploreApps.size() + 1);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        TextView name = recycler.getChildAt(1).findViewById(R.id.game_name);
        TextView download = recycler.getChildAt(1).findViewById(R.id.game_download);
        TextView open = recycler.getChildAt(2).findViewById(R.id.game_download);
        assertEquals("戏粉助手", name.getText().toString());
        assertEquals("下载", download.getText().toString());
        assertEquals("打开", open.getText().toString());

        download.performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // ShadowDownloadManager counts the enqueued requests. The download tap must enqueue
        // exactly one.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("开始下载 戏粉助手", ShadowToast.getTextOfLatestToast());

        open.performClick();
        Intent launched = shadowOf(explore).getNextStartedActivity();
        // The launch may start from the explore activity or from the application context, so both
        // recorded queues are checked.
        if (launched == null) {
            launched = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(installed, launched.getComponent().getPackageName());
    }

    @Test
    public void exploreTaskScreenShowsItsTitleAndItsBackArrowCloses() {
        CreditsWallActivity wallActivity = openWall();
        tapTask(wallActivity, "探索任务");
        ExploreTaskActivity explore = Robolectric.buildActivity(ExploreTaskActivity.class,
                shadowOf(wallActivity).getNextStartedActivity()).setup().get();
        TextView title = explore.findViewById(R.id.action_bar_title);
        assertEquals("探索任务", title.getText().toString());
        assertTrue(title.isShown());
        Toolbar toolbar = explore.findViewById(R.id.toolbar);
        // The toolbar's own title is null because the screen's title is shown in the
        // action_bar_title text view instead.
        assertEquals(null, toolbar.getTitle());

        View arrow = null;
        // The navigation arrow is an ImageButton child of the toolbar. If there were several, the
        // last one found is kept.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                arrow = toolbar.getChildAt(i);
            }
        }
        assertTrue(arrow != null && arrow.isShown());
        arrow.performClick();
        assertTrue(explore.isFinishing());
    }

    @Test
    public void aNextExplorePageThatFailedOfflineLoadsOnTheNextPullUp() {
        // Pads the server's list to 12 apps by repeating the first one. A first page of 10 shows
        // 10+1 items, which leaves a second page of 2.
        while (wall.exploreApps.size() < 12) {
            wall.exploreApps.add(wall.exploreApps.get(0));
        }
        CreditsWallActivity wallActivity = openWall();
        tapTask(wallActivity, "探索任务");
        ExploreTaskActivity explore = Robolectric.buildActivity(ExploreTaskActivity.class,
                shadowOf(wallActivity).getNextStartedActivity()).setup().get();
        PullToRefreshRecyclerView list = explore.getRefreshList();
        RecyclerView recycler = list.getRefreshableView();
        Wait.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 10 + 1);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network means offline, so the end pull loads nothing and the count stays
        // at 11. Once the network is restored, the next pull must fetch the same page and reach
        // 12+1, so the failed page was not skipped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pullUp(list);
        Wait.until(() -> !list.isRefreshing());
        assertEquals(10 + 1, recycler.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        pullUp(list);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 12 + 1);
    }

    /** A pull from the list's end, as a drag up past its last row starts it. */
    private static void pullUp(PullToRefreshRecyclerView list) {
        // Switching to PULL_FROM_END makes setRefreshing fire the load-more path instead of the
        // reload from the top.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.setRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Gives the device the points, opens the wall and its prize tab once the prizes are listed. */
    private RecyclerView openPrizesWith(int points) {
        wall.setPoints(udid, points);
        CreditsWallActivity activity = openWall();
        // The points must arrive before the prize tab opens. The grid is ready once it holds every
        // server prize plus one extra item.
        Wait.until(() -> WallManager.getInstance().getPoints() == points);
        RecyclerView grid = fragment(activity, PrizeListFragment.class).getRefreshList().getRefreshableView();
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == wall.prizes.size() + 1);
        selectTab(activity, 1);
        return grid;
    }

    @Test
    public void prizeExchangeIsSignedShowsTheResultAndUpdatesThePoints() {
        logIn();
        // The first prize costs 100 here: 400 points minus the exchange leaves 300 both in
        // WallManager and on the server. The dialog then shows the code the server issued.
        RecyclerView grid = openPrizesWith(400);

        grid.getChildAt(1).findViewById(R.id.bt_prize_item).performClick();

        Wait.until(() -> wall.exchanges.size() == 1 && WallManager.getInstance().getPoints() == 300);
        assertEquals(300, wall.pointsOf(udid));
        assertEquals("10元话费卡", wall.exchanges.get(0).name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView number = dialog.findViewById(R.id.tv_reword_result_number);
        assertEquals(wall.exchanges.get(0).code, number.getText().toString());
    }

    @Test
    public void aUserWithoutAPhoneBindsOneFromThePrizeTapThenExchanges() {
        startApp();
        AccountEndpoints accounts = server.group(AccountEndpoints.class);
        // a QQ user: the account server knows no phone for it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A third-party login that opens the provider's screen for a result. The next line hands
        // the share library the answer that screen would return, and the session then counts as
        // logged in.
        CommonComponents.getComponent().getUserSessionManager().getLoginService()
                .loginWithThirdParty(host, LoginManager.LoginThirdType.QQ, null);
        // QQ's answer, as the login screen hands it on from its onActivityResult
        UMShareAPI.get(host).onActivityResult(shadowOf(host).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                new Intent().putExtra("openid", "qq-open-9").putExtra("access_token", "tok").putExtra("expires_in", "7200"));
        Wait.until(() -> CommonComponents.getComponent().getUserSessionManager().isLoggedIn());
        RecyclerView grid = openPrizesWith(400);

        grid.getChildAt(1).findViewById(R.id.bt_prize_item).performClick();
        // With no phone on the account, the prize tap starts XifenFragmentActivity from the
        // application context, naming BindPhoneFragment in the fragmentName extra.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneFragment.class.getName(), asked.getStringExtra("fragmentName"));
        Activity bind = Robolectric.buildActivity(XifenFragmentActivity.class, asked).setup().get();
        ((EditText) bind.findViewById(R.id.et_account)).setText("13700005555");
        bind.findViewById(R.id.btn_get_auth_code).performClick();
        // The account server records each SMS code by phone and purpose. The test reads the "bind"
        // code there rather than from a message.
        Wait.until(() -> accounts.smsCode("13700005555", "bind") != null);
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(accounts.smsCode("13700005555", "bind"));
        bind.findViewById(R.id.btn_commit).performClick();
        Wait.until(bind::isFinishing);

        // The same prize tapped again after binding succeeds, again taking 400 down to 300.
        grid.getChildAt(1).findViewById(R.id.bt_prize_item).performClick();
        Wait.until(() -> wall.exchanges.size() == 1 && WallManager.getInstance().getPoints() == 300);
    }

    @Test
    public void exchangingWithTooFewPointsGivesTheServersAnswer() {
        logIn();
        wall.setPoints(udid, 400);
        CreditsWallActivity activity = openWall();
        Wait.until(() -> WallManager.getInstance().getPoints() == 400);
        // The server's points fall below the price after the screen loaded them.
        wall.setPoints(udid, 40);
        RecyclerView grid = fragment(activity, PrizeListFragment.class).getRefreshList().getRefreshableView();
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        selectTab(activity, 1);

        grid.getChildAt(1).findViewById(R.id.bt_prize_item).performClick();

        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("豆豆不足，还差60豆豆", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wall.exchanges.size());
        assertEquals(40, wall.pointsOf(udid));
    }

    @Test
    public void exchangeRecordsListThePrizesOrShowTheEmptyText() {
        logIn();
        CreditsWallActivity activity = openWall();
        selectTab(activity, 2);
        ConvertRecordFragment records = fragment(activity, ConvertRecordFragment.class);
        TextView tip = records.getView().findViewById(com.privetix.base.R.id.tv_no_data_tip);
        // Before any exchange, the records tab shows the no-data tip instead of a list.
        Wait.until(() -> "你还没有兑换过奖品哦 ~".equals(tip.getText().toString()));

        // An exchange made elsewhere for this device, then a reload of the tab.
        wall.exchanges.add(new WallEndpoints.Exchange(udid, "10元话费卡", "CARD1", "pw000001", System.currentTimeMillis() / 1000));
        records.reload();
        RecyclerView list = records.getRefreshList().getRefreshableView();
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aRecreatedWallReloadsTheRecordsWhenAnExchangeReturns() {
        logIn();
        // Built without the main screen's Intent. recreate destroys the activity and builds a new
        // one with new fragments, so the records fragment is looked up only afterwards.
        ActivityController<CreditsWallActivity> wallScreen = Robolectric.buildActivity(CreditsWallActivity.class).setup();
        layout(wallScreen.get());
        selectTab(wallScreen.get(), 2);
        CreditsWallActivity activity = wallScreen.recreate().get();
        selectTab(activity, 2);
        ConvertRecordFragment records = fragment(activity, ConvertRecordFragment.class);
        TextView tip = records.getView().findViewById(com.privetix.base.R.id.tv_no_data_tip);
        Wait.until(() -> "你还没有兑换过奖品哦 ~".equals(tip.getText().toString()));

        wall.exchanges.add(new WallEndpoints.Exchange(udid, "10元话费卡", "CARD1", "pw000001", System.currentTimeMillis() / 1000));
        // A result with request code 1000 arriving at the recreated activity must make its records
        // fragment load again and list the new exchange.
        shadowOf(activity).callOnActivityResult(1000, Activity.RESULT_OK, null);
        RecyclerView list = records.getRefreshList().getRefreshableView();
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void helpShowsTheRuleTextAndThePoints() {
        CreditsWallActivity activity = openWall();
        Wait.until(() -> WallManager.getInstance().getPoints() == wall.firstInstallGift);
        selectTab(activity, 3);
        WallHelpFragment help = fragment(activity, WallHelpFragment.class);

        // The help title shows the server's rule with each space turned into a line break.
        assertEquals(wall.rule.replace(" ", "\n"), help.getTitleText().getText().toString());
        assertEquals(String.valueOf(wall.firstInstallGift), help.getSubtitleText().getText().toString());
    }
}
