/*
 * Asks the server for the area id that matches a province, city and district, logs the reply, and
 * wraps the whole ApiResponse in a TaskResult. If the call throws, the exception is swallowed and
 * fetchResult returns null instead of a result.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;

class GetAreaIdTask extends CachedTask {
	final TaskOwner owner;
	final String city;
	final String district;
	final String province;

	GetAreaIdTask(TaskOwner owner, ResultCallback callback, String taskName, String province, String city, String district) {
		super(owner, callback, taskName);
		this.province = province;
		this.district = district;
		this.city = city;
		this.owner = owner;
	}

	@Override
	protected TaskResult fetchResult() {
		try {
			ApiResponse<Integer> res = ApiClient.getAreaId(province, city, district);
			Logger.debug("get areaid:" + res);
			return new TaskResult(res);
		} catch (Exception e) {
		}
		return null;
	}
}
