/*
 * Carries one learn outcome to a LearnCallback as a Runnable, so whoever posts it chooses the
 * thread the callback runs on.
 */
package com.hzy.tvmao.ir.engine;

import com.hzy.tvmao.ir.key.IrCandidate;

/**
 * Delivers a learn result on the main thread: the key, or the failure message when it is null.
 */
class LearnResultTask implements Runnable {
	final LearnCallback callback;
	final IrCandidate key;
	final String msg;

	LearnResultTask(LearnCallback callback, IrCandidate key, String msg) {
		this.callback = callback;
		this.key = key;
		this.msg = msg;
	}

	@Override
	public void run() {
		// The key alone decides the branch. A task built with both a key and a msg reports success
		// and ignores msg.
		if (key != null) {
			callback.onSuccess(key);
		} else {
			callback.onFailure(msg);
		}
	}
}
