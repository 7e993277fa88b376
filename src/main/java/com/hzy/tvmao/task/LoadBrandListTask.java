/*
 * Loads the brand list for one device category, sent as its decimal string, and reports only the
 * list inside the response.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.BrandList;

class LoadBrandListTask extends CachedTask {
	final BrandControl owner;
	final int categoryId;

	LoadBrandListTask(BrandControl owner, ResultCallback callback, String tag,
			int categoryId) {
		super(owner, callback, tag);
		this.owner = owner;
		this.categoryId = categoryId;

	}

	@Override
	protected TaskResult fetchResult() {
		TaskResult result = null;
		try {
			ApiResponse<BrandList> response = ApiClient.getBrandList(
					String.valueOf(categoryId));
			result = new TaskResult(TaskResult.SUCCESS, "",
					response.data.brandList);
		} catch (Exception ex) {
			// Any exception becomes FAILED with its message; an exception that has no message
			// gives the text "null" through String.valueOf.
			result = new TaskResult(ApiResponse.FAILED, String.valueOf(ex.getMessage()), null);
		}
		return result;
	}
}
