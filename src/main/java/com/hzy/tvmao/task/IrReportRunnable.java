package com.hzy.tvmao.task;

import android.text.TextUtils;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.utils.KeyboardUtils;

class IrReportRunnable implements Runnable{
    final ReportManager report;
	
	final int deviceId, brandId, irId;
	final int bytePerRead, signalSize;

    IrReportRunnable(ReportManager report, int deviceId, int brandId, int irId, int bytePerRead, int signalSize) {
        this.report  = report;

        this.deviceId    = deviceId;
        this.brandId     = brandId;
        this.irId        = irId;
        this.bytePerRead = bytePerRead;
        this.signalSize  = signalSize;
    }
    
    @Override
    public void run() {
		// The device id replaces the user id only when this string is empty. All other fields are
		// sent as received.
		String userId = "" + UserApi.getCachedUser().id;
		ApiClient.reportIrInfo(TextUtils.isEmpty(userId) ? KeyboardUtils.getDeviceId() : userId, deviceId, brandId, irId, bytePerRead, signalSize);
    }

}
