/*
 * Passes VendorIrEngine the name "gn_ir", the method name "transmit" and the types int and int[].
 */
package com.hzy.tvmao.ir.engine;

/**
 * Gionee phones (F303 and others): the maker's IR service.
 */
public class GioneeIrEngine extends VendorIrEngine {

	public GioneeIrEngine() throws ReflectiveOperationException {
		super("gn_ir", "transmit", int.class, int[].class);
	}
}
