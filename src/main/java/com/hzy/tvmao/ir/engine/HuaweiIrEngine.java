/*
 * Passes VendorIrEngine the name "huawei_ir", the method "transmit" and the types int and int[].
 */
package com.hzy.tvmao.ir.engine;

/**
 * Huawei phones: the maker's IR service.
 */
public class HuaweiIrEngine extends VendorIrEngine {

	public HuaweiIrEngine() throws ReflectiveOperationException {
		super("huawei_ir", "transmit", int.class, int[].class);
	}
}
