package com.privetix.xifenapp.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.VideoInfoConverter;
import com.privetix.aipaibase.video.show.activity.video.VideoDetailActivity;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.bus.Bus;
import com.privetix.testsupport.Sessions;
import com.privetix.stubserver.Catalogue;
import com.privetix.stubserver.SearchEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.stubserver.ZoneEndpoints;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.data.search.keyword.SearchKeyword;
import com.privetix.xifenapp.data.search.keyword.SearchSuggestion;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.MainActivity;
import com.privetix.xifenapp.show.activity.base.XifenFragmentActivity;
import com.privetix.xifenapp.show.fragment.search.SearchEntryFragment;
import com.privetix.xifenapp.show.fragment.search.SearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.UserSearchResultFragment;
import com.privetix.xifenapp.show.fragment.search.VideoSearchResultFragment;
import com.privetix.xifenapp.show.fragment.util.UserBadgeUtils;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.gujun.android.taggroup.TagGroup;

/**
 * The search jobs through their screens (the entry box opened by the main screen's 搜索, the others
 * as the navigator opens them), against the stand-in server's catalogue: the entry box, recent
 * searches, hot words, the result box, the video results (with a tapped video opening its detail
 * screen) and the user results (with an empty result and a failed request).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XifenApplication.class)
public class SearchJobsTest {
    /**
     * setUp makes a new server for each test, so request logs and flags such as search.down start
     * fresh every time.
     */
    private StubServer server;
    private ZoneEndpoints zone;
    private SearchEndpoints search;
    private Application app;
    /** Screens opened by the test, closed after it so their presenters leave the shared bus. */
    private final List<ActivityController<XifenFragmentActivity>> screens = new ArrayList<>();
    /** Counts the user list's finished loads (each one posts a SearchSuggestion on the bus). */
    private final UserLoads userLoads = new UserLoads();

    /**
     * Only the tests that count user loads register this on the shared bus. tearDown unregisters
     * it after every test.
     */
    public static class UserLoads {
        public int done;

        public void onEvent(SearchSuggestion event) {
            done++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.startWithAllEndpoints();
        zone = server.group(ZoneEndpoints.class);
        search = server.group(SearchEndpoints.class);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        for (ActivityController<XifenFragmentActivity> screen : screens) {
            // setup() leaves each screen resumed, so it is taken down in lifecycle order.
            screen.pause().stop().destroy();
        }
        Bus.unregister(userLoads);
        server.stop();
    }

    /**
     * These are the extras the navigator sends. "fragmentName" picks the fragment and
     * "pass_search_key" in "fragmentArguments" holds the word. A null keyword leaves the bundle
     * out, and started() then reads its word as null.
     */
    private Activity open(Class<? extends Fragment> fragment, String keyword) {
        Intent intent = new Intent(app, XifenFragmentActivity.class);
        intent.putExtra("fragmentName", fragment.getName());
        if (keyword != null) {
            Bundle args = new Bundle();
            args.putString("pass_search_key", keyword);
            intent.putExtra("fragmentArguments", args);
        }
        return start(intent);
    }

    /** Starts the main screen and taps its action bar's 搜索, which opens the search entry screen. */
    private Activity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem returns false when the menu has no such item, so a missing 搜索 action fails
        // here rather than later.
        assertTrue(shadowOf(main).clickMenuItem(com.privetix.universaltemplate.R.id.action_search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SearchEntryFragment.class.getName(), intent.getStringExtra("fragmentName"));
        return start(intent);
    }

    private Activity start(Intent intent) {
        ActivityController<XifenFragmentActivity> screen = Robolectric.buildActivity(XifenFragmentActivity.class, intent).setup();
        screens.add(screen);
        Activity activity = screen.get();
        // Runs the posted work, such as fragment transactions and main-thread callbacks, before
        // the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen the navigator asked for last: its fragment name and search word. */
    private String[] started() {
        // getNextStartedActivity takes the intent off the queue. A second call sees the next one,
        // or null once the queue is empty.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        Bundle args = intent.getBundleExtra("fragmentArguments");
        return new String[]{intent.getStringExtra("fragmentName"), args == null ? null : args.getString("pass_search_key")};
    }

    private static void pressSearchKey(Activity activity, String word) {
        EditText edit = activity.findViewById(R.id.et_search);
        edit.setText(word);
        // IME_ACTION_SEARCH is the action the keyboard's search key sends.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock too: frames and delayed posts) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // This is a real-time limit of 10 s. Each pass moves the looper clock 20 ms and also
        // sleeps 10 ms, so answers arriving on network threads can come in.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // A one-slot array lets the lambda hand back its find, because the lambda can only capture
        // effectively final locals.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists. When several match, the last one in
                // the list is kept.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static List<String> tags(Activity activity, int id) {
        return Arrays.asList(((TagGroup) activity.findViewById(id)).getTags());
    }

    /** The view with the id among the root's own children (ids repeat in nested screens). */
    private static View own(Fragment fragment, int id) {
        ViewGroup root = (ViewGroup) fragment.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            // Direct children are checked first because findViewById searches depth-first and
            // could return a nested list's view with the same id.
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        return root.findViewById(id);
    }

    private static int rows(Fragment list) {
        // The footer row is subtracted, so 10 results plus the footer give 10. A list with no
        // adapter yet gives 0.
        RecyclerView recycler = list.getView().findViewById(R.id.recyclerview);
        // the load-more footer is the wrapper's last row
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount() - 1;
    }

    /** Whether the user list's first shown row names the user. */
    private static boolean firstUserIs(RecyclerView list, String name) {
        // The row is null until position 0 is laid out, so a wait on this keeps polling until it
        // is.
        View row = list.getLayoutManager().findViewByPosition(0);
        return row != null && name.equals(((TextView) row.findViewById(R.id.tv_match_user_name)).getText().toString());
    }

    /**
     * A null page matches every page. The count is read from the server's request log, which grows
     * with each call the app makes.
     */
    private long requests(String sort, String key, String page) {
        return server.requests.stream().filter(r -> sort.equals(r.param("sort")) && key.equals(r.param("key"))
                && (page == null || page.equals(r.param("page")))).count();
    }

    @Test
    public void searchKeyStoresTheWordAndOpensTheResults() {
        Activity activity = openFromMain();

        pressSearchKey(activity, "王者");

        // The word is already stored when the key press returns, ahead of any navigation.
        assertEquals(Arrays.asList("王者"), UserBadgeUtils.getRecentSearches());
        String[] next = started();
        assertEquals(SearchResultFragment.class.getName(), next[0]);
        assertEquals("王者", next[1]);

        // an empty word only asks for one
        pressSearchKey(activity, "");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // Null means the empty word opened nothing. started() already took the earlier intent off
        // the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("王者"), UserBadgeUtils.getRecentSearches());
    }

    @Test
    public void recentSearchesAreNewestFirstCappedAtEightSearchableAndClearable() {
        // Nine saves and then a repeat of 词5 leave eight entries, newest first. The repeat moves
        // to the front and 词1, the oldest, is dropped.
        for (int i = 1; i <= 9; i++) {
            UserBadgeUtils.saveRecentSearch("词" + i);
        }
        UserBadgeUtils.saveRecentSearch("词5");
        Activity activity = open(SearchEntryFragment.class, null);

        activity.findViewById(R.id.rb_recent_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = Arrays.asList("词5", "词9", "词8", "词7", "词6", "词4", "词3", "词2");
        assertEquals(expected, UserBadgeUtils.getRecentSearches());
        assertEquals(expected, tags(activity, R.id.tag_group_recent_search));

        TagGroup group = activity.findViewById(R.id.tag_group_recent_search);
        // Child 1 is the second tag, 词9.
        group.getChildAt(1).performClick();
        String[] next = started();
        assertEquals(SearchResultFragment.class.getName(), next[0]);
        assertEquals("词9", next[1]);

        activity.findViewById(R.id.tv_clear_result).performClick();
        // A cleared list reads back as null, not as an empty list.
        assertNull(UserBadgeUtils.getRecentSearches());
        View recent = (View) group.getParent();
        assertEquals(View.VISIBLE, recent.findViewById(R.id.tv_empty_hint).getVisibility());
        assertEquals(Arrays.asList(), tags(activity, R.id.tag_group_recent_search));
    }

    @Test
    public void hotWordsComeFromTheServerAreCachedAndPagedByNextBatch() {
        List<String> words = search.hotWordList();
        Activity activity = open(SearchEntryFragment.class, null);
        waitFor(() -> !tags(activity, R.id.tag_group_people_search).isEmpty());

        List<String> first = new ArrayList<>(tags(activity, R.id.tag_group_people_search));
        // The first batch is the head of the server's list, in order, and the next batch starts
        // right after it.
        assertEquals(words.subList(0, first.size()), first);
        assertTrue("one batch shows part of the words", first.size() < words.size());
        // The whole server list is cached under "recommend_search_tag", not just the batch on
        // screen.
        assertEquals(words, AppInjector.getComponent().getAppCache().get("recommend_search_tag",
                new TypeToken<List<String>>() {
                }));

        activity.findViewById(R.id.tv_next_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> second = tags(activity, R.id.tag_group_people_search);
        assertEquals(words.get(first.size()), second.get(0));

        TagGroup group = activity.findViewById(R.id.tag_group_people_search);
        group.getChildAt(0).performClick();
        String[] next = started();
        assertEquals(SearchResultFragment.class.getName(), next[0]);
        assertEquals(second.get(0), next[1]);
    }

    @Test
    public void resultBoxPostsTheNewWordToBothLists() {
        Bus.register(userLoads);
        Activity activity = open(SearchResultFragment.class, "王者");
        SearchResultFragment box = fragment(activity, SearchResultFragment.class);
        VideoSearchResultFragment videos = fragment(activity, VideoSearchResultFragment.class);
        UserSearchResultFragment users = fragment(activity, UserSearchResultFragment.class);
        // the one-row user list asks for its next page by itself: that load ends before the new word
        waitFor(() -> rows(videos) >= SearchEndpoints.PAGE_SIZE && rows(users) == 1
                && requests("user", "王者", "2") > 0 && userLoads.done >= 2
                && own(box, R.id.ll_loading).getVisibility() == View.GONE);

        // The wait above requires both user loads to be done (the bus counter at 2 and page 2
        // requested). That way no answer for the old word can land after this press.
        pressSearchKey(activity, "吃鸡");

        assertTrue(UserBadgeUtils.getRecentSearches().contains("吃鸡"));
        // The loading view shows as soon as the key is pressed, before any answer comes back.
        assertEquals(View.VISIBLE, own(box, R.id.ll_loading).getVisibility());
        assertNull("the results open in place", shadowOf(app).getNextStartedActivity());
        // A second of looper time lets the new search's delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> requests("video", "吃鸡", "1") > 0 && requests("user", "吃鸡", "1") > 0
                && own(box, R.id.ll_loading).getVisibility() == View.GONE);

        // The list has to end on the new word's only user, 吃鸡达人.
        RecyclerView list = users.getView().findViewById(R.id.recyclerview);
        waitFor(() -> rows(users) == 1 && firstUserIs(list, "吃鸡达人"));
        // the app's game has no such video
        assertEquals(0, rows(videos));
    }

    @Test
    public void aNewWordDuringAUserListLoadReplacesItsResults() {
        Bus.register(userLoads);
        Activity activity = open(SearchResultFragment.class, "王者");
        UserSearchResultFragment users = fragment(activity, UserSearchResultFragment.class);
        waitFor(() -> rows(users) == 1 && requests("user", "王者", "2") > 0 && userLoads.done >= 2);

        // a retry starts a load of the old word, and the new word comes before its answer
        users.getView().findViewById(R.id.tv_retry).performClick();
        // The word is posted on the bus, as the result box does, so it arrives after the retry's
        // request but before that request's answer.
        Bus.post(new SearchKeyword("吃鸡"));

        RecyclerView list = users.getView().findViewById(R.id.recyclerview);
        // The old word's late answer must not replace the new word's single row.
        waitFor(() -> requests("user", "吃鸡", "1") > 0 && rows(users) == 1 && firstUserIs(list, "吃鸡达人"));
    }

    @Test
    public void videoResultsAreFilteredByTheAppsGameAndLoadMoreAtTheEnd() {
        Activity activity = open(SearchResultFragment.class, "王者");
        VideoSearchResultFragment videos = fragment(activity, VideoSearchResultFragment.class);
        waitFor(() -> rows(videos) >= SearchEndpoints.PAGE_SIZE);

        // The first video request carries the app's game: gameId 1001 and gameType 1.
        StubServer.Request first = server.requests.stream().filter(r -> "video".equals(r.param("sort"))).findFirst().get();
        assertEquals("1001", first.param("gameId"));
        assertEquals("1", first.param("gameType"));
        // the catalogue's public videos of the app's game with the word
        assertEquals("18个结果", ((TextView) videos.getView().findViewById(R.id.tv_result_video_count)).getText().toString());
        // The video results use a two-column grid.
        RecyclerView list = videos.getView().findViewById(R.id.recyclerview);
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Bringing the footer into view requests page 2. The wait ends once all 18 results are
        // shown.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(videos) == 18);
        assertTrue(requests("video", "王者", "2") > 0);

        // a tap on a result opens that video's detail screen
        list.scrollToPosition(0);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        String title = ((TextView) row.findViewById(R.id.tv_video_title)).getText().toString();
        row.findViewById(R.id.lly_content_video).performClick();
        Intent[] opened = new Intent[1];
        // The intent is assigned inside the condition because getNextStartedActivity removes it
        // from the queue.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(VideoDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // The detail screen receives the video as a string under "VideoInfo". Its id must equal
        // that of the catalogue video with the tapped title.
        VideoInfo shown = VideoInfoConverter.fromStringValue(opened[0].getStringExtra("VideoInfo"));
        assertEquals(title, shown.title);
        assertEquals(String.valueOf(server.group(Catalogue.class).videos.stream()
                .filter(v -> v.title.equals(title)).findFirst().get().id), shown.id);
        // The failure toast would mean the tap went down the failed-open path.
        assertFalse(ShadowToast.showedToast("网络连接失败，无法打开视频～"));
    }

    @Test
    public void aWordWithNoVideoOfTheGameShowsTheEmptyState() {
        Activity activity = open(SearchResultFragment.class, "我的世界");
        VideoSearchResultFragment videos = fragment(activity, VideoSearchResultFragment.class);
        waitFor(() -> requests("video", "我的世界", "1") > 0
                && videos.getView().findViewById(R.id.rl_search_empty).getVisibility() == View.VISIBLE);

        assertEquals(0, rows(videos));
        assertEquals(View.GONE, videos.getView().findViewById(R.id.ll_failure).getVisibility());
        assertEquals(View.GONE, videos.getView().findViewById(R.id.ll_loading).getVisibility());
    }

    @Test
    public void aFailedRequestShowsRetryAndRetryLoads() {
        // Set before the screen opens, so both lists' first loads fail.
        search.down = true;
        Activity activity = open(SearchResultFragment.class, "王者");
        VideoSearchResultFragment videos = fragment(activity, VideoSearchResultFragment.class);
        UserSearchResultFragment users = fragment(activity, UserSearchResultFragment.class);
        waitFor(() -> videos.getView().findViewById(R.id.ll_failure).getVisibility() == View.VISIBLE
                && users.getView().findViewById(R.id.ll_failure).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(videos));

        // Only the user list retries. The video list keeps its failure view.
        search.down = false;
        users.getView().findViewById(R.id.tv_retry).performClick();
        waitFor(() -> rows(users) == 1);
        assertEquals(View.GONE, users.getView().findViewById(R.id.ll_failure).getVisibility());
    }

    @Test
    public void userResultsFollowAndUnfollowThroughTheFollowServiceAndLoadMore() {
        String me = "1005";
        // Following needs a session. 1005 is the follower whose idols the zone endpoints record.
        Sessions.logIn(me);

        Activity activity = open(SearchResultFragment.class, "小明");
        UserSearchResultFragment users = fragment(activity, UserSearchResultFragment.class);
        waitFor(() -> rows(users) >= SearchEndpoints.PAGE_SIZE);
        // 王者小明, 小明解说 and the twelve 小明粉丝 of the catalogue
        assertEquals("14个结果", ((TextView) users.getView().findViewById(R.id.tv_user_count)).getText().toString());

        // Row 0 is 王者小明, and 9001 is the id the follow adds to 1005's idols.
        RecyclerView list = users.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View firstRow = list.getLayoutManager().findViewByPosition(0);
        assertEquals("王者小明", ((TextView) firstRow.findViewById(R.id.tv_match_user_name)).getText().toString());
        firstRow.findViewById(R.id.lly_make_fans).performClick();
        waitFor(() -> zone.idolsOf(me).contains("9001"));

        // the row now shows the follow; tapping it again asks before unfollowing
        waitFor(() -> shadowOf(((ImageView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_feng))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_promine_praise_true);
        // A second tap on a followed user opens a confirm dialog. Its tv_left unfollows, and the
        // wait below sees 9001 removed.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lly_make_fans).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertEquals("你已经是王者小明的粉丝了", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_left).performClick();
        waitFor(() -> !zone.idolsOf(me).contains("9001"));

        // Scrolling to the footer asks for page 2, which brings in the rest of the 14.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(users) == 14);
        assertTrue(requests("user", "小明", "2") > 0);
    }
}
