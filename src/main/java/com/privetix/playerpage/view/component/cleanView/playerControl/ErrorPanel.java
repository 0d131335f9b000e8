/*
 * Drives the player's error overlay. The constructor looks up the logo, hint, retry and two back
 * buttons under rootView, and sends their clicks to onClick. show(full) makes the retry button's
 * parent group visible, picks the hint from the current connectivity, and switches between
 * full-screen and small sizing. hide() only hides that group. Clicks reach the ErrorActionListener
 * only after setListener has been called; until then they are dropped.
 */
package com.privetix.playerpage.view.component.cleanView.playerControl;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.base.di.BaseComponents;
import com.privetix.base.net.request.NetworkUtil;
import com.privetix.playerpage.R;

public class ErrorPanel implements View.OnClickListener {
    private View rootView;
    private ErrorActionListener listener;


    private Context context;
    private View logoView;
    private View retryButton;
    private View fullBackButton;
    private View smallBackButton;
    private TextView hintText;
    private TextView retryText;

    public interface ErrorActionListener {
        public void onRetryClick(View v);

        public void onSmallBackClick(View v);

        public void onFullBackClick(View v);
    }

    public void setListener(ErrorActionListener listener) {
        this.listener = listener;
    }

    public ErrorPanel(View rootView) {
        this.rootView = rootView;
        // The connectivity check and the dimension lookups use the context from BaseComponents,
        // not rootView's context.
        this.context = BaseComponents.getComponent().getContext();
        bindViews();
    }

    /**
     * rootView must contain every id looked up here; a missing back or retry button makes the
     * setOnClickListener calls below throw.
     */
    private void bindViews() {
        logoView = rootView.findViewById(R.id.iv_error_logo);
        retryButton = rootView.findViewById(R.id.rl_retry);
        retryText = (TextView) rootView.findViewById(R.id.tv_retry);
        hintText = (TextView) rootView.findViewById(R.id.tv_error_hint);
        fullBackButton = rootView.findViewById(R.id.ibtn_full_back);
        smallBackButton = rootView.findViewById(R.id.ibtn_small_back);

        fullBackButton.setOnClickListener(this);
        smallBackButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    public void hide() {
        updateErrorView(false, false);
    }

    public void show(boolean full) {
        updateErrorView(true, full);
    }

    private void updateErrorView(boolean show, boolean full) {
        if (show) {
            // The retry button's parent stands in for the whole panel and must be a ViewGroup; if
            // the button is detached, nothing changes. Making the group clickable lets it consume
            // touches, so they do not fall through to the player views beneath.
            if (retryButton.getParent() != null) {
                ((ViewGroup) retryButton.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup) retryButton.getParent()).setClickable(true);

                // When the device is connected, a generic playback error hint is shown; when it is
                // not, the hint reports the lost network instead.
                final String info = NetworkUtil.isConnected(context)
                        ? "视频君出错啦~"
                        : "世界上最遥远的距离就是断网";
                hintText.setText(info);
                // The logo's params are edited in place and reapplied at the end; they must be
                // MarginLayoutParams, or the cast fails.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();

                // 更新其他信息
                if (full) {
                    fullBackButton.setVisibility(View.VISIBLE);
                    smallBackButton.setVisibility(View.GONE);

                    params.width = context.getResources().getDimensionPixelSize(R.dimen.full_logo_width);
                    params.height = context.getResources().getDimensionPixelSize(R.dimen.full_logo_height);
                    // getDimension returns pixels, so the unit is PX; the default sp unit would
                    // scale the size a second time.
                    hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimension(R.dimen.full_hint_tv_size));
                    retryText.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimension(R.dimen.full_hint_tv_size));
                } else {
                    fullBackButton.setVisibility(View.GONE);
                    smallBackButton.setVisibility(View.VISIBLE);

                    params.width = context.getResources().getDimensionPixelSize(R.dimen.small_logo_width);
                    params.height = context.getResources().getDimensionPixelSize(R.dimen.small_logo_height);
                    hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimension(R.dimen.small_hint_tv_size));
                    retryText.setTextSize(TypedValue.COMPLEX_UNIT_PX , context.getResources().getDimension(R.dimen.small_hint_tv_size));
                }

                // Reassigning the params requests a new layout; changing width and height alone
                // would not resize the logo.
                logoView.setLayoutParams(params);
            }

        } else {
            if (retryButton.getParent() != null) {
                ((ViewGroup) retryButton.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Clicks are matched against the three bound buttons; a click from any other view is
            // ignored.
            if (v.equals(retryButton)) {
                listener.onRetryClick(v);
            } else if (v.equals(fullBackButton)){
                listener.onFullBackClick(v);
            } else if (v.equals(smallBackButton)) {
                listener.onSmallBackClick(v);
            }
        }
    }

}
