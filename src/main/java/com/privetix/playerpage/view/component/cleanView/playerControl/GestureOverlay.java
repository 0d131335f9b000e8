/*
 * Shows feedback while the user drags on the player: a seek time readout with a direction icon, a
 * volume percentage and a brightness percentage. Each view is inflated on its first show without
 * being attached, then reused. Show refreshes the text and adds the view only while it is
 * detached, so calls repeated at every gesture step update a single view; hide removes it.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.playerpage.R;

import java.text.MessageFormat;

public class GestureOverlay extends PlayerOverlay {

    private View progressView;
    private View volumeView;
    private View brightView;

    private LayoutInflater inflater;

    public GestureOverlay(FrameLayout container) {
        this(container, new GestureLayoutIds());
    }

    public GestureOverlay(FrameLayout container, GestureLayoutIds layouts) {
        super(container, layouts);
        inflater = LayoutInflater.from(container.getContext());
    }

    @Override
    public void showProgress(int position, int duration, boolean isAdvance) {

        if (progressView == null) {
            progressView = inflater.inflate(layouts.progressLayout, container, false);
        }

        // formatTime treats both values as seconds; for example, 125 and 600 give "02:05 / 10:00".
        String progress = formatTime(position) + " / " + formatTime(duration);
        TextView textView = (TextView) progressView.findViewById(R.id.tv_gesture_action_progress);
        ImageView imageView = (ImageView) progressView.findViewById(R.id.iv_gesture_action_progress);
        // 区分快进和快退
        if (isAdvance) {
            imageView.setImageResource(R.mipmap.ic_player_speed_quick);
        } else {
            imageView.setImageResource(R.mipmap.ic_player_speed_slow);
        }
        // 修改文字
        textView.setText(progress);
        // 显示到界面上
        if (progressView.getParent() == null) {
            container.addView(progressView);
        }
    }

    @Override
    public void hideProgress() {
        if (progressView != null) {
            container.removeView(progressView);
        }
    }

    @Override
    public void showVolume(int volume) {

        if (volumeView == null) {
            volumeView = inflater.inflate(layouts.volumeLayout, container, false);
        }

        TextView textView = (TextView) volumeView.findViewById(R.id.tv_gesture_action_volume);
        ImageView imageView = (ImageView) volumeView.findViewById(R.id.iv_gesture_action_volume);
        // 修改文字
        textView.setText(volume + "%");

        // 修改图标
        if (volume > 0) {
            // Any positive volume shares this icon; zero or a negative value gets the other one.
            imageView.setImageResource(R.mipmap.ic_player_voice_1);
        } else {
            imageView.setImageResource(R.mipmap.ic_player_voice_0);
        }

        if (volumeView.getParent() == null) {
            container.addView(volumeView);
        }
    }

    @Override
    public void hideVolume() {
        if (volumeView != null) {
            container.removeView(volumeView);
        }
    }

    @Override
    public void showBrightness(int brightness) {
        if (brightView == null) {
            brightView = inflater.inflate(layouts.brightLayout, container, false);
        }

        // The whole inflated view is cast, so the brightness layout's root must itself be a
        // TextView.
        TextView textView = (TextView) brightView;
        textView.setText(String.valueOf(brightness) + "%");

        if (brightView.getParent() == null) {
            container.addView(brightView);
        }
    }

    @Override
    public void hideBrightness() {
        if (brightView != null) {
            container.removeView(brightView);
        }
    }

    /**
     * Splits seconds into minutes and a remainder, each padded to at least two digits: 65 gives
     * "01:05" and 6000 gives "100:00". If formatting throws, "00:00" is returned.
     */
    public String formatTime(long seconds) {
        String format = "00:00";
        try {
            format = MessageFormat
                    .format("{0,number,00}:{1,number,00}", seconds / 60, seconds % 60);
        } catch (Exception e) {
        }
        return format;
    }

}
