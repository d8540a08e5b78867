/*
 * Plays the AIR host for both extensions in one Robolectric run and prints what happens. It loads
 * each extension by class name, shares the -Dtext text, records the -Dmic bytes for about a
 * second, then plays and stops the -Dmedia file, printing the toast, the wrapped intent, the
 * capture file size, the player states and the status events. The order matters: the activity
 * comes before any context, initWhatsApp before ShareWhatsApp, and the player is fetched after the
 * recording context is created.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.veldaria.recordingcontrol.RecordingExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import stubs.ShadowAudioRecord;

/** The AIR host's part for both extensions, with inputs -Dtext, -Dmic and -Dmedia (see README). */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		FREContext.activity = Robolectric.buildActivity(Activity.class).setup().get();

		FREContext share = createContext("com.veldaria.whatsappshareane.WhatsAppShareExtension");
		call(share, "initWhatsApp");
		call(share, "ShareWhatsApp", System.getProperty("text"));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		Intent send = shadowOf(FREContext.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("chooser wraps: " + send.getAction() + " " + send.getPackage() + " \"" + send.getStringExtra(Intent.EXTRA_TEXT) + "\"");

		FREContext recording = createContext("com.veldaria.recordingcontrol.RecordingExtension");
		// The -Dmic property must be set; a missing one makes getBytes throw NullPointerException.
		ShadowAudioRecord.microphoneBytes = System.getProperty("mic").getBytes();
		call(recording, "startRecording");
		Thread.sleep(1000);
		// Ends the capture through the flag the writer thread reads; the next pause gives the
		// thread time to stop before the file length is read.
		RecordingExtension.isRecording = false;
		Thread.sleep(200);
		File raw = new File(Environment.getExternalStorageDirectory(), "AudioRecorder/record_temp.raw");
		System.out.println("AudioRecorder/record_temp.raw: " + raw.length() + " bytes");

		String media = System.getProperty("media");
		// Registers the path with the shadow player, 1000 ms long and with no preparation delay;
		// without this, playMedia only reports a GenricExeption.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// This is the player PlayFunctionMedia will use, since the CommonData built for the
		// recording context above is the current one.
		MediaPlayer player = RecordingExtension.m_CommonData.getM_mediaplayer();
		call(recording, "playMedia", media);
		System.out.println("player after playMedia: " + shadowOf(player).getState());
		call(recording, "stopMedia");
		System.out.println("player after stopMedia: " + shadowOf(player).getState());
		System.out.println("status events: " + recording.statusEvents);
	}

	/** Creates the extension by its class name, as AIR does, and prints what its context offers. */
	private static FREContext createContext(String extensionClass) throws Exception {
		// Uses the no-argument constructor and calls initialize before createContext, in that
		// order.
		FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		System.out.println(extensionClass + " offers " + context.getFunctions().keySet());
		return context;
	}

	private static void call(FREContext context, String function, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		// For the recording context this builds a fresh map and function objects on every call.
		context.getFunctions().get(function).call(context, objects);
	}
}
