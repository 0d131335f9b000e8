/*
 * Binds one comment row of a video detail list: the commenter's avatar, a name with optional type
 * and level icons, the comment time, the comment text with a colored prefix, and an optional
 * nested reply block. Each bind stores the adapter and installs expand toggles on the comment
 * entities. A toggle flips the entity's show-all flag and refreshes the whole adapter. Avatar and
 * name taps report a click event and then open the user page. Every visibility that a branch
 * changes is set in both branches, so a recycled row doesn't keep the previous item's state.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.aipaibase.video.domain.entity.IClickSpanListener;
import com.privetix.aipaibase.video.domain.entity.NormalCommentEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.ui.SelectableCheckedTextView;
import com.privetix.aipaibase.video.history.ClickOnlyLinkMovementMethod;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaikeyboard.emoticon.TextSpanHelper;
import com.privetix.base.tools.sdk.SdkInitializer;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.welretra.kit.net.TimeUtils;

public class CommentHolder extends RecyclerView.ViewHolder {

    private com.privetix.aipaibase.video.show.activity.video.CommentPraiseView videoListener;
    private RecyclerView.Adapter adapter;
    private Activity activity;
    /**
     * Single gray color span, reused on every bind of this holder to mark the reply target's name.
     */
    private Object grayColorSpan = new ForegroundColorSpan(0xFF999999);
    public ImageView userPicImage;
    public TextView userNameText;
    public TextView commentTimeText;
    public TextView footerText;
    public TextView praiseText;
    public ImageView godTagImage;
    private View godLine;
    public View dividerLine;
    public SelectableCheckedTextView commentContentView;

    public RelativeLayout replyLayout;
    public TextView replyPraiseText;
    public TextView replyUserNameText;
    public SelectableCheckedTextView replyContentView;

    public CommentHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_video_detail_pinned_section_comment, parent,
                false));
        this.activity = activity;
        userPicImage = (ImageView) itemView.findViewById(R.id.iv_comment_user_pic);
        userNameText = (TextView) itemView.findViewById(R.id.tv_user_name);
        commentTimeText = (TextView) itemView.findViewById(R.id.tv_comment_time);
        footerText = (TextView) itemView.findViewById(R.id.list_footer_text);
        praiseText = (TextView) itemView.findViewById(R.id.tv_praise);
        godTagImage = (ImageView) itemView.findViewById(R.id.iv_comment_god_tag);
        godLine = itemView.findViewById(R.id.rl_comment_god_line);
        dividerLine = itemView.findViewById(R.id.v_line);
        commentContentView = (SelectableCheckedTextView) itemView.findViewById(R.id.tv_comment_content);

        replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_reply_comment);
        replyPraiseText = (TextView) itemView.findViewById(R.id.tv_reply_praise);
        replyUserNameText = (TextView) itemView.findViewById(R.id.tv_reply_user_name);
        replyContentView = (SelectableCheckedTextView) itemView.findViewById(R.id.tv_reply_comment_content);
    }


    public void bind(final VideoDetailEntity entity, int pos, final RecyclerView.Adapter adapter, com.privetix.aipaibase.video.show.activity.video.CommentPraiseView
            videoListener) {

        this.videoListener = videoListener;
        this.adapter = adapter;
        final NormalCommentEntity normalComment = entity.normalCommentEntity;
        // The row that ends the highlighted comments swaps the plain divider for the highlight
        // separator line; all other rows show the divider and hide that line.
        if (entity.isEndGodComment) {
            dividerLine.setVisibility(View.INVISIBLE);
            godLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            godLine.setVisibility(View.GONE);
        }

        if (entity.isGodComment) {
            godTagImage.setVisibility(View.VISIBLE);
        } else {
            godTagImage.setVisibility(View.GONE);
        }

        // fromSource is 0 here, so both the avatar tap and the name tap report the first of the
        // two event ids.
        bindUserPic(userPicImage, normalComment.big, normalComment.bid, 0);
        bindUserName(userNameText, normalComment.vipLevel, normalComment.nick, normalComment.userType, normalComment
                .bid, 0);
        // The time string is parsed as a decimal long; a non-numeric or empty value throws
        // NumberFormatException here.
        commentTimeText.setText(TimeUtils.timeAgo(Long.valueOf(normalComment.time)));
        userPicImage.setTag(normalComment);
        userNameText.setTag(normalComment);

        // -------------------- 处理评论文字
        normalComment.setArrowClickListener(new IClickSpanListener() {
            @Override
            public void onClick() {
                if (normalComment.isShowAll()) {
                    normalComment.setShowAll(false);
                } else {
                    normalComment.setShowAll(true);
                }

                adapter.notifyDataSetChanged();
            }
        });

        // The type becomes a bracketed prefix. For example, type 3 inserts a 4-character label at
        // index 0 and colors indices 0 to 4 orange. Types 1 and unknown give "" and skip the
        // insert.
        String typeTitle = getTypeText(normalComment.type);
        SpannableStringBuilder newCommentBuilder = normalComment.getCommentBuilder(activity);
        if (!TextUtils.isEmpty(typeTitle)) {
            newCommentBuilder.insert(0, typeTitle);
            newCommentBuilder.setSpan(new ForegroundColorSpan(0xFFFF8A00), 0, typeTitle.length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // A movement method is needed for clickable spans in the text to receive taps at all.
        commentContentView.setMovementMethod(ClickOnlyLinkMovementMethod.getInstance());
        // For reply-style comments, the search for the full-width colon starts after the
        // 3-character prefix. Gray is applied only if the colon is found before index 20. For
        // example, in the reply prefix followed by "abc：hi", the colon is at 6 and indices 3 to 6
        // ("abc") turn gray. The indices come from the raw comment string but are applied to the
        // builder.
        if (normalComment.comment.startsWith("回复 ")) {
            int pos1 = normalComment.comment.indexOf('：', 3);
            if (pos1 != -1 && pos1 < 20) {
                newCommentBuilder.setSpan(grayColorSpan, 3, pos1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        TextSpanHelper.setEmoticonText(commentContentView, newCommentBuilder.toString(), newCommentBuilder);

        // This runs after the highlight block, so on the last comment the divider ends up
        // invisible whatever isEndGodComment chose; the footer appears only on that last row.
        if (entity.isEndComment) {
            dividerLine.setVisibility(View.INVISIBLE);
            footerText.setVisibility(View.VISIBLE);
        } else {
            footerText.setVisibility(View.GONE);
        }


        //----------------------处理回复评论

        SpannableStringBuilder newReplyCommentBuilder = null;
        // The reply block is shown only when the comment carries a reply entity; without one the
        // builder stays null and the layout is hidden.
        NormalCommentEntity tempComment = normalComment.replyNormalCommentEntity;
        if (tempComment != null) {
            newReplyCommentBuilder = tempComment.getCommentBuilder(activity);
        }

        if (newReplyCommentBuilder != null) {
            replyLayout.setVisibility(View.VISIBLE);
            final NormalCommentEntity replyNormalCommentEntity = normalComment.replyNormalCommentEntity;
            replyUserNameText.setText(replyNormalCommentEntity.nick);
            replyContentView.setText(replyNormalCommentEntity.comment);
            // Same toggle as the main comment, but acting on the reply entity's own show-all flag.
            replyNormalCommentEntity.setArrowClickListener(new IClickSpanListener() {
                @Override
                public void onClick() {

                    if (replyNormalCommentEntity.isShowAll()) {
                        replyNormalCommentEntity.setShowAll(false);
                    } else {
                        replyNormalCommentEntity.setShowAll(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // Unlike the main avatar and name, a tap on the replier's name opens their page
            // without reporting a click event.
            replyUserNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoNavigator.openUserPage(activity, replyNormalCommentEntity.bid);
                }
            });
            replyContentView.setMovementMethod(ClickOnlyLinkMovementMethod.getInstance());
            TextSpanHelper.setEmoticonText(replyContentView, newReplyCommentBuilder.toString(), newReplyCommentBuilder);
        } else {
            replyLayout.setVisibility(View.GONE);
        }

    }


    /**
     * The image is loaded only for a non-empty URL. On tap, fromSource 0 reports the first event
     * id and any other value the second, then the page for bid opens.
     */
    private void bindUserPic(ImageView headImage, String normal, final String bid, final int fromSource) {
        if (!TextUtils.isEmpty(normal)) {
            CommonComponents.getComponent().getImageDisplayer().displayImage(normal, headImage,
                    DisplayOptions.defaultOptions());
        }

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromSource == 0) {
                    SdkInitializer.reportClickEvent("60000118");
                } else {
                    SdkInitializer.reportClickEvent("60000140");
                }
                VideoNavigator.openUserPage(activity, bid);
            }
        });
    }

    /**
     * Types 2, 3 and 4 map to bracketed labels; type 1 and every other value return "", which bind
     * treats as no prefix.
     */
    private String getTypeText(int type) {
        String text = "";
        switch (type) {
            case 1:
                text = "";
                break;
            case 2:
                text = "[送花]";
                break;
            case 3:
                text = "[打赏]";
                break;
            case 4:
                text = "[送礼]";
                break;
            default:
                break;
        }
        return text;
    }


    /**
     * The user type goes to setUserNameSpans as the type and vipLevel as the tag, with gray as the
     * default color; taps behave like the avatar's.
     */
    private void bindUserName(TextView nickNameText, int vipLevel, String nick, int type, final String bid, final int
            fromSource) {
        setUserNameSpans(activity.getResources(), nickNameText, nick, type, vipLevel, 0xFF999999);

        nickNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromSource == 0) {
                    SdkInitializer.reportClickEvent("60000118");
                } else {
                    SdkInitializer.reportClickEvent("60000140");
                }
                VideoNavigator.openUserPage(activity, bid);
            }
        });
    }


    /**
     * Builds the name with up to two icons: types 1 to 3 add a leading type icon, and tags 1 to 7
     * add a trailing level icon. Any other values add nothing.
     */
    public void setUserNameSpans(Resources resources, TextView userNameText, String nick, int type, int tag, int
            userNameColor) {
        int typeResource = 0;
        SpannableStringBuilder ssb = null;
        switch (type) {
            case 1:
                typeResource = R.drawable.ic_user_type_1;
                break;
            case 2:
                typeResource = R.drawable.ic_user_type_2;
                break;

            case 3:
                typeResource = R.drawable.ic_user_type_3;
                break;

        }

        // With no type icon, the plain nick is shown in the given color; the text is replaced
        // further down if a level icon applies.
        if (typeResource == 0) {
            userNameText.setText(nick);
            userNameText.setTextColor(userNameColor);
        } else {
            // Type 1 keeps the caller's color, while types 2 and 3 color the name red.
            if (type == 1) {
                userNameText.setTextColor(userNameColor);
            } else {
                userNameText.setTextColor(Color.RED);
            }
            ssb = new SpannableStringBuilder();
            // Two leading spaces: the span over 0 to 1 draws the icon in place of the first, and
            // the second stays as a gap before the nick.
            String typeText = "  " + nick;
            SpannableString ss = new SpannableString(typeText);


            Drawable drawable = resources.getDrawable(typeResource);

            // 这里设置图片大小
            drawable.setBounds(0, 0, DensityUtil.dip2px(activity, 12.0F), DensityUtil.dip2px(activity, 12.0F));
            ImageSpan img = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

            ss.setSpan(img, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ssb.append(ss);
        }


        int tagResource = 0;
        switch (tag) {
            case 1:
                tagResource = R.drawable.ic_user_vip_guo;
                break;

            case 2:
                tagResource = R.drawable.ic_user_vip_qin;
                break;

            case 3:
                tagResource = R.drawable.ic_user_vip_gong;
                break;

            case 4:
                tagResource = R.drawable.ic_user_vip_hou;
                break;

            case 5:
                tagResource = R.drawable.ic_user_vip_bo;
                break;

            case 6:
                tagResource = R.drawable.ic_user_vip_zi;
                break;

            case 7:
                tagResource = R.drawable.ic_user_vip_nan;
                break;

        }

        // The level icon is appended as two spaces, with the image over index 1 so that index 0
        // leaves a gap. Example: type 2, tag 3 and nick "Amy" give "  Amy  " in red, with the type
        // icon at index 0 and the level icon at index 6.
        if (tagResource != 0) {
            String typeText = "  ";
            SpannableString ss = new SpannableString(typeText);
            if (ssb == null) {
                ssb = new SpannableStringBuilder(nick);
            }

            Drawable drawable = resources.getDrawable(tagResource);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan img = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

            ss.setSpan(img, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(ss);
        }

        // The builder stays null only when neither a type icon nor a level icon applied.
        if (ssb != null) {
            userNameText.setText(ssb);
        } else {
            userNameText.setText(nick);
        }
    }

}
