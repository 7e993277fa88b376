/*
 * Finishes setting up the air-conditioner fragment when its ir data task returns. It reads the
 * data from the remote device, passes the rid, extensions and keys to the AC manager, and restores
 * the state saved for this device id. It then shows or hides the extension drawer and redraws the
 * state and buttons. Nothing happens when the data is null.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.IrData.IrKey;

import java.util.ArrayList;

class IrDataLoadCallback implements ResultCallback {
    final AirConditionStateFragment fragment;

    IrDataLoadCallback(AirConditionStateFragment acfragment) {
        this.fragment = acfragment;
    }

    @Override
    public void onResult(TaskResult taskresult) {


        fragment.irData = fragment.remoteDevice.getIrData();


        if (fragment.irData != null) {
            fragment.currentRid = fragment.irData.rid;

            Logger.log("keys大小：" + fragment.irData.keys.size());
            fragment.acManager.initIRData(fragment.irData.rid, fragment.irData.exts, fragment.irData.keys);
            // The pref key is acModelStateKey followed by the device id, so the state is stored
            // per device; an empty string is passed when nothing has been saved.
            String savedState = SharedPrefs.getInstance().getString(PrefKeys.acModelStateKey + fragment.acDeviceId, "");
            Logger.log("获取保存的：" + savedState);
            fragment.acManager.setACStateV2FromString(savedState);//根据本地存储的数据初始化空调的状态
            ArrayList<IrKey> optionalKeys = fragment.acManager.getExpandKeys(fragment.irData.keys);

            if (optionalKeys.size() == 0) {
                fragment.sliderDrawer.setVisibility(View.INVISIBLE);
            } else {
                fragment.sliderDrawer.setVisibility(View.VISIBLE);
                fragment.extPadAdapter.setKeys(optionalKeys);
            }

            fragment.refreshStateAndButtons();

        }
    }
}
