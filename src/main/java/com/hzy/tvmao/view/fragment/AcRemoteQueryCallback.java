/*
 * Result callback for a brand's AC code set query on AirConditionFragment. It always closes the
 * progress dialog first. Then it either stores the returned list in the shared IrDataCache and
 * opens TestACIRActivity in change mode, or shows the failure message.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.Toast;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.List;

/**
 * The AC code sets of the brand, for "change remote" on the stateless AC remote: they go to the AC
 * code test, which then replaces the current device's code set.
 */
class AcRemoteQueryCallback implements ResultCallback {

    final AirConditionFragment fragment;
    final String brandName;
    final int brandId;

    AcRemoteQueryCallback(AirConditionFragment fragment, String brandName, int brandId) {
        this.fragment = fragment;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult result) {
        DialogUtils.dismissProgressDialog(fragment.progressDialog);
        // A success with null data is treated like a failure and shows the message.
        if (result.isSuccess() && result.getData() != null) {
            // The list is copied into a new ArrayList, so changes to the task's own list do not
            // reach the cache. The cache is filled before TestACIRActivity starts.
            IrDataCache.irDataList = new ArrayList<IrData>((List<IrData>) result.getData());
            TestACIRActivity.start(fragment.getActivity(), brandName, brandId, TestACIRActivity.OPERATION_CHANGE);
        } else {
            DialogUtils.postToast(fragment.getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
