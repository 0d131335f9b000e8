/*
 * Shows the signed-out prompt with login and register buttons, each opening a screen through the
 * activity navigator with the row's context.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

/**
 * Describe: Minizone未登录
 */

public class UTMiniZoneUnLoggedViewHolder extends UTViewHolder<UTViewModel> {
	public UTMiniZoneUnLoggedViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bind(UTViewModel vm, int index, @Nullable UTViewModel previous, @Nullable UTViewModel next) {
		super.bind(vm, index, previous, next);
		// The buttons are looked up on every bind rather than cached in the constructor; the
		// context captured here is the one the click handlers use later.
		Context context = itemView.getContext();
		itemView
				.findViewById(R.id.btn_login)
				.setOnClickListener(v -> {
					ActivityComponents.getComponent()
							.getActivityNavigator()
							.startActivity(context);
				});
		itemView
				.findViewById(R.id.btn_register)
				.setOnClickListener(v -> {
					ActivityComponents.getComponent()
							.getActivityNavigator()
							.startActivityClearTop(context);
				});
	}
}
