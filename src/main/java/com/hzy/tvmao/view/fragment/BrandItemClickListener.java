/*
 * Handles taps on the full brand list. Position 0 is the header and is ignored, and any other
 * position maps to brands[position - 1]. Device type 5 goes to searchOnline, and every other type
 * goes to fetchRemotes.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.task.ReportManager;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final BrandChooseFragment fragment;

    BrandItemClickListener(BrandChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            if (fragment.selectedBrand.deviceType == 5) {
                ReportManager.getInstance().reportAction("ac_br_choose");
                fragment.searchOnline(fragment.brands.get(position - 1).brandId, fragment.brands.get(position - 1).cname);
            } else {
                if (fragment.selectedBrand.deviceType == 2) {
                    // Analysis
                    ReportManager.getInstance().reportAction("tv_br_choose");
                }
                // The raw position is passed on, and openBrandRemote subtracts one again to reach
                // the same brand.
                fragment.fetchRemotes(fragment.selectedBrand.deviceType, fragment.brands.get(position - 1).brandId, position);
            }
        }
    }
}
