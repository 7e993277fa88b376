/*
 * Finishes a set-top box brand choice. It hides the progress dialog, stores the returned
 * RemoteList as test data for the brand, opens TestDeviceIRActivityV2 and closes the brand screen.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.RemoteList;

class StbBrandRemoteCallback implements ResultCallback {

    final BrandList.Brand brand;

    final AdapterView view;

    final StbBrandItemClickListener listener;

    StbBrandRemoteCallback(StbBrandItemClickListener listener, AdapterView view, BrandList.Brand brand) {
        this.listener = listener;
        this.view = view;
        this.brand = brand;
    }

    @Override
    public void onResult(TaskResult result) {
        listener.activity.hideProgressDialog();
        Intent intent = new Intent(this.view.getContext(), TestDeviceIRActivityV2.class);
        // Test data is stored before startActivity, with device type 1, the same type used in the
        // request that produced this result.
        RemoteManager.getInstance().setTestData(1, this.brand.cname,
                this.brand.brandId, (RemoteList) result.getData());
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
