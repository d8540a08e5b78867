/*
 * Entry point the AIR runtime instantiates. createContext builds a new CommonData and
 * RecordingContext and publishes both through static fields, which the functions read instead of
 * their context argument. The other statics hold capture state shared with the writer thread.
 */
package com.veldaria.recordingcontrol;

import android.media.AudioRecord;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.veldaria.recordingfunction.CommonData;

public class RecordingExtension implements FREExtension {

	/** Status event codes sent to the AIR side. */
	public static final String MIC_INITILIZED = "MIC_INITILIZED";
	public static final String MICNOTFOUND = "MICNOTFOUND";
	public static final String GenricExeption = "GenricExeption";

	/**
	 * Shared by the functions; set by createContext.
	 */
	public static CommonData m_CommonData = null;
	public static FREContext extensionContext = null;

	public static int buffersize;
	public static byte[] audiodata = null;
	public static AudioRecord recorder = null;
	/** Read by the writer thread, so volatile. */
	public static volatile boolean isRecording = false;

	@Override
	public FREContext createContext(String contextType) {
		// Every call replaces the previous CommonData, and its MediaPlayer, for all functions
		// reading the static afterwards.
		m_CommonData = new CommonData();
		extensionContext = new RecordingContext();
		return extensionContext;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
