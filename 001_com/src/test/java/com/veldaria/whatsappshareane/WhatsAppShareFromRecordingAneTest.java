/*
 * Checks, from the recording module's tests, that WhatsAppShareExtension's own context shares
 * text: the activity is set before createContext, initWhatsApp runs before ShareWhatsApp, and the
 * started activity's wrapped intent carries the text.
 */
package com.veldaria.whatsappshareane;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppShareFromRecordingAneTest {

	@Test
	public void sharesTextThroughOwnExtensionAndInit() {
		FREContext.activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext context = new WhatsAppShareExtension().createContext("");
		Map<String, FREFunction> functions = context.getFunctions();
		functions.get("initWhatsApp").call(context, new FREObject[0]);
		functions.get("ShareWhatsApp").call(context, new FREObject[] { FREObject.newObject("hi") });

		// The started activity is the chooser; the SEND intent is nested in its EXTRA_INTENT.
		Intent send = shadowOf(FREContext.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
