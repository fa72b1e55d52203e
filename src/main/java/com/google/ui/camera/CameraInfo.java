/*
 * Immutable holder that pairs an opened android.hardware.Camera with the numeric id, facing and
 * orientation the caller supplies. toString joins the id, facing and orientation into one readable
 * line for logging.
 */
package com.google.ui.camera;

import android.hardware.Camera;

/** A specific camera that the app can use. */
public final class CameraInfo {
  private final int cameraId;
  private final Camera camera;
  private final CameraFacing facing;
  /**
   * Stored exactly as given; no range is checked here.
   */
  private final int orientation;

  public CameraInfo(int cameraId, Camera camera, CameraFacing facing, int orientation) {
    this.cameraId = cameraId;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }

  public Camera getCamera() {
    return camera;
  }

  public CameraFacing getFacing() {
    return facing;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  public String toString() {
    return "Camera #" + cameraId + " : " + facing + "," + orientation;
  }
}
