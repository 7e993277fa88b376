/*
 * Builds an IrEngine through its public no-argument constructor by reflection, and turns any
 * failure into a logged warning and null.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.ir.engine.IrEngine;
import com.hzy.tvmao.utils.Logger;

/**
 * Builds an engine, or returns null when the hardware behind it is absent (its constructor
 * throws).
 */
class IrEngineFactory {

	static IrEngine create(Class<? extends IrEngine> engineClass) {
		try {
			return engineClass.getConstructor().newInstance();
		} catch (Throwable e) {
			// newInstance wraps a constructor's exception in InvocationTargetException, so the
			// cause carries the real message; e.g. KitKatIrEngine without an emitter logs
			// "KitKatIrEngine absent: no IR emitter".
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			Logger.warn(engineClass.getSimpleName() + " absent: " + cause.getMessage());
			return null;
		}
	}
}
