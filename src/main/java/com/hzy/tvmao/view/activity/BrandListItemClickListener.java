/*
 * Maps a list position to a brand by subtracting one for the header, then branches on the screen's
 * brandInfo device type.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.control.bean.BrandItem;

/**
 * A tapped brand (row 0 is the header): an AC brand opens its AC remotes, any other brand loads
 * its remotes for the country into the code test screen.
 */
class BrandListItemClickListener implements AdapterView.OnItemClickListener {

    final GlobalChooseBrandActivity2 activity;

    BrandListItemClickListener(GlobalChooseBrandActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position > 0) {
            // E.g. position 3 is brands[2]; position 0, the header, is ignored.
            BrandItem brand = activity.brands.get(position - 1);
            if (activity.brandInfo.deviceType == 5) {
                activity.openRemoteList(brand.brandId, brand.cname);
            } else {
                // Unlike the type-5 branch, the list position is passed on along with the type and
                // brand id.
                activity.loadBrandRemotes(activity.brandInfo.deviceType, brand.brandId, position);
            }
        }
    }
}
