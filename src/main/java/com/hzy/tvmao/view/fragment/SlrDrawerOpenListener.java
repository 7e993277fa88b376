/*
 * Open half of the SLR camera page's drawer handle: the same icon and background as
 * RemoteDrawerListener's open branch, without touching any indicator.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

class SlrDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final SlrCameraFragment fragment;

    SlrDrawerOpenListener(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }
    @Override
    public void onDrawerOpened()
    {
    	// Shrink icon and top background while open; the close listener restores the expand icon.
    	fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_shrink);
    	fragment.handleImage.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }
}
