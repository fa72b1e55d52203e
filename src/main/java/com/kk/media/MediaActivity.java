/*
 * onCreate makes a LivePreviewView the whole content, registers this activity as its completion
 * listener and gives it a preview from PreviewContract. When the view calls complete, MediaResults
 * turns the string into the result and finishes. onDestroy releases the view.
 */
package com.kk.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.kk.preview.LivePreviewView;
import com.kk.preview.PreviewContract;

/**
 * Records one video (press and hold). The video's path comes back as the "path" extra with
 * RESULT_OK; when the camera or the microphone can't be used, result -8 carries the message to
 * show under "path".
 */
public class MediaActivity extends Activity implements PreviewContract.CompleteListener {
    private LivePreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewView = new LivePreviewView(this);
        setContentView(previewView);
        previewView.setOnPreviewListener(this);
        previewView.setPreview(PreviewContract.newPreviewInstance(this));
    }

    @Override
    public void complete(String path) {
        MediaResults.finishWith(this, path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        previewView.onRelease();
    }
}
