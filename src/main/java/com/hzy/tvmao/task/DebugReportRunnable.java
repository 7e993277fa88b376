/*
 * Runnable that sends one feedback report with a title, its content, an empty third argument and
 * the cached user's id; ReportManager.postReport schedules it.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;

class DebugReportRunnable implements Runnable{
    final ReportManager report;
	
	final String title, content;

    DebugReportRunnable(ReportManager report, String title, String content) {
        this.report = report;

        this.title     = title;
        this.content    = content;
    }
    
    @Override
    public void run() {
        ApiClient.reportFeedback(title, content, "", UserApi.getCachedUser().id);
    }

}
