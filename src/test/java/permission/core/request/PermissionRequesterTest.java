/*
 * Checks the runtime-permission helper against Robolectric's shadow grant state. A request built
 * by PermissionRequester is launched with a callback. Permissions already held answer at once
 * without a system request; missing ones are requested from the activity and answered when the
 * static onRequestPermissionsResult is called with the same request code. answer stays null until
 * the callback runs.
 */
package permission.core.request;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import permission.core.request.callback.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    /**
     * JUnit makes a new instance per test, so the activity, the requester and answer start fresh
     * each time.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final PermissionRequester requester = new PermissionRequester(activity);
    Boolean answer;
    final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void launch(boolean granted) {
            answer = granted;
        }
    };

    @Test
    public void heldPermissionsLaunchAtOnce() {
        // With CALL_PHONE granted, the callback runs synchronously with true, and no request
        // reaches the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
        requester.requestPhonePermission().launcher(callback);
        assertEquals(Boolean.TRUE, answer);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreAskedForAndTheAnswerIsPassedOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // CAMERA is held, so only the missing storage permission is requested.
        requester.requestCameraStorage_2().launcher(callback);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // No answer is given until a result arrives.
        assertNull(answer);
        // The static handler matches the request code to the pending callback and passes the
        // denial on as false.
        PermissionRequester.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals(Boolean.FALSE, answer);

        // The denial granted nothing, so storage is requested again; a single grant then yields
        // true.
        requester.requestCameraStorage().launcher(callback);
        asked = shadowOf(activity).getLastRequestedPermission();
        PermissionRequester.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, answer);
        // A cancelled dialog answers with no results: denied.
        requester.requestCameraStorage().launcher(callback);
        asked = shadowOf(activity).getLastRequestedPermission();
        PermissionRequester.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals(Boolean.FALSE, answer);
    }
}
