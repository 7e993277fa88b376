package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

class SetupSpinnerListener implements AdapterView.OnItemSelectedListener {

    final GlobalSetupTvGuideActivity activity;

    SetupSpinnerListener(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Any selection on the attached spinner refreshes the providers. The chosen position is not
     * used.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.refreshProviders();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
