/*
 * Binds the lge_ir service's transmit(int, int[]); construction throws where the service is
 * absent.
 */
package com.hzy.tvmao.ir.engine;

/**
 * LG phones: the maker's IR service.
 */
public class LgeIrEngine extends VendorIrEngine {

	public LgeIrEngine() throws ReflectiveOperationException {
		super("lge_ir", "transmit", int.class, int[].class);
	}
}
