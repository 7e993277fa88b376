/*
 * Runnable that reports an "stb_merr" user action with the IR engine name appended to its extra
 * text, then logs the reply.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.utils.Logger;

class StbErrorReportRunnable implements Runnable{
    final ReportManager report;
	
	final String extra, action;

    StbErrorReportRunnable(ReportManager report, String extra, String action) {
        this.report = report;

        this.extra   = extra;
        this.action  = action;
    }
    
    @Override
    public void run() {
        String userId = "" + UserApi.getCachedUser().id;
        // A null extra becomes "null,ir:" plus the engine name, as happens when it comes from
        // reportAction.
        String extraWithEngine = extra + ",ir:" + IrManager.getInstance().getEngineName();
        Logger.log(ApiClient.reportUserAction(userId, this.action, extraWithEngine).toString());
    }

}
