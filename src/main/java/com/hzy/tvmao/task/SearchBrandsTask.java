/*
 * Searches brands of one device category, sent as a decimal string, by keyword and region, and
 * reports the response data as SUCCESS.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class SearchBrandsTask extends CachedTask {
	final BrandControl owner;
	final int categoryId;
	final String keyword, region;

	SearchBrandsTask(BrandControl owner, ResultCallback callback, String tag,
			int categoryId, String keyword, String region) {
		super(owner, callback, tag);
		this.owner = owner;
		this.categoryId = categoryId;
		this.keyword = keyword;
		this.region = region;

	}

	@Override
	protected TaskResult fetchResult() {
		TaskResult result = null;
		try {
			ApiResponse response = ApiClient.searchBrands(
					String.valueOf(categoryId), keyword, region);
			result = new TaskResult(TaskResult.SUCCESS, "",
					response.data);
		} catch (Exception ex) {
			// Any exception, such as a null response, yields a null result rather than a failure
			// code.
			result = null;
		}
		return result;
	}
}
