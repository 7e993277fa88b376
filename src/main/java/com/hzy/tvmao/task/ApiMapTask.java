/*
 * Runs one background request and returns its result on the main thread. execute queues the task
 * on the shared executor, run calls fetchResult and catches its exceptions, postResult stamps the
 * tag and posts a ResultPoster, and deliver clears the pending entry and calls back. A task with a
 * null tag gets no pending-map cleanup.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;

/**
 * A task that runs its blocking work (fetchResult) on TaskControl's pool and hands the result,
 * stamped with the task's tag, to the callback on the main thread.
 */
public abstract class ApiMapTask implements Runnable {
	final TaskControl control;
	final ResultCallback callback;
	protected final String tag;

	public ApiMapTask(TaskControl control, ResultCallback callback) {
		this(control, callback, null);
	}

	public ApiMapTask(TaskControl control, ResultCallback callback, String tag) {
		this.control = control;
		this.callback = callback;
		this.tag = tag;
	}

	public void execute() {
		TaskControl.executor.execute(this);
	}

	@Override
	public void run() {
		TaskResult result = null;
		try {
			result = fetchResult();
		} catch (Exception e) {
			Logger.error("task " + tag + " failed: " + e);
		}
		postResult(result);
	}

	/**
	 * The work, run on a worker thread. A null result reaches the callback as null.
	 */
	protected abstract TaskResult fetchResult();

	protected void postResult(TaskResult result) {
		if (result != null) {
			// Stamping the key lets one callback shared by several tasks tell their results apart.
			result.setKey(tag);
		}
		ThreadRunner.post(new ResultPoster(this, result));
	}

	/**
	 * Called on the main thread: the task leaves pendingTasks (if it is still the one under its
	 * tag), then the callback, if any, gets the result.
	 */
	void deliver(TaskResult result) {
		// The identity check keeps a newer task registered under the same tag from being removed
		// when an older one finishes.
		if (tag != null && TaskControl.pendingTasks.get(tag) == this) {
			TaskControl.pendingTasks.remove(tag);
		}
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
