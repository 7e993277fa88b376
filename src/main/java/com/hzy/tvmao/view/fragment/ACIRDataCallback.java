/*
 * Receives the result of the air-conditioner IR list request for one brand and closes the
 * fragment's loading dialog. On success it caches the returned IR data and opens TestACIRActivity
 * in list mode for that brand; on failure it shows the result's message as a toast.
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

/**
 * <P>接收空调远程服务返回的红外列表数据.</P>
 */

class ACIRDataCallback implements ResultCallback {

    final AirConditionStateFragment fragment;
    /**
     * Brand name and id are not used here except to pass them on to TestACIRActivity.start.
     */
    final String brandName;
    final int brandId;

    ACIRDataCallback(AirConditionStateFragment fragment, String brandName, int brandId) {
        this.fragment = fragment;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // Dismissed before the outcome is checked, so the dialog closes on success and on failure
        // alike.
        DialogUtils.dismissProgressDialog(fragment.loadingDialog);
        if (taskResult.isSuccess()) {
            IrDataList dataList = (IrDataList) taskResult.getData();
            // The list goes into a static cache and not into the activity start call, so it must
            // be written before TestACIRActivity.start runs.
            IrDataCache.irDataList = (ArrayList<IrData>) dataList.getIrDataList();
            //跳转到下一步
            TestACIRActivity.start(fragment.getActivity(),
                    brandName, brandId, TestACIRActivity.DATA_MODE_LIST);
        } else {
            DialogUtils.postToast(fragment.getActivity(), taskResult.getMessage(), Toast.LENGTH_SHORT);
        }
    }

}
