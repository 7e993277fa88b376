/*
 * Close half of the SLR camera page's drawer handle, paired with SlrDrawerOpenListener. It resets
 * the handle icon to expand and, unlike RemoteDrawerListener, shows no extra-key indicator.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

class SlrDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final SlrCameraFragment fragment;

    SlrDrawerCloseListener(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }

    @Override
    public void onDrawerClosed()
    {
    	fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_expand);
    	// Color 0 is transparent, undoing the background the open listener sets.
    	fragment.handleImage.setBackgroundColor(0);
    }
}
