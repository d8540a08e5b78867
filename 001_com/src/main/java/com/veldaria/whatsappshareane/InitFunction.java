/*
 * Stores the calling context and its application context in WhatsAppShareExtension's static
 * fields; those fields stay null until this runs.
 */
package com.veldaria.whatsappshareane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction {

	public final String TAG = "InitFunction";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		
		WhatsAppShareExtension.appContext = context.getActivity().getApplicationContext();
		WhatsAppShareExtension.extensionContext = context;
		return null;
	}

}
