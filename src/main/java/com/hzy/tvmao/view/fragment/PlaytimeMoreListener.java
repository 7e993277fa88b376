package com.hzy.tvmao.view.fragment;

import android.view.View;

/**
 * Set on the playtime more layout in initData.
 */
class PlaytimeMoreListener implements View.OnClickListener {
    final SportsDetailFragment fragment;

    PlaytimeMoreListener(final SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }

}
