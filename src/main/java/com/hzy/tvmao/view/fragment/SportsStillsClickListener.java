/*
 * Item-click handler for the stills row. It sends the tapped position and the same StillsData the
 * adapter shows to StillsActivity, so the position indexes that data's list.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.StillsActivity;
import com.kookong.app.data.StillsData;

/**
 * Opens StillsActivity at the tapped still and passes the whole StillsData.
 */
class SportsStillsClickListener implements AdapterView.OnItemClickListener {
    final SportsDetailFragment fragment;
    final StillsData dataStills;

    SportsStillsClickListener(final SportsDetailFragment fragment, final StillsData dataStills) {
        this.fragment = fragment;
        this.dataStills = dataStills;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // StillsActivity must read these exact key strings, spelled as they stand.
        bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
        // putSerializable needs StillsData to be Serializable; the whole list is sent, not only
        // the tapped still.
        bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", this.dataStills);

        // Started through AppManager, with the fragment's activity as the context.
        AppManager.getInstance().startActivity(this.fragment.getActivity(), StillsActivity.class, bundle);
    }
}
