/*
 * Lays a header LoadingLayout of zero height above the view made by createRefreshableView.
 * onInterceptTouchEvent watches each gesture and takes it once the finger moves down past the
 * touch slop while isReadyForPullStart holds. onTouchEvent then grows the header to half the
 * distance pulled, switches its label between PULL and RELEASE, and on release either starts a
 * refresh or collapses the header. The refreshing flag blocks new pulls until onRefreshComplete
 * clears it.
 */
package com.hzy.tvmao.view.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a header row and a scrollable view. Pulling the view down past the
 * header's height while it is at its start, then letting go, calls the refresh listener; the header
 * stays until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * True for PULL_FROM_START and BOTH; with PULL_FROM_END no pull is tracked.
         */
        boolean allowsStart() {
            return this != PULL_FROM_END;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final T refreshableView;
    private final int touchSlop;
    /**
     * This is 60 dp in pixels. At density 2 it is 120, so the finger must travel 240 pixels,
     * because the header grows at half speed.
     */
    private final int refreshHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private float downY;
    private boolean pulling;
    /**
     * Set when a refresh starts and cleared only by onRefreshComplete.
     */
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 hides the header until setHeaderHeight changes it; weight 1 lets the
        // refreshable view take the remaining space.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return header;
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Only includeStart decides: true gives the header and false gives the footer.
        return includeStart ? header : footer;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Hides the header again once the data has come. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.allowsStart() || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            // Each new gesture clears the previous pull.
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop
                && isReadyForPullStart()) {
            pulling = true;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            // Outside a pull, only an ACTION_DOWN that could begin one is claimed.
            return event.getAction() == MotionEvent.ACTION_DOWN && mode.allowsStart() && !refreshing;
        }
        // The header height is half the finger's travel and never negative: 100 pixels down gives
        // a 50-pixel header.
        int pulled = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                header.setState(pulled >= refreshHeight ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                setHeaderHeight(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // A cancel never refreshes, however far the pull went.
                if (pulled >= refreshHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    header.setState(LoadingLayout.REFRESHING);
                    // The header stays open at the threshold height while the listener works.
                    setHeaderHeight(refreshHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }
}
