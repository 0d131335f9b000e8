/*
 * Shows the signed-in user's profile card: avatar, nickname, verification badge and a button to
 * the user's space. All of it is read from the session manager, not from the bound model. The
 * holder is on the event bus only while its view is attached, and onEvent redraws the avatar or
 * nickname when a profile update arrives. Both bind and onEvent read the session's user info, so
 * each shows whatever the session holds at that moment.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.model.ValueHolder;
import com.privetix.bus.Bus;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

/**
 * Describe: 网站Minzone已登录
 */
public class UTMiniZoneLoggedViewHolder extends UTViewHolder<UTViewModel> {

	private UserSessionManager accountCenter;
	private ImageView ivAvatar;
	private ImageView ivHotIcon;
	private TextView tvUserName;
	private Button btnMySpace;
	private ImageView ivLevelTag;
	private TextView tvAssetNum;
	private TextView tvIdolNum;
	private TextView tvFansNum;
	private TextView tvLevelTag;
	private ImageView ivUpdata;

	/**
	 * Registers this holder on the bus while its view is attached so onEvent gets profile updates,
	 * and unregisters it when the view is detached.
	 */
	public UTMiniZoneLoggedViewHolder(View itemView) {
		super(itemView);

		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// The isRegistered checks keep repeated attach or detach callbacks from
				// registering twice or unregistering a holder that is not registered.
				if (!Bus.isRegistered(UTMiniZoneLoggedViewHolder.this)) {
					Bus.register(UTMiniZoneLoggedViewHolder.this);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (Bus.isRegistered(UTMiniZoneLoggedViewHolder.this)) {
					Bus.unregister(UTMiniZoneLoggedViewHolder.this);
				}
			}
		});
		// The session manager is fetched once and kept; bind and onEvent read current user data
		// from it each time.
		accountCenter = ActivityComponents.getComponent().getUserSessionManager();
		ivAvatar = (ImageView) itemView.findViewById(R.id.iv_thumb);
		ivHotIcon = (ImageView) itemView.findViewById(R.id.icon_user);
		tvUserName = (TextView) itemView.findViewById(R.id.tv_username);
		btnMySpace = (Button) itemView.findViewById(R.id.btn_my_space);
		ivLevelTag = (ImageView) itemView.findViewById(R.id.iv_level_tag);
		tvAssetNum = (TextView) itemView.findViewById(R.id.tv_asset_num);
		tvIdolNum = (TextView) itemView.findViewById(R.id.tv_idol_num);
		tvFansNum = (TextView) itemView.findViewById(R.id.tv_fans_num);
		tvLevelTag = (TextView) itemView.findViewById(R.id.tv_level_tag);
		ivUpdata = (ImageView) itemView.findViewById(R.id.iv_updata);

	}

	@Override
	public void bind(UTViewModel user, int index, @Nullable UTViewModel previous, @Nullable UTViewModel next) {
		super.bind(user, index, previous, next);
		// Both checks are needed because the user info getter is called several times below. When
		// either fails, the click listeners are cleared so a recycled row does not keep handlers
		// from a signed-in bind.
		if (accountCenter.isLoggedIn() && accountCenter.getUserInfo() != null) {
			ActivityComponents
					.getComponent()
					.getImageDisplayer()
					.display(accountCenter.getUserInfo().getNormal(), ivAvatar);
			tvUserName.setText(accountCenter.getUserInfo().getNickname());
			setUserRenZheng(accountCenter.getUserInfo().getType(), accountCenter.getUserInfo().getStatus());
			// The avatar and the ivUpdata icon open the same message screen.
			ivAvatar.setOnClickListener(v -> {
				ActivityComponents.getComponent().getActivityNavigator().startMessageActivity(itemView.getContext());
			});

			ivUpdata.setOnClickListener(v -> {
				ActivityComponents.getComponent().getActivityNavigator().startMessageActivity(itemView.getContext());
			});
		} else {
			ivAvatar.setOnClickListener(null);
			ivUpdata.setOnClickListener(null);
		}

		// This listener is set in both branches, and the session token is the argument passed to
		// startActivityByUrl.
		btnMySpace.setOnClickListener(v -> {
			ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(),accountCenter.getToken());
		});

	}

	/**
	 * Type 1 with status 1 gives the verified red flag, and any other type with status 1 gives the
	 * plain red flag; both turn the name red. Every other case hides the badge and turns the name
	 * black. For example, type 2 with status 1 gives the plain red flag and a red name.
	 */
	private void setUserRenZheng(int type, int status) {
		if (type == 1 && status == 1) {
			ivHotIcon.setVisibility(View.VISIBLE);
			ivHotIcon.setImageResource(R.drawable.ic_flag_user_red_verify);
			tvUserName.setTextColor(Color.RED);
		} else if (status == 1) {
			ivHotIcon.setVisibility(View.VISIBLE);
			ivHotIcon.setImageResource(R.drawable.ic_flag_user_red);
			tvUserName.setTextColor(Color.RED);
		} else {
			ivHotIcon.setVisibility(View.GONE);
			tvUserName.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Handles values posted on the bus while the holder is registered. Only the avatar and name
	 * keys change the view; the gender key and any other value do nothing, and a null holder is
	 * ignored.
	 */
	public void onEvent(ValueHolder vh) {
		if (vh != null) {
			switch (vh.getValue()) {
				case "updata_avatar":
					ActivityComponents.getComponent()
							.getImageDisplayer()
							.display(accountCenter.getUserInfo().getNormal(), ivAvatar);
					break;
				case "updata_name":
					tvUserName.setText(accountCenter.getUserInfo().getNickname());
					break;
				case "updata_gender":

					break;
			}

		}
	}

	/**
	 * Maps levels 1 to 7 to a title and a badge drawable. Any other value, including 0 or a
	 * negative number, falls to the default pair, and both views are set from the chosen pair
	 * after the switch.
	 */
	private void setVipLevel(int level) {
		String levelTitle = "";
		int resId = 0;
		switch (level) {
			case 1:
				levelTitle = "国王";
				resId = R.drawable.zone_vip_guo;
				break;
			case 2:
				levelTitle = "亲王";
				resId = R.drawable.zone_vip_qin;
				break;
			case 3:
				levelTitle = "公爵";
				resId = R.drawable.zone_vip_gong;
				break;
			case 4:
				levelTitle = "侯爵";
				resId = R.drawable.zone_vip_hou;
				break;
			case 5:
				levelTitle = "伯爵";
				resId = R.drawable.zone_vip_bo;
				break;
			case 6:
				levelTitle = "子爵";
				resId = R.drawable.zone_vip_zi;
				break;
			case 7:
				levelTitle = "男爵";
				resId = R.drawable.zone_vip_nan;
				break;
			default:
				levelTitle = "开通VIP";
				resId = R.drawable.zone_vip_charge;
				break;
		}
		ivLevelTag.setImageResource(resId);
		tvLevelTag.setText(levelTitle);
	}


}
