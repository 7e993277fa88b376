/*
 * Sends through the platform's ConsumerIrManager and runs at most one learning task at a time,
 * guarded by the object's lock. The constructor throws when there is no emitter, which
 * IrEngineFactory turns into null.
 */
package com.hzy.tvmao.ir.engine;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.hzy.tvmao.TmApp;

/**
 * Android 4.4 and later: the platform's ConsumerIrManager, with durations in microseconds.
 * Learning goes to the phone's IR receiver.
 */
public class KitKatIrEngine implements LearningIrEngine {
	private final ConsumerIrManager irManager;
	private LearnTask learnTask;

	public KitKatIrEngine() {
		irManager = (ConsumerIrManager) TmApp.getInstance().getSystemService(
				Context.CONSUMER_IR_SERVICE);
		if (irManager == null || !irManager.hasIrEmitter()) {
			throw new IllegalStateException("no IR emitter");
		}
	}

	@Override
	public String getName() {
		return "KitKatIrEngine";
	}

	@Override
	public void init() {
	}

	@Override
	public void send(int frequency, int[] codes) {
		irManager.transmit(frequency, codes);
	}

	@Override
	public synchronized boolean isLearning() {
		return learnTask != null;
	}

	@Override
	public synchronized boolean learn(LearnCallback callback) {
		if (learnTask != null) {
			return false;
		}
		// Set under the lock before the task starts, so a second learn call returns false until
		// learnEnded or stop clears it.
		learnTask = new LearnTask(this, callback);
		learnTask.start();
		return true;
	}

	synchronized void learnEnded(LearnTask task) {
		// Only the task still recorded is cleared, so an interrupted task that ends late cannot
		// clear a newer one.
		if (learnTask == task) {
			learnTask = null;
		}
	}

	@Override
	public synchronized void stop() {
		if (learnTask != null) {
			learnTask.interrupt();
			// Cleared at once, without waiting for the interrupted task to end, so a new learn can
			// start right away.
			learnTask = null;
		}
	}
}
