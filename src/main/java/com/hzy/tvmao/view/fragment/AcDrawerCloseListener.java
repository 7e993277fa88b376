/*
 * Close callback for the AC fragment's sliding drawer. It reaches the handle through the
 * package-visible drawerHandle field, which must already be set when the drawer closes.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

/**
 * Restores the collapsed handle look: the expand icon and no background.
 */
class AcDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final AirConditionStateFragment fragment;

    AcDrawerCloseListener(AirConditionStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        fragment.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_expand);
        // Resource id 0 clears the handle background.
        fragment.drawerHandle.setBackgroundResource(0);
    }
}
