/*
 * A centred TextView that shows one of three labels chosen by its state, with the last update text
 * on a second line when that text is set. PullToRefreshBase moves it through PULL, RELEASE and
 * REFRESHING.
 */
package com.hzy.tvmao.view.lib.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Header (or footer) row of a pull-to-refresh view: shows the label of its state and the last update
 * time under it.
 */
public class LoadingLayout extends TextView implements ILoadingLayout {

    static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    /**
     * The labels start empty and the update line absent, so a fresh layout shows empty text.
     */
    private CharSequence pullLabel = "", refreshingLabel = "", releaseLabel = "", lastUpdatedLabel;
    private int state;

    public LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    void setState(int state) {
        this.state = state;
        // Any value other than PULL or RELEASE shows the refreshing label.
        CharSequence label = state == PULL ? pullLabel : state == RELEASE ? releaseLabel : refreshingLabel;
        setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        // Re-applying the current state makes a new label show at once, even in the middle of a
        // pull.
        setState(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        setState(state);
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        setState(state);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        setState(state);
    }
}
