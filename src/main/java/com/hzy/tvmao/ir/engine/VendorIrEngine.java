/*
 * Holds the reflective plumbing shared by the vendor engines. The constructor fetches the named
 * system service from the application and resolves the send method on its runtime class, and send
 * invokes that method with the frequency and pattern. Subclasses only pass the names and parameter
 * types, and may override send to reshape the data. init and stop do nothing here.
 */
package com.hzy.tvmao.ir.engine;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.Logger;

import java.lang.reflect.Method;

/**
 * An engine behind a maker's own IR system service, reached by its service name. The service and
 * its send method are looked up when the engine is built; where the phone has no such service
 * the constructor throws and the engine is absent.
 */
abstract class VendorIrEngine implements IrEngine {
	final Object service;
	final Method transmit;

	VendorIrEngine(String serviceName, String methodName, Class<?>... params)
			throws ReflectiveOperationException {
		service = TmApp.getInstance().getSystemService(serviceName);
		// getSystemService returns null for a name the phone does not know, so this turns an
		// absent service into a constructor failure.
		if (service == null) {
			throw new IllegalStateException("no IR service " + serviceName);
		}
		// getMethod finds only public methods and throws NoSuchMethodException when the signature
		// differs from the given params.
		transmit = service.getClass().getMethod(methodName, params);
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	@Override
	public void init() {
	}

	@Override
	public void send(int frequency, int[] codes) {
		try {
			// An exception inside the service arrives as InvocationTargetException, a
			// ReflectiveOperationException, so it is logged and dropped; the caller is not told.
			transmit.invoke(service, frequency, codes);
		} catch (ReflectiveOperationException e) {
			Logger.warn(getName() + " send failed: " + e);
		}
	}

	@Override
	public void stop() {
	}
}
