/*
 * Turns a vertical finger drag on the refreshable view into a pull that uncovers the header or
 * footer, and a release past the threshold into a refresh. onInterceptTouchEvent decides when a
 * drag becomes a pull and sets isBeingDragged and currentMode. onTouchEvent then feeds each move
 * to pullEvent, which scrolls this layout through setHeaderScroll and switches between
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH. On release, setState(REFRESHING) animates to the loading
 * content and calls the refresh listener once the animation ends; onRefreshComplete resets and
 * scrolls back to 0. Header and footer sizes and the negative padding that hides them come from
 * this layout's height and are recomputed in onSizeChanged.
 */
package com.privetix.ui.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout that wraps a refreshable view (list, scroll view, web view...) between a
 * header and a footer. Pulling the view past its start (or end) uncovers the header (or footer);
 * releasing it far enough starts a refresh, which lasts until {@link #onRefreshComplete()}.
 * Subclasses create the refreshable view and tell when it is scrolled to its start or end.
 * Views added to it from XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The pull is slowed by this factor: a 100px finger move uncovers 50px.
     */
    static final float FRICTION = 2.0f;
    /**
     * Length of every animated scroll started by smoothScrollTo, whether it resets to 0 or moves
     * to the loading content.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final LoadingLayoutProxy loadingLayoutProxy;
    /**
     * Smallest finger move, in pixels, before onInterceptTouchEvent treats a drag as a pull.
     */
    private final int touchSlop;

    /**
     * Sides allowed to pull; setMode recomputes header and footer visibility, padding and
     * currentMode when it changes.
     */
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The side of the pull in progress: PULL_FROM_START or PULL_FROM_END.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean overScrollEnabled = true;

    /**
     * Set by onInterceptTouchEvent once a move passes the slop test; read by onTouchEvent, and
     * cleared on up, cancel and RESET.
     */
    private boolean isBeingDragged = false;
    private float lastMotionX, lastMotionY;
    /**
     * Position at ACTION_DOWN; pullEvent measures the pull as initial minus last, so the slop
     * distance is part of the pull.
     */
    private float initialMotionX, initialMotionY;

    /**
     * At most one animation runs: smoothScrollTo cancels the previous one before starting a new
     * one.
     */
    private ValueAnimator scrollAnimator;

    /**
     * Only one of the two refresh listeners is non-null at a time, because each setter clears the
     * other.
     */
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;
    private OnPullHeightChangeListener onPullHeightChangeListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Runs inside the superclass constructor, so subclass fields are not yet assigned when a
        // subclass builds its view.
        refreshableView = createRefreshableView(context, attrs);
        // The XML id and visibility belong to this layout, not to the inner view: the inner view
        // shows whenever this layout does.
        refreshableView.setId(NO_ID);
        refreshableView.setVisibility(VISIBLE);
        // The wrapper gets an exact height in onSizeChanged, so the refreshable view fills the
        // visible area while header and footer sit outside it.
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        headerLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
        footerLayout = new LoadingLayout(context, Mode.PULL_FROM_END);
        loadingLayoutProxy = new LoadingLayoutProxy();

        // super.addView is needed because this class's addView sends children into the refreshable
        // view; index -1 appends, giving the order header, wrapper, footer.
        super.addView(headerLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(footerLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The height is still 0 here, so the maximum pull and header sizes are 0 until
        // onSizeChanged runs.
        updateUIForMode();
    }

    /**
     * Creates the view that the user pulls.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return true when the refreshable view is scrolled to its start, so a pull may begin
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * @return true when the refreshable view is scrolled to its end, so a pull may begin
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Views from XML go into the refreshable view, which must then be a ViewGroup.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Throws for a refreshable view that cannot hold children, such as a plain View.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * All views here scroll vertically.
     */
    public Orientation getPullToRefreshScrollDirection() {
        // The HORIZONTAL branches in the scroll and touch code only take effect if a subclass
        // overrides this method.
        return Orientation.VERTICAL;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // Setting the same mode again does no layout work.
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        // A refresh started by a drag and one started from code both count.
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        // Needs both the local flag and OverScrollHelper's answer for the refreshable view.
        return overScrollEnabled && OverScrollHelper.isOverScrollEnabled(refreshableView);
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final void setOnPullHeightChangeListener(OnPullHeightChangeListener listener) {
        onPullHeightChangeListener = listener;
    }

    /**
     * Ends a running refresh and hides the header or footer again.
     */
    public final void onRefreshComplete() {
        // Calling this with no refresh running does nothing, so it can be called more than once.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Starts a refresh from code: the header is shown and the refresh listener is called.
     */
    public final void setRefreshing() {
        // A second call during a refresh is ignored; onRefreshing then picks which side to show.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING);
        }
    }

    final void setState(State state) {
        // The state is stored before the switch, so onRefreshing and the pull event listener both
        // see the new value.
        this.state = state;
        switch (state) {
            case RESET:
                // Clears the drag, resets both loading layouts whatever side was pulled, and
                // animates the scroll back to 0.
                isBeingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0, null);
                break;
            case PULL_TO_REFRESH:
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                (currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout).releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing();
                break;
            case OVERSCROLLING:
            default:
                break;
        }
        // Fires on every setState call, even when the state does not change.
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, this.state, currentMode);
        }
    }

    private void onRefreshing() {
        // A refresh from code has no drag to choose a side, so it shows the header unless the mode
        // shows only the footer: PULL_FROM_END gives the footer, while BOTH and DISABLED give the
        // header.
        if (state == State.MANUAL_REFRESHING) {
            currentMode = mode.showHeaderLoadingLayout() || !mode.showFooterLoadingLayout()
                    ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        }
        boolean fromEnd = currentMode == Mode.PULL_FROM_END;
        (fromEnd ? footerLayout : headerLayout).refreshing();
        // Scrolls just far enough to show the loading content, e.g. a header content size of 100
        // gives -100, a footer size of 80 gives +80.
        int target = fromEnd ? footerLayout.getContentSize() : -headerLayout.getContentSize();
        // The listener is called only after the animation ends without being cancelled, or at once
        // when the scroll is already at the target.
        smoothScrollTo(target, new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    private void callRefreshListener() {
        // The single-method listener wins; with no listener set, the refresh still shows but
        // nothing is called.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * Scrolls this layout so the header (negative value) or footer (positive value) shows that
     * many pixels.
     */
    final void setHeaderScroll(int value) {
        // Clamps to plus or minus the maximum pull: with a height of 800 the limit is 400, so -500
        // becomes -400.
        int maximumPullScroll = getMaximumPullScroll();
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            scrollTo(value, 0);
        } else {
            scrollTo(0, value);
        }
        // The listener receives the clamped value, not the one requested.
        if (onPullHeightChangeListener != null) {
            onPullHeightChangeListener.onPullHeightChange(value);
        }
    }

    private int getMaximumPullScroll() {
        // Half the height, rounded: 801 / 2.0 = 400.5 gives 401. It is 0 before the first layout.
        return Math.round(getHeight() / FRICTION);
    }

    private int getCurrentScroll() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
    }

    private void smoothScrollTo(int target, final Runnable onFinished) {
        if (scrollAnimator != null) {
            // Cancelling makes the old animation skip its end callback, so its refresh listener
            // call is dropped.
            scrollAnimator.cancel();
        }
        int current = getCurrentScroll();
        // No animator is created in this case, and the callback runs synchronously inside this
        // call.
        if (current == target) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(current, target);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setHeaderScroll, so clamping and the pull height
                // listener apply to animations as well.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
            // cancelled animation from running onFinished.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onFinished != null) {
                    onFinished.run();
                }
            }
        });
        scrollAnimator.start();
    }

    private void updateUIForMode() {
        headerLayout.setVisibility(mode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
        footerLayout.setVisibility(mode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
        refreshLoadingViewsSize();
        // A single-side mode is its own current side; BOTH and DISABLED start as PULL_FROM_START
        // until a drag picks a side.
        currentMode = mode != Mode.BOTH && mode.permitsPullToRefresh() ? mode : Mode.PULL_FROM_START;
    }

    /**
     * Header and footer are as tall as the longest pull and are kept just outside the visible
     * area by negative padding; the refreshable view fills this layout.
     */
    private void refreshLoadingViewsSize() {
        // 1.2 times the maximum pull, truncated: a height of 800 gives 400 * 1.2 = 480, so header
        // and footer are 480px tall.
        int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        headerLayout.setHeight(maximumPullScroll);
        footerLayout.setHeight(maximumPullScroll);
        // Padding is only applied for shown sides; a GONE loading layout takes no space, so its
        // side keeps 0 padding.
        setPadding(getPaddingLeft(), mode.showHeaderLoadingLayout() ? -maximumPullScroll : 0,
                getPaddingRight(), mode.showFooterLoadingLayout() ? -maximumPullScroll : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // Pins the wrapper to exactly this layout's height, so the refreshable view fills the
        // screen while header and footer stay in the padding.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            refreshableViewWrapper.requestLayout();
        }
        // Layout changes may not be applied while this callback runs, so they are posted.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private boolean isReadyForPull() {
        // DISABLED is never ready.
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                // With BOTH either edge is enough here; onInterceptTouchEvent then checks the edge
                // that matches the drag direction.
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // In DISABLED mode the child gets every touch.
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        final int action = event.getAction();
        // Up or cancel ends any drag, and these events are never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a pull is recognised, later moves are intercepted without checking again.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing, moves are taken from the child, and onTouchEvent ignores them
                // because no drag is active.
                if (isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff, oppositeDiff, absDiff;
                    if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                        diff = x - lastMotionX;
                        oppositeDiff = y - lastMotionY;
                    } else {
                        diff = y - lastMotionY;
                        oppositeDiff = x - lastMotionX;
                    }
                    absDiff = Math.abs(diff);
                    // The move must exceed the slop and be longer along the pull axis than across
                    // it: with a slop of 16, dy 20 and dx 5 passes, dy 20 and dx 25 fails.
                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // A downward move starts a header pull and an upward move a footer pull,
                        // each only if that side is shown and its own edge is reached.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            // Only the last position moves here; the initial position stays at the
                            // ACTION_DOWN point.
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    // Positions are only recorded when a pull could start; otherwise the old
                    // values stay.
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
            default:
                break;
        }
        // True intercepts the rest of the gesture, so the child gets a cancel and onTouchEvent
        // takes the moves.
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        // An ACTION_DOWN that carries edge flags is not handled here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Consuming the down makes later moves of this gesture arrive here.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh starts only when the pull went past the threshold and some refresh
                    // listener is set; otherwise the header is reset.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING);
                        return true;
                    }
                    // A refresh in progress keeps its header; otherwise the pull is undone.
                    if (isRefreshing()) {
                        // The scroll animates back to 0 while the refresh state stays.
                        smoothScrollTo(0, null);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Moves the header or footer with the finger and switches between pull and release states.
     */
    private void pullEvent() {
        final float initialMotionValue, lastMotionValue;
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            initialMotionValue = initialMotionX;
            lastMotionValue = lastMotionX;
        } else {
            initialMotionValue = initialMotionY;
            lastMotionValue = lastMotionY;
        }
        final int newScrollValue;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // For the footer the finger moves up, so initial minus last is positive: initial 500
            // and last 300 give 200 / 2 = 100px. Negative values are clamped to 0 so the header
            // never shows.
            newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
            itemDimension = footerLayout.getContentSize();
        } else {
            // For the header the finger moves down: initial 300 and last 500 give -200 / 2 = -100.
            // Positive values are clamped to 0.
            newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
            itemDimension = headerLayout.getContentSize();
        }
        setHeaderScroll(newScrollValue);
        // No state change while refreshing or while the pull is back at 0.
        if (newScrollValue != 0 && !isRefreshing()) {
            // With a content size of 120, a scroll of -100 gives PULL_TO_REFRESH and -130 gives
            // RELEASE_TO_REFRESH. RELEASE_TO_REFRESH is only reached from PULL_TO_REFRESH, and
            // pulling back under the size returns to it.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    /**
     * Which pulls are allowed.
     */
    public enum Mode {
        /**
         * No pull at all.
         */
        DISABLED,
        /**
         * Pull down from the start (the header).
         */
        PULL_FROM_START,
        /**
         * Pull up from the end (the footer).
         */
        PULL_FROM_END,
        /**
         * Both pulls.
         */
        BOTH;

        /**
         * Only DISABLED refuses a pull.
         */
        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        /**
         * BOTH shows the header and the footer; DISABLED shows neither.
         */
        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        /**
         * REFRESHING comes from a released drag and MANUAL_REFRESHING from setRefreshing;
         * onRefreshing treats them alike, except that MANUAL_REFRESHING picks its side from the
         * mode.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Called when a refresh starts, whichever side it was pulled from.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Called when a refresh starts, with one method per side.
     */
    public interface OnRefreshListener2<V extends View> {
        /**
         * Called when the current side is not PULL_FROM_END, which includes refreshes from code
         * that use the header.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * Called when the refresh was pulled from the footer side.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Called on every state change, with the side being pulled.
     */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /**
     * Called whenever the header or footer moves, with the new scroll value (negative while the
     * header shows).
     */
    public interface OnPullHeightChangeListener {
        void onPullHeightChange(int scrollValue);
    }

    /**
     * Applies each call to both the header and the footer.
     */
    private class LoadingLayoutProxy implements ILoadingLayout {

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            // Header and footer get the same labels and drawable, so both sides always look alike.
            headerLayout.setPullLabel(pullLabel);
            footerLayout.setPullLabel(pullLabel);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            headerLayout.setRefreshingLabel(refreshingLabel);
            footerLayout.setRefreshingLabel(refreshingLabel);
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            headerLayout.setReleaseLabel(releaseLabel);
            footerLayout.setReleaseLabel(releaseLabel);
        }

        @Override
        public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
            headerLayout.setLoadingDrawable(drawable);
            footerLayout.setLoadingDrawable(drawable);
        }
    }
}
