/*
 * Adapts a camera controller, chosen by capture mode, to the PreviewControl interface and ties its
 * lifetime to the preview surface. Callers must set the mode with createRequestMode before
 * setPreviewSurfaceView. That call picks a Camera1Controller for recording or a
 * LegacyCameraController for pictures, then registers the inner SurfaceCallback on the view. The
 * callback starts the controller when a SurfaceHolder surface or SurfaceTexture becomes available
 * and releases it when that surface is destroyed. The other methods forward to the controller only
 * when one exists, so calls made before setup or after onRelease do nothing.
 */
package com.kk.preview;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.kk.camera.Camera1Controller;
import com.kk.camera.CameraApi;
import com.kk.camera.LegacyCameraController;
import com.kk.camera.PreviewView;

public final class CameraPreviewControl implements PreviewControl {
    private PreviewContract.TemplateType templateType;
    private PreviewView previewView;
    private SurfaceCallback surfaceListener;
    private Activity activity;
    /**
     * Null until setPreviewSurfaceView runs with a mode set, and null again after onRelease; every
     * forwarding method checks it first.
     */
    private CameraApi recorder;


    public CameraPreviewControl(Activity activity) {
        this.activity = activity;
        // Created once here, so the same callback instance is registered on whichever preview view
        // arrives later.
        surfaceListener = new SurfaceCallback();
    }

    @Override
    public void setPreviewSurfaceView(PreviewView surfaceView) {
        if (surfaceView == null) {
            return;
        }
        // Without a mode no controller can be chosen, so the view is not even stored;
        // createRequestMode has to be called first.
        if (templateType == null) {
            return;
        }
        previewView = surfaceView;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            createLegacyRecorder();
        } else {
            createRecorder();
        }
        // The listener is attached only after the controller exists, so the first surface callback
        // has something to start.
        previewView.setSurfaceListener(surfaceListener);
    }

    private void createLegacyRecorder() {
        switch (templateType) {
            case TEMPLATE_RECORD: {
                recorder = new Camera1Controller(activity, previewView);
            }
            break;
            case TEMPLATE_PICTURES: {
                recorder = new LegacyCameraController(activity, previewView);
            }
            break;
        }
    }

    private void createRecorder() {
        switch (templateType) {
            case TEMPLATE_RECORD: {
                recorder = new Camera1Controller(activity, previewView);
            }
            break;
            case TEMPLATE_PICTURES: {
                recorder = new LegacyCameraController(activity, previewView);
            }
            break;
        }
    }


    @Override
    public void startMediaRecorder() {
        if (recorder != null) {
            recorder.startMediaRecorder();
        }
    }

    @Override
    public void stopMediaRecorder() {
        if (recorder != null) {
            recorder.stopMediaRecorder();
        }
    }

    @Override
    public void cancelMediaRecorder() {
        if (recorder != null) {
            recorder.cancelMediaRecorder();
        }
    }

    @Override
    public void setOnPreviewLinstenr(PreviewContract.PreviewListener listener) {
        if (recorder != null) {
            recorder.setOnPreviewLinstenr(listener);
        }
    }

    @Override
    public void setOnThePictureLinstenr(PreviewContract.PictureListener listener) {
        if (recorder != null) {
            recorder.setOnThePictureLinstenr(listener);
        }
    }

    @Override
    public void createRequestMode(PreviewContract.TemplateType type) {
        templateType = type;
    }

    @Override
    public void takePicture() {
        if (recorder != null) {
            recorder.takePicture();
        }
    }

    @Override
    public void setFacing(int facing) {
        if (recorder != null) {
            recorder.setFacing(facing);
        }
    }

    @Override
    public void setFlash(int flash) {
        if (recorder != null) {
            recorder.setFlash(flash);
        }
    }

    @Override
    public void onRelease() {
        if (recorder != null) {
            // Clearing the reference turns later forwarding calls into no-ops, and a second
            // onRelease does nothing.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public String videoPath() {
        // Returns the controller's last recorded path, or null when it reports none.
        if (recorder.lastPath() == null) {
            return null;
        }
        return recorder.lastPath();
    }


    /**
     * Implements both the SurfaceHolder and SurfaceTexture callbacks, so one instance serves
     * either kind of PreviewView.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (recorder != null) {
                recorder.start();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.e(": " + width, " :" + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releases the controller but keeps the reference, so a later surfaceCreated calls
            // start on the same instance again.
            if (recorder != null) {
                recorder.release();
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (recorder != null) {
                recorder.start();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (recorder != null) {
                recorder.release();
            }
            // Returning false leaves releasing the SurfaceTexture to the client, under the
            // TextureView listener contract.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
