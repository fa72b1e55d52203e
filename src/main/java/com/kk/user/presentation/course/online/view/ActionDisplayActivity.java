/*
 * Full-screen activity that plays one video, taken from the "path" extra of its launching intent,
 * with a NetworkPlayer as the whole content view. It keeps the screen on, pauses the player when
 * the activity pauses and destroys the player when the activity is destroyed. The player's destroy
 * callback finishes the activity, while its completion callback does nothing.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.kk.player.Function;
import com.kk.user.widget.player.NetworkPlayer;

/**
 * 动作播放界面
 */

public class ActionDisplayActivity extends Activity implements Function.OnPlayerCompleteListener {
    private NetworkPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        player = new NetworkPlayer(this);
        // The intent must carry extras, because getExtras() returns null otherwise and this line
        // throws.
        player.setPlayerSource(getIntent().getExtras().getString("path"));
        player.setOnPlayerCompleteListener(this);
        setContentView(player);


    }

    @Override
    protected void onPause() {
        if (player != null) {
            player.onPause();
        }
        super.onPause();
    }

    @Override
    public void onKKDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        player.onDestroy();
        player = null;
        super.onDestroy();
    }

    @Override
    public void onKKPlayerComplete() {

    }
}
