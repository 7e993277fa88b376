/*
 * The contract every emitter back end fulfils: a name, a set-up call, sending one signal and
 * stopping.
 */
package com.hzy.tvmao.ir.engine;

/**
 * One way of reaching the phone's IR emitter. IrEngineFactory builds it; a constructor that throws
 * means the hardware behind it is absent.
 */
public interface IrEngine {

	String getName();

	void init();

	/**
	 * Sends one signal: the carrier frequency in Hz and the on/off durations in microseconds.
	 */
	void send(int frequency, int[] codes);

	void stop();
}
