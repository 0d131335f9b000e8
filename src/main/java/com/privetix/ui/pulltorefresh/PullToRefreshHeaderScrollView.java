package com.privetix.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollView;

/**
 * A {@link HeaderScrollView} that can be pulled down once its header is fully expanded and its
 * scrollable content is at the top.
 */
public class PullToRefreshHeaderScrollView extends PullToRefreshBase<HeaderScrollView> {

    public PullToRefreshHeaderScrollView(Context context) {
        super(context);
    }

    public PullToRefreshHeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs carry the header_* sizes read by HeaderScrollView.
        return new HeaderScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Both must hold: a pull starts only once the header is at its largest size and the
        // content inside is at its top.
        HeaderScrollView headerScrollView = getRefreshableView();
        return headerScrollView.isHeaderMax() && headerScrollView.isScrollableOnTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Only the top can be pulled; a footer pull never starts, even with mode BOTH.
        return false;
    }
}
