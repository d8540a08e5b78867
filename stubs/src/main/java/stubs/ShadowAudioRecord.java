// Stand-in for a device's microphone: a Robolectric shadow of AudioRecord, named in robolectric.properties.
package stubs;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AudioRecord.class)
public class ShadowAudioRecord {

	/** While set, another app holds the microphone and startRecording fails. */
	public static boolean heldByAnotherApp = false;

	/** Once set, the microphone is gone, as when a headset is unplugged, and each read fails. */
	public static boolean unplugged = false;

	/** What the microphone hears; each read repeats it to fill the buffer. */
	public static byte[] microphoneBytes = new byte[4];

	/** 44.1 kHz, 16-bit, stereo. */
	private static final int BYTES_PER_SECOND = 44100 * 2 * 2;

	/** A tenth of a second, in whole frames, as a device answers. */
	@Implementation
	protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
		int bytesPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
		// 44100 Hz stereo 16-bit gives 4410 * 2 * 2 = 17640 bytes; a device's real minimum varies.
		return sampleRateInHz / 10 * channelCount * bytesPerSample;
	}

	@Implementation
	protected int native_start(int syncEvent, int sessionId) {
		return heldByAnotherApp ? AudioRecord.ERROR_INVALID_OPERATION : AudioRecord.SUCCESS;
	}

	@Implementation
	protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
		if (unplugged) {
			return AudioRecord.ERROR_DEAD_OBJECT;
		}
		byte[] heard = microphoneBytes;
		for (int i = 0; i < sizeInBytes; i++) {
			audioData[offsetInBytes + i] = heard[i % heard.length];
		}
		if (isBlocking) {
			try {
				// Paced at 44.1 kHz stereo 16-bit, whatever the recorder's format.
				Thread.sleep(sizeInBytes * 1000L / BYTES_PER_SECOND);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return sizeInBytes;
	}
}
