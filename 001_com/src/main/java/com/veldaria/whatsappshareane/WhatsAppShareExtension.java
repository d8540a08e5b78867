/*
 * Entry point the AIR runtime uses to load the extension: createContext returns a new
 * WhatsAppContexts for any context type, and InitFunction fills the static fields those contexts
 * share.
 */
package com.veldaria.whatsappshareane;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class WhatsAppShareExtension implements FREExtension {

	
/** Convinient for several contexts to share */
	public static Context appContext = null;
	public static FREContext extensionContext = null;
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
		
	}

	@Override
	public FREContext createContext(String contextType) {
		return new WhatsAppContexts();
	}

}
