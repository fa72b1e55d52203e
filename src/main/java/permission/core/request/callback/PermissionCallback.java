/*
 * PermissionRequester calls launch directly when nothing is missing, otherwise from
 * onRequestPermissionsResult.
 */
package permission.core.request.callback;

/**
 * Told once whether every permission of a request is granted.
 */
public interface PermissionCallback {
    void launch(boolean granted);
}
