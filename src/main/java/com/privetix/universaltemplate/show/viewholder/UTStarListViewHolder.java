/*
 * Binds a user video view model into a user row: an avatar and a nickname that open the user's
 * page, work and fan counts, a follow button, an intro line and up to two colored tag labels. bind
 * fills each part only when its source object is non-null. It also resets the parts a recycled row
 * could carry over. The follow state lives in the isFans flag of the model's stats object: clicks
 * call the SMS service from the session manager, then flip that flag and redraw the button through
 * setTvFans.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.manager.SmsService;
import com.privetix.aipaibase.util.ImageHelper;
import com.privetix.aipaibase.util.SpanUtils;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.tools.dialog.callback.TwoButtonListener;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.pojo.video.VideoModel;

public class UTStarListViewHolder extends UTViewHolder<UTUserVideoViewModel> {
    private TextView tvName, tvWorksNumber, tvFansNumber, tvFans, tvIntro;
    private LinearLayout llLableContent;
    private ImageView ivAvatar, ivHotIcon;
    /**
     * Label backgrounds cycle through these five colors, and bind offsets the index by the row
     * position.
     */
    private static final String[] colors = new String[]{"#ffba4d", "#68e79e", "#f88484", "#dd9ced", "#00ffff"};

    public UTStarListViewHolder(View itemView) {
        super(itemView);

        ivAvatar = itemView.findViewById(R.id.item_iv_star_avatar);
        tvName = itemView.findViewById(R.id.item_tv_star_name);
        tvWorksNumber = itemView.findViewById(R.id.item_tv_star_works_number);
        tvFansNumber = itemView.findViewById(R.id.item_tv_start_fans_number);
        tvIntro = itemView.findViewById(R.id.item_tv_star_intro);
        tvFans = itemView.findViewById(R.id.item_ibtn_star_fans);
        llLableContent = itemView.findViewById(R.id.item_ll_lable_content);

        ivHotIcon = itemView.findViewById(R.id.item_tv_icon_user);
    }

    @Override
    public void bind(UTUserVideoViewModel t, int position, UTViewModel parent, UTViewModel top) {
        super.bind(t, position, parent, top);

        if (t.getUserThumb() != null) {
            ActivityComponents.getComponent().getImageDisplayer().display(t.getUserThumb().getThumb(), ivAvatar);
        }
        if (t.getUser() != null) {
            tvName.setText(t.getUser().getNickname());
            setUserRenZheng(t.getUser().getType(), t.getUser().getStatus());

            // Both the avatar and the name open the page addressed by the user's bid converted to
            // a string. Both listeners are replaced on every bind that has a user.
            ivAvatar.setOnClickListener(v -> {
                ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(), t.getUser().getBid() + "");
            });
            tvName.setOnClickListener(v -> {
                ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(), t.getUser().getBid() + "");
            });
        }
        if (t.getUserStats() != null) {
            // Each count line is a prefix plus the number, with the range 0 to the prefix length
            // passed to colorSpan so only the prefix takes the given color.
            tvWorksNumber.setText(SpanUtils.colorSpan("作品：" + t.getUserStats().getCardCount(), 0, "作品：".length(), Color.parseColor("#cb8b00")));
            tvFansNumber.setText(SpanUtils.colorSpan("粉丝：" + t.getUserStats().getFansCount(), 0, "粉丝：".length(), Color.parseColor("#cb8b00")));
            setTvFans(t);
            setFansClick(t);
        } else {
            // Without stats, the follow button's listener from an earlier bound item is cleared,
            // so a click cannot act on that item.
            tvFans.setOnClickListener(null);
        }
        if (t.getUserDetail() != null) {
            // The intro uses the first text available: the user's detail, else the title of the
            // detail's new card, else the placeholder string. A missing detail object goes
            // straight to the placeholder.
            String detail = t.getUserDetail().getDetail();
            if (!TextUtils.isEmpty(detail)) {
                tvIntro.setText(detail);
            } else {
                VideoModel videoModel = t.getUserDetail().getNewCard();
                if (videoModel != null && videoModel.getCard() != null && !TextUtils.isEmpty(videoModel.getCard().getTitle())) {
                    tvIntro.setText(videoModel.getCard().getTitle());
                } else {
                    tvIntro.setText("暂无简介");
                }
            }
        } else {
            tvIntro.setText("暂无简介");
        }

        // Labels are only ever added, so the container is emptied first; otherwise a reused row
        // would keep the previous item's labels.
        llLableContent.removeAllViews();
        if (t.getUserAuthentic() != null && t.getUserAuthentic().getTag() != null) {
            // At most the first two tags are shown. For position 4, tag 0 takes colors[4] and tag
            // 1 takes colors[(1+4)%5] = colors[0].
            for (int i = 0; i < t.getUserAuthentic().getTag().size() && i < 2; i++) {
                llLableContent.addView(createTextView(t.getUserAuthentic().getTag().get(i), colors[(i + position) % colors.length]));
            }
        }
    }

    private void setTvFans(UTUserVideoViewModel t) {
        // Gender defaults to 1 when there is no user. Value 1 picks the first not-yet-following
        // label and any other value picks the second. This method reads getUserStats without a
        // null check, so it is only called after bind has checked stats.
        int sex = 1;
        if (t.getUser() != null) {
            sex = t.getUser().getGender();
        }
        tvFans.setText(t.getUserStats().isFans() ? "已粉" : sex == 1 ? "粉他" : "粉她");
        tvFans.setTextColor(t.getUserStats().isFans() ? Color.parseColor("#ffffff") : Color.parseColor("#f2a7c0"));
        tvFans.setBackgroundResource(t.getUserStats().isFans() ? R.drawable.selector_fans_yes_f2a7c0 : R.drawable.selector_fans_no_f2a7c0);
    }

    /**
     * The listener captures this row's model. Following needs no confirmation, but unfollowing
     * first requires a login, opening the account page instead if there is none, and then a
     * confirm dialog.
     */
    private void setFansClick(UTUserVideoViewModel t) {
        tvFans.setOnClickListener(v -> {
            SmsService relationManager = ActivityComponents.getComponent().getUserSessionManager().getSmsService();
            if (t.getUser() == null) {
                return;
            }
            // On success the local flag is set and the button is redrawn. On failure nothing
            // changes, so the button keeps its previous state.
            if (!t.getUserStats().isFans()) {
                relationManager.follow(itemView.getContext(), t.getUser().getBid() + "", new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        t.getUserStats().setFans(true);
                        setTvFans(t);
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
            } else {
                if (!ActivityComponents.getComponent().getUserSessionManager().isLoggedIn()) {
                    VideoNavigator.openAccountPage(itemView.getContext());
                    return;
                }
                ActivityComponents.getComponent().getDialogService().showConfirmDialog(itemView.getContext(), String.format("你已经是%s的粉丝了", t.getUser().getNickname()), "取消关注", "我知道了", new TwoButtonListener() {
                    @Override
                    public void onClickLeft() {
                        // Only the left dialog button unfollows; the right button's handler does
                        // nothing.
                        relationManager.unfollow(itemView.getContext(), t.getUser().getBid() + "", new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                t.getUserStats().setFans(false);
                                setTvFans(t);
                            }

                            @Override
                            public void onFailure(int i, String s) {

                            }
                        });
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
            }
        });
    }

    // Flag icon and name color depend on the user's type and status.
    private void setUserRenZheng(int type, int status) {
        // The cases are checked in order. Type 1 with status 1 gets the verify flag, and any other
        // type with status 1 gets the plain red flag, both with a red name. Any other status, even
        // with type 1, gets the grey flag and a black name.
        if (type == 1 && status == 1) {
            ivHotIcon.setImageResource(R.drawable.ic_flag_user_red_verify);
            tvName.setTextColor(Color.RED);
        } else if (status == 1) {
            ivHotIcon.setImageResource(R.drawable.ic_flag_user_red);
            tvName.setTextColor(Color.RED);
        } else {
            ivHotIcon.setImageResource(R.drawable.ic_flag_user_grey);
            tvName.setTextColor(Color.BLACK);
        }
    }

    private TextView createTextView(String text, String color) {
        TextView textView = new TextView(itemView.getContext());
        textView.setText(text);
        textView.setTextSize(12);
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        // Horizontal padding is 3 dp converted to pixels, while the vertical padding of 2 is
        // passed as raw pixels. Text size 12 is in sp, the default unit of setTextSize.
        int padding = DensityUtil.dip2px(itemView.getContext(), 3);
        textView.setPadding(padding, 2, padding, 2);
        textView.setBackground(ImageHelper.createRoundRectDrawable(color, 5f));
        return textView;
    }
}
