/*
 * Wraps a task and its result as a Runnable, so ThreadRunner can run deliver on the main thread.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.task.result.TaskResult;

/**
 * Hands a task's result over on the main thread.
 */
class ResultPoster implements Runnable {
	final ApiMapTask task;
	final TaskResult result;

	ResultPoster(ApiMapTask task, TaskResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		task.deliver(result);
	}
}
