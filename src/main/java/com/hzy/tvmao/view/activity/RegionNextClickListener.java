/*
 * Moves the provider setup from entering a location to choosing a provider. It first clears the
 * provider list. In zip code state it then fetches providers by country and zip code. Otherwise it
 * loads providers for the chosen region and shows the sub-region spinner only when that region has
 * sub-regions.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.task.TaskOwner;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.RegionList;
import com.kookong.app.data.SpGlobalList;

import java.util.ArrayList;
import java.util.List;

class RegionNextClickListener implements View.OnClickListener {

    final GlobalSetupTvGuideActivity activity;

    RegionNextClickListener(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent(TrackingKeys.stbRequestOp);

        // Cleared first so that providers from an earlier lookup do not show while the new request
        // runs.
        activity.providerAdapter.setData(new ArrayList<SpGlobalList.SpGlobal>());
        TaskOwner api = new TaskOwner();
        // use zip code
        if (ProviderSelectState.STATE_INPUT_ZIP_CODE == activity.state) {
            activity.updateViewState(ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE);
            activity.showLoading();
            api.fetchByZipCode(activity.countryCode, activity.zipCodeInput.getText().toString(),
                    null, new SpGlobalCallback(this));
        } else {
            activity.updateViewState(ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION);
            activity.loadProviders(api);
            // The region is read from the province spinner's selected position, so a region must
            // already be selected.
            List<RegionList.SubRegion> subRegionList =
                    ((RegionList.Region) activity.provinceAdapter.getItem(
                            activity.provinceSpinner.getSelectedItemPosition())).subRegionList;
            activity.regionSpinner.setVisibility(
                    subRegionList != null && subRegionList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
