/*
 * Feeds a RecyclerView with the rows of a video detail screen, and each VideoDetailEntity's
 * videoItemType picks one of seven holder types. Binding wires the click handlers. The author row
 * follows or unfollows through the session manager's service and then updates that row's fan
 * state. Comment rows send praise requests through the CommentPraiseView callback and track a
 * single selected comment part. That selection lives in two SparseBooleanArrays: checkedItems
 * holds at most one row position with its checked flag, and checkedReplies key 0 tells whether the
 * comment body (true) or its reply (false) was chosen. followPending blocks a second follow
 * request until the first one resolves.
 */
package com.privetix.aipaibase.video.show.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.apkDownload.ApkDownloadHelper;
import com.privetix.aipaibase.video.domain.entity.CommentPraiseRequest;
import com.privetix.aipaibase.video.domain.entity.IClickSpanListener;
import com.privetix.aipaibase.video.domain.entity.NormalCommentEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoPrefs;
import com.privetix.aipaibase.video.show.activity.video.CommentPraiseView;
import com.privetix.aipaibase.video.show.detail.CommentHolder;
import com.privetix.aipaibase.video.show.detail.CommentListViewHolder;
import com.privetix.aipaibase.video.show.detail.DiscussHeadHolder;
import com.privetix.aipaibase.video.show.detail.EmptyViewHolder;
import com.privetix.aipaibase.video.show.detail.GiftsViewHolder;
import com.privetix.aipaibase.video.show.detail.SpreadCommentViewHolder;
import com.privetix.aipaibase.video.show.detail.VideoAuthorHolder;
import com.privetix.aipaibase.video.show.presenter.VideoDetailPresenter;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.aprsdk.ApMobileSDK;

import java.util.ArrayList;

public class VideoDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Replaced through setVideoInfo. The click handlers read this field when they fire, so they
     * use whichever VideoInfo is current at that moment.
     */
    private VideoInfo videoInfo;
    /**
     * Only passed on to the gifts holder when it binds.
     */
    private int sourceType = 0;
    /**
     * Held as given rather than copied, so the caller's changes to this list show up in
     * getItemCount and the bound rows.
     */
    private ArrayList<VideoDetailEntity> detailEntities;
    private CommentPraiseView callback;
    /**
     * Holds either nothing or one entry: the selected row's position mapped to its checked flag.
     * Key -1 is the placeholder that clearSelection leaves.
     */
    private SparseBooleanArray checkedItems;
    /**
     * Empty, or a single key 0 whose value is true for the comment body and false for the reply.
     */
    private SparseBooleanArray checkedReplies;
    private VideoDetailPresenter presenter;
    private UserSessionManager accountManager;

    public VideoDetailAdapter(Activity activity, int sourceType, VideoInfo videoInfo, ArrayList<VideoDetailEntity>
            detailEntities, CommentPraiseView commentCallBack, VideoDetailPresenter presenter) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.videoInfo = videoInfo;
        this.detailEntities = detailEntities;
        callback = commentCallBack;
        this.presenter = presenter;
        // Both arrays start empty. Only clearSelection and selectComment fill them.
        checkedItems = new SparseBooleanArray(1);
        checkedReplies = new SparseBooleanArray(1);
        accountManager = CommonComponents.getComponent().getUserSessionManager();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 256:
                viewHolder = new VideoAuthorHolder(activity, parent);
                break;
            case 257:
                viewHolder = new GiftsViewHolder(activity, parent);
                break;
            case 259:
                viewHolder = new CommentListViewHolder(activity, parent);
                break;
            case 260:
                viewHolder = new EmptyViewHolder(activity, parent);
                break;
            case 262:
                viewHolder = new DiscussHeadHolder(activity, parent);
                break;
            case 263:
                viewHolder = new CommentHolder(activity, parent);
                break;
            case 264:
                viewHolder = new SpreadCommentViewHolder(activity, parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders get recycled, so every bind sets its listeners and checked state again rather
        // than relying on a previous bind.
        switch (getItemViewType(position)) {
            case 256:
                final VideoAuthorHolder authorHolder = (VideoAuthorHolder) holder; // 发布者面板
                authorHolder.bind(detailEntities.get(position));
                authorHolder.startPrivetixText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadApp(v);
                    }

                });

                authorHolder.fansLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A selected follow button means the user already follows. A logged-in
                        // user gets the unfollow confirmation; anyone else is sent to the activity
                        // navigator.
                        if (authorHolder.followButton.isSelected()) {
                            if (accountManager.isLoggedIn()) {
                                // The position here is the one captured when this row was bound.
                                showUnfollowDialog(videoInfo.bid, position);
                            } else {
                                CommonComponents.getComponent().getActivityNavigator().startActivity(activity);
                            }
                        } else {
                            if (accountManager.isLoggedIn()) {
                                // Set here, before the request goes out. It is cleared by
                                // markFollowed, by a false result or by a failure, so repeated
                                // taps while the request is in flight do nothing.
                                if (!followPending) {
                                    followPending = true;
                                    follow(videoInfo.bid, position);
                                }
                            } else {
                                CommonComponents.getComponent().getActivityNavigator().startActivity(activity);
                            }
                        }
                    }
                });
                break;
            case 257: // 送礼物和分享
                GiftsViewHolder giftsViewHolder = (GiftsViewHolder) holder;
                giftsViewHolder.bind(detailEntities.get(position), sourceType, videoInfo, callback);
                break;
            case 259: // 热评列表面板
                CommentListViewHolder commentListViewHolder = (CommentListViewHolder) holder;
                commentListViewHolder.bind(detailEntities.get(position), videoInfo);
                break;
            case 260: // 空视图
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(detailEntities.get(position));
                break;
            case 262:// 评论headview
                final DiscussHeadHolder discussHeadHolder = (DiscussHeadHolder) holder;
                discussHeadHolder.bind(detailEntities.get(position));

                discussHeadHolder.discussText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApMobileSDK.newInstance().clickEvent("60000181");
                        // Only notifies the callback, passing null.
                        callback.showCommentError(null);
                    }
                });
                // Logged-in users see their own large avatar. Anyone else sees the default user
                // icon.
                if (accountManager.isLoggedIn()) {
                    String userIcon = accountManager.getUserInfo().getBig();
                    CommonComponents.getComponent().getImageDisplayer().display(userIcon, discussHeadHolder.commentHeadImage, DisplayOptions
                            .defaultOptions());
                } else {
                    discussHeadHolder.commentHeadImage.setImageResource(R.drawable.icon_user_icon_common);

                }
                break;
            case 263:    // 评论
                final CommentHolder commentHolder = (CommentHolder) holder;
                final VideoDetailEntity entity = detailEntities.get(position);
                // Passes this adapter and the callback so that the holder can call back into them.
                commentHolder.bind(entity, position, this, callback);
                // The span listener sits on the entity itself and is replaced at every bind. A tap
                // on the body text selects it with isComment set to true.
                entity.normalCommentEntity.setCommentClickListener(new IClickSpanListener() {
                    @Override
                    public void onClick() {
                        selectComment(position, commentHolder.commentContentView, true);
                    }
                });
                // The body is checked only when the single selection is on this row and marks the
                // comment body. Both arrays can be empty before any selection or after the
                // deselect branch of selectComment.
                if (checkedItems.size() > 0 && checkedItems.keyAt(0) == position && checkedReplies.get(0, false)) {
                    boolean isChecked = checkedItems.valueAt(0);
                    commentHolder.commentContentView.setChecked(isChecked);
                } else {
                    commentHolder.commentContentView.setChecked(false);
                }
                // Ids of praised comments are stored in VideoPrefs under this video's id. A stored
                // comment shows as praised and loses its click listener, so it cannot be praised
                // again from this row.
                if (VideoPrefs.containsInStringSet(activity, videoInfo.id, entity
                        .normalCommentEntity.id)) {
                    commentHolder.praiseText.setSelected(true);
                    commentHolder.praiseText.setOnClickListener(null);
                } else {
                    commentHolder.praiseText.setSelected(false);
                    commentHolder.praiseText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点赞功能
                            ApMobileSDK.newInstance().clickEvent("60000182");
                            CommentPraiseRequest commentPraiseRequest = new CommentPraiseRequest();
                            // A logged-out user sends an empty string in place of a token.
                            commentPraiseRequest.bid = accountManager.isLoggedIn() ? accountManager.getToken() : "";
                            commentPraiseRequest.cid = videoInfo.id;
                            commentPraiseRequest.commentId = entity.normalCommentEntity.id;
                            callback.praiseComment(commentPraiseRequest);
                        }
                    });

                }
                // The stored count is shown one higher once the comment is marked praised. For
                // example, likeNum 4 on a praised comment displays 5, and displays 4 otherwise.
                int likeCount;
                if (commentHolder.praiseText.isSelected()) {
                    //点赞后数量加1
                    likeCount = entity.normalCommentEntity.likeNum + 1;
                } else {
                    likeCount = entity.normalCommentEntity.likeNum;
                }


                // A zero or negative count shows empty text rather than "0".
                if (likeCount > 0) {
                    commentHolder.praiseText.setText("" + likeCount);
                } else {
                    commentHolder.praiseText.setText("");
                }

                NormalCommentEntity replyNormalCommentEntity = entity.normalCommentEntity
                        .replyNormalCommentEntity;
                // Only comments that carry a reply get a reply listener and a reply check state.
                if (replyNormalCommentEntity != null) {
                    replyNormalCommentEntity.setCommentClickListener(new IClickSpanListener() {
                        @Override
                        public void onClick() {
                            selectComment(position, commentHolder.replyContentView, false);
                        }
                    });
                    // The reply is checked only when the selection is on this row and key 0 is
                    // false. The default of true makes an empty checkedReplies count as not a
                    // reply.
                    if (checkedItems.size() > 0 && checkedItems.keyAt(0) == position && !checkedReplies.get(0, true)) {
                        boolean isChecked = checkedItems.valueAt(0);
                        commentHolder.replyContentView.setChecked(isChecked);
                    } else {
                        commentHolder.replyContentView.setChecked(false);
                    }
                }
                break;
            case 264:
                SpreadCommentViewHolder spreadViewHolder = (SpreadCommentViewHolder) holder;
                spreadViewHolder.bind(detailEntities.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Reports the click event and then starts the package download with fixed name, file and
     * address arguments; the final flag is passed as true.
     */
    private void downloadApp(View view) {
        SdkInitializer.reportClickEvent("10020000018");

        ApkDownloadHelper.downloadApk(activity, "com.privetix.android", "星光视频.apk", "https://downloads" +
                ".example/android/app-release.apk", true);
    }

    /**
     * The returned type must be one of the codes that onCreateViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        return detailEntities.get(position).videoItemType;
    }

    @Override
    public int getItemCount() {
        return detailEntities.size();
    }


    public void follow(String sid, int position) {
        addFan(sid, position);
    }

    /**
     * Guards the follow flow from the click handler in onBindViewHolder through to the result. The
     * unfollow flow never touches it.
     */
    boolean followPending = false;

    private void addFan(final String sid, final int position) {
        // The result arrives through the callback. A true result updates the row, and anything
        // else shows a message and clears followPending.
        CommonComponents.getComponent().getUserSessionManager().getSmsService().follow(activity, sid, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleAddFanResult(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                followPending = false;
                CommonComponents.getComponent().getUiHelper().show(activity, errorMessage);
            }

            public void handleAddFanResult(Boolean data) {
                if (data) {
                    markFollowed(position);
                } else {
                    followPending = false;
                    CommonComponents.getComponent().getUiHelper().show(activity, "添加粉丝失败");
                }
            }
        });
    }

    /**
     * Marks the entity as followed and adds one fan, so 10 becomes 11. notifyItemChanged rebinds
     * the author row so it reflects the new state. The pending flag is cleared last, after the
     * dialog is shown.
     */
    public void markFollowed(int position) {
        VideoDetailEntity videoDetailEntity = detailEntities.get(position);
        videoDetailEntity.videoUserInfo.isFans = true;
        videoDetailEntity.videoUserInfo.fansCount++;
        notifyItemChanged(position);
        ApkDownloadHelper.showUpdateDialog(activity, "关注成功", "你还可以来星光视频APP找我聊天哦~",
                "10020000028");
        followPending = false;
    }

    /**
     * The left button starts the unfollow request. The right button only closes the dialog.
     */
    private void showUnfollowDialog(final String bid, final int position) {
        String message = "你已是" + videoInfo.nickname + "的粉丝了哦！";
        CommonComponents.getComponent().getDialogService().showConfirmDialog(activity, message, "取消粉TA", "我知道了", new TwoButtonListener() {
            @Override
            public void onClickLeft() {
                unfollow(bid, position);
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    /**
     * Has no pending guard. A failure is ignored without any message, and only a false result
     * shows one.
     */
    public void unfollow(String sid, final int position) {
        CommonComponents.getComponent().getUserSessionManager().getSmsService().unfollow(activity, sid, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleUnfollowResult(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            public void handleUnfollowResult(Boolean data) {
                if (data) {
                    markUnfollowed(position);
                } else {
                    CommonComponents.getComponent().getUiHelper().show(activity, "取消粉失败,请稍后再试");
                }
            }
        });
    }


    /**
     * The opposite of markFollowed: fansCount drops by one, so 11 becomes 10, and the author row
     * is rebound.
     */
    public void markUnfollowed(int position) {
        VideoDetailEntity videoDetailEntity = detailEntities.get(position);
        videoDetailEntity.videoUserInfo.isFans = false;
        videoDetailEntity.videoUserInfo.fansCount--;
        notifyItemChanged(position);
    }
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Leaves the placeholder key -1, which never equals a real row position. The next
     * selectComment call therefore reads -1 and selects the tapped part.
     */
    public void clearSelection() {
        checkedItems.clear();
        checkedItems.put(-1, false);
        checkedReplies.clear();
    }

    /**
     * Reads the single previous entry and then rebuilds both arrays. Another row selects the
     * tapped part. The same row that is already checked deselects, even when the other part is
     * tapped: with row 3's body selected, tapping row 3's reply leaves 3 mapped to false with
     * checkedReplies empty. The same row while unchecked selects again.
     */
    private void selectComment(int position, View view, boolean isComment) {
        CheckedTextView checkedTextView = (CheckedTextView) view;
        int oldPosition = checkedItems.keyAt(0);
        boolean isChecked = checkedItems.valueAt(0);
        checkedItems.clear();
        checkedReplies.clear();
        if (oldPosition != position) {
            checkedTextView.setChecked(true);
            checkedItems.put(position, true);
            checkedReplies.put(0, isComment);
        } else if (isChecked) {
            checkedTextView.setChecked(false);
            // Keeps the position with false and leaves checkedReplies empty, so the next tap on
            // this row falls through to the reselect branch.
            checkedItems.put(position, false);

        } else {
            checkedTextView.setChecked(true);
            checkedItems.put(position, true);
            checkedReplies.put(0, isComment);
        }
        // Rebinds every row, so the part that was checked before is redrawn unchecked by the
        // checks in onBindViewHolder.
        notifyDataSetChanged();
        if (callback != null) {
            callback.updatePraiseState(checkedTextView, position, isComment);
        }
    }

    /**
     * True only while the reply part is selected. After a deselect checkedReplies is empty, so
     * this returns false.
     */
    public boolean isReplyChecked() {
        return checkedReplies.size() > 0 && !checkedReplies.valueAt(0);
    }
}
