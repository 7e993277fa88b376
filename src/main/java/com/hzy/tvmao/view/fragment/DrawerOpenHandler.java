/*
 * Counterpart of DrawerCloseHandler for the same drawer. On open it shows the shrink icon over a
 * top background and hides the extension-key indicator, again only when the adapter holds keys.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.play.R;

class DrawerOpenHandler implements SlidingDrawer.OnDrawerOpenListener {
    final DrawerControlFragment fragment;

    DrawerOpenHandler(DrawerControlFragment controlfragment) {
        this.fragment = controlfragment;
    }

    @Override
    public void onDrawerOpened()
    {
    	fragment.handleImage.setImageResource(R.drawable.remoter_sdrawer_shrink);
    	fragment.handleImage.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    	// Without keys the indicator's visibility is left unchanged.
    	if((fragment.keyAdapter != null) && (fragment.keyAdapter.hasKeys()))
    	fragment.extKeyIndicator.setVisibility(View.INVISIBLE);
    }
}
