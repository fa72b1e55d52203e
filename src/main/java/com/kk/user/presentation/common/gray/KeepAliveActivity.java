/*
 * Shrinks its own window to a single pixel and registers itself with KeepAliveManager, which later
 * asks it to close through finishAliveActivity.
 */
package com.kk.user.presentation.common.gray;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The one-pixel window KeepAliveManager opens while the screen is off.
 */
public class KeepAliveActivity extends Activity implements AliveActivityFinisher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // START|TOP gravity makes x=0, y=0 place the 1x1 window in the top-left corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // Registers only after the window is sized, so the manager only holds a fully set-up
        // activity.
        KeepAliveManager.getsInstance().setAliveActivity(this);
    }

    @Override
    public void finishAliveActivity() {
        // Skips finish while already finishing, so a repeated request does nothing.
        if (!isFinishing()) {
            finish();
        }
    }
}
