/*
 * Maps the names the AIR side calls, startRecording, playMedia and stopMedia, to function objects.
 * Each getFunctions call builds a fresh map of new instances, so shared state must live elsewhere,
 * as PlayFunctionMedia keeps it through RecordingExtension's statics.
 */
package com.veldaria.recordingcontrol;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.veldaria.recordingfunction.PlayFunctionMedia;
import com.veldaria.recordingfunction.StartRecordingFunction;
import com.veldaria.recordingfunction.StopFunctionMedia;

import java.util.HashMap;
import java.util.Map;

public class RecordingContext extends FREContext {
	private static final String TAG = "RecordingContext";

	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d(TAG, "Maping All Function Overhere");
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("startRecording", new StartRecordingFunction());
		functionMap.put("playMedia", new PlayFunctionMedia());
		functionMap.put("stopMedia", new StopFunctionMedia());

		return functionMap;
	}

}
