/*
 * Switches the provider setup into zip code entry by setting the activity to STATE_INPUT_ZIP_CODE,
 * the state RegionNextClickListener checks before fetching providers by zip code.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class ZipCodeClickListener implements View.OnClickListener {

    final GlobalSetupTvGuideActivity activity;

    ZipCodeClickListener(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateViewState(ProviderSelectState.STATE_INPUT_ZIP_CODE);
    }
}
