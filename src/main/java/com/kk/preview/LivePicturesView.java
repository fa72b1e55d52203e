/*
 * Provides a still-picture screen: it inflates its layout, inserts a camera preview view at the
 * bottom of a container, and drives a PreviewControl from button clicks. setPreview must be called
 * before any button is pressed. It sets picture mode, hands over the preview view and registers
 * this view for results. Shutter, switch-camera and flash clicks go to takePicture, setFacing and
 * setFlash. Results come back through getThePath or exception and reach the CompleteListener as a
 * path or the string CAMERA.
 */
package com.kk.preview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kk.camera.PreviewView;
import com.kk.camera.SurfaceView;
import com.kk.camera.TextureView;
import com.kk.preview.ResourceIds.DrawableIds;
import com.kk.preview.ResourceIds.IdIds;
import com.kk.preview.ResourceIds.LayoutIds;

public class LivePicturesView extends FrameLayout implements View.OnClickListener, PreviewContract.PictureListener {
    private FrameLayout pictureContainer;
    private RelativeLayout takePictureButton, switchCameraButton;
    private ImageView flashButton;
    private View previewView;
    private Context context;
    /**
     * facing toggles between 0 and 1; flashMode starts at 3 and follows the cycle in onFlashClick.
     */
    private int facing = 0, flashMode = 3;
    private PreviewControl controller;
    private PreviewContract.CompleteListener previewListener;

    public LivePicturesView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LivePicturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.live_pictures_view, this);
        pictureContainer = findViewById(IdIds.live_pictures);
        takePictureButton = findViewById(IdIds.take_picture);
        switchCameraButton = findViewById(IdIds.witchCamera);
        flashButton = findViewById(IdIds.take_flash);

        takePictureButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        // API 17 and below get a SurfaceView, later versions a TextureView; setPreview later casts
        // whichever one is chosen to PreviewView.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            previewView = new SurfaceView(context);
        } else {
            previewView = new TextureView(context);
        }
        previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 puts the preview behind any other children of the container.
        pictureContainer.addView(previewView, 0);
    }

    public void setPreview(PreviewControl control) {
        this.controller = control;
        if (controller != null) {
            // The mode has to be set before the surface view, because CameraPreviewControl picks
            // its controller from the mode when the view arrives.
            this.controller.createRequestMode(PreviewContract.TemplateType.TEMPLATE_PICTURES);
            this.controller.setPreviewSurfaceView((PreviewView) previewView);
            // Registered after the controller exists, since CameraPreviewControl ignores the
            // listener when no controller is set.
            this.controller.setOnThePictureLinstenr(this);
        }
    }

    public void setOnPreviewListener(PreviewContract.CompleteListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdIds.take_picture) {
            controller.takePicture();
        } else if (v.getId() == IdIds.witchCamera) {
            facing = facing == 0 ? 1 : 0;
            controller.setFacing(facing);
        } else {
            // Any other click, including the flash button, goes to onFlashClick, which checks the
            // id itself.
            onFlashClick(v);
        }
    }

    // Cycles the flash mode 3 -> 0 -> 1 -> 3 and shows the matching icon
    private void onFlashClick(View v) {
        if (v.getId() == IdIds.take_flash) {
            switch (flashMode) {
                case 0: {
                    flashButton.setBackgroundResource(DrawableIds.ic_flash_on);
                    flashMode = 1;
                }
                break;
                case 1: {
                    flashButton.setBackgroundResource(DrawableIds.ic_flash_auto);
                    flashMode = 3;
                }
                break;
                case 3: {
                    flashButton.setBackgroundResource(DrawableIds.ic_flash_off);
                    flashMode = 0;
                }
                break;
            }
            // Sent after each flash click with the new mode; a flashMode outside 0, 1 and 3 would
            // stay unchanged and be sent again.
            controller.setFlash(flashMode);
        }
    }


    @Override
    public void getThePath(String path) {
        if (previewListener != null) {
            previewListener.complete(path);
        }
    }

    @Override
    public void exception() {
        if (previewListener != null) {
            // Errors reuse the completion callback with the marker string CAMERA in place of a
            // path, so listeners must tell it apart from a file path.
            previewListener.complete("CAMERA");
        }
    }

    public void onRelease(){
        controller.onRelease();
    }
}
