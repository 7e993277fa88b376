/*
 * Restores the light drawer handle to its collapsed look when the drawer closes: the expand icon
 * with no background, on the handle of the fragment passed in.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer.OnDrawerCloseListener;
import com.kookong.app.play.R;

class LightDrawerCloseListener implements OnDrawerCloseListener{

    final LightRemoteFragment fragment;

    LightDrawerCloseListener(LightRemoteFragment lightremotefragment) {
        fragment = lightremotefragment;
    }

    public void onDrawerClosed()
    {
        fragment.handle.setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.handle.setBackgroundResource(0);
    }
}
