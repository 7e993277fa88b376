package com.hzy.tvmao.task;

import com.hzy.tvmao.task.result.TaskResult;

class GetLineupsTask extends CachedTask {
	final LineupManager owner;
	final int deviceId;
	final int countryId;

	GetLineupsTask(LineupManager owner, ResultCallback callback, String taskName, int deviceId, int countryId) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.deviceId = deviceId;
		this.countryId = countryId;
	}

	@Override
	protected TaskResult fetchResult() {
		// Fetches and saves synchronously, and returns result 1 with the lineups found whether or
		// not anything was saved.
		return new TaskResult(1, null, owner.saveLineupFromServer(deviceId, countryId));
	}
}
