/*
 * Records the tapped box's name as spName, then hands the same tap, with the same position, to a
 * new IptvStbClickListener so the remotes load as for an IPTV box.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kookong.app.data.StbList;

/**
 * A found box names the device and, as a tapped IPTV box does, loads the remotes to test.
 */
class SearchStbClickListener implements AdapterView.OnItemClickListener {
    final SearchStbActivity activity;

    SearchStbClickListener(SearchStbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped position is taken as a StbList.Stb and its name is stored before
        // the delegate is called.
        activity.spName = ((StbList.Stb) activity.adapter.getItem(position)).name;
        new IptvStbClickListener(activity).onItemClick(parent, view, position, id);
    }
}
