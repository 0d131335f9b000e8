/*
 * Binds one promoted-comment row in a video detail list: the constructor inflates the row layout
 * and looks up its child views once, and bind() fills them from the promoted comment held in a
 * VideoDetailEntity. bind() fills in the poster's avatar and name, the video thumbnail, title and
 * game label, a fixed action label, and the comment text after a colored prefix. It also installs
 * click handlers that report an analytics event and then open the user page, a web page or the
 * video. The static setUserNameText builds the name text with optional user-type and VIP icon
 * spans, so other code can reuse it without a holder.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.video.domain.entity.SpreadCommentEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaikeyboard.emoticon.TextSpanHelper;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.utils.NumberUtils;
import com.privetix.base.tools.sdk.SdkInitializer;

public class SpreadCommentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept from construction; it supplies the inflater, the resources for badge drawables and the
     * context for every navigation call made from click handlers.
     */
    private Activity activity;

    public ImageView userPic;
    public ImageView videoPic;
    public TextView userName;
    public TextView gameZone;
    public TextView videoTitle;
    public TextView commentTime;
    public TextView commentContent;
    public View spreadVideoLayout;

    public SpreadCommentViewHolder(Activity activity, ViewGroup parent) {
        // Inflates with attachToRoot false, so the RecyclerView, not this constructor, adds the
        // row to the parent.
        super(LayoutInflater.from(activity).inflate(R.layout.item_video_detail_spread_comment, parent, false));
        this.activity = activity;
        this.userPic = itemView.findViewById(R.id.iv_comment_user_pic);
        this.videoPic = itemView.findViewById(R.id.iv_video);
        this.userName = itemView.findViewById(R.id.tv_user_name);
        this.gameZone = itemView.findViewById(R.id.tv_game_zone);
        this.videoTitle = itemView.findViewById(R.id.tv_video_title);
        this.commentTime = itemView.findViewById(R.id.tv_comment_time);
        this.commentContent = itemView.findViewById(R.id.tv_comment_content);
        this.spreadVideoLayout = itemView.findViewById(R.id.rl_spread_video);
    }

    public void bind(final VideoDetailEntity entity) {
        final SpreadCommentEntity spreadComment = entity.spreadCommentEntity;
        // The final argument 1 is the source flag; this is the only call, so the avatar click
        // reports the event in the else branch of bindUserAvatar.
        bindUserAvatar(userPic, spreadComment.getUserInfo().getBig(), spreadComment.getUserInfo().getBid(), 1);
        // The VIP level comes from getLevelCss parsed as an int; any result outside 1 to 7 adds no
        // VIP icon in setUserNameText.
        bindUserName(userName, NumberUtils.parseInt(spreadComment.getUserInfo().getLevelCss(), 0), spreadComment.getUserInfo().getNickname(), spreadComment.getUserInfo().getUserType(), spreadComment.getUserInfo().getBid(), 1);
        CommonComponents.getComponent().getImageDisplayer().display(spreadComment.getVideoInfo().getThumbFileName(),
                videoPic, DisplayOptions.optionsFor(new ColorDrawable(0xffdcdcdc)));
        videoTitle.setText(spreadComment.getVideoInfo().getTitle());

        // Holders are recycled, so both branches set visibility explicitly; otherwise a row with
        // no game could keep the label left by an earlier row.
        if (TextUtils.isEmpty(spreadComment.getVideoInfo().getGame())) {
            gameZone.setVisibility(View.GONE);
        } else {
            gameZone.setVisibility(View.VISIBLE);
            gameZone.setText(spreadComment.getVideoInfo().getGame());
        }

        commentTime.setText("我要推广");
        commentTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoNavigator.openWebPageWithOptions(activity, "http://m.spread.example/mobile/spread_action-index.html", false, true);
            }
        });

        // The limit is 50 minus the prefix length of 3, so 47 is passed to truncate and the
        // prefixed text aims to stay within 50 characters.
        String content = NumberUtils.truncate(spreadComment.getComment(), 50 - "[推]".length());

        SpannableStringBuilder spanString = new SpannableStringBuilder("[推]" + content);
        // The color covers only indices 0 to 3, the prefix, leaving the comment itself in the
        // view's default color.
        spanString.setSpan(new ForegroundColorSpan(0xffff8a00), 0, "[推]".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Passes both the plain string and the spanned builder so the emoticon helper can work on
        // the text while keeping the prefix color span.
        TextSpanHelper.setEmoticonText(commentContent, spanString.toString(), spanString);

        // The comment text and the video block open the same video and report the same event, so
        // tapping either part of the row behaves alike.
        commentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkInitializer.reportClickEvent("60000140");
                VideoNavigator.loadAndOpenVideo(activity, spreadComment.getVideoInfo().getId());
            }
        });

        spreadVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkInitializer.reportClickEvent("60000140");
                VideoNavigator.loadAndOpenVideo(activity, spreadComment.getVideoInfo().getId());
            }
        });
    }

    /**
     * Loads the avatar only when the URL is non-empty; an empty URL leaves whatever image the
     * recycled view already shows, but the click listener is still replaced so it opens the
     * current user.
     */
    private void bindUserAvatar(ImageView userAvatar, final String big, final String userId, final int source) {
        if (!TextUtils.isEmpty(big)) {
            CommonComponents.getComponent().getImageDisplayer().display(big, userAvatar, DisplayOptions.defaultOptions());
        }
        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Source 0 and any other value report different event codes before both open the
                // same user page.
                if (source == 0) {
                    SdkInitializer.reportClickEvent("60000118");
                } else {
                    SdkInitializer.reportClickEvent("60000140");
                }

                VideoNavigator.openUserPage(activity, userId);
            }
        });
    }

    private void bindUserName(TextView userName, int userVipLevel, final String nickname, final int userType, final String userId, final int source) {
        // The color 0xff999999 is used as outColor, the text color for users without a badge or
        // with type 1.
        setUserNameText(activity.getResources(), userName, nickname, userType, userVipLevel, 0xff999999);
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source == 0) {
                    SdkInitializer.reportClickEvent("60000118");
                } else {
                    SdkInitializer.reportClickEvent("60000140");
                }

                VideoNavigator.openUserPage(activity, userId);
            }
        });
    }

    /**
     * Builds the name as a span sequence: an optional type badge before the nickname, then an
     * optional VIP badge after it, each an ImageSpan over a space character.
     */
    public static void setUserNameText(Resources res, TextView userName, String nickname, int userType,
                                       int userVipLevel, int outColor) {
        int resId = 0;
        switch (userType) {
            case 1:
                resId = R.drawable.ic_user_type_1;
                break;
            case 2:
                resId = R.drawable.ic_user_type_2;
                break;
            case 3:
                resId = R.drawable.ic_user_type_3;
                break;
            default:
                break;
        }

        SpannableStringBuilder spanString = null;
        if (resId == 0) {
            userName.setText(nickname);
            userName.setTextColor(outColor);
        } else {
            // Only types 2 and 3 turn the whole name red; type 1 gets a badge but keeps outColor.
            if (userType == 1) {
                userName.setTextColor(outColor);
            } else {
                userName.setTextColor(Color.RED);
            }
            spanString = new SpannableStringBuilder();
            // Two leading spaces: the image span covers index 0 to 1, so the first space becomes
            // the badge and the second stays as a gap before the nickname.
            SpannableString pa = new SpannableString("  " + nickname);
            Drawable vipDrawable = res.getDrawable(resId);
            // ImageSpan needs drawable bounds set; using the intrinsic size draws the badge at its
            // natural dimensions.
            vipDrawable.setBounds(0, 0, vipDrawable.getIntrinsicWidth(), vipDrawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(vipDrawable, ImageSpan.ALIGN_BASELINE);
            pa.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.append(pa);
        }

        // Reuses resId for the VIP level; the default resets it to 0 so a type badge id from above
        // is not appended a second time.
        switch (userVipLevel) {
            case 1:
                resId = R.drawable.ic_user_vip_guo;
                break;
            case 2:
                resId = R.drawable.ic_user_vip_qin;
                break;
            case 3:
                resId = R.drawable.ic_user_vip_gong;
                break;
            case 4:
                resId = R.drawable.ic_user_vip_hou;
                break;
            case 5:
                resId = R.drawable.ic_user_vip_bo;
                break;
            case 6:
                resId = R.drawable.ic_user_vip_zi;
                break;
            case 7:
                resId = R.drawable.ic_user_vip_nan;
                break;
            default:
                resId = 0;
                break;
        }
        if (resId != 0) {
            SpannableString pa = new SpannableString("  ");
            // With no type badge the builder starts from the plain nickname, e.g. type 0 and level
            // 3 give nickname, a space, then the level 3 icon.
            if (spanString == null) {
                spanString = new SpannableStringBuilder(nickname);
            }
            Drawable vipDrawable = res.getDrawable(resId);
            vipDrawable.setBounds(0, 0, vipDrawable.getIntrinsicWidth(), vipDrawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(vipDrawable, ImageSpan.ALIGN_BASELINE);
            // Here the span covers index 1 to 2, so the first space is a gap after the nickname
            // and the second becomes the VIP icon.
            pa.setSpan(span, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.append(pa);
        }

        // A null builder means neither badge applied, so plain text is set; otherwise the spanned
        // text replaces the nickname set earlier.
        if (spanString != null) {
            userName.setText(spanString);
        } else {
            userName.setText(nickname);
        }
    }
}
