/*
 * Groups the preview types: a factory returning CameraPreviewControl, the callback interfaces that
 * views and controllers exchange, and enums for capture mode, error kind, recording state and lock
 * state.
 */
package com.kk.preview;

import android.app.Activity;

public final class PreviewContract {

    public static PreviewControl newPreviewInstance(Activity activity) {
        return new CameraPreviewControl(activity);
    }

    public interface CompleteListener {
        /**
         * Receives a file path, or an error marker string from the views.
         */
        void complete(String path);
    }

    public interface PreviewListener {
        void videoSize(int height);

        void exception(ErrorType type);
    }

    public interface PictureListener {
        void getThePath(String path);

        void exception();
    }


    public enum TemplateType {
        TEMPLATE_PICTURES, TEMPLATE_RECORD
    }

    public enum ErrorType {
        CAMERA, RECORD_AUDIO
    }

    public enum RecordState {
        PROCESSING, START
    }

    public enum LockState {
        LOCKING, UNLOCK
    }
}
