package com.hzy.tvmao.view.lib.photoview;

import android.view.View;

/**
 * Told of a tap on a photo view, with the tap's position (the stills viewer's listener implements
 * it).
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
