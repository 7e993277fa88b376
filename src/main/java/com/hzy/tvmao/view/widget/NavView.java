/*
 * Inflates the pad layout into itself and keeps its five parts, so each direction can be enabled
 * on its own or all at once. isAllDisable reports whether every part is off, whatever the pad's
 * own enabled flag is.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.kookong.app.play.R;

/**
 * The remote's direction pad: up, down, left, right and OK. Each part's tag names the IR key it
 * sends (navigate_up, navigate_down, navigate_left, navigate_right, ok).
 */
public class NavView extends RelativeLayout {

    private final View up;
    private final View down;
    private final View left;
    private final View right;
    private final View ok;

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the lookups that follow find the parts.
        inflate(context, R.layout.layout_remoter_navpad, this);
        up = findViewById(R.id.remoter_nav_up);
        down = findViewById(R.id.remoter_nav_down);
        left = findViewById(R.id.remoter_nav_left);
        right = findViewById(R.id.remoter_nav_right);
        ok = findViewById(R.id.remoter_nav_ok);
    }

    /**
     * Sets the pad's own enabled flag as well as each part's; the single-part setters below leave
     * the pad's flag alone.
     */
    public void setAllEnable(boolean enable) {
        setEnabled(enable);
        setUpEnable(enable);
        setDownEnable(enable);
        setLeftEnable(enable);
        setRightEnable(enable);
        setOkEnable(enable);
    }

    public boolean isAllDisable() {
        // True only when all five parts are disabled; the pad's own flag is not checked.
        return !up.isEnabled() && !down.isEnabled() && !left.isEnabled() && !right.isEnabled() && !ok.isEnabled();
    }

    /**
     * Each setter changes one part only, so a code set lacking a direction can turn just that one
     * off.
     */
    public void setUpEnable(boolean enable) {
        up.setEnabled(enable);
    }

    public void setDownEnable(boolean enable) {
        down.setEnabled(enable);
    }

    public void setLeftEnable(boolean enable) {
        left.setEnabled(enable);
    }

    public void setRightEnable(boolean enable) {
        right.setEnabled(enable);
    }

    public void setOkEnable(boolean enable) {
        ok.setEnabled(enable);
    }
}
