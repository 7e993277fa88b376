/*
 * Passes VendorIrEngine "htc_ir", "transmit" and the types int and int[].
 */
package com.hzy.tvmao.ir.engine;

/**
 * HTC phones: the maker's IR service.
 */
public class HtcIrEngine extends VendorIrEngine {

	public HtcIrEngine() throws ReflectiveOperationException {
		super("htc_ir", "transmit", int.class, int[].class);
	}
}
