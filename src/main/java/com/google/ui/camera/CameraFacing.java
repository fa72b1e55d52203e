/*
 * Names the two directions a camera can face, back or front.
 */
package com.google.ui.camera;

/** Which direction the camera is facing. */
public enum CameraFacing {
  BACK,
  FRONT
}
