package com.o4gameane.extendsj;

import android.util.Log;

import com.Prinodor.anefunction.PrinoDorANELogin;
import com.Prinodor.anefunction.PrinoDorANEPay;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension class that the AIR runtime creates. Its context hands out the "login" and "pay"
 * functions, and log reports a status event on that context.
 */
public class PrinodorExtensionj implements FREExtension {
	/**
	 * Static, so log reaches the most recently created context; creating another context replaces
	 * it.
	 */
	private static FREContext context;

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		context = new FREContext() {
			@Override
			public Map<String, FREFunction> getFunctions() {
				// Each call builds a new map and new function objects.
				Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
				functions.put("login", new PrinoDorANELogin());
				functions.put("pay", new PrinoDorANEPay());
				return functions;
			}

			@Override
			public void dispose() {
			}
		};
		return context;
	}

	@Override
	public void dispose() {
		// After dispose, log only writes to logcat.
		context = null;
	}

	/**
	 * Writes "code:level" to logcat. When a context exists, it also dispatches a status event with
	 * that code and level.
	 */
	public static void log(String code, String level) {
		Log.v("PrinodorExtensionj", code + ":" + level);
		if (context != null) {
			context.dispatchStatusEventAsync(code, level);
		}
	}
}
