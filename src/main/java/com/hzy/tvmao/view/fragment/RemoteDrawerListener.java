/*
 * A single instance serves both drawer events of RemoteFragment, so each method undoes the other's
 * changes to handleImage.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

/**
 * The drawer handle's look: shrink when open, expand when closed; the indicator of extra keys
 * shows while the drawer is closed.
 */
class RemoteDrawerListener implements SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {
    final RemoteFragment fragment;

    RemoteDrawerListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.handleImage.setBackgroundResource(R.drawable.remoter_sldrawer_top);
        fragment.extKeyIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDrawerClosed() {
        fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_expand);
        // Resource 0 clears the background that the open branch sets.
        fragment.handleImage.setBackgroundResource(0);
        // This branch only turns the indicator back on and never hides it. hasExtKeys may be
        // overridden by the page, so the drawer's actual adapter decides.
        if (fragment.hasExtKeys()) {
            fragment.extKeyIndicator.setVisibility(View.VISIBLE);
        }
    }
}
