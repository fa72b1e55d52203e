/*
 * Runs a camera preview and video recording through the android.hardware.Camera API for a
 * PreviewView. start opens the camera at the current facing, picks preview and video sizes that
 * fit the view's shape, sizes the view and starts the preview on whichever surface the view
 * provides. startMediaRecorder unlocks the camera and hands it to VideoRecorder with the view's
 * surface and the chosen video size; stopMediaRecorder releases the recorder and locks the camera
 * again. Open and recording failures release the camera and are reported to the preview listener,
 * so setOnPreviewLinstenr has to be called before start.
 */
package com.kk.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.kk.preview.PreviewContract;
import com.kk.preview.recording.VideoRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  @Function: 录制视频。
 */



public final class Camera1Controller implements CameraApi {
    private static final String TAG = "a";
    private Camera camera;
    private PreviewView view;
    private Activity activity;
    private PreviewContract.PreviewListener previewListener;
    /**
     * PROCESSING while a recording runs, START otherwise.
     */
    public PreviewContract.RecordState state = PreviewContract.RecordState.START;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private int facing = 0;
    /**
     * Stays null until start succeeds; startMediaRecorder then passes no size to the recorder.
     */
    private Camera.Size videoSize = null;
    private VideoRecorder recorder;

    public Camera1Controller(Activity activity, PreviewView view) {
        this.activity = activity;
        this.view = view;
        recorder = new VideoRecorder(activity);
    }


    /**
     * On failure onRelease leaves the camera null, which is how start knows to stop, and the
     * listener gets a CAMERA error.
     */
    public void cameraInstance() {
        try {
            camera = Camera.open(facing);
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            this.onRelease();
            previewListener.exception(PreviewContract.ErrorType.CAMERA);
        }
    }

    @Override
    public void start() {
        selectCamera();
        cameraInstance();
        if(camera == null ){
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes());

            if (parameters.getSupportedVideoSizes() != null) {
                videoSize = chooseSize(parameters.getSupportedVideoSizes());
            } else {
                videoSize = chooseSize(parameters.getSupportedPreviewSizes());
            }

            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            // Height goes first because the camera's sizes are landscape while the display is
            // rotated 90 degrees, so the view takes the swapped pair.
            view.setAspectRatio(previewSize.height, previewSize.width);

            // The view class decides the target: a SurfaceView's holder or a TextureView's
            // SurfaceTexture.
            if (view.getOutputClass() == SurfaceView.class) {
                camera.setPreviewDisplay(view.getSurfaceHolder());
            } else {
                camera.setPreviewTexture(view.getSurfaceTexture());
            }

            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        this.onRelease();
        if(recorder!=null)
            recorder.setReleaseRecorder();
    }

    /**
     * Keeps sizes whose ratio, applied to the view's width, gives the view's height, and returns
     * the largest by area. For example, a 1080x1920 view matches 960x540 (1080*960/540 = 1920),
     * but 1920x1080 is dropped for being wider than 1080. With no match it takes the largest of
     * all sizes.
     */
    private Camera.Size chooseSize(List<Camera.Size> list) {
        List<Camera.Size> matchedSizeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if ((view.getWidth()) * (list.get(i).width) / (list.get(i).height) == view.getHeight() && list.get(i).width <= 1080) {
                matchedSizeList.add(list.get(i));
            }
        }
        return matchedSizeList.size() > 0 ? Collections.max(matchedSizeList, new LegacyCameraController.AreaSizeComparator()):Collections.max(list, new LegacyCameraController.AreaSizeComparator());
    }

    @Override
    public void startMediaRecorder() {
        try {
            if(camera == null){
                return;
            }
            // Unlocking lets the media recorder use this camera; stopMediaRecorder locks it again.
            camera.unlock();
            // The Rect carries the video width and height in its left and top fields.
            recorder.syncPrepare(camera, view.getSurface(), videoSize != null ? new Rect(videoSize.width, videoSize.height, 0, 0) : null, facing);
            recorder.startMediaRecorder();
            state = PreviewContract.RecordState.PROCESSING;
        }catch (Exception e){
            // The media recorder is released here so that a later recording can prepare it again.
            recorder.releaseMediaRecorder();
            this.onRelease();
            previewListener.exception(PreviewContract.ErrorType.RECORD_AUDIO);
        }
    }

    @Override
    public void stopMediaRecorder() {
        try {
            if (camera == null) {
                return;
            }
            if (recorder != null) {
                recorder.releaseMediaRecorder();
                camera.lock();
                state = PreviewContract.RecordState.START;
            }
        }catch (java.lang.Exception e){
            Log.e("stopMediaRecorder","Exception");
        }
    }

    @Override
    public void takePicture() {

    }

    @Override
    public void cancelMediaRecorder() {

    }

    @Override
    public void setOnPreviewLinstenr(PreviewContract.PreviewListener l) {
        this.previewListener = l;
    }

    @Override
    public void setOnThePictureLinstenr(PreviewContract.PictureListener l) {

    }

    /**
     * While a camera is open it is closed and start runs again with the new id; otherwise the
     * value waits for the next start.
     */
    @Override
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (isCameraOpened()) {
            this.onRelease();
            start();
        }
    }

    @Override
    public void setFlash(int flash) {

    }

    @Override
    public void configureTransform( int width, int height) {

    }

    boolean isCameraOpened() {
        return camera != null;
    }

    private void selectCamera() {
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                facing = cameraInfo.facing;
            }
        }
    }

    @Override
    public String lastPath(){
        if(recorder == null){
            return "";
        }
        return recorder.getVideoPath();
    }

    /**
     * Nulling the field after release makes isCameraOpened false, so repeated calls do nothing.
     */
    @Override
    public void onRelease() {
        if (camera != null) {
            camera.stopPreview();
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }



}
