package com.privetix.xifenapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.privetix.netmonitorsdk.NetMonitorSdk;
import com.privetix.stubserver.StubServer;
import com.privetix.universaltemplate.widget.TabBar;
import com.privetix.xifenapp.show.activity.MainActivity;
import com.privetix.xifenapp.show.activity.XifenSplashActivity;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.privetix.xifenapp.show.fragment.paidashi.PaidashiGuideFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The start: launcher, splash, main screen and its tabs, the middle tab, leaving by back. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * This class does not extend TemplateScreens and starts its own server for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startWithAllEndpoints();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashShowsItsImageThenTheMainScreenWithTheConfigTabs() throws Exception {
        // the app's start read the debug build's BuildConfig
        assertTrue(NetMonitorSdk.debugEnabled);
        XifenSplashActivity splash = Robolectric.buildActivity(XifenSplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_splas)).getDrawable());
        // Nothing is started at 2900 ms and the main screen is started by 3100 ms, so the splash
        // waits more than 2900 and at most 3100 ms.
        idle(2900);
        assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
        idle(200);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it hands over, so back from the main screen does not
        // return to it.
        assertTrue(splash.isFinishing());

        MainActivity main = startMain();
        List<String> titles = new ArrayList<>();
        for (View tab : tabs(main)) {
            // The middle tab has no tag and no config entry. It is skipped so the titles line up
            // with the config's frame list.
            if (!tag(tab).isEmpty()) {
                titles.add(tag(tab));
            }
        }
        // The tab order must match the "frame" array order of the asset.
        assertEquals(configTabTitles(), titles);
    }

    @Test
    public void switchingTabsShowsTheirPages() {
        MainActivity main = startMain();
        List<View> tabs = tabs(main);
        View last = tabs.get(tabs.size() - 1);
        last.performClick();
        // The time lets the fragment switch run before visibility is checked.
        idle(500);
        // Each tab's fragment is added under the tab's tag.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag(last));
        assertTrue(shown.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(tag(tabs.get(0))).isVisible());
    }

    @Test
    public void theMiddleTabOpensTheCompanionAppGuide() {
        MainActivity main = startMain();
        for (View tab : tabs(main)) {
            if (tag(tab).isEmpty()) {
                // The tab with an empty tag is the middle one. It starts a screen instead of
                // showing a fragment.
                tab.performClick();
            }
        }
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(XifenFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PaidashiGuideFragment.class.getName(), started.getStringExtra("fragmentName"));
    }

    @Test
    public void tabIndexOfTheMiddleTabDoesWhatTappingItDoes() {
        // a push whose action is 2 opens the main screen with tabIndex 2, the middle tab
        Intent toMiddle = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMiddle).setup();
        // The tabIndex extra is acted on during the start-up tasks, so the check waits the same
        // 1500 ms as startMain.
        idle(1500);
        MainActivity main = controller.get();
        assertEquals(PaidashiGuideFragment.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("fragmentName"));
        // The middle tab only starts a screen, so the first tab stays shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tag(tabs(main).get(0))).isVisible());

        // A running main screen reacts the same way to a new intent. The check follows without
        // idling.
        controller.newIntent(toMiddle);
        assertEquals(PaidashiGuideFragment.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("fragmentName"));
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinTwoSecondsEndsTheApp() {
        MainActivity main = startMain();
        // The first back only shows the hint. The second comes with no clock advance, well inside
        // two seconds.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1500 ms of looper time lets the posted start-up work finish before the tests look at the
        // tabs.
        idle(1500);
        return main;
    }

    /** The tab views of the main screen's tab bar, in order. */
    private static List<View> tabs(AppCompatActivity activity) {
        // Only children tagged with a TabBar.Tab count as tabs. Other children of the bar are left
        // out.
        TabBar tabBar = (TabBar) activity.findViewById(com.privetix.universaltemplate.R.id.tabBar);
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if (tabBar.getChildAt(i).getTag() instanceof TabBar.Tab) {
                tabs.add(tabBar.getChildAt(i));
            }
        }
        return tabs;
    }

    private static String tag(View tab) {
        String tag = ((TabBar.Tab) tab.getTag()).tag;
        // A null tag becomes "", which is how the middle tab is told apart.
        return tag == null ? "" : tag;
    }

    private static List<String> configTabTitles() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.json")) {
            // The "\\A" delimiter makes the whole stream one token, so next() returns the full
            // file.
            JSONArray frame = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next())
                    .getJSONArray("frame");
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < frame.length(); i++) {
                titles.add(frame.getJSONObject(i).getString("title"));
            }
            return titles;
        }
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs the delayed tasks that fall due within
        // that span.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
