/*
 * After a long press, calls the repeat listener at once and then again every interval milliseconds
 * until the finger lifts or the touch is cancelled. The long-press listener sets the flag and
 * posts the runnable, the runnable reposts itself while the flag holds, and onTouchEvent clears
 * the flag and removes the pending post.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A key that repeats its action while it is held after a long press.
 */
public class LongTextView extends TextView {

    public interface LongClickRepeatListener {
        void repeatAction();
    }

    /**
     * Handler() binds to the looper of the thread that builds the view, so the repeats run there.
     */
    private final Handler handler = new Handler();
    private LongClickRepeatListener repeatListener;
    private long interval;
    /**
     * Set only by a long press and cleared on up or cancel.
     */
    private boolean repeating;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a listener the loop ends at its first run.
            if (repeating && repeatListener != null) {
                repeatListener.repeatAction();
                // With an interval of 100 the action runs at 0, 100, 200 ms and so on; an interval
                // that was never set is 0, which reposts at once.
                handler.postDelayed(this, interval);
            }
        }
    };

    public LongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                repeating = true;
                handler.post(repeatRunnable);
                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener, long interval) {
        this.repeatListener = listener;
        this.interval = interval;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            repeating = false;
            // Both steps are needed: removing the callback drops a pending repost, and clearing
            // the flag stops one that is already running.
            handler.removeCallbacks(repeatRunnable);
        }
        return super.onTouchEvent(event);
    }
}
