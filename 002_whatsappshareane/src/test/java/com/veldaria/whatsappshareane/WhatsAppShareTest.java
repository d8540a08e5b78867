/*
 * Checks ShareWhatsApp under Robolectric. hostFunctions sets the static activity, creates a
 * context and calls initWhatsApp first, the order the share needs. Both tests then pass a null
 * context, so the share must get its activity from that setup rather than from its argument.
 */
package com.veldaria.whatsappshareane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppShareTest {

	private Map<String, FREFunction> hostFunctions() {
		FREContext.activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext context = new WhatsAppShareExtension().createContext("");
		Map<String, FREFunction> functions = context.getFunctions();
		functions.get("initWhatsApp").call(context, new FREObject[0]);
		return functions;
	}

	@Test
	public void sharesTextThroughChooserForWhatsApp() {
		// Expected: a toast echoing the text, then a chooser titled "Share it..." wrapping a
		// plain-text SEND limited to one package.
		hostFunctions().get("ShareWhatsApp").call(null, new FREObject[] { FREObject.newObject("hello") });

		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(FREContext.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share it...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void missingArgumentShowsErrorToastAndStartsNothing() {
		hostFunctions().get("ShareWhatsApp").call(null, new FREObject[0]);

		// With no argument the toast text ends in two spaces and "Error", and no activity is
		// started.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("  Error"));
		assertNull(shadowOf(FREContext.activity).getNextStartedActivity());
	}
}
