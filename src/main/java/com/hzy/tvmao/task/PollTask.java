/*
 * Runs on the CommentControl poll Timer; each run starts a fresh RefreshCountTask, which reads
 * type, key and owner from this object.
 */
package com.hzy.tvmao.task;

import java.util.TimerTask;

class PollTask extends TimerTask {
	final CommentControl owner;
	final ResultCallback callback;
	final short type;
	final String key;

	PollTask(CommentControl owner, ResultCallback callback, short type,
			String key) {
		this.owner = owner;
		this.callback = callback;
		this.type = type;
		this.key = key;
	}

	@Override
	public void run() {
		new RefreshCountTask(this, callback, CommentControl.refreshCountTag)
				.execute();
	}

}
