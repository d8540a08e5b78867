/*
 * Stops playback on the MediaPlayer stored in the shared CommonData, then resets it to the idle
 * state, which a MediaPlayer needs before it is given a new data source.
 */
package com.veldaria.recordingfunction;

import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.veldaria.recordingcontrol.RecordingExtension;

public class StopFunctionMedia implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		m_commondata=RecordingExtension.m_CommonData;		
		m_mediaplayer = m_commondata.getM_mediaplayer();
		m_mediaplayer.stop();
		m_mediaplayer.reset();
		return null;
	}
	
	private MediaPlayer m_mediaplayer;
	
	private CommonData m_commondata;

}
