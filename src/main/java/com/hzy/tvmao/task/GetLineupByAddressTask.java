/*
 * Sends an address to the server and receives learned data: a lineup id, its channel list, an area
 * id and an sp id. When the data is null, the task fails with the server's message. Otherwise the
 * channels are saved and the device's lineup id is set, but only if the list is non-empty. The
 * area and sp ids are then stored per device. The lineup cache is not refreshed here.
 */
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
 * Fields are named after getLearnData's arguments: the province, city and district of the phone's
 * location.
 */
class GetLineupByAddressTask extends CachedTask {
	final LineupManager owner;
	final String province;
	final String city;
	final String district;

	GetLineupByAddressTask(LineupManager owner, ResultCallback callback, String taskName, String province, String city, String district) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.province = province;
		this.city = city;
		this.district = district;
	}

	@Override
	protected TaskResult fetchResult() {
		ApiResponse<LearnData> res = ApiClient.getLearnData(province, city, district);
		if (res.data == null) {
			// The failure code comes from ApiResponse.FAILED, not from TaskResult. The payload is
			// null.
			return new TaskResult(ApiResponse.FAILED, res.message, null);
		}
		if (res.data != null && !res.data.list.isEmpty()) {
			LineupDao.getInstance().saveChannels(DeviceManager.getInstance().getCurrentDevice().getId(), res.data.lid, res.data.list);
			// The channels are saved before the lineup id is set, so the id never points at a
			// lineup with no stored rows.
			DeviceManager.getInstance().setLineupId(DeviceManager.getInstance().getCurrentDevice().getId(), res.data.lid);
		}
		// These two ids are stored even when the channel list was empty. An address with no
		// channels therefore still records its area id and sp id for the current device.
		SharedPrefs.getInstance().putInt(PrefKeys.areaIdKey + DeviceManager.getInstance().getCurrentDevice().getId(), res.data.areaId);
		SharedPrefs.getInstance().putInt(PrefKeys.spIdKey + DeviceManager.getInstance().getCurrentDevice().getId(), res.data.spId);
		return new TaskResult(TaskResult.SUCCESS);
	}
}
