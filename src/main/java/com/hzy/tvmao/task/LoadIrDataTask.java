/*
 * Downloads the IR data for one id and passes the whole ApiResponse to the TaskResult constructor,
 * which then sets the code and data; exceptions are not caught here.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.IrData;

class LoadIrDataTask extends CachedTask {
	final IrCloudControl owner;
	final String irDataId;

	LoadIrDataTask(IrCloudControl owner, ResultCallback callback, String tag,
			String irDataId) {
		super(owner, callback, tag);
		this.owner = owner;
		this.irDataId = irDataId;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse<IrData> response = ApiClient.getIrData(irDataId);
		return new TaskResult(response);
	}
	
}
