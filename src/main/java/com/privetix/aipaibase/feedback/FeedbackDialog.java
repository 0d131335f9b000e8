/*
 * Shows a dialog offering two feedback channels, with a fixed service-hours line. Tapping either
 * channel row dismisses the dialog and then calls the matching FeedbackListener method, if one was
 * set through setListener.
 */
package com.privetix.aipaibase.feedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.aipaibase.R;

import java.util.Calendar;
import java.util.Date;

public class FeedbackDialog extends Dialog implements android.view.View.OnClickListener {

	public FeedbackDialog(Context context) {
		super(context, R.style.customDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which assume it holds
		// tv_online_time and both channel rows.
		setContentView(R.layout.dialog_feedback_way);
		setCanceledOnTouchOutside(true);
		showServiceHours();
		findViewById(R.id.rl_qq_feedback).setOnClickListener(this);
		findViewById(R.id.ll_baichuang_feedback).setOnClickListener(this);
	}

	/**
	 * 显示客服在线时间
	 */
	private void showServiceHours() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String onlineTime = "客服在线时间 9:00--22:00";
		((TextView) findViewById(R.id.tv_online_time)).setText(onlineTime);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_qq_feedback) {
			// Dismisses first, so the dialog closes even when no listener is set.
			this.dismiss();
			if(listener != null){
				listener.onQqFeedback();
			}
		}else if(id == R.id.ll_baichuang_feedback){
			this.dismiss();
			if(listener != null){
				listener.onBaichuangFeedback();
			}
		}
	}

	/**
	 * Null until setListener is called; clicks then only dismiss the dialog.
	 */
	private FeedbackListener listener;
	public void setListener(FeedbackListener listener){
		this.listener = listener;
	}
	
	public interface FeedbackListener{
		public void onQqFeedback();
		public void onBaichuangFeedback();
	}
	
}
