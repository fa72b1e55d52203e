/*
 * finishWith maps a capture screen's completion string to an activity result and finishes that
 * activity; MediaActivity and PicturesActivity both go through it, so they return the same codes
 * and extra.
 */
package com.kk.media;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.R;

/**
 * The result both capture screens return: a file path with RESULT_OK, or, for the preview's error
 * names "CAMERA" and "RECORD_AUDIO", result -8 with the message to show.
 */
final class MediaResults {
    private MediaResults() {
    }

    static void finishWith(Activity activity, String path) {
        Intent data = new Intent();
        if ("CAMERA".equals(path)) {
            activity.setResult(PicturesActivity.RESULT_ERROR, data.putExtra("path", activity.getString(R.string.kkmain_scan_not_open)));
        } else if ("RECORD_AUDIO".equals(path)) {
            activity.setResult(PicturesActivity.RESULT_ERROR, data.putExtra("path", activity.getString(R.string.record_audio_denied)));
        } else {
            // Any other string, null included, is returned as the captured file's path.
            activity.setResult(Activity.RESULT_OK, data.putExtra("path", path));
        }
        activity.finish();
    }
}
