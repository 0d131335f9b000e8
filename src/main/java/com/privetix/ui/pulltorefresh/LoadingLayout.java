package com.privetix.ui.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header (pull from start) or footer (pull from end) of a {@link PullToRefreshBase}: an image,
 * a spinner shown while refreshing and a label. Its content sits at the edge that faces the
 * refreshable view, so the part uncovered by a pull shows the content first.
 */
class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final LinearLayout innerLayout;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView textView;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        // Any mode other than PULL_FROM_END builds a header. This picks the default labels and the
        // edge the content sticks to.
        boolean header = mode != PullToRefreshBase.Mode.PULL_FROM_END;
        pullLabel = header ? "下拉刷新" : "上拉加载更多";
        releaseLabel = header ? "释放立即刷新" : "释放加载更多";
        refreshingLabel = header ? "正在刷新..." : "正在加载...";

        // 10dp converted to pixels, e.g. 20px at density 2.0. It is used for the inner padding and
        // the gap before the label.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER);
        innerLayout.setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        innerLayout.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        innerLayout.addView(progressBar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        innerLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A header is pulled down from above, so its content sits at its bottom next to the
        // refreshable view. A footer's content sits at its top.
        addView(innerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                header ? Gravity.BOTTOM : Gravity.TOP));
        // Starts with the pull label and no spinner.
        reset();
    }

    /**
     * Height of the visible content: pulling further than this makes the release start a refresh.
     */
    final int getContentSize() {
        // Before the first layout the height is 0, so the content is measured without limits to
        // get a usable size.
        if (innerLayout.getHeight() == 0) {
            innerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return innerLayout.getMeasuredHeight();
        }
        return innerLayout.getHeight();
    }

    final void setHeight(int height) {
        // This view must already have layout params, that is, it has been added to a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    final void pullToRefresh() {
        textView.setText(pullLabel);
    }

    final void releaseToRefresh() {
        textView.setText(releaseLabel);
    }

    final void refreshing() {
        textView.setText(refreshingLabel);
        progressBar.setVisibility(View.VISIBLE);
    }

    final void reset() {
        textView.setText(pullLabel);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // A visible spinner marks the refreshing state, so the shown label is only replaced when
        // no refresh runs.
        if (progressBar.getVisibility() != View.VISIBLE) {
            textView.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        // Shown at once only while refreshing; otherwise the next refreshing() uses it.
        if (progressBar.getVisibility() == View.VISIBLE) {
            textView.setText(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        // Not shown now; releaseToRefresh() picks it up.
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // GONE rather than INVISIBLE, so a missing image takes no room beside the label.
        imageView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }
}
