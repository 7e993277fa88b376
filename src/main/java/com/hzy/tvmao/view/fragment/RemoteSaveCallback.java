/*
 * Handles the IR data loaded for a searched model. When the result is IrData, it registers a
 * device, broadcasts DEVICE_ADDED, selects the device if its id is valid, and reports the signal.
 * Whatever the result, it then dismisses the dialog, opens MainActivity and finishes all
 * activities via AppManager.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.MainActivity;
import com.kookong.app.data.IrData;

class RemoteSaveCallback implements ResultCallback {

    final SearchItemClickListener owner;

    final SearchItem item;

    RemoteSaveCallback(SearchItemClickListener owner, SearchItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResult(TaskResult result) {

        if (result.getData() instanceof IrData) {
            IrData res = (IrData) result.getData();
            // For type 5, res.type 1 maps to 51 and res.type 2 maps to 52. Any other res.type
            // stores -1 as the device type.
            if (owner.fragment.selectedBrand.deviceType == 5) {
                int irDataType = -1;
                if (res.type == 1) {
                    irDataType = 51;
                } else if (res.type == 2) {
                    irDataType = 52;
                }
                owner.fragment.deviceId = DeviceManager.getInstance().addDevice(res, item.cname, irDataType, item.brandId, item.model);
            } else {
                owner.fragment.deviceId = DeviceManager.getInstance().addDevice(res, item.cname, owner.fragment.selectedBrand.deviceType, item.brandId, item.model);
            }

            NotificationCenter.getInstance().post(NotificationType.DEVICE_ADDED);

            if (owner.fragment.deviceId > -1) {
                DeviceManager.getInstance().selectDevice(owner.fragment.deviceId);
            }
            ReportManager.getInstance().reportIrSignal(res.rid, owner.fragment.selectedBrand.deviceType, item.brandId, -1, -1);
            AnalyticsHelper.reportTestCode(owner.fragment.getActivity(), owner.fragment.selectedBrand.deviceType, 2, item.cname, res.rid);

        }

        // These steps also run when the data is not IrData, so a failed load still returns to
        // MainActivity.
        DialogUtils.dismissProgressDialog(owner.fragment.progressDialog);

        Intent intent = new Intent(owner.fragment.getActivity(), MainActivity.class);
        owner.fragment.startActivity(intent);
        AppManager.getInstance().finishAllActivities();
    }
}
