/*
 * Scans for a QR code by showing a full-screen camera preview with a hint line and decoding
 * preview frames. The camera is opened in onResume and released in onPause, while surfaceHolder is
 * set and cleared by the surface callbacks. startPreview needs both, so whichever of onResume and
 * surfaceCreated comes second starts it. Frames are requested one at a time with a one-shot
 * callback and decoded on a HandlerThread that lives from onCreate to onDestroy. The result is
 * judged back on the main thread: a text finishes the activity, and a miss requests the next
 * frame.
 */
package com.google.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ui.camera.CameraFacing;
import com.google.ui.camera.CameraInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kk.user.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code with the back camera. The text comes back as the "QRCode" extra with RESULT_OK;
 * RESULT_CANCELED when the user leaves; 17 when the camera opened but could not be set up; 18 when
 * no camera could be opened. Frames are decoded one at a time off the main thread.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final int RESULT_CAMERA_NOT_INIT = 17;
    public static final int RESULT_CAMERA_NOT_OPEN = 18;

    /**
     * Read by decode on the decode thread; it is filled once in onCreate, before any frame can
     * arrive.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; together with camera it decides
     * when startPreview may run.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Set in onResume and nulled in onPause, so the main-thread check after a decode can tell that
     * the camera was released meanwhile.
     */
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the reader spend more effort on each frame, at the cost of decode time.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        TextView hint = new TextView(this);
        hint.setText(R.string.capture_hint);
        hint.setTextColor(Color.WHITE);
        hint.setPadding(0, 0, 0, 96);
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
        // Started here so decodeHandler exists before the first preview frame is delivered.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraInfo info = openCamera();
        if (info == null) {
            finishWith(RESULT_CAMERA_NOT_OPEN, null);
            return;
        }
        // Assigned before the setup below, so onPause still releases the camera when setup fails
        // and the activity finishes.
        camera = info.getCamera();
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The supported list can be null; continuous-picture focus keeps refocusing without
            // explicit autoFocus calls.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(info.getOrientation());
        } catch (RuntimeException e) {
            finishWith(RESULT_CAMERA_NOT_INIT, null);
            return;
        }
        // When the surface is not ready yet, surfaceCreated starts the preview instead.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    /**
     * The first back-facing camera, or the first camera when none faces back; null when none opens.
     */
    private CameraInfo openCamera() {
        int count = Camera.getNumberOfCameras();
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stops at the first back-facing camera; with none, index stays 0, the first camera.
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                index = i;
                break;
            }
        }
        // With no cameras the loop never ran, so there is nothing to open.
        if (count == 0) {
            return null;
        }
        // Read again for index, since after the loop info may describe a later camera than the one
        // chosen.
        Camera.getCameraInfo(index, info);
        try {
            // Camera.open throws a RuntimeException when the camera is busy or not permitted; the
            // catch below turns that into null.
            Camera opened = Camera.open(index);
            if (opened == null) {
                return null;
            }
            CameraFacing facing = info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? CameraFacing.BACK : CameraFacing.FRONT;
            return new CameraInfo(index, opened, facing, info.orientation);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // A one-shot callback delivers only the next frame, so each miss in onPreviewFrame
            // must ask again.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            finishWith(RESULT_CAMERA_NOT_INIT, null);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // Read here on the main thread, before the camera can be released, so the decode thread
        // never touches the camera.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A miss requests one more frame only while the camera is still open;
                        // after onPause the next onResume restarts the cycle through startPreview.
                        if (text != null) {
                            finishWith(RESULT_OK, text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * The text of the QR code in a preview frame (its luminance plane comes first), or null.
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // Uses the whole frame as the crop and the first width*height bytes as luminance,
            // without mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }

    private void finishWith(int resultCode, String qrCode) {
        setResult(resultCode, qrCode == null ? null : new Intent().putExtra("QRCode", qrCode));
        finish();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Clearing the callback first keeps any further frame from arriving after the release.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Null tells a decode still in flight not to request another frame.
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Decode tasks still waiting in the queue are dropped.
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // When onResume has already opened the camera, the preview can start now.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Keeps a later onResume from using a destroyed surface; the next surfaceCreated sets it
        // again.
        surfaceHolder = null;
    }
}
