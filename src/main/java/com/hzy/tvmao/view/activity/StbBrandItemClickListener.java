package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.task.IrCodeTestApi;
import com.kookong.app.data.BrandList;

class StbBrandItemClickListener implements AdapterView.OnItemClickListener {

    final GlobalChooseSTBBrandActivity activity;

    StbBrandItemClickListener(GlobalChooseSTBBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.showLoading();
        // The row id, not the position, indexes the adapter.
        BrandList.Brand brand = (BrandList.Brand) activity.adapter.getItem((int) id);
        IrCodeTestApi irCodeTestApi = new IrCodeTestApi();
        activity.showLoading();
        // Loads the remote ids of type 1 for the brand, operator spId and area areaId. The callback
        // passes the same 1 to RemoteManager.setTestData.
        irCodeTestApi.loadRemoteIdsByRange(1, brand.brandId,
                activity.spId, activity.areaId,
                new StbBrandRemoteCallback(this, adapterView, brand));
    }
}
