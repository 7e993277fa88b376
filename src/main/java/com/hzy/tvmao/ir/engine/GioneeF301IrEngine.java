/*
 * Passes VendorIrEngine the name "gn_irda", the method "transmit" and the types int and int[].
 */
package com.hzy.tvmao.ir.engine;

/**
 * Gionee F301: the IR service of that model.
 */
public class GioneeF301IrEngine extends VendorIrEngine {

	public GioneeF301IrEngine() throws ReflectiveOperationException {
		super("gn_irda", "transmit", int.class, int[].class);
	}
}
