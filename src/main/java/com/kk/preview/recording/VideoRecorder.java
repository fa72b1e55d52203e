/*
 * Wraps one MediaRecorder that records microphone audio and H.264 video into a new mp4 file from
 * MediaFiles. The video comes either from a Camera with a preview surface, or from an input
 * Surface that the recorder exposes. Callers run syncPrepare first, then startMediaRecorder, and
 * end with releaseMediaRecorder, which stops and frees the recorder, or setReleaseRecorder, which
 * frees it without stopping. getVideoPath returns the file chosen by the last prepare.
 */
package com.kk.preview.recording;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import java.io.IOException;

public final class VideoRecorder{

	private  MediaRecorder recorder;
	private  String videoPath;
	private  Activity activity;
	/**
	 * Maps display rotation to the orientation hint in degrees. Any rotation not listed gets
	 * SparseIntArray's default of 0.
	 */
	private  final static SparseIntArray orientationMap = new SparseIntArray();
	static {
		orientationMap.append(Surface.ROTATION_0, 90);
		orientationMap.append(Surface.ROTATION_90, 270);
		
	}

	public VideoRecorder(Activity activity) {
		super();
		
		this.activity = activity;
	}
	public void syncPrepare(Size videoSize){
		// Below Lollipop nothing is prepared and recorder stays null, so startMediaRecorder does
		// nothing.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			// The Rect only carries the size: left holds the width and top holds the height, which
			// are read back when setting the video size. For 1280x720 that gives left=1280 and
			// top=720, and orientation 0 (ROTATION_0) maps to a hint of 90.
			syncPrepare(null, null, new Rect(videoSize.getWidth(), videoSize.getHeight(), 0, 0), 0);
		}
	}

	public void syncPrepare(Camera camera, Surface surface, Rect previewArea, int orientation) {
		try {
			recorder = new MediaRecorder();
			if (camera !=null && surface !=null) {				
					recorder.setCamera(camera);
			}
			// MediaRecorder needs its sources set before the output format, and the format set
			// before the file, encoders and size. All of this must happen before prepare.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// A non-null camera selects the camera source even when surface is null. Without a
			// camera, frames must be drawn into getSurface().
			recorder.setVideoSource((camera != null)?MediaRecorder.VideoSource.CAMERA:MediaRecorder.VideoSource.SURFACE);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// type 2: mp4 video file
			videoPath=MediaFiles.getOutputMediaFile(2).getPath();
			recorder.setOutputFile(videoPath);
			// 10,000,000 bits per second.
			recorder.setVideoEncodingBitRate(10*1000*1000);
			recorder.setVideoFrameRate(30);
			// Recording is capped at 6000 ms.
			recorder.setMaxDuration(6*1000);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			if (previewArea != null) {
				recorder.setVideoSize(previewArea.left, previewArea.top);
				
			}
			if (camera !=null && surface !=null) {				
					recorder.setPreviewDisplay(surface);
			}
			recorder.setOrientationHint(orientationMap.get(orientation));
			recorder.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void startMediaRecorder() {
		if (recorder!=null) {
			recorder.start();
			recording=true;
		}
	}

	private boolean recording=true;

	public  void releaseMediaRecorder() {
		if (recorder!=null) {
			try {
				// stop throws a RuntimeException when no valid data was recorded, for example
				// right after start. It is caught so that reset and release still run.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	
	}

	public void setReleaseRecorder() {
		if (recorder!=null) {
			recorder.release();
			recorder=null;

		}
	}

	public  String getVideoPath() {
		return videoPath;
	}

	public Surface getSurface() {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			// Only meaningful after a surface-sourced prepare and before release.
			return recorder.getSurface();
		}
		return null;
	}
}
