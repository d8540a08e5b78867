/*
 * Entry point that returns a WhatsAppContexts for any context type and holds the static contexts
 * that both functions share.
 */
package com.veldaria.whatsappshareane;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class WhatsAppShareExtension implements FREExtension {
	
	public static FREContext extensionContext = null;
	public static Context appContext = null;
	
	@Override
	public FREContext createContext(String contextType) {
		return(new WhatsAppContexts());
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
		
	}

}
