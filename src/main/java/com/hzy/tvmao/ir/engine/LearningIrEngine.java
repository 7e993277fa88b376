/*
 * Adds learning to IrEngine. learn starts one receive whose result comes back through a
 * LearnCallback, and isLearning tells whether one is running.
 */
package com.hzy.tvmao.ir.engine;

/**
 * An engine that can also receive a signal from another remote. stop() ends a running learn.
 */
public interface LearningIrEngine extends IrEngine {

	boolean isLearning();

	/**
	 * Starts learning; the result reaches the callback on the main thread. False when a learn
	 * is already running or there is no receiver.
	 */
	boolean learn(LearnCallback callback);
}
