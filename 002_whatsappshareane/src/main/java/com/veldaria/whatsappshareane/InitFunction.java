/*
 * Stores the caller's contexts in the static fields that the share function later reads.
 */
package com.veldaria.whatsappshareane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitFunction implements FREFunction {
	
	// Set Function name tag
		public final String TAG = "InitFunction";
		
		// Function call
		public FREObject call(FREContext context, FREObject[] args) {			
			// Must run before ShareWhatsApp, which reads both fields for its toasts and chooser.
			WhatsAppShareExtension.appContext = context.getActivity().getApplicationContext();
			WhatsAppShareExtension.extensionContext = context;
					
			
			return null;
		}
	}
