/*
 * Passes VendorIrEngine "etek4007", "transmit" and the types int and int[]; a throw here makes
 * IrEngineFactory return null.
 */
package com.hzy.tvmao.ir.engine;

/**
 * Phones of any maker with an Etek 4007 IR chip, reached through the chip's service.
 */
public class Etek4007IrEngine extends VendorIrEngine {

	public Etek4007IrEngine() throws ReflectiveOperationException {
		super("etek4007", "transmit", int.class, int[].class);
	}
}
