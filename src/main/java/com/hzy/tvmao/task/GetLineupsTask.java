package com.hzy.tvmao.task;

import com.hzy.tvmao.task.result.TaskResult;

class GetLineupsTask extends CachedTask {
	final LineupManager owner;
	final int areaId;
	final int spId;

	GetLineupsTask(LineupManager owner, ResultCallback callback, String taskName, int areaId, int spId) {
		super(owner, callback, taskName);
		this.owner = owner;
		this.areaId = areaId;
		this.spId = spId;
	}

	@Override
	protected TaskResult fetchResult() {
		// Fetches and saves synchronously, and returns result 1 with the lineups found whether or
		// not anything was saved.
		return new TaskResult(TaskResult.SUCCESS, null, owner.saveLineupFromServer(areaId, spId));
	}
}
