/*
 * Sends through the irda service's write_irsend(String). send rewrites the frequency and durations
 * into one comma-joined string before the reflective call, and a failing call is only logged.
 */
package com.hzy.tvmao.ir.engine;

import com.hzy.tvmao.utils.Logger;

/**
 * Older Samsung phones (and two ZTE models): the "irda" service, which takes one string of the
 * frequency followed by each duration counted in carrier cycles.
 */
public class SamsungLegacyIrEngine extends VendorIrEngine {

	public SamsungLegacyIrEngine() throws ReflectiveOperationException {
		super("irda", "write_irsend", String.class);
	}

	@Override
	public void send(int frequency, int[] codes) {
		StringBuilder data = new StringBuilder().append(frequency);
		for (int code : codes) {
			// Each duration is multiplied by the frequency and divided by one million, in long so
			// large products cannot overflow int. For example, 560 at 38000 gives 21280000 /
			// 1000000 = 21, and the remainder is dropped.
			data.append(',').append((long) code * frequency / 1000000);
		}
		try {
			// Reuses the service and Method that the superclass constructor resolved for the
			// String signature.
			transmit.invoke(service, data.toString());
		} catch (ReflectiveOperationException e) {
			Logger.warn(getName() + " send failed: " + e);
		}
	}
}
