/*
 * Passes VendorIrEngine the name "abov_ir", the method name "transmit" and the parameter types int
 * and int[].
 */
package com.hzy.tvmao.ir.engine;

/**
 * Phones of any maker with an Abov IR chip, reached through the chip's service.
 */
public class AbovIrEngine extends VendorIrEngine {

	public AbovIrEngine() throws ReflectiveOperationException {
		super("abov_ir", "transmit", int.class, int[].class);
	}
}
