package com.kk.camera;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.animation.Animation;

import com.kk.preview.CameraPreviewControl;

/**
 * Implemented by SurfaceView and TextureView. getWidth, getHeight, setVisibility,
 * setBackgroundColor and startAnimation come from the android.view.View methods those classes
 * inherit.
 */
public interface PreviewView {

    /**
     * set Aspect Ratio .
     */
    void setAspectRatio(int width, int height);

    /**
     * return surface .
     */
    Surface getSurface();

    /**
     * return the class of the output view
     */
    Class getOutputClass();

    /**
     * return surfaceHolder
     */
    SurfaceHolder getSurfaceHolder();

    /**
     * return surfaceTexture
     */
    SurfaceTexture getSurfaceTexture();

    int getWidth();

    int getHeight();

    void setVisibility(int visibility);

    void setTransform(Matrix matrix);

    void setSurfaceListener(CameraPreviewControl.SurfaceCallback callback);

    void setBackgroundColor(int color);

    void startAnimation(Animation animation);
}
