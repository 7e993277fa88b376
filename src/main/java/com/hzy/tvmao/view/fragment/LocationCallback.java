/*
 * Receives the automatic location fix started by StbChooseFragment.requestLocation. It either
 * shows the retry layout or moves on to the area-id lookup.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.OnLocationListener;
import com.hzy.tvmao.utils.ui.DialogUtils;

    class LocationCallback implements OnLocationListener {
        final StbChooseFragment fragment;

        LocationCallback(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onLocated(BDLocation loc) {
            // A fix with no province counts as a failure: the retry layout appears, the spinner
            // closes and the stored location is left unchanged.
            if (loc == null || CodeUtils.isEmpty(loc.getProvince())) {
                this.fragment.locationLayout.setVisibility(View.VISIBLE);
                DialogUtils.dismissProgressDialog(this.fragment.progressDialog);
                return;
            }
            this.fragment.location = loc;
            this.fragment.locationText.setText(String.valueOf(loc.getProvince()) + loc.getCity() + loc.getDistrict());
            this.fragment.requestAreaId(loc);
            // The tools row is shown only after a successful fix, since the search button in it
            // reads location.
            this.fragment.toolsView.setVisibility(View.VISIBLE);
        }
    }
