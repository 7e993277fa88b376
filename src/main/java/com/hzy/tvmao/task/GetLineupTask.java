package com.hzy.tvmao.task;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.LineupData;

/**
 * Downloads one lineup and saves its channels under the current device's id. The cache is
 * refreshed even when data is null, and the result carries the whole response.
 */
class GetLineupTask extends CachedTask {
	final LineupManager owner;
	final int lineupId;

	GetLineupTask(LineupManager owner, ResultCallback callback, String taskName, int lineupId) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.lineupId = lineupId;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse<LineupData> res = ApiClient.getLineupData(lineupId);
		if (res.data != null) {
			Logger.debug("save database");
			int deviceId = DeviceManager.getInstance().getCurrentDevice().getId();
			LineupDao.getInstance().saveChannels(deviceId, lineupId, res.data.list);
		}
		owner.refreshLineupCache(DeviceManager.getInstance().getCurrentDevice().getId());
		return new TaskResult(TaskResult.SUCCESS, null, res);
	}
}
