/*
 * Walks the home screen's two ways into the QR scanner, the menu popup's scan entry and the home's
 * class sign-in, and checks the dialog each scanned code brings up. show() completes the view's
 * fake surface so the scanner opens its camera, draws a QR code the size of that camera's preview,
 * feeds it in as a preview frame, then drains the decode thread's looper so the result is ready.
 * The test loops over three codes and starts a fresh CaptureActivity for each. For each one it
 * waits for the scanner to finish, hands its result back to MainActivity and dismisses the dialog
 * before the next scan.
 */
package com.kk.user.presentation.kkmain.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kk.user.Host;
import com.kk.user.R;
import com.google.ui.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The home menu's scan and its 课程签到: the camera sees a code, whose request the stand-in answers in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {
    /**
     * The returned URL is thrown away, so the call is made only for what it does to Host.SERVER,
     * before any screen starts.
     */
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** Points the back camera at a QR code holding this text: one preview frame, its luminance plane first. */
    static void show(CaptureActivity capture, String text) throws Exception {
        // The surface callbacks are fired by hand because the shadow's fake holder only records
        // them. Without surfaceCreated the scanner would open no camera for the reflective read
        // below to find.
        SurfaceView surface = Host.find(capture.getWindow().getDecorView(), v -> v instanceof SurfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // the camera the screen opened, as the device hands it its frames
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at exactly the preview size, so the loop below can map each matrix
        // cell to one luminance byte.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // The frame is sized as a YUV 4:2:0 frame: width*height luminance bytes, then half as many
        // chroma bytes. For example, 640x480 gives 307200 + 153600 = 460800 bytes, and only the
        // luminance part is filled.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The index is row-major, y*width+x, so row y starts at byte y*width. A set (dark)
                // cell becomes 0 and a clear one becomes 255.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // The frame goes to the preview callback the screen registered, as if the camera had
        // produced it.
        shadowOf(camera).invokePreviewCallback(frame);
        // the screen decodes the frame on its own thread: wait until that thread has done so, however busy the machine
        Field decoding = CaptureActivity.class.getDeclaredField("decodeThread");
        decoding.setAccessible(true);
        // Idling that thread's own looper runs the queued decode work before show() returns, so
        // the caller never races it.
        shadowOf(((HandlerThread) decoding.get(capture)).getLooper()).idle();
    }

    @Test
    public void aScannedWeighingCodeIsSignedInAndAClassCodeChecksIn() throws Exception {
        // A back-facing camera is registered at id 0; without it the scanner would find no camera
        // to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity main = Host.<MainActivity>start(Host.launchAs("13800138000", "a123456")).get();
        // The notice popup is the first screen started after login, and it is checked here before
        // any scanner intent is looked for.
        assertEquals("com.kk.user.presentation.common.messagepop.view.MessagePopActivity", Host.next().getComponent().getClassName());
        // Each row pairs a code path, appended to the server's base URL, with the text its result
        // dialog must contain. The row ending in C1001 also selects the sign-in entry below.
        String[][] scans = {{"weightsign?code=W1001", "体重记录成功"}, {"weightsign?code=C1001", "签到成功，积分+5"}, {"weightsign?code=X9", "无效的二维码"}};
        for (String[] scan : scans) {
            if (scan[0].endsWith("C1001")) {
                // the home's 课程签到
                View signIn = Host.find(main.getWindow().getDecorView(), "课程签到");
                // The lookup finds a text view inside the entry, and walking up the parents
                // reaches the clickable container that holds the listener.
                while (!signIn.isClickable()) {
                    signIn = (View) signIn.getParent();
                }
                signIn.performClick();
            } else {
                Host.runUntil(() -> false, 6); // a person's next tap
                main.findViewById(R.id.iv_menu).performClick();
                assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
                Host.tappable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "扫一扫").performClick();
            }
            Intent intent = Host.next();
            assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
            CaptureActivity capture = Host.<CaptureActivity>start(intent).get();
            show(capture, Host.SERVER.baseUrl() + scan[0]);
            // The scanner finishing within the limit shows that the decoded code produced a
            // result.
            assertTrue(Host.runUntil(capture::isFinishing, 300));
            // The result is passed back by hand with the original intent as the request, because
            // it does not flow between the two shadowed activities by itself.
            shadowOf(main).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            // scan[1] is also the failure message, so a failing row names the text it was waiting
            // for.
            assertTrue(scan[1], Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains(scan[1]), 300));
            // The dialog is dismissed so that the next row's isShowing check cannot pass on this
            // row's dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
