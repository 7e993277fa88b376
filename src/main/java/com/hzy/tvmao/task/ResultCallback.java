/*
 * Receives the TaskResult a task produces, through its single onResult method.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.task.result.TaskResult;

public interface ResultCallback {
	abstract void onResult(final TaskResult result);
}
