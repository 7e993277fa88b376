/*
 * Wraps ApiMapTask.execute with a network check; when offline, the callback gets a result with
 * code -2 and no request is made.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.task.result.TaskResult;

public abstract class CachedTask extends ApiMapTask {
	final TaskControl control;

	public CachedTask(TaskControl control, ResultCallback callback, String tag) {
		super(control, callback, tag);
		this.control = control;
	}

	@Override
	public void execute() {
		if (control.isNetworkAvailable()) {
			// The task is registered under its tag before it starts, so getTask can find it; a
			// later task with the same tag replaces this entry.
			TaskControl.pendingTasks.put(tag, this);
			super.execute();
		} else {
			postResult(new TaskResult(-2));
		}
	}

}
