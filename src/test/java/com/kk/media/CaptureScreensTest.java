/*
 * Robolectric tests of the photo and video capture screens. Each test builds the activity and
 * fires the surface-available callback of the preview container's first child, so the camera is
 * opened on a 720×1280 surface. The test then calls the preview view's outcome callbacks directly
 * and reads the result code and "path" extra from the finishing activity. Camera 0 is registered
 * as a back camera before every test, and the switch test adds camera 1 as a front camera.
 */
package com.kk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.kk.preview.LivePicturesView;
import com.kk.preview.LivePreviewView;
import com.kk.preview.PreviewContract;
import com.kk.preview.ResourceIds;
import com.kk.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The photo and video capture screens as the discovery and profile screens start them. The shadow
 * camera takes no pictures, so the preview view is handed the camera controller's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreensTest {

    @Before
    public void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers id 0 as a back camera before each test, so every capture screen has a camera
        // to open.
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * The unchecked cast to T is only checked at the caller's assignment, so a wrong view type
     * fails there with a ClassCastException.
     */
    private static <T> T openWithPreview(Activity activity, int containerId) {
        // The container's first child must be a TextureView; its listener is called directly
        // because no real surface is ever created here.
        ViewGroup container = activity.findViewById(containerId);
        ((TextureView) container.getChildAt(0)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // The content root's first child is the screen's preview view, which holds the handlers
        // the tests call.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String resultPath(Activity activity) {
        // Asserting finishing first makes a screen that set no result fail here, not later as a
        // null path.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("path");
    }

    @Test
    public void aSavedPhotoComesBackAsItsPathAndACameraFailureAsItsMessage() {
        PicturesActivity taken = Robolectric.buildActivity(PicturesActivity.class).setup().get();
        LivePicturesView view = openWithPreview(taken, ResourceIds.IdIds.live_pictures);
        view.getThePath("/sdcard/KK/IMG_1.jpg");
        assertEquals(Activity.RESULT_OK, shadowOf(taken).getResultCode());
        assertEquals("/sdcard/KK/IMG_1.jpg", resultPath(taken));

        PicturesActivity failed = Robolectric.buildActivity(PicturesActivity.class).setup().get();
        LivePicturesView failedView = openWithPreview(failed, ResourceIds.IdIds.live_pictures);
        failedView.exception();
        // A failure finishes with the result code -8 and puts its message, not a path, in the same
        // extra.
        assertEquals(-8, shadowOf(failed).getResultCode());
        assertEquals(failed.getString(R.string.kkmain_scan_not_open), resultPath(failed));
    }

    @Test
    public void aMicrophoneFailureWhileRecordingComesBackAsItsMessage() {
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class).setup().get();
        LivePreviewView view = openWithPreview(activity, ResourceIds.IdIds.live_preview);
        view.exception(PreviewContract.ErrorType.RECORD_AUDIO);
        assertEquals(-8, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.record_audio_denied), resultPath(activity));
    }

    @Test
    public void theSwitchButtonReopensTheRecordingCameraOnTheOtherSide() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, info);
        LivePreviewView view = openWithPreview(Robolectric.buildActivity(MediaActivity.class).setup().get(), ResourceIds.IdIds.live_preview);
        // Reads the private fields controller, then recorder, by name, so renaming either breaks
        // the test.
        Object recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "controller"), "recorder");
        // Taken before the click, so this holds the back camera's object.
        Camera back = ReflectionHelpers.getField(recorder, "camera");
        view.findViewById(ResourceIds.IdIds.takeFlaing).performClick();
        Camera front = ReflectionHelpers.getField(recorder, "camera");
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(front).isPreviewing());
        // Id 1 is the front camera registered at the start of this test.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // the preview keeps the camera's size, turned upright, within the space it is given
        Camera.Size size = front.getParameters().getPreviewSize();
        TextureView preview = (TextureView) ((ViewGroup) view.findViewById(ResourceIds.IdIds.live_preview)).getChildAt(0);
        // With an exact 720 width, the height follows the camera's aspect, turned upright; an
        // exact 2000 height is the room offered.
        preview.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // The camera's width lies along the upright height. For a 640×480 preview size, the
        // expected height is 720·640/480 = 960.
        assertEquals(720 * size.width / size.height, preview.getMeasuredHeight());
    }
}
