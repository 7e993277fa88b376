/*
 * Keeps a state and shows the matching child, hiding every other one. The children must be laid
 * out in enum order, so adding a state means adding a child in that place.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows one of its children at a time: the child at the index of the state's
 * ordinal (content first, then loading, then error).
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR
    }

    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation ends, so the stored state takes effect here,
        // including one set before this point.
        setViewState(viewState);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            // With LOADING, child 1 is visible and children 0 and 2 are gone. Children past the
            // third are always gone, and a state with no child at its index shows nothing.
            getChildAt(i).setVisibility(i == state.ordinal() ? View.VISIBLE : View.GONE);
        }
    }
}
