/*
 * Rebuilds LineupManager's channel map for one device as a task, and returns null as the fetched
 * result.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.task.result.TaskResult;

class ReloadLineupCacheTask extends ApiMapTask {
	final LineupManager owner;
	final int deviceId;

	ReloadLineupCacheTask(LineupManager owner, ResultCallback callback, int deviceId) {
		super(owner, callback);
		this.owner = owner;
		this.deviceId = deviceId;
	}

	@Override
	protected TaskResult fetchResult() {
		owner.refreshLineupCache(deviceId);
		return null;
	}
}
