/*
 * Looks up the lineups for a country, a city slot and a set-top box, then downloads the channels
 * of the first lineup returned. It stores those channels for the current device, records that
 * lineup as the device's lineup, and rebuilds LineupManager's channel map. The task returns
 * SUCCESS in every completed path, even when no lineup or no channel data came back.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.LineupData;
import com.kookong.app.data.LineupList;

class GetFirstLineupTask extends CachedTask {
	final LineupManager owner;

	final int countryId;

	final int cityId;
	final int stbId;

	GetFirstLineupTask(LineupManager owner, ResultCallback callback, String taskName, int countryId, int cityId, int stbId) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.countryId = countryId;
		this.cityId = cityId;
		this.stbId = stbId;
	}

	@Override
	protected TaskResult fetchResult() {
		LineupList lineupList = ApiClient.getFirstLineup(countryId, cityId, stbId).data;
		// A null response or an empty list skips all saving, and the task still reports success.
		if (lineupList != null && lineupList.lineupList.size() > 0) {
			int firstLineupId = lineupList.lineupList.get(0).lid;

			ApiResponse<LineupData> apiRes = ApiClient.getLineupData(firstLineupId);
			if (apiRes.data != null) {
				Device device = DeviceManager.getInstance().getCurrentDevice();
				/**
				 * 把第一个lineup放进去
				 */
				DeviceManager.getInstance().setLineupId(device.getId(), firstLineupId);

				LineupDao.getInstance().saveChannels(device.getId(), firstLineupId, apiRes.data.list);
				// This refresh runs after saveChannels, so the rebuilt map contains the rows just
				// written.
				LineupManager.getInstance().refreshLineupCache(device.getId());
			}
		}
		return new TaskResult(TaskResult.SUCCESS);
	}
}
