/*
 * Runnable that reports one user action with its extra text and the cached user's id as a string,
 * then logs the reply's string form; ReportManager.reportUserAction schedules it for every key
 * except "stb_merr".
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.utils.Logger;

class UserActionRunnable implements Runnable{

    final ReportManager report;
    
	final String action, extra;

    UserActionRunnable(ReportManager report, String action, String extra) {
        this.report = report;

        this.action  = action;
        this.extra   = extra;
    }
    
    @Override
    public void run() {
        Logger.log(ApiClient.reportUserAction("" + UserApi.getCachedUser().id, this.action, extra).toString());
    }

}
