/*
 * Adds no behavior to the platform drawer. It declares listener interfaces that extend the
 * platform ones, the scroll one with two extra callbacks: onScroll with a direction flag and
 * onPreScrollStarted.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drawer of extra remote keys: the platform drawer (android:handle and android:content name
 * its handle and its content), whose scroll listener may also take the scroll direction.
 */
public class SlidingDrawer extends android.widget.SlidingDrawer {

    public interface OnDrawerOpenListener extends android.widget.SlidingDrawer.OnDrawerOpenListener {
    }

    public interface OnDrawerCloseListener extends android.widget.SlidingDrawer.OnDrawerCloseListener {
    }

    public interface OnDrawerScrollListener extends android.widget.SlidingDrawer.OnDrawerScrollListener {
        void onScroll(boolean isUp);

        void onPreScrollStarted();
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
