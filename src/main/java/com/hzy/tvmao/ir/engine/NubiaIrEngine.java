/*
 * Binds the nubia_ir service's transmit(int, int[]); construction throws where the service is
 * absent.
 */
package com.hzy.tvmao.ir.engine;

/**
 * Nubia phones: the maker's IR service.
 */
public class NubiaIrEngine extends VendorIrEngine {

	public NubiaIrEngine() throws ReflectiveOperationException {
		super("nubia_ir", "transmit", int.class, int[].class);
	}
}
