/*
 * Finishes picking a remote from a brand search result. When the reply carries IrData, the remote
 * is stored as a new device under the item's name, brand and model. A BRAND_SELECTED notification
 * is then posted, the new device is selected and the signal is reported. Whatever the reply, the
 * callback then shows the service email dialog, starts MainActivity and closes all activities
 * tracked by AppManager.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.IrData;

class BrandRemoteSelectCallback implements ResultCallback {

    final BrandItemClickListener outer;

    final SearchItem item;

    BrandRemoteSelectCallback(BrandItemClickListener outer, SearchItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onResult(TaskResult result) {
        if (result.getData() instanceof IrData) {
            IrData irData = (IrData) result.getData();

            // map the ac data type to the stored device type
            int deviceType = -1;
            if (outer.activity.brandInfo.deviceType == 5) {
                if (irData.type == 1) {
                    deviceType = 51;
                } else if (irData.type == 2) {
                    deviceType = 52;
                }
                outer.activity.savedDeviceId = DeviceManager.getInstance()
                        .addDevice(irData, item.cname, deviceType,
                                item.brandId, item.model);
            } else {
                outer.activity.savedDeviceId = DeviceManager.getInstance()
                        .addDevice(irData, item.cname,
                                outer.activity.brandInfo.deviceType, item.brandId, item.model);
            }

            NotificationCenter.getInstance().post(NotificationType.BRAND_SELECTED);
            // addDevice returning 0 or more selects that device. Below 0, nothing is selected.
            if (outer.activity.savedDeviceId > -1) {
                DeviceManager.getInstance().selectDevice(outer.activity.savedDeviceId);
            }
            // The brand's own deviceType is reported even for ac, not the mapped 51 or 52. The
            // last two arguments are fixed at -1.
            ReportManager.getInstance().reportIrSignal(irData.rid, outer.activity.brandInfo.deviceType,
                    item.brandId, -1, -1);
        }
        DialogUtils.showServiceEmailDialog(outer.activity);

        Intent intent = new Intent(outer.activity, MainActivity.class);
        outer.activity.startActivity(intent);
        AppManager.getInstance().finishAllActivities();
    }
}
