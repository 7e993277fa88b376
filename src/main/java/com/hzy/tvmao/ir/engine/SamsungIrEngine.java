/*
 * Binds the consumer_ir service's transmit(int, int[]) by reflection. Construction throws when the
 * phone has no such service.
 */
package com.hzy.tvmao.ir.engine;

/**
 * Samsung phones: the maker's consumer IR service, reached by name so that it also works before the SDK class was public.
 */
public class SamsungIrEngine extends VendorIrEngine {

	public SamsungIrEngine() throws ReflectiveOperationException {
		super("consumer_ir", "transmit", int.class, int[].class);
	}
}
