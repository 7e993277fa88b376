/*
 * Downloads the IR data for one remote id and returns the ApiResponse wrapped unchanged. There is
 * no try block, so an exception from the request propagates out of fetchResult.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.IrData;

class GetIrDataTask extends CachedTask {
	final IrCloudControl owner;
	final String remoteId;

	GetIrDataTask(IrCloudControl owner, ResultCallback callback, String taskName, String remoteId) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.remoteId = remoteId;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse<IrData> res = ApiClient.getIrData(remoteId); //get ir data from web server
		return new TaskResult(res);
	}
}
