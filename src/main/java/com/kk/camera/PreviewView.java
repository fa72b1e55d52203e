package com.kk.camera;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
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
     * The size, {width, height}, that a preview view measures to: the largest of the ratio set
     * through setAspectRatio that fits in the measure specs, or their own size while none is set.
     */
    static int[] fitAspectRatio(int widthMeasureSpec, int heightMeasureSpec, int aspectWidth, int aspectHeight) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (aspectWidth == 0 || aspectHeight == 0) {
            return new int[]{width, height};
        } else if (width < height * aspectWidth / aspectHeight) {
            return new int[]{width, width * aspectHeight / aspectWidth};
        }
        return new int[]{height * aspectWidth / aspectHeight, height};
    }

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
