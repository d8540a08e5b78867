/*
 * Plays the file named by the first argument on the shared MediaPlayer, turning any failure into a
 * status event instead of a thrown exception.
 */
package com.veldaria.recordingfunction;

import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.veldaria.recordingcontrol.RecordingExtension;

public class PlayFunctionMedia implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		m_commondata=RecordingExtension.m_CommonData;
		m_mediaplayer = m_commondata.getM_mediaplayer();
		// Plays the file whose path is the first argument on the player shared through CommonData.
		try {
			m_mediaplayer.setDataSource(args[0].getAsString());
			m_mediaplayer.prepare();
			m_mediaplayer.start();
		} catch (Exception e) {
			// Goes to the most recently created context, not necessarily the argument. A missing
			// argument, an unknown path or a player outside its idle state all arrive here.
			RecordingExtension.extensionContext.dispatchStatusEventAsync(RecordingExtension.GenricExeption, e.getMessage());
		}
		return null;
	}

	/**
	 * Both fields are reloaded at the start of every call.
	 */
	private MediaPlayer m_mediaplayer;

	private CommonData m_commondata;

}
