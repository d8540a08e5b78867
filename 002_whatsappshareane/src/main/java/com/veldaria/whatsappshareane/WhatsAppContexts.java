/*
 * Maps the two names the runtime can call to their function objects, so initWhatsApp must be
 * called before ShareWhatsApp.
 */
package com.veldaria.whatsappshareane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class WhatsAppContexts extends FREContext {
	private static final String TAG = "WhatsAppContexts";
	
	public void dispose() {
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d(TAG, "Maping All Function Overhere");
		// Each call builds a fresh map with new function instances, and the keys must match
		// exactly.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("initWhatsApp", new InitFunction());
		functionMap.put("ShareWhatsApp", new WhatsAppShareFunction());
        			
		return functionMap;
	}

}
