/*
 * A TextureView that sizes itself to the camera's aspect ratio the same way as the SurfaceView
 * variant and gives controllers its SurfaceTexture. getSurfaceHolder returns null, so controllers
 * use setPreviewTexture for it.
 */
package com.kk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.preview.CameraPreviewControl;

public class TextureView extends android.view.TextureView implements PreviewView {
    private int aspectWidth = 0, aspectHeight = 0;

    public TextureView(Context context) {
        super(context);
    }

    public TextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAspectRatio(int width, int height) {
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
        int[] size = PreviewView.fitAspectRatio(widthMeasureSpec, heightMeasureSpec, aspectWidth, aspectHeight);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public Surface getSurface() {
        // Each call wraps the current texture in a new Surface; the texture is null until the
        // view's surface is available.
        return new Surface(getSurfaceTexture());
    }

    @Override
    public void setSurfaceListener(CameraPreviewControl.SurfaceCallback callback) {
        // The callback is registered as the texture listener, so surface availability is reported
        // through it.
        setSurfaceTextureListener(callback);
    }

    @Override
    public Class getOutputClass() {
        return TextureView.class;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

}
