/*
 * Opens the stills viewer at the tapped still when an item of the stills strip is clicked, handing
 * over the whole StillsData.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.StillsActivity;
import com.kookong.app.data.StillsData;

class TvShowStillsClickListener implements AdapterView.OnItemClickListener {
    final TvShowDetailFragment fragment;
    final StillsData data;

    TvShowStillsClickListener(TvShowDetailFragment fragment, StillsData data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Bundle b = new Bundle();
        // The keys are plain strings, so StillsActivity must read these exact spellings. The
        // position opens the viewer at the tapped still.
        b.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
        // The whole StillsData travels serialized in the bundle, so its size adds to the intent,
        // and the key spelling must match what StillsActivity reads.
        b.putSerializable("BUNDLE_DETAIL_SITLLDATA", data);
        AppManager.getInstance().startActivity(this.fragment.getActivity(),
                StillsActivity.class, b);
    }
}
