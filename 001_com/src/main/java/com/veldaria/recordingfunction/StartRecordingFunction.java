/*
 * Starts stereo microphone capture when the AIR runtime calls this function, writing raw PCM to a
 * temp file on a background thread. call sizes the buffer, then StartRecordingAudio stops and
 * releases any earlier recorder, gets a new one from getRecorder, starts it and launches the
 * writer thread. State is shared through static fields on RecordingExtension (recorder,
 * isRecording, buffersize, audiodata) and through the CommonData object, where other functions can
 * reach it. Outcomes go back to ActionScript as status events: MIC_INITILIZED, MICNOTFOUND, or
 * GenricExeption with a code string.
 */
package com.veldaria.recordingfunction;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.veldaria.recordingcontrol.RecordingExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StartRecordingFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// The shared CommonData is read again on every call and dereferenced below, so it must be
		// set before this function runs.
		m_CommonDataRecord = RecordingExtension.m_CommonData;
		// getMinBufferSize returns ERROR_BAD_VALUE for an unsupported format, which getRecorder
		// checks before building a recorder.
		RecordingExtension.buffersize = bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
		// Resets the shared audiodata to null at the start of every capture.
		RecordingExtension.audiodata =null;
		m_CommonDataRecord.setBuffersize(bufferSize);
		StartRecordingAudio();
		return null;
	}
	public String TAG ="StartRecordingFunction";
	CommonData m_CommonDataRecord;
	private AudioRecord recorder ;
	private int bufferSize;
	private Thread RecordingThread = null;
	private Boolean isRecording = false;
	/**
	 * At 44100 Hz, 2 channels and 2 bytes per sample, capture produces 44100 × 4 = 176400 bytes
	 * per second.
	 */
	private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_STEREO;
	private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	private static final int RECORDER_SAMPLERATE = 44100;
	private static final String AUDIO_RECORDER_FILE_EXT_WAV = ".wav";
	private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";
	/**
	 * The writer thread stores bytes exactly as read, with no header, in a file with this name.
	 */
	private static final String AUDIO_RECORDER_TEMP_FILE = "record_temp.raw";
	
	public void StartRecordingAudio() {
		
		// Clearing isRecording before stop, and waiting for the writer, ends the loop of any earlier
		// capture before a new recorder replaces it.
		if (RecordingExtension.recorder != null) {
			RecordingExtension.isRecording = false;
			RecordingExtension.recorder.stop();
			try { if (RecordingThread != null) RecordingThread.join(); } catch (InterruptedException e) { }
			RecordingExtension.recorder.release();
			Log.d("recoder", "RecordingExtension3");
			RecordingExtension.recorder = null;
			RecordingThread = null;
			isRecording = false;
			recorder  = null;
		}
		
		
		recorder = getRecorder();
		if (recorder != null) {
			try {
				
				// getRecorder returns only initialized recorders, so this check normally passes;
				// the flags are set before the thread starts because the writer loop polls
				// isRecording.
				if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
				
					RecordingExtension.isRecording = true;
					RecordingExtension.recorder = recorder;
					RecordingExtension.recorder.startRecording();
					isRecording = true;
					m_CommonDataRecord.setM_cmAudioRecorder(recorder);
					m_CommonDataRecord.setIsRecording(isRecording);
				}
								
				// The thread is created here but started only once the recorder is confirmed to be
				// recording.
				RecordingThread = new Thread(new Runnable() {
					public void run() {
						writeAudioDataToFile();
					}
				});
				
				m_CommonDataRecord.setRecordingthread(RecordingThread);		
				// startRecording can return without entering the recording state; in that case no
				// writer runs and the recorder is torn down instead.
				if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
						RecordingThread.start();
						RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.MIC_INITILIZED, "initialized");
				} else {
					// Every reference is cleared and the nulls are pushed to CommonData so nothing
					// keeps a released recorder.
					RecordingExtension.isRecording = false;
					RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.MICNOTFOUND, "Mic Being Used");
					RecordingExtension.recorder.stop();
					RecordingExtension.isRecording = false;
					RecordingExtension.recorder.release();
					RecordingExtension.recorder = null;
					RecordingThread = null;
					isRecording = false;
					recorder = null;
	
					m_CommonDataRecord.setM_cmAudioRecorder(recorder);
					m_CommonDataRecord.setIsRecording(isRecording);
					m_CommonDataRecord.setRecordingthread(RecordingThread);
				}
						
			} catch (Exception e) {	
				// The code "1" marks a failure here; "2" to "6" mark the other failure points.
				RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, "1");
			}
		}
	
	
	}
			
		/**
		 * Also assigns the recorder field as a side effect; a null return makes
		 * StartRecordingAudio skip the start and report nothing further.
		 */
		public AudioRecord getRecorder() {
			try {	

				// Code "3" reports an unsupported format; the same bufferSize doubles as the
				// recorder's internal buffer size.
				if (AudioRecord.ERROR_BAD_VALUE != bufferSize) {
					recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
							RECORDER_SAMPLERATE, RECORDER_CHANNELS,
							RECORDER_AUDIO_ENCODING, bufferSize);
					if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
						return recorder;
					} else {
						// A recorder that failed to initialize still holds native resources, so it
						// is released before code "2" is reported.
						recorder.release();
						RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, "2");
						return null;

					}
							
				} else {
					RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, "3");
				}
					
			} catch (Exception e) {
				RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption,e.getMessage()+"Recording INITIALIZATION");
			}
			return null;
		}

	/**
	 * Builds the path of catchupvoice.wav inside the AudioRecorder folder, creating that folder
	 * first.
	 */
	private String getFilename() {
		String filepath = Environment.getExternalStorageDirectory().getPath();
		File file = new File(filepath, AUDIO_RECORDER_FOLDER);
		if (!file.exists()) {
			file.mkdirs();
		}
		File ttemp = new File(filepath, "catchupvoice".concat(AUDIO_RECORDER_FILE_EXT_WAV));
		if (ttemp.exists()) {
			ttemp.delete();
		}
		return (file.getAbsolutePath() + "/" + "catchupvoice" + AUDIO_RECORDER_FILE_EXT_WAV);
	}

	/**
	 * Runs on its own thread until RecordingExtension.isRecording is cleared, copying PCM from the
	 * recorder to the temp file.
	 */
	private void writeAudioDataToFile() {

		// Each read takes at most bufferSize bytes, the minimum size the platform reported for
		// this format.
		byte data[] = new byte[bufferSize];
		String filename = getTempFilename();
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(filename);
		} catch (FileNotFoundException e) {
			RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, "4");
			e.printStackTrace();
		} catch (Exception e) {
			RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, "5");
		}

		// If the file could not be opened, the thread exits at once while the recorder itself
		// stays running.
		if (null != os) {
			// The static flag is checked before each read, so clearing it ends the loop after the
			// read in progress returns.
			while (RecordingExtension.isRecording) {
				int read = recorder.read(data, 0, bufferSize);
				recorder.getState();
				// Only the bytes read are written; reads that return an error code are skipped and
				// the loop keeps polling. A failed write is reported and ends the loop.
				if (read > 0) {
					try {
						os.write(data, 0, read);
						
					} catch (IOException e) {
						e.printStackTrace();
						RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, "6");
						break;
					} catch (Exception e) {

					}
				}
			}
			// Runs whether the loop ended by the flag or by a failed write, so buffered bytes
			// reach the file.
			try {
				os.flush();
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
	}
		
	/**
	 * Returns the path of record_temp.raw inside the AudioRecorder folder; opening it with
	 * FileOutputStream truncates any earlier capture.
	 */
	private String getTempFilename() {
				String filepath = Environment.getExternalStorageDirectory().getPath();
				File file = new File(filepath, AUDIO_RECORDER_FOLDER);
				
				if (!file.exists()) {
					file.mkdirs();
				}

				File ttemp = new File(filepath, AUDIO_RECORDER_TEMP_FILE);

				if (ttemp.exists()) {
					ttemp.delete();
				}
				return (file.getAbsolutePath() + "/" + AUDIO_RECORDER_TEMP_FILE);
		}
	
	
}
