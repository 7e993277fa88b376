/*
 * Handles taps on the search list, where position - 1 indexes searchResults. A model item
 * (itemType 0) loads its IR data and saves it through RemoteSaveCallback. A brand item (itemType
 * 1) follows the same route as a brand-list tap.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.utils.ui.DialogUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final BrandChooseFragment fragment;

    SearchItemClickListener(BrandChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position > 0) {
            SearchItem mSearchData = fragment.searchResults.get(position - 1);
            switch (mSearchData.itemType) {//1代表品牌 0代表型号
                case 0:
                    // A model whose status is 1 is ignored, so no dialog or request is started for
                    // it.
                    if (mSearchData.status != 1) {
                        DialogUtils.showProgressDialog(fragment.progressDialog);
                        fragment.modelLoader.loadIrData(String.valueOf(mSearchData.remoteId), new RemoteSaveCallback(this, mSearchData));
                    }
                    break;
                case 1:
                    if (fragment.selectedBrand.deviceType == 5) {
                        ReportManager.getInstance().reportAction("ac_br_choose");
                        fragment.searchOnline(mSearchData.brandId, mSearchData.cname);
                    } else {
                        if (fragment.selectedBrand.deviceType == 2) {
                            // Analysis
                            ReportManager.getInstance().reportAction("tv_br_choose");
                        }
                        // Search results are shown only while brandMode is false, so
                        // onRemoteListLoaded reads searchResults at this position minus one.
                        fragment.fetchRemotes(fragment.selectedBrand.deviceType, mSearchData.brandId, position);
                    }
                    break;
            }
        }
    }
}
