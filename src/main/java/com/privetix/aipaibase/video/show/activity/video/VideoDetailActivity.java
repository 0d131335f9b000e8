/*
 * At creation the screen decodes the video from the intent, builds its presenter through the
 * generated factory with providers for the session manager and this activity, and starts four
 * detail loads plus the play-address load. The presenter answers through the VideoDetailView
 * callbacks, which fill or replace the rows list the adapter renders. Scrolling near the end asks
 * for the next comment page. Play addresses go through DefinitionPresenter, which calls back on
 * playbackView to start the player, captions and duration reporting. The row callbacks set the
 * reply target, sendComment uses it and showCommentList clears it.
 */
package com.privetix.aipaibase.video.show.activity.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.CommentPraiseRequest;
import com.privetix.aipaibase.video.domain.entity.NormalCommentEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailMenuItem;
import com.privetix.aipaibase.video.domain.entity.VideoDetailNetEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.domain.playback.CdnPolicyManager;
import com.privetix.aipaibase.video.domain.playback.DefinitionPresenter;
import com.privetix.aipaibase.video.domain.playback.PlayUrlLoader;
import com.privetix.aipaibase.video.history.CaptionController;
import com.privetix.aipaibase.video.history.HistoryDbHelper;
import com.privetix.aipaibase.video.history.PlayDurationReporter;
import com.privetix.aipaibase.video.history.VideoInfoConverter;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaibase.video.history.VideoPrefs;
import com.privetix.aipaibase.video.show.adapter.VideoDetailAdapter;
import com.privetix.aipaibase.video.show.adapter.VideoDetailMenuAdapter;
import com.privetix.aipaibase.video.show.presenter.VideoDetailPresenter;
import com.privetix.aipaibase.video.show.presenter.VideoDetailPresenterFactory;
import com.privetix.aipaibase.video.show.presenter.VideoDetailPresenterMembersInjector;
import com.privetix.aipaikeyboard.PrivetixEmoticonsKeyBoard;
import com.privetix.aipaikeyboard.emoticon.TextSpanHelper;
import com.privetix.playerpage.view.component.cleanView.playerControl.CustomPlayerControlLayout;
import com.vodsdk.core.model.PlayUrl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * The video detail screen: the player on top (play address by definition, captions, play duration
 * reports), then the detail rows (author, tools, recommendations, comments with paging) and the
 * comment input with the emoticon keyboard; the "more" menu beside the title reports the video. It
 * reads the video from the extra "VideoInfo".
 */
public class VideoDetailActivity extends AppCompatActivity
        implements VideoDetailView, CommentPraiseView {

    /**
     * The caller must put a VideoInfoConverter string under this key.
     */
    public static final String EXTRA_VIDEO_INFO = "VideoInfo";

    private VideoInfo videoInfo;
    private VideoDetailPresenter presenter;
    private VideoDetailAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and then notified, never
     * replaced.
     */
    private final ArrayList<VideoDetailEntity> rows = new ArrayList<>();
    private UserSessionManager accountManager;
    private DefinitionPresenter definitionPresenter;
    private CustomPlayerControlLayout playerLayout;
    private final CaptionController captionController = new CaptionController();
    private PrivetixEmoticonsKeyBoard keyboard;
    private TextView titleText;
    private TextView stateText;
    /**
     * Set through playbackView.setProgress and handed to the player before it plays; 0 until then.
     */
    private int definition;
    /**
     * The total from the latest comment answer; together with the count of comment rows it decides
     * whether another page is asked for.
     */
    private int commentTotal;
    /**
     * Stops duplicate page requests while scroll events keep coming; both list callbacks reset it.
     */
    private boolean loadingMore;
    /**
     * Id of the comment or reply being answered; null means a plain comment on the video.
     */
    private String replyId;
    private boolean replyToTopLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoInfo = VideoInfoConverter.fromStringValue(getIntent().getStringExtra(EXTRA_VIDEO_INFO));
        // A missing or undecodable extra, or an empty id, ends the screen before setContentView,
        // so no view field is set. This is why onPause and onDestroy check playerLayout for null.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.id)) {
            showError("视频信息有误，无法播放");
            finish();
            return;
        }
        setContentView(R.layout.activity_video_detail);
        accountManager = CommonComponents.getComponent().getUserSessionManager();
        titleText = (TextView) findViewById(R.id.tv_video_detail_title);
        stateText = (TextView) findViewById(R.id.tv_video_detail_state);
        titleText.setText(videoInfo.title);
        findViewById(R.id.iv_video_detail_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        playerLayout = (CustomPlayerControlLayout) findViewById(R.id.cpl_video_player);
        // Bound before any load, so the caption controller already has its views when playback
        // starts.
        captionController.bindViews(this, playerLayout);

        final Activity activity = this;
        // accountManager is assigned above, before get() can call the provider that returns it.
        presenter = VideoDetailPresenterFactory.create(VideoDetailPresenterMembersInjector.create(
                new Provider<UserSessionManager>() {
                    @Override
                    public UserSessionManager get() {
                        return accountManager;
                    }
                }, new Provider<Activity>() {
                    @Override
                    public Activity get() {
                        return activity;
                    }
                })).get();
        // The view is set before the adapter is built and the loads start, so no presenter answer
        // arrives without a view.
        presenter.setView(this);

        // rows is passed by reference, and this activity also serves as the CommentPraiseView for
        // row actions.
        adapter = new VideoDetailAdapter(this, 0, videoInfo, rows, this, presenter);
        adapter.clearSelection();
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_video_detail);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down and once the last visible row is one of the last
                // two. With 20 rows it fires once position 18 is visible; loadMoreComments filters
                // the repeats.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadMoreComments();
                }
            }
        });

        keyboard = (PrivetixEmoticonsKeyBoard) findViewById(R.id.kb_video_comment);
        // The input is prepared for emoticon spans before the keyboard adapter is given a listener
        // that inserts into it.
        TextSpanHelper.initEditText(keyboard.getEtChat());
        keyboard.setAdapter(TextSpanHelper.createKeyboardAdapter(this, TextSpanHelper.createInsertListener(keyboard.getEtChat())));
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // The video is recorded in history when the screen opens, whatever happens to the detail
        // and playback loads.
        HistoryDbHelper.saveVideo(this, videoInfo);
        // Fetched early because showMessage reads the CDN names when playback starts.
        CdnPolicyManager.getInstance().fetchPolicy();
        loadDetail();
        loadPlayback();
    }

    private void loadDetail() {
        // The state text stays visible until showVideoListWithDetail or showEmpty hides it.
        showLoading();
        presenter.loadMainDetail(videoInfo.id);
        presenter.loadExtraDetail(videoInfo.id);
        presenter.loadDirectDetail(videoInfo.id);
        // true for the first page here; loadMoreComments passes false for the following pages.
        presenter.loadComments(videoInfo.id, true);
    }

    private void loadPlayback() {
        // playbackView is a field set at construction, so it is ready to pass here.
        definitionPresenter = new DefinitionPresenter(this, videoInfo, playbackView);
        definitionPresenter.showVideoInfo(videoInfo, false);
        int vid;
        try {
            // The play-address call takes a numeric id. A non-numeric id shows the cannot-play
            // message through setLoading and loads nothing.
            vid = Integer.parseInt(videoInfo.id);
        } catch (NumberFormatException e) {
            playbackView.setLoading(false);
            return;
        }
        PlayUrlLoader.loadPlayUrls(vid, new PlayUrlLoader.LoadListener() {
            @Override
            public void onLoaded(List<PlayUrl> playUrls) {
                // The answer may arrive after the screen was finished; it is dropped then.
                if (!isFinishing()) {
                    definitionPresenter.showRecommendList(playUrls);
                }
            }

            @Override
            public void onEmpty() {
                if (!isFinishing()) {
                    playbackView.setLoading(false);
                }
            }
        });
    }

    /** The next comment page, while fewer comments than the total are shown. */
    private void loadMoreComments() {
        // Only comment rows are counted (263 and 264), because author, tool and header rows share
        // the list. With 12 rows, 10 of them comments, and a total of 25, the next page is
        // requested.
        int shown = 0;
        for (VideoDetailEntity row : rows) {
            if (row.videoItemType == 263 || row.videoItemType == 264) {
                shown++;
            }
        }
        // shown > 0 keeps paging from starting before the first page has arrived; loadingMore is
        // set before the request goes out.
        if (!loadingMore && shown > 0 && shown < commentTotal) {
            loadingMore = true;
            presenter.loadComments(videoInfo.id, false);
        }
    }

    private void sendComment() {
        // A guest is sent to the account page, and the typed text stays in the input.
        if (!accountManager.isLoggedIn()) {
            VideoNavigator.openAccountPage(this);
            return;
        }
        String content = keyboard.getEtChat().getText().toString();
        // replyId and replyToTopLevel come from the last updatePraiseState; replyId is null when
        // no comment is picked.
        presenter.submitComment(content, videoInfo, accountManager.getUserInfo(), replyId, rows, replyToTopLevel);
    }

    /** The "more" menu: 举报. */
    private void showMoreMenu() {
        ArrayList<VideoDetailMenuItem> menuItems = new ArrayList<>();
        // The menu has a single entry, so any click opens the report dialog.
        menuItems.add(new VideoDetailMenuItem("举报", R.drawable.icon_video_detail_menu_report, false));
        new AlertDialog.Builder(this)
                .setAdapter(new VideoDetailMenuAdapter(this, menuItems), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showReportDialog();
                    }
                })
                .show();
    }

    /** Asks for the reason and reports the video's address with it; the server's answer is shown. */
    private void showReportDialog() {
        final EditText reasonInput = new EditText(this);
        reasonInput.setHint("请填写举报原因");
        new AlertDialog.Builder(this)
                .setTitle("举报")
                .setView(reasonInput)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the video's url with the reason as typed, which may be empty.
                        presenter.reportCard(videoInfo.url, reasonInput.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getDefinition() {
        return definition;
    }

    // ---------------------------------------------------------------- VideoDetailView

    @Override
    public void showLoading() {
        // The same text view serves as the loading indicator and as the network-error message.
        stateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        stateText.setVisibility(View.GONE);
    }

    @Override
    public void showVideoDetail(VideoDetailNetEntity detail) {
        // An answer without assetInfo is ignored, and the title and caption file stay as they are.
        if (detail == null || detail.assetInfo == null) {
            return;
        }
        // Built only to read the answer's title and caption file.
        VideoInfo answered = new VideoInfo(detail);
        if (!TextUtils.isEmpty(answered.title)) {
            titleText.setText(answered.title);
        }
        // A list card's video carries no caption file; the answer names it.
        if (!answered.infoFile.equals(videoInfo.infoFile)) {
            videoInfo.infoFile = answered.infoFile;
            if (playerLayout.getUrl() != null) {
                captionController.loadCaptions(videoInfo.infoFile);
            }
        }
    }

    @Override
    public void showVideoList(ArrayList<VideoDetailEntity> list, int total) {
        // A page answer appends rows, and clearing loadingMore lets the next page be asked for.
        loadingMore = false;
        commentTotal = total;
        if (list != null) {
            rows.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showVideoListWithDetail(ArrayList<VideoDetailEntity> list, VideoDetailNetEntity detail, int total) {
        hideLoading();
        loadingMore = false;
        commentTotal = total;
        // A first-page answer replaces the rows and resets the selection, so a reload does not
        // duplicate rows.
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void submitPraise(CommentPraiseRequest request) {
        // Stores commentId in VideoPrefs under this video's id, then redraws the rows.
        VideoPrefs.addToStringSet(this, videoInfo.id, request.commentId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        CommonComponents.getComponent().getUiHelper().show(this, message);
    }

    @Override
    public void showCommentList() {
        // Empties the input, the reply target and the row selection.
        keyboard.getEtChat().setText("");
        replyId = null;
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
        stateText.setText("网络不给力，请稍后再试");
        stateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        hideLoading();
    }

    // ---------------------------------------------------------------- CommentPraiseView

    @Override
    public void showCommentError(Object hint) {
        // The argument is ignored; the call only focuses the comment input.
        keyboard.getEtChat().requestFocus();
    }

    @Override
    public void praiseComment(CommentPraiseRequest request) {
        presenter.praiseComment(request);
    }

    @Override
    public void updatePraiseState(CheckedTextView view, int position, boolean isComment) {
        // Each call first resets the target and the hint, so unpicking a comment (view unchecked)
        // leaves a plain comment.
        replyId = null;
        keyboard.getEtChat().setHint("说点什么吧...");
        // position indexes the same rows list the adapter shows, and it is range-checked before
        // use.
        if (view.isChecked() && position >= 0 && position < rows.size()) {
            NormalCommentEntity comment = rows.get(position).normalCommentEntity;
            // For a reply, the target is the nested replyNormalCommentEntity instead of the
            // top-level comment.
            if (comment != null && !isComment) {
                comment = comment.replyNormalCommentEntity;
            }
            if (comment != null) {
                replyId = comment.id;
                // Kept for sendComment, which passes it to the presenter with replyId.
                replyToTopLevel = isComment;
                keyboard.getEtChat().setHint("回复 " + comment.nick);
                keyboard.getEtChat().requestFocus();
            }
        }
    }

    @Override
    public void onPraiseSuccess() {
        // Tapping the tool bar's comment tool only focuses the input.
        showCommentError(null);
    }

    /**
     * A successful share needs no change on this screen.
     */
    @Override
    public void hideCommentLoading() {
    }

    // ---------------------------------------------------------------- VideoPlaybackView

    /** The player part (Activity's own setProgress/setTitle are taken, so it is a member of its own). */
    private final VideoPlaybackView playbackView = new VideoPlaybackView() {
        @Override
        public void setProgress(int definition) {
            // Receives the definition DefinitionPresenter chose; showMessage passes it to the
            // player.
            VideoDetailActivity.this.definition = definition;
        }

        @Override
        public void showMessage(String url, boolean forceHd) {
            // The player gets the id, the CDN names and the stored definition before play(url)
            // starts it.
            playerLayout.setVideoInfo(videoInfo.id, CdnPolicyManager.getInstance().getCdnNames(), definition);
            playerLayout.play(url);
            // Captions are loaded on every play with the current infoFile, which showVideoDetail
            // may have updated.
            captionController.loadCaptions(videoInfo.infoFile);
            captionController.show();
            // Reporting starts together with playback on the player's proxy; onDestroy sends the
            // final position.
            PlayDurationReporter.getInstance().startReporting(playerLayout.getPlayerProxy(), 0, videoInfo.id, videoInfo.hyId);
        }

        @Override
        public void setTitle(String definitionLabel) {
            playerLayout.setQualityText(definitionLabel);
        }

        @Override
        public void setLoading(boolean forceHd) {
            // The argument is ignored. Any call shows the cannot-play message, both for a
            // non-numeric id and for an empty address list.
            showError("暂时无法播放该视频");
        }
    };

    public CustomPlayerControlLayout getPlayerLayout() {
        return playerLayout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the player is playing and exists; a screen finished in onCreate has no
        // player.
        if (playerLayout != null && playerLayout.isPlaying()) {
            playerLayout.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerLayout != null) {
            // The final report reads duration and position from the proxy first; the captions are
            // then reset and the player released.
            PlayDurationReporter.getInstance().reportPlaying(0, playerLayout.getPlayerProxy().getDuration(),
                    playerLayout.getPlayerProxy().getCurrentPosition(), videoInfo.id, videoInfo.hyId);
            captionController.reset();
            playerLayout.release();
        }
        super.onDestroy();
    }
}
