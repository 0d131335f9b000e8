/*
 * A popup view with a spinner, a text label and a content area. The text decides whether the label
 * and a bordered background are shown.
 */
package com.welretra.kit.helper.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welretra.kit.R;

public class PopupProgress extends FrameLayout {
	ProgressBar progressBar;
	TextView textLabel;
	View contentView;
	private boolean showProgressBar = true;
	private String text;

	public PopupProgress(Context context) {
		super(context);

		View root = LayoutInflater.from(context).inflate(R.layout.dialog_progress, this);
		bindViews(root);

		// At this point the spinner flag is true and the text is null, so the spinner starts
		// visible, the label hidden and the background transparent.
		setShowProgressBar(showProgressBar);
		setText(text);
	}

	/**
	 * Subclasses may bind other views, but these fields must be set for the setters to have any
	 * effect.
	 */
	protected void bindViews(View root) {
		progressBar = (ProgressBar) root.findViewById(R.id.popProgressbar);
		textLabel = (TextView) root.findViewById(R.id.popTextLabel);
		contentView = root.findViewById(R.id.topContent);
	}

	public void clearBackground() {
		// Fully transparent color.
		contentView.setBackgroundColor(0x00000000);
	}

	public void setBorderBackground() {
		contentView.setBackgroundResource(R.drawable.border_popup);
	}

	public void setBackGroundColor(int color) {
		contentView.setBackgroundColor(color);
	}

	// manually setup background res
	public void setBackGroundRes(int res) {
		contentView.setBackgroundResource(res);
	}

	public void setShowProgressBar(boolean showProgressBar) {
		this.showProgressBar = showProgressBar;
		// The state is stored even before the views are bound; the null check only skips the
		// visibility change.
		if (progressBar != null) {
			if (showProgressBar)
				progressBar.setVisibility(View.VISIBLE);
			else
				progressBar.setVisibility(View.GONE);
		}
	}

	public void setText(String text) {
		this.text = text;
		if (textLabel != null) {
			// Non-empty text shows the label on the bordered background. Null or empty text hides
			// the label and makes the background transparent.
			if (null != text && !text.isEmpty()) {
				setBorderBackground();
				textLabel.setVisibility(View.VISIBLE);
			} else {
				textLabel.setVisibility(View.GONE);
				clearBackground();
			}

			// The label text is set even when the label is hidden.
			textLabel.setText(text);
		}
	}
}
