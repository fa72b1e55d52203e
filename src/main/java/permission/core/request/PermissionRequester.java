/*
 * Each group method builds a Request naming its permissions. launcher answers true at once when
 * nothing is missing. Otherwise it stores the callback under a new request code in a static map
 * and asks the system for the missing permissions. The static onRequestPermissionsResult looks the
 * code up, removes it and reports whether everything was granted. The map and counter are static,
 * so a pending callback outlives this requester.
 */
package permission.core.request;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import permission.core.request.callback.PermissionCallback;

/**
 * Runtime permissions for one activity: pick a group with a request method, then launcher(callback).
 * Below Android 6, or when all are held already, the callback is told true at once; otherwise the
 * system dialog is shown and the activity's onRequestPermissionsResult must hand the result to
 * {@link #onRequestPermissionsResult} (BaseActivity does).
 * The callers name some groups in several ways (requestPhone, requestPhonePermission,
 * requestPhone_2...): each such name asks for the same permissions.
 */
public class PermissionRequester {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    /** Request codes of the pending requests, kept in the low 16 bits that FragmentActivity allows. */
    private static final int FIRST_CODE = 0x4b00;
    /**
     * Holds each callback until its result arrives. An entry whose result never comes stays until
     * its code comes round again and put replaces it.
     */
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();
    /**
     * Cycles through 256 codes, from FIRST_CODE to FIRST_CODE + 0xff.
     */
    private static int nextCode = FIRST_CODE;

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Request requestCamera() {
        return new Request(CAMERA);
    }

    public Request requestStorage() {
        return new Request(STORAGE);
    }

    public Request requestStoragePermission() {
        return requestStorage();
    }

    public Request requestStorage_2() {
        return requestStorage();
    }

    public Request requestPhone() {
        return new Request(Manifest.permission.CALL_PHONE);
    }

    public Request requestPhonePermission() {
        return requestPhone();
    }

    public Request requestPhone_2() {
        return requestPhone();
    }

    public Request requestLocationPermission() {
        return new Request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public Request requestLocation_2() {
        return requestLocationPermission();
    }

    public Request requestLocationAccess() {
        return requestLocationPermission();
    }

    public Request requestCameraStorage() {
        return new Request(CAMERA, STORAGE);
    }

    public Request requestCameraStorage_2() {
        return requestCameraStorage();
    }

    public Request requestCameraMicroPhoneStorage() {
        return new Request(CAMERA, Manifest.permission.RECORD_AUDIO, STORAGE);
    }

    public Request requestCameraMicroPhoneStorage_2() {
        return requestCameraMicroPhoneStorage();
    }

    /**
     * Delivers the answer of a request made here to its callback: true only if every permission
     * was granted (an empty result, i.e. a cancelled dialog, counts as denied). Other request
     * codes are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        // The entry is removed before the callback runs, so each callback is told at most once,
        // even if it starts a new request from inside launch.
        pending.remove(requestCode);
        // For example, results [GRANTED, DENIED] end the loop at index 1 with false, and an empty
        // array gives false without looping.
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        callback.launch(granted);
    }

    public class Request {
        private final String[] permissions;

        Request(String... permissions) {
            this.permissions = permissions;
        }

        public void launcher(PermissionCallback callback) {
            List<String> missing = new ArrayList<>();
            // Below Android 6 the checks are skipped and missing stays empty, so the callback is
            // told true straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    // Only missing permissions are requested, so grantResults covers those alone,
                    // and the result depends only on them.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
            if (missing.isEmpty()) {
                callback.launch(true);
                return;
            }
            int code = nextCode;
            // For example, 0x4b00 is followed by 0x4b01 and so on, and after 0x4bff the next code
            // is 0x4b00 again.
            nextCode = nextCode == FIRST_CODE + 0xff ? FIRST_CODE : nextCode + 1;
            pending.put(code, callback);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), code);
        }
    }
}
