/*
 * A SurfaceView that sizes itself to the camera's aspect ratio and gives controllers its
 * SurfaceHolder. Its getSurfaceTexture returns null, so controllers check getOutputClass and use
 * setPreviewDisplay for it.
 */
package com.kk.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.preview.CameraPreviewControl;

public class SurfaceView extends android.view.SurfaceView implements PreviewView {
    private int aspectWidth = 0, aspectHeight = 0;

    public SurfaceView(Context context) {
        super(context);
    }

    public SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and means no ratio, so onMeasure falls back to the measure specs;
        // requestLayout makes a new ratio take effect.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, specs of 1080x2000 with ratio 1080x1920: 1080 is less than 2000*1080/1920 =
        // 1125, so the view measures 1080x1920.
        int[] size = PreviewView.fitAspectRatio(widthMeasureSpec, heightMeasureSpec, aspectWidth, aspectHeight);
        setMeasuredDimension(size[0], size[1]);
    }


    @Override
    public void setSurfaceListener(CameraPreviewControl.SurfaceCallback callback) {
        getHolder().addCallback(callback);
        setPushBuffersType();
    }

    @Override
    public Surface getSurface() {
        return getHolder().getSurface();
    }

    @Override
    public Class getOutputClass() {
        return SurfaceView.class;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    private void setPushBuffersType() {
        // Push buffers are requested only on SDK levels above 11.
        if (Build.VERSION.SDK_INT > 11) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public void setTransform(Matrix matrix) {

    }

}
