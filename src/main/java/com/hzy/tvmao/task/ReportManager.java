/*
 * Sends usage and diagnostic reports to the server, each wrapped in a Runnable handed to
 * ThreadRunner.execute. It is used as a lazily created shared instance. User actions are skipped
 * entirely when AppConfig.debug is set, while IR and debug reports are sent either way.
 */
package com.hzy.tvmao.task;

import android.text.TextUtils;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.play.R;

public class ReportManager extends TaskControl{
	
	private static ReportManager instance;
	
	public static ReportManager getInstance(){
		if(instance == null){
			instance = new ReportManager();
		}
		
		return instance;
	}
	
	public void reportIrSignal(final int remoteId, final int deviceType, final int matchMode, final int spId, final int areaId){
		ThreadRunner.execute(new IrReportRunnable(this, remoteId, deviceType, matchMode, spId, areaId));
	}
	
	public void reportDebugInfo(String freq, String pattern){
		// One "Label: value" line per item, each ended with a newline, sent as the content under a
		// localized title.
		StringBuilder debugInfo = new StringBuilder();
		debugInfo.append("PhoneSDK: ").append(AppConfig.sdkVersion).append("\n");
		debugInfo.append("PhoneModel: ").append(AppConfig.deviceModel).append("\n");
		debugInfo.append("IREnghne: ").append(IrManager.getInstance().getEngineName()).append("\n");
		debugInfo.append("IRFrequency: ").append(freq).append("\n");
		debugInfo.append("IRPattern: ").append(pattern).append("\n");
		postReport(TmApp.getInstance().getResources().getString(R.string.text_report_control_debug), debugInfo.toString(), null);
	}
	
	private void postReport(final String title, final String content, final ResultCallback callback) {
		ThreadRunner.execute(new DebugReportRunnable(this, title, content));
	}
	
	public void reportUserAction(final String actionKey, final String info){
		
		if(AppConfig.debug){
			Logger.log("Will not reportUserAction in debug mode " + actionKey +  "  " + info);
			
			return;
		}
		
		// "stb_merr" goes to StbErrorReportRunnable, which appends the IR engine name to info; any
		// other key goes to UserActionRunnable.
		if(TextUtils.equals(actionKey, "stb_merr")){
			ThreadRunner.execute(new StbErrorReportRunnable(this, info, actionKey));
		}else{
			ThreadRunner.execute(new UserActionRunnable(this, actionKey, info));
		}
	}
	
	/**
	 * Sends the action with null info, so it also obeys the debug-mode skip.
	 */
	public void reportAction(String actionKey){
		reportUserAction(actionKey, null);
	}

}
