package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kookong.app.data.RegionList;

import java.util.List;

class RegionSelectedListener implements AdapterView.OnItemSelectedListener {

    final GlobalSetupTvGuideActivity activity;

    RegionSelectedListener(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the sub-region list with the chosen region's sub-regions and refreshes it. The row
     * is hidden when null or empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row id, not the position, indexes the adapter.
        RegionList.Region item = (RegionList.Region) activity.provinceAdapter.getItem((int) arg3);
        List<RegionList.SubRegion> subRegions = item.subRegionList;
        activity.regionAdapter.setData(subRegions);
        activity.refreshSubRegion();
        activity.regionSpinner.setVisibility(
                subRegions != null && subRegions.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
