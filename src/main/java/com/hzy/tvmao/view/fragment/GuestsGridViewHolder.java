/*
 * Caches the five child views of one guest grid cell, so that a recycled cell skips its
 * findViewById lookups.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GuestsGridViewHolder {
    FrameLayout itemLayout;
    ImageView thumbView;
    TextView nameView;
    LinearLayout resultLayout;
    TextView resultText;
    final GuestsGridAdapter adapter;

    GuestsGridViewHolder(GuestsGridAdapter adapter) {
        this.adapter = adapter;
    }
}
