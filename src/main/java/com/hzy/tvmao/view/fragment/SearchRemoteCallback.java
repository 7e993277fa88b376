/*
 * Receives the result of an AC remote search for one brand. On success it stores the remote list
 * in the static IrDataCache and opens TestACIRActivity in brand mode; an empty list shows a toast
 * instead. On failure it posts the result message as a short toast.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.Toast;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import java.util.ArrayList;

class SearchRemoteCallback implements ResultCallback {

    final BrandChooseFragment fragment;

    final String brandName;

    final int brandId;

    SearchRemoteCallback(BrandChooseFragment fragment, String brandName, int brandId) {
        this.fragment = fragment;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    @Override
    public void onResult(TaskResult result) {
        DialogUtils.dismissProgressDialog(fragment.progressDialog);
        if (result.isSuccess()) {
            IrDataList list = (IrDataList) result.getData();
            if (list.getIrDataList().size() == 0) {
                DialogUtils.showToast("暂无该品牌的遥控器");
            } else {
                // The cast requires getIrDataList to return an ArrayList; any other List type
                // throws ClassCastException here.
                IrDataCache.irDataList = (ArrayList<IrData>) list.getIrDataList();
                TestACIRActivity.start(fragment.getActivity(), brandName, brandId, TestACIRActivity.MODE_BRAND);
            }
        } else {
            DialogUtils.postToast(fragment.getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
        }
    }


}
