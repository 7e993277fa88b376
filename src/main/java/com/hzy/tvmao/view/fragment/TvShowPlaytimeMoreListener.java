/*
 * Opens the play time list for the shown programme when its more row is tapped, passing the
 * programme's type id and resource id in a bundle.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.PlayTimeListActivity;
import com.kookong.app.play.R;

class TvShowPlaytimeMoreListener implements View.OnClickListener {
    final TvShowDetailFragment fragment;

    TvShowPlaytimeMoreListener(TvShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Only the playtime "more" layout is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.tvshowdetail_playtime_more_layout:

                Bundle b = new Bundle();
                // The type id and resId match those that loadData passes to fetchPlaytimeList.
                b.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", this.fragment.typeId);
                b.putString("BUNDLE_DETAIL_PROGRAM_RESID", this.fragment.resId);
                // AppManager starts the activity from the fragment's host activity. The keys are
                // plain strings, so PlayTimeListActivity must spell them the same way.
                AppManager.getInstance().startActivity(this.fragment.getActivity(), PlayTimeListActivity.class, b);

                break;
        }
    }
}
