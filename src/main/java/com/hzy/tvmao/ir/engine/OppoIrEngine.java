/*
 * Binds the oppo_ir service's transmit(int, int[]); construction throws where the service is
 * absent.
 */
package com.hzy.tvmao.ir.engine;

/**
 * Oppo phones: the maker's IR service.
 */
public class OppoIrEngine extends VendorIrEngine {

	public OppoIrEngine() throws ReflectiveOperationException {
		super("oppo_ir", "transmit", int.class, int[].class);
	}
}
