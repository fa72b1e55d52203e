package com.kk.camera;

import com.kk.preview.PreviewContract;

/**
 * Shared contract of the video controller and the photo controller. Each one leaves the operations
 * it does not handle as empty methods.
 */
public interface CameraApi {

    /**
     * starting capture .
     */
    void start();

    /**
     * stop capture and release camera.
     */
    void release();

    /**
     * onDestroy capture and release camera.
     */
    void onRelease();

    /**
     * take photos .
     */
    void takePicture();

    /**
     * starting Media Recorder .
     */
    void startMediaRecorder();

    /**
     * stop Media Recorder .
     */
    void stopMediaRecorder();

    /**
     * cancel Media Recorder .
     */
    void cancelMediaRecorder();

    /**
     * Show the last video path .
     */
    String lastPath();

    /**
     * configure the transform of the preview view .
     */
    void configureTransform(int width, int height);

    /**
     * Set preview callback interface
     */
    void setOnPreviewLinstenr(PreviewContract.PreviewListener l);


    /**
     * Set the callback interface of taking photos
     */
    void setOnThePictureLinstenr(PreviewContract.PictureListener l);



    /**
     * Set up front or rear camera
     */
    void setFacing(int facing);

    /**
     * Set flash
     */
    void setFlash(int flash);


}
