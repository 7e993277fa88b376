/*
 * Open callback for the same drawer, registered with the close and scroll listeners in
 * AirConditionStateFragment.initData. It swaps the handle to the shrink icon and touches only the
 * handle view.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

/**
 * Gives the handle its open look, the counterpart of AcDrawerCloseListener.
 */
class AcDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final AirConditionStateFragment fragment;

    AcDrawerOpenListener(AirConditionStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_shrink);
        // Unlike the closed state, an open handle carries the top background.
        fragment.drawerHandle.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }

}
