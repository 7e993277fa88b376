package com.hzy.tvmao.view.lib.photoview;

import android.view.View;

/**
 * Told of a tap on a photo view, with the tap's position (the name the stills viewer's listener
 * implements).
 */
public interface k {
    void a(View view, float x, float y);
}
