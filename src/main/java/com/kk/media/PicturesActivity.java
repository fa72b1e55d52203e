/*
 * Same flow as MediaActivity but with a LivePicturesView: the view reports complete, MediaResults
 * sets the result and finishes, and onDestroy releases the view.
 */
package com.kk.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.kk.preview.LivePicturesView;
import com.kk.preview.PreviewContract;

/**
 * Takes one photo with the camera. The photo's path comes back as the "path" extra with
 * RESULT_OK; when the camera can't be used, result -8 carries the message to show under "path".
 */
public class PicturesActivity extends Activity implements PreviewContract.CompleteListener {
    /**
     * Shared with MediaActivity through MediaResults; it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0), so callers can tell an error apart.
     */
    public static final int RESULT_ERROR = -8;

    private LivePicturesView picturesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        picturesView = new LivePicturesView(this);
        setContentView(picturesView);
        picturesView.setOnPreviewListener(this);
        picturesView.setPreview(PreviewContract.newPreviewInstance(this));
    }

    @Override
    public void complete(String path) {
        MediaResults.finishWith(this, path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        picturesView.onRelease();
    }
}
