/*
 * Binds the author card of a video detail list: avatar, follow button state, fan count, number of
 * published works, and a nickname prefixed with an icon chosen from the author's status and type.
 * All values are read from entity.videoUserInfo, so bind must run again whenever the holder is
 * reused. Taps on the name and the avatar area go through listener objects created on each bind,
 * which call back into this holder to open the author's user page.
 */
package com.privetix.aipaibase.video.show.detail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.aipaibase.R;
import com.privetix.aipaibase.video.domain.entity.VideoDetailEntity;
import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.aipaibase.di.CommonComponents;

public class VideoAuthorHolder extends RecyclerView.ViewHolder {

    private Activity activity;

    public LinearLayout fansLayout;
    public TextView fansCountText;
    public TextView authorNameText;
    public TextView authorDescText;
    public TextView followButton;
    public ImageView headImage;
    private View headView;
    public TextView startPrivetixText;

    public VideoAuthorHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_video_detail_author, parent, false));
        this.activity = activity;

        fansLayout = (LinearLayout) itemView.findViewById(R.id.ll_fans);
        fansCountText = (TextView) itemView.findViewById(R.id.tv_fans);
        authorNameText = (TextView) itemView.findViewById(R.id.tv_author_name);
        authorDescText = (TextView) itemView.findViewById(R.id.tv_author_desc);
        followButton = (TextView) itemView.findViewById(R.id.tv_fans_btn);
        headImage = (ImageView) itemView.findViewById(R.id.iv_head);
        headView = itemView.findViewById(R.id.vw_head);
        startPrivetixText = (TextView) itemView.findViewById(R.id.tv_start_privetix);
    }

    public void bind(final VideoDetailEntity entity) {
        // 图片
        CommonComponents.getComponent().getImageDisplayer().displayImage(entity.videoUserInfo.normal, headImage,
                DisplayOptions.defaultOptions());

        // 关注按钮
        if (entity.videoUserInfo.isFans) {
            // setCompoundDrawables draws using the drawable's own bounds, so a fixed 20 by 20
            // pixel box is set first. The selected state drives the button's followed look.
            followButton.setText("已粉");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_video_detail_like);
            drawable.setBounds(0, 0, 20, 20);
            followButton.setCompoundDrawables(drawable, null, null, null);
            followButton.setSelected(true);
        } else {
            // Gender 0 or 1 picks the first label; any other value picks the second.
            if (0 == entity.videoUserInfo.gender || 1 == entity.videoUserInfo.gender) {
                followButton.setText("粉他");
            } else followButton.setText("粉她");

            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_video_detail_unlike);
            drawable.setBounds(0, 0, 20, 20);
            followButton.setCompoundDrawables(drawable, null, null, null);
            followButton.setSelected(false);
        }

        // 粉丝数
        if (entity.videoUserInfo.fansCount > 0) {
            // The count is shown only when it is positive; zero or less hides the view.
            fansCountText.setText(entity.videoUserInfo.fansCount + "");
            fansCountText.setVisibility(View.VISIBLE);
        } else {
            fansCountText.setVisibility(View.GONE);
        }

        // 已发布
        authorDescText.setText("已发布" + entity.videoUserInfo.workCount + "个作品");

        // 中间的昵称
        String nick = entity.videoUserInfo.nickname;
        // Icon choice: status 1 with type 1 gives type_3, and status 1 with any other type gives
        // type_2. Type 1 alone gives type_1, and everything else keeps type_0. Example: status 1
        // with type 2 shows type_2 and a red name.
        int tag = entity.videoUserInfo.status;
        int vipLv = entity.videoUserInfo.type;
        int drawable = R.drawable.ic_user_type_0;
        if (tag == 1) {
            if (vipLv == 1) {
                drawable = R.drawable.ic_user_type_3;
            } else {
                drawable = R.drawable.ic_user_type_2;
            }
        } else if (vipLv == 1) {
            drawable = R.drawable.ic_user_type_1;
        }

        // Only status 1 colors the name red; any other status uses dark gray.
        if (tag != 1)
            authorNameText.setTextColor(Color.DKGRAY);
        else
            authorNameText.setTextColor(Color.RED);

        // The icon span covers the first of the two leading spaces at the icon's intrinsic size.
        // Align value 1 is ImageSpan.ALIGN_BASELINE, and the second space stays as a gap.
        String nickText = "  " + nick;
        SpannableString spannableString = new SpannableString(nickText);

        ImageSpan imageSpan = createIconSpan(activity, drawable, 1);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        authorNameText.setText(spannableString);


        // 点击作者昵称事件
        authorNameText.setOnClickListener(AuthorNameClickListener.create(this, entity));
        // 点击作者头像事件
        headView.setOnClickListener(AuthorHeadClickListener.create(this, entity));

    }

    /**
     * Both handlers open the user page for the author's bid and ignore the view. They are
     * package-private so the listener classes in this package can reach them.
     */
    final void onNameClick(VideoDetailEntity entity, View v) {
        VideoNavigator.openUserPage(activity, entity.videoUserInfo.bid);
    }

    final void onHeadClick(VideoDetailEntity entity, View v) {
        VideoNavigator.openUserPage(activity, entity.videoUserInfo.bid);
    }

    /**
     * Bounds use the drawable's intrinsic size. An align of -1 falls back to ImageSpan's default
     * alignment; any other value is passed straight to the span.
     */
    private ImageSpan createIconSpan(Activity activity, int icon, int align) {
        Drawable drawable = activity.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan img;
        if (align != -1) {
            img = new ImageSpan(drawable, align);
        } else {
            img = new ImageSpan(drawable);
        }
        return img;
    }

}
