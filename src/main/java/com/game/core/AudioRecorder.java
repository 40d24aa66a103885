/*
 * Records the microphone for the native side: mono 16-bit PCM at the rate given to init, written
 * to the file named there by a background thread while recording. The volume calls go through
 * the current activity's AudioManager, on the media stream.
 */
package com.game.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
	private static final String TAG = "AudioRecorder";
	private static AudioRecorder sInstance = null;

	private Activity mActivity;
	private AudioRecord mRecord;
	private String mPath;
	private int mBufferSize;
	private volatile boolean mRecording = false;
	private Thread mThread;

	public static AudioRecorder getInstance() {
		if (sInstance == null) {
			sInstance = new AudioRecorder();
		}
		return sInstance;
	}

	public void setCurrentActivity(Activity activity) {
		mActivity = activity;
	}

	/** Sets up the microphone at sampleRate to record into path; false when it cannot be. */
	public boolean init(int sampleRate, String path) {
		mRecord = null;
		mPath = path;
		mBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		if (mBufferSize <= 0) {
			return false;
		}
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mBufferSize);
		if (record.getState() != AudioRecord.STATE_INITIALIZED) {
			record.release();
			return false;
		}
		mRecord = record;
		return true;
	}

	/** Starts recording; false when init has not succeeded or it already records. */
	public boolean start() {
		if (mRecord == null || mRecording) {
			return false;
		}
		final AudioRecord record = mRecord;
		final String path = mPath;
		record.startRecording();
		mRecording = true;
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				writeFile(record, path);
			}
		});
		mThread.start();
		return true;
	}

	private void writeFile(AudioRecord record, String path) {
		byte[] buffer = new byte[mBufferSize];
		try (FileOutputStream out = new FileOutputStream(path)) {
			while (mRecording) {
				int read = record.read(buffer, 0, buffer.length);
				if (read > 0) {
					out.write(buffer, 0, read);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "writeFile " + path, e);
		}
	}

	/** Stops recording, waits for the file to be written and releases the microphone. */
	public void stop() {
		if (mRecord == null) {
			return;
		}
		mRecording = false;
		try {
			if (mThread != null) {
				mThread.join();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		mThread = null;
		mRecord.stop();
		mRecord.release();
		mRecord = null;
	}

	public boolean isRecording() {
		return mRecording;
	}

	public void setVolume(int volume) {
		getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	public int getVolume() {
		return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private AudioManager getAudioManager() {
		return (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
	}
}
