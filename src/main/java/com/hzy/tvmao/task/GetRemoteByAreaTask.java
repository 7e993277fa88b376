package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * Queries getRemotesByBrand with brand, model and type ids and passes on only res.data. Any
 * exception yields null.
 */
class GetRemoteByAreaTask extends CachedTask {
	final TaskOwner owner;
	final String brandId;
	final String modelId;
	final String typeId;

	GetRemoteByAreaTask(TaskOwner owner, ResultCallback callback, String taskName, String brandId, String modelId, String typeId) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.brandId = brandId;
		this.modelId = modelId;
		this.typeId = typeId;
	}

	@Override
	protected TaskResult fetchResult() {
		try {
			ApiResponse res = ApiClient.getRemotesByBrand(brandId, modelId, typeId);
			return new TaskResult(1, "", res.data);
		} catch (Exception e) {
		}
		return null;
	}

}
