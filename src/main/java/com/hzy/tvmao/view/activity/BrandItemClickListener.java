/*
 * Handles a tap in the brand search list. Row 0 is ignored, and any other row maps to an entry of
 * the activity's searchResults. Entries of itemType 0 request remote ids through brandApi and hand
 * the reply to BrandRemoteSelectCallback. Entries of itemType 1 either open the remote list when
 * deviceType is 5 or load the brand's remotes through the activity. The brand choice is reported
 * to analytics before the item type is checked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final GlobalChooseBrandActivity2 activity;

    BrandItemClickListener(GlobalChooseBrandActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows map to searchResults shifted by one. For example, tapping row 3 opens
        // searchResults[2].
        if (position > 0) {
            // Reported for every row past the first, before the item type is known.
            AnalyticsHelper.reportBrandChoose(activity.brandInfo.deviceType);

            SearchItem item = activity.searchResults.get(position - 1);

            switch (item.itemType) {
                case 0:
                    // An item with status 1 gets no dialog and no request.
                    if (item.status != 1) {
                        DialogUtils.createProgressDialog(activity);
                        // The numeric remoteId is passed as a string, and the callback keeps the
                        // item so it can store the item's name, brand and model.
                        activity.brandApi.loadRemoteIdsByName(
                                String.valueOf(item.remoteId),
                                new BrandRemoteSelectCallback(this, item)
                        );
                    }
                    break;
                case 1:
                    // ac device clicked
                    if (activity.brandInfo.deviceType == 5) {
                        ReportManager.getInstance().reportAction("ac_br_choose");
                        activity.openRemoteList(item.brandId, item.cname);
                    }
                    else {
                        // tv device clicked
                        if (activity.brandInfo.deviceType == 2) {
                            ReportManager.getInstance().reportAction("tv_br_choose");
                        }
                        // Any deviceType other than 5 lands here, including 2. The row position
                        // itself, not position - 1, is passed on.
                        activity.loadBrandRemotes(
                                activity.brandInfo.deviceType,
                                item.brandId, position);
                    }
                    break;
            }
        }
    }
}
