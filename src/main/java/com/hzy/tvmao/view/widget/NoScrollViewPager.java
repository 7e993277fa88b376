/*
 * A pager that ignores swipes while noScroll is set, as it is from the start; pages then change
 * only when code changes them.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that only the code turns: swipes are ignored unless setNoScroll(false).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When swipes are off, returns false without asking the pager, so children still receive
        // their touches.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also drops the rest of the gesture while swipes are off.
        return !noScroll && super.onTouchEvent(event);
    }
}
