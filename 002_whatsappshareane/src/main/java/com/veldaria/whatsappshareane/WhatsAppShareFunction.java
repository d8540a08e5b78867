/*
 * Reads a string argument, shows it in a toast, then opens a chooser for a plain-text share aimed
 * at the WhatsApp package.
 */
package com.veldaria.whatsappshareane;

import android.content.Intent;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class WhatsAppShareFunction implements FREFunction {
	private String pathfile=null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			// Only the first argument is used, and a missing or non-string one throws into the
			// catch, which toasts the message.
			String Data = args[0].getAsString();
			Toast.makeText(WhatsAppShareExtension.appContext, Data.toString(),  Toast.LENGTH_LONG).show();

			//Calling to  share function
			share(Data);
			
		}catch(Exception e){
			Toast.makeText(WhatsAppShareExtension.appContext, e.getMessage().toString()+"  Error",  Toast.LENGTH_LONG).show();
        }
		return null;

	}
	
	public void share(String txt) {
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setType("text/plain");
		waIntent.setPackage("com.whatsapp");
		
		if (waIntent != null) {
			waIntent.putExtra(Intent.EXTRA_TEXT, txt);

			// Uses the stored context's activity rather than the call's context, so initWhatsApp
			// must have run first.
			WhatsAppShareExtension.extensionContext.getActivity().startActivity(
					Intent.createChooser(waIntent, "Share it..."));
		}
	}
}
