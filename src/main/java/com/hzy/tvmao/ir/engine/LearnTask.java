/*
 * Runs one learn on its own thread. It blocks on the IR receiver for up to 15 seconds and then
 * tells the engine the learn is over. It then posts a LearnResultTask that carries either a
 * timeout message or a key whose pulse is the signal's pattern joined by commas.
 */
package com.hzy.tvmao.ir.engine;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.kookong.app.play.R;

/**
 * Waits on the IR receiver for one signal and hands it to the callback on the main thread as a
 * key with its pulse and frequency. A stop interrupts the wait and reports nothing.
 */
class LearnTask extends Thread {
	static final long TIMEOUT_MS = 15000;

	final KitKatIrEngine engine;
	final LearnCallback callback;

	LearnTask(KitKatIrEngine engine, LearnCallback callback) {
		this.engine = engine;
		this.callback = callback;
	}

	@Override
	public void run() {
		IrReceiver.Signal signal;
		try {
			// Blocks until a signal arrives or TIMEOUT_MS passes; a null signal is treated below
			// as a timeout.
			signal = IrReceiver.receive(TIMEOUT_MS);
		} catch (InterruptedException e) {
			// An interrupt returns before learnEnded and before any post, so the callback is never
			// called for a stopped learn.
			return;
		}
		// Runs on this worker thread, before any result is posted.
		engine.learnEnded(this);
		if (signal == null) {
			ThreadRunner.post(new LearnResultTask(callback, null,
					TmApp.getInstance().getString(R.string.text_learnir_timeout)));
			return;
		}
		IrCandidate key = new IrCandidate();
		key.frequency = signal.frequency;
		StringBuilder pulse = new StringBuilder();
		for (int i = 0; i < signal.pattern.length; i++) {
			// The comma goes before every element but the first. For example, pattern {9000, 4500,
			// 560} gives "9000,4500,560", and an empty pattern gives "".
			pulse.append(i == 0 ? "" : ",").append(signal.pattern[i]);
		}
		key.pulse = pulse.toString();
		ThreadRunner.post(new LearnResultTask(callback, key, null));
	}
}
