/*
 * Loads a remote's IR data off the main thread, then reports it on the main thread, using one
 * object for both steps. The loaded flag tells the second run apart from the first.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

/**
 * Runs twice: first on a worker thread to read the remote's IR data, then on the main thread to
 * hand the result to the callback.
 */
class IrDataLoadRunnable implements Runnable {

	private final IrItem item;
	private final ResultCallback callback;
	/**
	 * False for the worker-thread run. It is set before the object posts itself, so the
	 * main-thread run takes the callback branch.
	 */
	private boolean loaded;

	IrDataLoadRunnable(IrItem item, ResultCallback callback) {
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!loaded) {
			item.loadIrData();
			loaded = true;
			ThreadRunner.post(this);
		} else if (callback != null) {
			// Always reports SUCCESS, with whatever item.getIrData() returns after loading; a null
			// callback means nothing is delivered.
			callback.onResult(new TaskResult(TaskResult.SUCCESS, "", item.getIrData()));
		}
	}
}
