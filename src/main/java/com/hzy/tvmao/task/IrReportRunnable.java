/*
 * Runnable that reports which IR remote was matched, with device type, match mode, spId and
 * areaId, tagged with a user identifier; ReportManager.reportIrSignal schedules it.
 */
package com.hzy.tvmao.task;

import android.text.TextUtils;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.utils.KeyboardUtils;

class IrReportRunnable implements Runnable{
    final ReportManager report;
	
	final int remoteId, deviceType, matchMode;
	final int spId, areaId;

    IrReportRunnable(ReportManager report, int remoteId, int deviceType, int matchMode, int spId, int areaId) {
        this.report  = report;

        this.remoteId    = remoteId;
        this.deviceType  = deviceType;
        this.matchMode   = matchMode;
        this.spId        = spId;
        this.areaId      = areaId;
    }
    
    @Override
    public void run() {
		// Concatenation with an empty string turns the cached user's id into its string form
		// before the report call.
		String userId = "" + UserApi.getCachedUser().id;
		ApiClient.reportIrInfo(TextUtils.isEmpty(userId) ? KeyboardUtils.getDeviceId() : userId, remoteId, deviceType, matchMode, spId, areaId);
    }

}
