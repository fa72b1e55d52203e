/*
 * Lists the operations a preview screen performs on its camera backend. In CameraPreviewControl,
 * createRequestMode must precede setPreviewSurfaceView, and listeners take effect only once a
 * controller exists.
 */
package com.kk.preview;

import com.kk.camera.PreviewView;

public interface PreviewControl {

    void createRequestMode(PreviewContract.TemplateType type);

    void setPreviewSurfaceView(PreviewView surfaceView);

    void startMediaRecorder();

    void stopMediaRecorder();

    void cancelMediaRecorder();

    void setOnPreviewLinstenr(PreviewContract.PreviewListener listener);

    void setOnThePictureLinstenr(PreviewContract.PictureListener pictureListener);

    void takePicture();

    void setFacing(int facing);

    void setFlash(int flash);

    void onRelease();

    String videoPath();
}
