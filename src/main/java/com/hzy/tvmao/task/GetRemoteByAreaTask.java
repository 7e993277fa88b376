/*
 * Makes one blocking request per run. The result code is fixed at SUCCESS with an empty message,
 * so an error reported by the server shows up only in whatever res.data holds.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * Queries getRemotesByBrand with country, zip and region codes and passes on only res.data. Any
 * exception yields null.
 */
class GetRemoteByAreaTask extends CachedTask {
	final TaskOwner owner;
	final String countryCode;
	final String zipCode;
	final String regionCode;

	GetRemoteByAreaTask(TaskOwner owner, ResultCallback callback, String taskName, String countryCode, String zipCode, String regionCode) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.countryCode = countryCode;
		this.zipCode = zipCode;
		this.regionCode = regionCode;
	}

	@Override
	protected TaskResult fetchResult() {
		try {
			// The response uses the raw type, so data is passed on as a plain Object with no type
			// check.
			ApiResponse res = ApiClient.getRemotesByBrand(countryCode, zipCode, regionCode);
			return new TaskResult(TaskResult.SUCCESS, "", res.data);
		} catch (Exception e) {
		}
		return null;
	}

}
