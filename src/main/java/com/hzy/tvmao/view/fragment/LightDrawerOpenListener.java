/*
 * Switches the light drawer handle to its opened look when the drawer opens, showing the shrink
 * icon over the top drawer background; the counterpart of the close listener.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer.OnDrawerOpenListener;
import com.kookong.app.play.R;

class LightDrawerOpenListener implements OnDrawerOpenListener{

    final LightRemoteFragment fragment;

    LightDrawerOpenListener(LightRemoteFragment lightremotefragment) {
        this.fragment = lightremotefragment;
    }

    public void onDrawerOpened()
    {
        fragment.handle.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.handle.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }
}
