package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

class SetupSpinnerListener implements AdapterView.OnItemSelectedListener {

    final GlobalSetupTvGuideActivity activity;

    SetupSpinnerListener(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Any selection on the attached spinner refreshes sub-regions. The chosen position is not
     * used.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.refreshSubRegion();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
