/*
 * Builds the extras that PlayTimeListActivity reads and starts it through AppManager. The
 * fragment's resId is read at click time, not when the listener is created.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.PlayTimeListActivity;

/**
 * Set on the playtime more layout in initData: opens the play-time list of the match, as
 * TvShowPlaytimeMoreListener does for a TV show.
 */
class SportsPlaytimeMoreListener implements View.OnClickListener {
    final SportsDetailFragment fragment;

    SportsPlaytimeMoreListener(final SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The type id and resId match those that loadData passes to fetchPlaytimeList.
        b.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) 13);
        b.putString("BUNDLE_DETAIL_PROGRAM_RESID", this.fragment.resId);
        // The bundle keys are plain strings that the activity must match exactly.
        AppManager.getInstance().startActivity(this.fragment.getActivity(), PlayTimeListActivity.class, b);
    }

}
