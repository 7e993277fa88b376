package com.hzy.tvmao.ir.engine;

/**
 * Stand-in for the phone's IR learning receiver (a device): the sensor that hears another remote
 * pointed at the phone. The run gives it a signal with give(), as if a remote's key had been
 * pressed; receive() hands the signal on once, waiting for one when none is there yet.
 */
public class IrReceiver {

	public static class Signal {
		public final int frequency;
		public final int[] pattern;

		Signal(int frequency, int[] pattern) {
			this.frequency = frequency;
			this.pattern = pattern;
		}
	}

	private static Signal signal;

	public static synchronized void give(int frequency, int[] pattern) {
		signal = new Signal(frequency, pattern.clone());
		IrReceiver.class.notifyAll();
	}

	/**
	 * The signal given, or null when none came within timeoutMs.
	 */
	public static synchronized Signal receive(long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (signal == null) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			IrReceiver.class.wait(left);
		}
		Signal received = signal;
		signal = null;
		return received;
	}
}
