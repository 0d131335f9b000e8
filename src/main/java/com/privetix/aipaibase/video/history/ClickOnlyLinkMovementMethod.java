/*
 * Link movement method that passes only finger-down and finger-up touches on to
 * LinkMovementMethod, so link spans still react to taps, while every other action, such as a move,
 * is swallowed. getInstance lazily creates and then shares one instance.
 */
package com.privetix.aipaibase.video.history;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理按下和抬起事件，其他触摸事件直接消费掉。
 */
public class ClickOnlyLinkMovementMethod extends LinkMovementMethod{

	public static ClickOnlyLinkMovementMethod instance = null;

	public static ClickOnlyLinkMovementMethod getInstance(){
		if (instance == null) {
			instance = new ClickOnlyLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
								MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			return super.onTouchEvent(widget, buffer, event);
		}
		// Returning true marks every other action as handled without running the superclass code,
		// so it never acts on them.
		return true;
	}

}
