/*
 * Takes still pictures through the android.hardware.Camera API into a PreviewView. start opens the
 * camera at the current facing and fills the shared Camera.Parameters with preview and picture
 * sizes, JPEG rotation, focus mode and flash in one setParameters call. It then attaches the
 * view's surface and starts the preview. takePicture waits for one autofocus pass when a
 * continuous focus mode is active, then captures; MediaFiles saves the JPEG bytes and the path
 * goes to the picture listener. Flash and facing set while no camera is open take effect on the
 * next start.
 */
package com.kk.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;

import com.kk.preview.PreviewContract;
import com.kk.preview.recording.MediaFiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *  @Function: 照相。
 */

public class LegacyCameraController implements CameraApi {


    /**
     * Keyed by camera facing (0 back, 1 front, the same values as ROTATION_0 and ROTATION_90):
     * back gives a JPEG rotation of 90 degrees and front gives 270.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    /**
     * Maps the int codes taken by setFlash to Camera flash mode strings, from 0 (off) through 4
     * (red-eye).
     */
    private static final SparseArray<String> FLASH_MODES = new SparseArray<>();

    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    private int facing = 0;
    /**
     * Flash code in effect, starting at 3 (auto).
     */
    private int flashMode = 3;
    /**
     * Set before the camera opens so that setPreviewSurface and start know a preview should run;
     * stopPreview clears it.
     */
    private boolean previewing;
    /**
     * Lets the autofocus callback capture only once per takePicture.
     */
    private boolean waitingForFocus;

    private Camera camera;
    private Camera.Parameters parameters;
    private PreviewView view;
    private PreviewContract.PictureListener pictureListener;
    private Activity activity;

    public LegacyCameraController(Activity activity, PreviewView view) {
        this.activity = activity;
        this.view = view;
    }

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 270);
        FLASH_MODES.put(0, Camera.Parameters.FLASH_MODE_OFF);
        FLASH_MODES.put(1, Camera.Parameters.FLASH_MODE_ON);
        FLASH_MODES.put(2, Camera.Parameters.FLASH_MODE_TORCH);
        FLASH_MODES.put(3, Camera.Parameters.FLASH_MODE_AUTO);
        FLASH_MODES.put(4, Camera.Parameters.FLASH_MODE_RED_EYE);
    }


    @Override
    public void start() {
        // Any failure, including the IOException that setPreviewSurface wraps, releases the camera
        // and reports to the picture listener, so setOnThePictureLinstenr must be called first.
        try {
            findCameraId();
            previewing = true;
            openCamera();
            setPreviewSurface();
            if (previewing) {
                camera.startPreview();
            }
        } catch (Exception e) {
            releaseCamera();
            pictureListener.exception();
        }
    }

    @Override
    public void release() {
        stopPreview();
    }

    @Override
    public void setOnThePictureLinstenr(PreviewContract.PictureListener l) {
        this.pictureListener = l;
    }


    @Override
    public void takePicture() {
        if (!isCameraOpened()) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        // The running focus is cancelled and one autofocus pass is requested; the picture is taken
        // in its callback whether or not focus succeeded.
        if (isContinuousFocus()) {
            waitingForFocus = true;
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (waitingForFocus) {
                        waitingForFocus = false;
                        capturePicture();
                    }
                }
            });
        } else {
            capturePicture();
        }
    }

    @Override
    public void setOnPreviewLinstenr(PreviewContract.PreviewListener l) {

    }

    @Override
    public void configureTransform(int width, int height) {

    }

    @Override
    public void startMediaRecorder() {

    }

    @Override
    public void stopMediaRecorder() {

    }

    @Override
    public void cancelMediaRecorder() {

    }

    @Override
    public String lastPath() {
        return null;
    }

    @Override
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (isCameraOpened()) {
            stopPreview();
            start();
        }
    }

    @Override
    public void setFlash(int flash) {
        // With no camera open, applyFlashMode only records the code and returns false, so
        // setParameters is skipped and setupParameters applies the code on the next open.
        if (flash == flashMode) {
            return;
        }
        if (applyFlashMode(flash)) {
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onRelease() {
        stopPreview();
    }

    /**
     * Leaves isCameraOpened false; both release and onRelease go through here.
     */
    void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
        releaseCamera();
    }


    private void openCamera() {
        // An open camera is released before the next one is opened, so only one is held.
        if (camera != null) {
            releaseCamera();
        }
        camera = Camera.open(facing);
        parameters = camera.getParameters();
        camera.setDisplayOrientation(90);
        setupParameters();
    }

    void setupParameters() {
        if (parameters.getSupportedPreviewSizes() != null) {
            Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes());
            Camera.Size pictureSize = chooseSize(parameters.getSupportedPictureSizes());
            // Keeps the view's own current shape rather than the chosen size's ratio.
            view.setAspectRatio(view.getWidth(), view.getHeight());

            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // SparseIntArray gives 0 for a facing other than 0 or 1.
        parameters.setRotation(ORIENTATIONS.get(facing));
        // Always in picture mode here, so continuous-picture focus is preferred when supported.
        updateFocusMode(true);
        applyFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    /**
     * Same shape match as the video controller but with no width cap. An empty list makes
     * Collections.max throw.
     */
    private Camera.Size chooseSize(List<Camera.Size> list) {
        List<Camera.Size> matchedSizeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if ((view.getWidth()) * (list.get(i).width) / (list.get(i).height) == (view.getHeight())) {
                matchedSizeList.add(list.get(i));
            }
        }
        Camera.Size size = null;
        if (matchedSizeList.size() > 0) {
            size = Collections.max(matchedSizeList, new AreaSizeComparator());
        } else {
            size = Collections.max(list, new AreaSizeComparator());
        }
        return size;
    }

    static class AreaSizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            // Products are computed in long so large sizes cannot overflow int, and signum turns
            // the difference into -1, 0 or 1. For example, 1920x1080 (2073600) against 1280x720
            // (921600) gives 1.
            return Long.signum(
                    (long) o1.width * o1.height -
                            (long) o2.width * o2.height);
        }
    }

    /**
     * Picks continuous-picture when asked for and supported, else fixed, else infinity, else the
     * first supported mode. With no camera open it returns false and changes nothing.
     */
    private boolean updateFocusMode(boolean isPicture) {
        if (isCameraOpened()) {
            List<String> modes = parameters.getSupportedFocusModes();
            if (isPicture && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            } else {
                parameters.setFocusMode(modes.get(0));
            }
            return true;
        }
        return false;
    }

    boolean isCameraOpened() {
        return camera != null;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    boolean isContinuousFocus() {
        final String focusMode = parameters.getFocusMode();
        // Matching the substring covers both continuous-picture and continuous-video.
        return focusMode != null && focusMode.contains("continuous");
    }


    void capturePicture() {
        camera.takePicture(null, null, null, new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                waitingForFocus = true;
                if (data != null && pictureListener != null) {
                    pictureListener.getThePath(MediaFiles.saveJpg(data));
                }
                // The camera preview stops after a capture, so it is restarted for the next
                // picture.
                camera.startPreview();
            }
        });
    }


    void setPreviewSurface() {
        try {
            if (view.getOutputClass() == SurfaceView.class) {
                // On SDK levels below 14, a running preview is stopped around setPreviewDisplay
                // and started again.
                boolean needsToStopPreview = previewing && Build.VERSION.SDK_INT < 14;
                if (needsToStopPreview) {
                    camera.stopPreview();
                }

                camera.setPreviewDisplay(view.getSurfaceHolder());

                if (needsToStopPreview) {
                    camera.startPreview();
                }

            } else {
                camera.setPreviewTexture(view.getSurfaceTexture());
            }
        } catch (IOException e) {
            // Wrapped so that start's catch releases the camera and notifies the listener.
            throw new RuntimeException(e);
        }
    }

    private void findCameraId() {
        int numCameras = Camera.getNumberOfCameras();

        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                facing = cameraInfo.facing;
            }
        }
    }


    /**
     * Sets the requested mode if the device supports it. If not, and the current mode is also
     * unsupported or the list is null, it falls back to off with code 0. Otherwise it keeps the
     * current mode and returns false. For example, asking for torch (2) on a device without it
     * while auto (3) is supported changes nothing.
     */
    private boolean applyFlashMode(int flashMode) {
        if (isCameraOpened()) {
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = FLASH_MODES.get(flashMode);
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                this.flashMode = flashMode;
                return true;
            }
            String currentMode = FLASH_MODES.get(this.flashMode);
            if (modes == null || !modes.contains(currentMode)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                this.flashMode = 0;
                return true;
            }
            return false;
        } else {
            this.flashMode = flashMode;
            return false;
        }
    }


}
