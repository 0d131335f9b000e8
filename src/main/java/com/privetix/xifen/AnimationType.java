/*
 * Plays a short slide-in on a view. For the MINI_RANDOM type it picks at random between sliding in
 * from the right and from the left by one view width, over 2000 ms with deceleration; any other
 * type does nothing.
 */
package com.privetix.xifen;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 动画类型
 */

public class AnimationType {

	/**
	 * 随机小图标
	 */
	public static final int MINI_RANDOM = -2;

	/**
	 * 启动小图标动画
	 */
	protected void startMiniAdAnimation(int aniType, View view) {
		if (aniType == MINI_RANDOM) {
			Map<String, Animation> map = getAnimation(view);
			List<Animation> animations = new ArrayList<Animation>();
			// Only keys 6 and 7, the two slides, are candidates; the scale and fade built
			// alongside them are not used here.
			animations.add(map.get("6"));
			animations.add(map.get("7"));
			Random random = new Random();
			if (animations.size() != 0) {
				Animation animation = animations.get(random.nextInt(animations
						.size()));
				animation.setDuration(2000);
				animation.setInterpolator(new DecelerateInterpolator());
				view.startAnimation(animation);
			}
		}
	}

	private static Map<String, Animation> getAnimation(View view) {
		// Sizes come from the layout params, so a WRAP_CONTENT or MATCH_PARENT view passes those
		// negative constants rather than pixel sizes.
		float bubble_width_half = view.getLayoutParams().width / 2.0f;
		float bubble_height_half = view.getLayoutParams().height / 2.0f;

		Map<String, Animation> map = new HashMap<String, Animation>();
		map.put("1", new ScaleAnimation(0, 1, 0, 1, bubble_width_half,
				bubble_height_half));
		map.put("5", new AlphaAnimation(0, 1));
		// Key 6 moves from x equal to the width down to 0, which is in from the right, and key 7
		// mirrors it from the left. For example, width 200 starts at 200 or at -200.
		map.put("6", new TranslateAnimation(
				view.getLayoutParams().width, 0, 0, 0));
		map.put("7", new TranslateAnimation(
				-view.getLayoutParams().width, 0, 0, 0));

		return map;
	}

}
