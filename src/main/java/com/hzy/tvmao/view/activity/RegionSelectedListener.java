/*
 * Keeps the sub-region spinner in step with the chosen region and refreshes the providers on each
 * region change.
 */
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
     * Fills the sub-region list from the chosen region and refreshes the providers. The row
     * is hidden when null or empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id cast to int, not by position.
        RegionList.Region item = (RegionList.Region) activity.provinceAdapter.getItem((int) id);
        List<RegionList.SubRegion> subRegions = item.subRegionList;
        activity.regionAdapter.setData(subRegions);
        activity.refreshProviders();
        // For example, a region with three sub-regions shows the spinner. One with an empty or
        // null list hides it with GONE, which also frees its space.
        activity.regionSpinner.setVisibility(
                subRegions != null && subRegions.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
