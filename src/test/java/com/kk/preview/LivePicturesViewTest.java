/*
 * Places LivePicturesView and LivePreviewView in a plain Activity with a shadow back camera. It
 * checks that the preview starts once the surface is available, that the flash button steps
 * through three icons, and that the recording prompt text follows showUp, swipeUp and restore.
 */
package com.kk.preview;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePicturesViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough, since each test builds its view and preview control itself.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void picturesViewOpensTheCameraAndCyclesTheFlash() {
        LivePicturesView view = new LivePicturesView(activity);
        activity.setContentView(view);
        PreviewControl control = PreviewContract.newPreviewInstance(activity);
        // The control must be set before the surface arrives, because surface availability is what
        // opens the camera.
        view.setPreview(control);
        FrameLayout container = view.findViewById(ResourceIds.IdIds.live_pictures);
        TextureView preview = (TextureView) container.getChildAt(0);
        // Robolectric never creates a real surface, so the listener is called by hand.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        // Reflection reads the private recorder and camera fields, so renaming either breaks this
        // check.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(control, "recorder"), "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        View flash = view.findViewById(ResourceIds.IdIds.take_flash);
        int[] icons = {ResourceIds.DrawableIds.ic_flash_off, ResourceIds.DrawableIds.ic_flash_on, ResourceIds.DrawableIds.ic_flash_auto};
        for (int icon : icons) {
            // Each click moves the flash to its next mode, and the background is compared by the
            // drawable resource id it was created from.
            flash.performClick();
            assertEquals(icon, shadowOf(flash.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void recordingPromptFollowsTheSwipe() {
        LivePreviewView view = new LivePreviewView(activity);
        view.setPreview(PreviewContract.newPreviewInstance(activity));
        TextView status = view.findViewById(ResourceIds.IdIds.status_prompts);
        // The prompt shows move_up, changes to let_go on swipeUp, and goes back to move_up on
        // restore.
        view.showUp();
        assertEquals(activity.getString(ResourceIds.StringIds.move_up), status.getText().toString());
        view.swipeUp();
        assertEquals(activity.getString(ResourceIds.StringIds.let_go), status.getText().toString());
        view.restore();
        assertEquals(activity.getString(ResourceIds.StringIds.move_up), status.getText().toString());
    }
}
