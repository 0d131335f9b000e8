/*
 * Drives the video detail screen under Robolectric against a StubServer. It covers opening a
 * video, playback, quality reports, captions, comments, emoticons, reporting, the tools bar and
 * the companion-app download. setUp registers media info for each definition of each catalogue
 * video so ShadowMediaPlayer can prepare any play URL. open and openFromHome build the
 * VideoDetailActivity the app asked for and wait for its list. Rows are picked by adapter view
 * type through row and count, and findText, editText and inDialog search view trees and the newest
 * dialog. Anything timed is moved forward with idle, which advances the main looper's clock.
 */
package com.privetix.aipaibase.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.HistoryDbHelper;
import com.privetix.aipaibase.video.history.VideoInfoConverter;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaibase.video.show.activity.video.VideoDetailActivity;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.download.util.UrlHasher;
import com.privetix.playerpage.view.component.cleanView.playerControl.CustomPlayerControlLayout;
import com.privetix.stubserver.Catalogue;
import com.privetix.stubserver.QosEndpoints;
import com.privetix.stubserver.StubServer;
import com.privetix.stubserver.VideoEndpoints;
import com.privetix.testsupport.Apps;
import com.privetix.testsupport.Lists;
import com.privetix.testsupport.Sessions;
import com.privetix.testsupport.Wait;
import com.privetix.xifenapp.XifenApplication;
import com.privetix.xifenapp.show.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import sj.keyboard.widget.EmoticonPageView;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The video jobs, from opening a video as the app does (a home-list card, or
 * VideoNavigator.loadAndOpenVideo, the play history's / search result's / web scheme's way) through the
 * detail screen, against the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XifenApplication.class)
public class VideoJobsTest {
    private StubServer server;
    private VideoEndpoints videos;
    private Catalogue catalogue;
    /**
     * The plain activity that VideoNavigator.loadAndOpenVideo starts from; its shadow records the
     * detail screen's intent.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startWithAllEndpoints();
        videos = server.group(VideoEndpoints.class);
        catalogue = server.group(Catalogue.class);
        // Gives every URL a 120000 ms duration and a 100 ms preparation delay, so whichever
        // definition the player picks can be prepared. A test that wants a failure adds an
        // exception for a URL afterwards.
        for (Catalogue.Video video : catalogue.videos) {
            for (String definition : video.definitions) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Catalogue.playUrl(video, definition)),
                        new ShadowMediaPlayer.MediaInfo(120000, 100));
            }
        }
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the video as the app does and starts the detail screen the navigator asked for. */
    private VideoDetailActivity open(String videoId) {
        VideoNavigator.loadAndOpenVideo(host, videoId);
        // Loading is asynchronous, so the test peeks until the host has a started intent and takes
        // it on the next line.
        Wait.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent passes the video extras on, and a non-empty list means the detail
        // request has been answered.
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        Wait.until(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Starts the main screen and taps the first video card of the home page's latest-video list. */
    private VideoDetailActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the looper on 1500 ms so the home page's requests and list can settle before the
        // rows are read.
        idle(1500);
        // banner, title, 4 prominent videos, gap, text, 10 latest videos, load more
        RecyclerView rows = Lists.shown(main.getWindow().getDecorView(), 19);
        // From the row order above: banner 0, title 1, prominent cards 2 to 5, gap 6, text 7. So
        // position 8 is the first latest video, which the test expects to be
        // publicVideos().get(0).
        rows.findViewHolderForAdapterPosition(8).itemView
                .findViewById(com.privetix.universaltemplate.R.id.item_iv_video_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        Wait.until(() -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv_video_detail);
    }

    /** The row view of that type, laid out. */
    private static View row(Activity screen, int type) {
        // Creates and binds a fresh holder for the first position with this type, so the row can
        // be read without laying out the list. Returns null when no position has the type.
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, type);
                list.getAdapter().bindViewHolder(holder, i);
                return holder.itemView;
            }
        }
        return null;
    }

    private static int count(Activity screen, int type) {
        RecyclerView list = list(screen);
        // Counts adapter positions with this type. Type 263 holds the comment rows, and the first
        // page shows PAGE_SIZE of them.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                n++;
            }
        }
        return n;
    }

    private static View findText(View view, String text) {
        // Depth-first, checking a view before its children, and returns the first text view whose
        // text contains the string.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition also stops at views that aren't groups, so a leaf that isn't an
        // EditText returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View inDialog(String text) {
        // Looks only in the newest dialog, and the failure message names the missing text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        return view;
    }

    private void login() {
        // User 9002 is logged in for the tests that post or praise comments.
        Sessions.logIn("9002");
    }

    private void idle(long ms) {
        // Advances the main looper's clock by ms, running the tasks that come due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void detailScreenShowsTheVideoAuthorRecommendationsAndComments() {
        VideoDetailActivity screen = open("1001");
        // Waits for the row with tv_author_name (type 256); type 257 is the tools row that repeats
        // the title.
        Wait.until(() -> count(screen, 256) == 1);
        assertEquals("王者荣耀五杀集锦", ((TextView) screen.findViewById(R.id.tv_video_detail_title)).getText().toString());
        View author = row(screen, 256);
        assertEquals("小星", ((TextView) author.findViewById(R.id.tv_author_name)).getText().toString().trim());
        View tools = row(screen, 257);
        assertEquals("王者荣耀五杀集锦", ((TextView) tools.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(1, count(screen, 259));
        assertEquals(1, count(screen, 262));
        assertEquals(VideoEndpoints.PAGE_SIZE, count(screen, 263));
    }

    @Test
    public void aHomeListVideoOpensPlaysPausesSeeksAndIsRecordedInThePlayHistory() {
        Catalogue.Video first = catalogue.publicVideos().get(0);
        VideoDetailActivity screen = openFromHome();
        assertEquals(first.title, ((TextView) screen.findViewById(R.id.tv_video_detail_title)).getText().toString());
        CustomPlayerControlLayout player = screen.getPlayerLayout();
        // The URL is set once a definition has been chosen, and it must be this video's CDN
        // address.
        Wait.until(() -> player.getUrl() != null);
        assertTrue(player.getUrl(), player.getUrl().startsWith("http://cdn.videoportal.example/video/" + first.id + "_"));
        // Idling 1000 ms lets the 100 ms preparation delay from setUp pass before playback is
        // expected.
        idle(1000);
        Wait.until(player::isPlaying);

        player.pause();
        assertFalse(player.isPlaying());
        // Seeking while paused and then idling 100 ms leaves the position at 30000 or later once
        // play resumes.
        player.seekTo(30000);
        idle(100);
        player.start();
        assertTrue(player.isPlaying());
        assertTrue(player.getPlayerProxy().getCurrentPosition() >= 30000);

        // The newest history entry comes first, and it is the video just opened.
        List<VideoInfo> history = HistoryDbHelper.loadHistory(screen);
        assertEquals(String.valueOf(first.id), history.get(0).id);
        assertEquals(first.title, history.get(0).title);
    }

    @Test
    public void aProminentHomeCardOpensItsVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        // banner, title, then the prominent cards
        Lists.shown(main.getWindow().getDecorView(), 19).findViewHolderForAdapterPosition(2).itemView.performClick();
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The intent's EXTRA_VIDEO_INFO is a string that VideoInfoConverter.fromStringValue turns
        // back into a VideoInfo.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        VideoInfo opened = VideoInfoConverter.fromStringValue(intent.getStringExtra(VideoDetailActivity.EXTRA_VIDEO_INFO));
        assertEquals(String.valueOf(catalogue.publicVideos().get(0).id), opened.id);
    }

    @Test
    public void playingSendsTheLoadAndReallyPlayReportsToTheQualityServer() {
        QosEndpoints qos = server.group(QosEndpoints.class);
        VideoDetailActivity screen = open("1001");
        CustomPlayerControlLayout player = screen.getPlayerLayout();
        Wait.until(() -> player.getUrl() != null);
        idle(1000);
        Wait.until(player::isPlaying);
        // Waits until exactly one load-time report and one playback report have reached the
        // server.
        Wait.until(() -> qos.loadTimeReports.size() == 1 && qos.playbackReports.size() == 1);

        // from the start of the load to ready: the video, its address and the definition the screen picked
        Map<String, String> load = qos.loadTimeReports.get(0);
        assertEquals("1001", load.get("assetId"));
        assertEquals(player.getUrl(), load.get("url"));
        assertEquals("480P", load.get("definition"));
        assertTrue(Long.parseLong(load.get("lt")) >= 0);
        // playing: the same video, reported by the app's package
        Map<String, String> play = qos.playbackReports.get(0);
        assertEquals("1001", play.get("assetId"));
        assertEquals(player.getUrl(), play.get("url"));
        assertEquals("com.privetix.xifenapp", play.get("package"));
    }

    @Test
    public void whilePlayingAHomeCardsVideoItsCaptionsAreShown() {
        VideoDetailActivity screen = openFromHome();
        CustomPlayerControlLayout player = screen.getPlayerLayout();
        Wait.until(() -> player.getUrl() != null);
        idle(1000);
        Wait.until(player::isPlaying);
        TextView caption = (TextView) screen.findViewById(R.id.tv_caption_full_screen);
        // Each poll advances 300 ms of looper time so caption updates driven by playback can run.
        // The wait ends at the first non-empty caption.
        Wait.until(() -> {
            idle(300);
            return caption.getText().length() > 0;
        });
        // The first caption shown equals the video's catalogue title.
        assertEquals(catalogue.video(screen.getVideoInfo().id).title, caption.getText().toString());
    }

    @Test
    public void commentsPageLoadsMorePostsAndPraises() {
        login();
        VideoDetailActivity screen = open("1001");
        Wait.until(() -> count(screen, 263) == VideoEndpoints.PAGE_SIZE);

        // paging: scroll to the end loads the second page
        RecyclerView list = list(screen);
        // The list is measured and laid out at 480 by 800 so scrolling has a real extent.
        // Scrolling by 100000 reaches the end and loads the next page, which brings all 12 of the
        // server's comments.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        Wait.until(() -> count(screen, 263) == 12);

        // praise the first comment
        View first = null;
        // Binds the first comment row and clicks its praise button. The server then counts one
        // like on its first comment, and the order of the comments is unchanged.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 263) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 263);
                list.getAdapter().bindViewHolder(holder, i);
                first = holder.itemView;
                break;
            }
        }
        String firstId = videos.comments.get(0).id;
        first.findViewById(R.id.tv_praise).performClick();
        Wait.until(() -> videos.comments.get(0).likes.get() == 1);
        assertEquals(firstId, videos.comments.get(0).id);

        // post a comment with an emoticon
        EditText input = screen.findViewById(com.privetix.aipaikeyboard.R.id.et_chat);
        // The bracketed token is sent as plain text and stored unchanged as the thirteenth
        // comment, at index 12.
        input.setText("好看的视频[o_exp02]");
        screen.findViewById(com.privetix.aipaikeyboard.R.id.btn_send).performClick();
        Wait.until(() -> videos.comments.size() == 13);
        assertEquals("好看的视频[o_exp02]", videos.comments.get(12).text);
        Wait.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, count(screen, 263));
        // After success the new row appears and the input field is cleared.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void anEmoticonTappedInThePanelLandsInThePostedComment() {
        login();
        VideoDetailActivity screen = open("1001");
        EditText input = screen.findViewById(com.privetix.aipaikeyboard.R.id.et_chat);
        input.setText("好看的视频!");
        // The cursor goes to the end so the delete cell removes the trailing "!".
        input.setSelection(input.length());
        screen.findViewById(com.privetix.aipaikeyboard.R.id.img_face).performClick();
        ViewPager panel = screen.findViewById(com.privetix.aipaikeyboard.R.id.view_epv);
        assertTrue(panel.isShown());
        // The panel is laid out so that its first page has a grid with child cells to click.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 2000);
        GridView grid = ((EmoticonPageView) panel.getChildAt(0)).getEmoticonsGridView();

        // the page's last cell deletes, an emoticon goes in at the cursor
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        assertEquals("好看的视频", input.getText().toString());
        // Selection 2 falls after the first two characters, so the first emoticon's token is
        // inserted between them and the rest.
        input.setSelection(2);
        grid.getChildAt(0).performClick();
        assertEquals("好看[o_exp10]的视频", input.getText().toString());

        screen.findViewById(com.privetix.aipaikeyboard.R.id.btn_send).performClick();
        Wait.until(() -> videos.comments.size() == 13);
        assertEquals("好看[o_exp10]的视频", videos.comments.get(12).text);
        Wait.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the posted comment shows the emoticon's image
        RecyclerView list = list(screen);
        CharSequence shown = null;
        // Keeps the last bound comment row that contains the text. A single ImageSpan shows the
        // token was drawn as an image.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 263) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 263);
                list.getAdapter().bindViewHolder(holder, i);
                CharSequence text = ((TextView) holder.itemView.findViewById(R.id.tv_comment_content)).getText();
                if (text.toString().contains("好看[o_exp10]的视频")) {
                    shown = text;
                }
            }
        }
        assertNotNull(shown);
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void aCommentWithAnEmptyBodyIsNotSent() {
        login();
        VideoDetailActivity screen = open("1001");
        // Records the server's request count so only the requests made after the click are
        // checked.
        int requests = server.requests.size();
        ((EditText) screen.findViewById(com.privetix.aipaikeyboard.R.id.et_chat)).setText("   ");
        screen.findViewById(com.privetix.aipaikeyboard.R.id.btn_send).performClick();
        // Text that is only whitespace counts as empty: a toast appears, no comment/insert request
        // is sent, and the server still has 12 comments.
        idle(500);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        for (StubServer.Request request : server.requests.subList(requests, server.requests.size())) {
            assertFalse(request.path.contains("comment/insert"));
        }
        assertEquals(12, videos.comments.size());
    }

    /** Reports the video from the "more" menu with that reason. */
    private void report(VideoDetailActivity screen, String reason) {
        // Opens the more menu, checks that its first entry is the report item and clicks it. It
        // then types the reason into the ask dialog's only EditText and confirms.
        screen.findViewById(R.id.iv_video_detail_more).performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View entry = menu.getAdapter().getView(0, null, menu);
        assertEquals("举报", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        menu.performItemClick(entry, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        inDialog("举报");
        EditText input = editText(ask.getWindow().getDecorView());
        input.setText(reason);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theVideoIsReportedFromTheMoreMenuWithAReasonAndARefusalIsShown() {
        VideoDetailActivity screen = open("1001");
        // The server records each report as the video's URL, a colon and the reason.
        String address = screen.getVideoInfo().url;
        assertTrue(address, address.contains("1001"));
        report(screen, "画面违规");
        Wait.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList(address + ":画面违规"), videos.reports);

        // a report without a reason is refused by the server
        report(screen, "");
        Wait.until(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused report is not stored, so only one remains.
        assertEquals(1, videos.reports.size());
    }

    @Test
    public void giftToolShowsTheServersGiftCountAndOffersTheCompanionApp() {
        VideoDetailActivity screen = open("1001");
        View tools = row(screen, 257);
        RecyclerView bar = tools.findViewById(R.id.rv_tools_bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 480, 200);
        View gift = findText(bar, "礼物");
        assertNotNull(gift);
        // giftNew of the asset count: click / 1000
        assertNotNull(findText(bar, "12"));
        // Clicking the gift tool opens a dialog that points to the companion app.
        gift.performClick();
        inDialog("去星云APP给TA送礼");
    }

    @Test
    public void shareToolReachesTheShareSdkAndReportsItsResult() {
        VideoDetailActivity screen = open("1001");
        View tools = row(screen, 257);
        RecyclerView bar = tools.findViewById(R.id.rv_tools_bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 480, 200);
        // Share opens a dialog. With the package installed through Apps.install, its entry closes
        // the dialog, and after 100 ms of looper time a success toast appears.
        findText(bar, "分享").performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        Apps.install("com.tencent.mm");
        share.findViewById(R.id.ll_weixin).performClick();
        assertFalse(share.isShowing());
        idle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companionAppIsDownloadedThroughTheDownloadManager() {
        VideoDetailActivity screen = open("1001");
        View author = row(screen, 256);
        author.findViewById(R.id.tv_start_privetix).performClick();
        // on mobile data the app asks first
        inDialog("当前不是WiFi网络");
        // The continue button is found by its text inside the dialog's right-hand view.
        View go = findText(ShadowDialog.getLatestDialog().findViewById(com.privetix.base.R.id.tv_right), "继续下载");
        assertNotNull(go);
        go.performClick();
        // the download runs on the application context (PendingDownloadCallback)
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager shadow = Shadow.extract(manager);
        // Exactly one request reached the system DownloadManager. Its id is stored in the
        // "cache_download_id_list" preferences, keyed by the APK URL, with -1 when the key is
        // absent.
        assertEquals(1, shadow.getRequestCount());
        String url = "https://downloads.example/android/app-release.apk";
        long id = screen.getSharedPreferences("cache_download_id_list", Context.MODE_PRIVATE).getLong(url, -1);
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadow.getRequest(id));
        assertEquals(url, request.getUri().toString());
    }

    @Test
    public void aVideoThatFailsToLoadShowsAMessageAndItsPlayerShowsTheErrorPanel() {
        // An unknown id fails to load: a toast shows and no detail screen is started.
        VideoNavigator.loadAndOpenVideo(host, "9999");
        Wait.until(() -> "网络连接失败，无法打开视频～".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());

        Catalogue.Video broken = catalogue.video("1002");
        // Every definition of video 1002 throws on prepare, so whichever one the player picks
        // fails.
        for (String definition : broken.definitions) {
            ShadowMediaPlayer.addException(DataSource.toDataSource(Catalogue.playUrl(broken, definition)),
                    new IOException("unreachable"));
        }
        VideoDetailActivity screen = open("1002");
        Wait.until(() -> screen.getPlayerLayout().getUrl() != null);
        idle(1000);
        // After the failure the error hint shows, and the play button's description reads as play
        // again.
        Wait.until(() -> screen.findViewById(com.privetix.playerpage.R.id.tv_error_hint).isShown());
        assertEquals("播放", screen.findViewById(com.privetix.playerpage.R.id.iv_player_play).getContentDescription());
    }
}
