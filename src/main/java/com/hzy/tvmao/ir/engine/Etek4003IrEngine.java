/*
 * Passes VendorIrEngine "etek4003", "transmit" and the types int and int[]; a throw here makes
 * IrEngineFactory return null.
 */
package com.hzy.tvmao.ir.engine;

/**
 * Phones of any maker with an Etek 4003 IR chip, reached through the chip's service.
 */
public class Etek4003IrEngine extends VendorIrEngine {

	public Etek4003IrEngine() throws ReflectiveOperationException {
		super("etek4003", "transmit", int.class, int[].class);
	}
}
