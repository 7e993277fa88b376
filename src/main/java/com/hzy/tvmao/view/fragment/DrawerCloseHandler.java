/*
 * Restores the handle of DrawerControlFragment's extension-key drawer when the drawer closes. It
 * shows the expand icon, clears the handle background, and shows the extension-key indicator only
 * if the key adapter exists and has keys.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

class DrawerCloseHandler implements SlidingDrawer.OnDrawerCloseListener {
    final DrawerControlFragment fragment;

    DrawerCloseHandler(DrawerControlFragment drawercontrollfragment) {
        this.fragment = drawercontrollfragment;
    }

    @Override
    public void onDrawerClosed()
    {
    	fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_expand);
    	// Resource id 0 removes the background that the open handler set.
    	fragment.handleImage.setBackgroundResource(0);
    	if((fragment.keyAdapter != null) && (fragment.keyAdapter.hasKeys()))
    	fragment.extKeyIndicator.setVisibility(View.VISIBLE);
    }
}
