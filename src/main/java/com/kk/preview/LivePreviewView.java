/*
 * Provides a video-recording screen: it starts a take when the gesture view reports showUp, stops
 * it on success or complete, and reports the file path to a CompleteListener. setPreview must run
 * first; it sets record mode, passes the preview view and registers this view for size and error
 * callbacks. A take that ends within a second is not reported. Instead lockState becomes LOCKING,
 * and a delayed handler message stops the take, deletes the file and unlocks, which blocks new
 * takes until then. The aborted flag set by exception makes later completion and the pending
 * message do nothing.
 */
package com.kk.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.camera.PreviewView;
import com.kk.camera.SurfaceView;
import com.kk.camera.TextureView;
import com.kk.preview.ResourceIds.IdIds;
import com.kk.preview.ResourceIds.LayoutIds;
import com.kk.preview.ResourceIds.StringIds;
import com.kk.preview.ResourceIds.StyleableIds;
import com.kk.preview.recording.MediaFiles;
import com.kk.preview.view.LiveGesture;
import com.kk.preview.view.LiveProgress;

public final class LivePreviewView extends FrameLayout
        implements View.OnClickListener, PreviewContract.PreviewListener, LiveGesture.GestureListener, LiveProgress.ProgressListener {
    private FrameLayout previewContainer;
    private TextView statusText;
    private ImageView startButton, flashButton;
    private View previewView;
    private LiveProgress progressView;
    private LiveGesture gestureView;
    private Context context;
    /**
     * Defaults to true and is overwritten from the use_texture_view attribute when the XML
     * constructor receives attributes.
     */
    private boolean useTextureView = true;
    private PreviewControl controller;
    private PreviewContract.CompleteListener previewListener;
    private int facing = 0;
    private long startTime;
    /**
     * recording stops complete from running twice for one take; aborted is set by exception and
     * cleared by showUp.
     */
    private boolean recording = true, aborted;
    /**
     * LOCKING lasts from a too-short take until the delayed handler message runs, and showUp
     * ignores gestures while it holds.
     */
    private PreviewContract.LockState lockState = PreviewContract.LockState.UNLOCK;
    /**
     * Only message 0 is posted, by complete for takes under a second; handling it stops and
     * discards that take and unlocks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (controller == null) {
                return;
            }
            // After an error the take was already handled through exception, so nothing is stopped
            // or deleted here.
            if (aborted) {
                return;
            }
            controller.stopMediaRecorder();
            MediaFiles.deleMediaFile(controller.videoPath());
            lockState = PreviewContract.LockState.UNLOCK;
            startButton.setVisibility(VISIBLE);
        }
    };

    public LivePreviewView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray ta = this.context.getTheme().obtainStyledAttributes(attrs, StyleableIds.LivePreviewView, 0, 0);
            try {
                useTextureView = ta.getBoolean(StyleableIds.LivePreviewView_use_texture_view, useTextureView);
            } finally {
                // Recycled in finally so the array is returned even if reading the value throws.
                ta.recycle();
            }
        }
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.live_preview_view, this);
        startButton = findViewById(IdIds.live_start);
        previewContainer = findViewById(IdIds.live_preview);
        progressView = findViewById(IdIds.live_progress);
        gestureView = findViewById(IdIds.live_gesture);
        statusText = findViewById(IdIds.status_prompts);
        flashButton = findViewById(IdIds.takeFlaing);

        flashButton.setOnClickListener(this);
        gestureView.setOnLiveGestureListener(this);
        progressView.setonLiveProgressListener(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            previewView = new SurfaceView(context);
        } else {
            previewView = new TextureView(context);
        }
        previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 places the preview behind the container's other children.
        previewContainer.addView(previewView, 0);
    }

    public void setPreview(PreviewControl control) {
        this.controller = control;
        if (controller != null) {
            // Mode before view, because CameraPreviewControl chooses its controller from the mode
            // when the view is set.
            this.controller.createRequestMode(PreviewContract.TemplateType.TEMPLATE_RECORD);
            this.controller.setPreviewSurfaceView((PreviewView) previewView);
            this.controller.setOnPreviewLinstenr(this);
        }
    }

    @Override
    public void swipeUp() {
        statusText.setText(StringIds.let_go);
        progressView.invalidateRed();
    }

    @Override
    public void restore() {
        statusText.setText(StringIds.move_up);
        progressView.invalidateGreen();
    }

    @Override
    public void showUp() {
        // A new take starts only while unlocked, so the gesture is ignored during the one-second
        // wait after a short take.
        if (lockState == PreviewContract.LockState.UNLOCK) {
            aborted = false;
            recording = true;
            statusText.setText(StringIds.move_up);
            statusText.setVisibility(VISIBLE);
            progressView.setVisibility(VISIBLE);
            progressView.invalidateProgress();
            startButton.setVisibility(GONE);
            controller.startMediaRecorder();
            // Taken after the recorder start call; complete measures the length of the take from
            // this moment.
            startTime = System.currentTimeMillis();
            Log.e(LivePreviewView.class.getSimpleName(), "" + startTime);
        }
    }

    @Override
    public void success() {
        complete();
    }

    @Override
    public void cancel() {
        statusText.setVisibility(GONE);
        progressView.setVisibility(GONE);
        progressView.invalidateReset();
        startButton.setVisibility(VISIBLE);
        // cancel stops the recorder and deletes the file at videoPath without checking recording
        // or aborted.
        controller.stopMediaRecorder();
        MediaFiles.deleMediaFile(controller.videoPath());
    }

    @Override
    public void complete() {
        Log.e(LivePreviewView.class.getSimpleName(), "complete");
        // recording is set to false below, so a second complete or success for the same take
        // returns here.
        if (!recording) {
            return;
        }
        if (aborted) {
            return;
        }
        recording = false;
        statusText.setVisibility(GONE);
        progressView.setVisibility(GONE);
        progressView.invalidateReset();
        // Recordings shorter than a second are stopped and deleted after a delay
        if (System.currentTimeMillis() - startTime < 1000) {
            // For example, a release 600 ms after showUp sets LOCKING and posts message 0 for 1000
            // ms later, so the take is stopped about 1.6 s after it began and is never reported.
            lockState = PreviewContract.LockState.LOCKING;
            handler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        // Takes of a second or more are stopped before their path is handed to the listener.
        controller.stopMediaRecorder();
        previewListener.complete(controller.videoPath());
        startButton.setVisibility(VISIBLE);
    }

    public void setOnPreviewListener(PreviewContract.CompleteListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public void videoSize(int height) {
        // Full width, height pixels tall and aligned to the bottom; the ALIGN_PARENT_BOTTOM rule
        // only takes effect inside a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gestureView.setLayoutParams(params);
    }

    @Override
    public void exception(PreviewContract.ErrorType error) {
        aborted = true;
        // Removing the pending short-take message keeps it from stopping or deleting after the
        // error is reported; aborted also blocks it.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        progressView.onDestroy();
        switch (error) {
            case CAMERA: {
                // Errors reach the CompleteListener as the strings CAMERA or RECORD_AUDIO in place
                // of a path.
                previewListener.complete("CAMERA");
            }
            break;
            case RECORD_AUDIO: {
                previewListener.complete("RECORD_AUDIO");
            }
            break;
        }
    }

    public void onRelease(){
        controller.onRelease();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdIds.takeFlaing) {
            // The takeFlaing button switches facing between 0 and 1; it does not change the flash.
            facing = facing == 0 ? 1 : 0;
            controller.setFacing(facing);
        }
    }
}
