/*
 * Drives the recording functions under Robolectric, with stubs.ShadowAudioRecord standing in for
 * the microphone and ShadowMediaPlayer for playback. Each test gets a fresh activity and context
 * from host, calls functions by name through call, then checks status events, recorder state, the
 * raw capture file or the player state. endCapture resets the static flags, which would otherwise
 * carry into the next test.
 */
package com.veldaria.recordingcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioRecord;
import android.os.Environment;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import stubs.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class RecordingExtensionTest {

	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void host() {
		FREContext.activity = Robolectric.buildActivity(Activity.class).setup().get();
		// createContext also replaces RecordingExtension's static context, so status events from
		// the functions land in this context's statusEvents.
		context = new RecordingExtension().createContext("");
		functions = context.getFunctions();
	}

	@After
	public void endCapture() {
		// Clearing the flag that the writer thread reads keeps one test's capture from running on
		// into the next.
		RecordingExtension.isRecording = false;
		ShadowAudioRecord.heldByAnotherApp = false;
		ShadowAudioRecord.unplugged = false;
	}

	/**
	 * Wraps each string argument in an FREObject; no arguments give an empty array.
	 */
	private void call(String function, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		functions.get(function).call(context, objects);
	}

	@Test
	public void startRecordingWritesMicrophoneBytesAndRestartReplacesCapture() throws Exception {
		// The shadow repeats this pattern in every read, so the file should read
		// 1,2,3,4,5,6,1,2,... from its first byte.
		ShadowAudioRecord.microphoneBytes = new byte[] { 1, 2, 3, 4, 5, 6 };
		call("startRecording");
		AudioRecord first = RecordingExtension.recorder;
		Thread.sleep(200);
		call("startRecording");

		// The second startRecording must have stopped the recorder of the first.
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, first.getRecordingState());
		assertEquals(Arrays.asList("MIC_INITILIZED initialized", "MIC_INITILIZED initialized"), context.statusEvents);
		// Counts live threads currently inside writeAudioDataToFile; one means the restart
		// replaced the old writer rather than adding a second.
		long writers = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> Arrays.toString(t.getStackTrace()).contains("writeAudioDataToFile")).count();
		assertEquals(1, writers);
		Thread.sleep(300);
		byte[] raw = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "AudioRecorder/record_temp.raw").toPath());
		assertTrue(raw.length > 0);
		for (int i = 0; i < raw.length; i++) {
			// Example: raw[7] must be 7 % 6 + 1 = 2.
			assertEquals(i % 6 + 1, raw[i]);
		}
	}

	@Test
	public void failedReadsAddNoBytes() throws Exception {
		call("startRecording");
		Thread.sleep(150);
		// From here each shadow read returns ERROR_DEAD_OBJECT, so the file length taken after a
		// further pause must stay fixed.
		ShadowAudioRecord.unplugged = true;
		Thread.sleep(150);
		File raw = new File(Environment.getExternalStorageDirectory(), "AudioRecorder/record_temp.raw");
		long recorded = raw.length();
		Thread.sleep(100);
		assertEquals(recorded, raw.length());
	}

	@Test
	public void microphoneHeldByAnotherAppIsReported() {
		ShadowAudioRecord.heldByAnotherApp = true;
		call("startRecording");

		// The shadow's native_start fails, and this must be the only event, with no MIC_INITILIZED
		// before it.
		assertEquals(Arrays.asList("MICNOTFOUND Mic Being Used"), context.statusEvents);
	}

	@Test
	public void playMediaPlaysAndStopMediaReturnsPlayerToIdle() {
		// The shadow player needs registered media info, here a duration of 1000 ms and no
		// preparation delay, before it accepts the path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/voice.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		call("playMedia", "/voice.wav");
		ShadowMediaPlayer player = shadowOf(RecordingExtension.m_CommonData.getM_mediaplayer());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		call("stopMedia");
		assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
	}

	@Test
	public void playMediaOfUnplayablePathDispatchesGenricExeption() {
		// No media info is registered for this path, so the shadow player fails and exactly one
		// GenricExeption event must follow.
		call("playMedia", "/missing.wav");

		assertEquals(1, context.statusEvents.size());
		assertTrue(context.statusEvents.get(0).startsWith("GenricExeption "));
	}
}
