/*
 * Sets 60% alpha while a touch is down or moving and full alpha on any other action, only while
 * the view is enabled; the event then goes on to the image view as usual.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A remote key image that dims while it is pressed.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, the alpha is left as it is, whatever touches arrive.
        if (isEnabled()) {
            int action = event.getAction();
            setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.6f : 1f);
        }
        return super.onTouchEvent(event);
    }
}
