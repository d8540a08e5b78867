/*
 * Holds state shared by the recording functions, reached through RecordingExtension.m_CommonData;
 * only the MediaPlayer can be read back here.
 */
package com.veldaria.recordingfunction;

import android.media.AudioRecord;
import android.media.MediaPlayer;

/** What the recording functions share. */
public class CommonData {

	private int buffersize;
	private AudioRecord m_cmAudioRecorder;
	private Boolean isRecording;
	private Thread recordingthread;
	/**
	 * Created once per CommonData, so successive playMedia calls reuse one player and must find it
	 * in a state where setDataSource is allowed.
	 */
	private final MediaPlayer m_mediaplayer = new MediaPlayer();

	public void setBuffersize(int buffersize) {
		this.buffersize = buffersize;
	}

	public void setM_cmAudioRecorder(AudioRecord m_cmAudioRecorder) {
		this.m_cmAudioRecorder = m_cmAudioRecorder;
	}

	public void setIsRecording(Boolean isRecording) {
		this.isRecording = isRecording;
	}

	public void setRecordingthread(Thread recordingthread) {
		this.recordingthread = recordingthread;
	}

	public MediaPlayer getM_mediaplayer() {
		return m_mediaplayer;
	}
}
