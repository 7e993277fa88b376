package com.hzy.tvmao.task;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.LearnData;

/**
 * Fields are named after getLearnData's arguments. LineupManager passes address in as remoteModel
 * and city in as remoteType.
 */
class GetLineupByAddressTask extends CachedTask {
	final LineupManager owner;
	final String remoteBrand;
	final String remoteModel;
	final String remoteType;

	GetLineupByAddressTask(LineupManager owner, ResultCallback callback, String taskName, String remoteBrand, String remoteModel, String remoteType) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.remoteBrand = remoteBrand;
		this.remoteModel = remoteModel;
		this.remoteType = remoteType;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse<LearnData> res = ApiClient.getLearnData(remoteBrand, remoteModel, remoteType);
		if (res.data == null) {
			return new TaskResult(ApiResponse.FAILED, res.message, null);
		}
		// Channels are saved only for a non-empty list, under the lineup id carried in the learn
		// data.
		if (res.data != null && !res.data.list.isEmpty()) {
			LineupDao.getInstance().saveChannels(DeviceManager.getInstance().getCurrentDevice().getId(), res.data.lid, res.data.list);
			DeviceManager.getInstance().setLineupId(DeviceManager.getInstance().getCurrentDevice().getId(), res.data.lid);
		}
		// areaId and spId are written even when no channels were saved.
		SharedPrefs.getInstance().putInt(PrefKeys.areaIdKey + DeviceManager.getInstance().getCurrentDevice().getId(), res.data.areaId);
		SharedPrefs.getInstance().putInt(PrefKeys.spIdKey + DeviceManager.getInstance().getCurrentDevice().getId(), res.data.spId);
		return new TaskResult(1);
	}
}
