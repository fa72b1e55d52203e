/*
 * Plays a preview video of training actions, with previous and next navigation and orientation
 * handling. findViews gathers the views and the action list, taken from the intent or else from
 * the type 1 actions in the shared PlayerSectionController. initData then picks a mode: with a
 * video_url extra it plays that one URL locked to landscape; otherwise it shows the action at
 * clickPosition and lets two accelerometer listeners drive rotation through orientationHandler.
 * Navigation moves clickPosition and displayIndex together and reloads through
 * refreshCurrentAction and loadVideo, and a finished video advances to the next one.
 */
package com.kk.user.presentation.course.online.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.player.Function;
import com.kk.player.services.EventPlayer;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.entity.ShareEntity;
import com.kk.user.widget.player.NetworkPlayer;

import java.io.File;
import java.util.ArrayList;

public class PreviewActionPlayActivity extends BaseActivity implements View.OnClickListener, Function.OnPlayerCompleteListener {

    /**
     * Source currently played; it is replaced on each navigation and used by getVideoPath to look
     * for a cached copy.
     */
    private String videoUrl = null;
    private String videoTitle = null;
    private NetworkPlayer videoPlayer = null;

    private ArrayList<CourseAction> actionList = null;
    /**
     * Zero-based index into actionList of the shown action; displayIndex stays one higher and
     * feeds the "n/total" counter.
     */
    private int clickPosition = 0;
    private int displayIndex = 1;

    private TextView videoNameView;
    private TextView descriptionView;
    private TextView currentCountView;
    /**
     * Read and then inverted by updateOrientationLayout, so its value flips on every layout
     * update.
     */
    boolean isLandscape = false;
    private View choiceSceneBody = null;
    boolean hasVideoUrl = false;
    boolean isMvVideo = false;

    private ShareEntity shareEntity;// 分享的数据

    int videoHeight;
    /**
     * tiltLandscape follows the physical tilt from OrientationSensorListener, landscapeMode the
     * orientation last requested; in both, true stands for portrait and false for landscape, as
     * orientationHandler sets them.
     */
    private boolean tiltLandscape = true;
    private boolean landscapeMode = true;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView switchButton;
    private ImageView landLeftButton;
    private ImageView landRightButton;
    /**
     * Either "senor" (sensor-driven rotation) or "nosenor" (single URL); onClick compares it with
     * "nosenor" to choose how the switch icon rotates the screen.
     */
    private String playMode = "senor";

    @Override
    public void findViews() {
        super.findViews();
        // Actions passed by the caller take priority; the fallback below only reads the
        // controller's shared list and copies its type 1 entries into a new list.
        actionList = getIntent().getParcelableArrayListExtra("actions");

        // 没有传入动作列表时，从播放控制器的动作列表中取出类型为1的动作
        if (actionList == null) {
            ArrayList<CourseAction> actionList2 = PlayerSectionController.getInstance().mActionList;
            // A null or empty controller list becomes an empty list, which the sensor branch of
            // initData treats as nothing to show and finishes.
            if (actionList2 == null || actionList2.size() == 0) {
                actionList2 = new ArrayList<CourseAction>();
            }
            actionList = new ArrayList<CourseAction>();
            for (int i = 0; i < actionList2.size(); i++) {
                if (actionList2.get(i).type == 1) {
                    actionList.add(actionList2.get(i));
                }
            }
        }

        // 接收消息
        clickPosition = getIntent().getIntExtra("clickPosition", 0);
        // A non-empty video_url selects the single-video mode in initData; MVFlag only matters in
        // that mode, where it enables reading the share extra.
        videoUrl = getIntent().getStringExtra("video_url");
        videoTitle = getIntent().getStringExtra("title");
        isMvVideo = getIntent().getBooleanExtra("MVFlag", false);

        videoPlayer = (NetworkPlayer) findViewById(R.id.custom_video_view);
        // Player height is three fifths of the screen width, e.g. 1080 px wide gives 648 px;
        // updateOrientationLayout switches between this height and MATCH_PARENT.
        videoHeight = DensityUtils.getScreenWidthpx(this) * 3 / 5;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        lp.height = videoHeight;
        videoPlayer.setLayoutParams(lp);

        videoNameView = (TextView) findViewById(R.id.videoName);
        descriptionView = (TextView) findViewById(R.id.description);
        currentCountView = (TextView) findViewById(R.id.currentCount);

        choiceSceneBody = findViewById(R.id.choiceSceneBody);
        leftButton = (ImageView) findViewById(R.id.leftIv);
        rightButton = (ImageView) findViewById(R.id.rightIv);
        switchButton = (ImageView) findViewById(R.id.switchIcon);

        landLeftButton = (ImageView) findViewById(R.id.landLeftIv);
        landRightButton = (ImageView) findViewById(R.id.landRightIv);

        // The portrait and landscape arrow pairs share onClick, which sends each pair to the same
        // navigation method.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        landLeftButton.setOnClickListener(this);
        landRightButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The counter is one-based, so clickPosition 0 shows as 1.
        displayIndex = clickPosition + 1;
        if (!TextUtils.isEmpty(videoUrl)) {// 有链接地址
            // Single-video mode registers no accelerometer listeners, so the sensor fields stay
            // null and the null checks in onDestroy skip them.
            playMode = "nosenor";
            hasVideoUrl = true;
            if (isMvVideo) {
                shareEntity = getIntent().getParcelableExtra("share");
            }
            // Only the last orientation request stays in effect, so the activity ends up locked to
            // landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoPlayer.setPlayerSource(videoUrl);
            // Only the portrait left arrow is hidden here; the right arrow keeps whatever
            // visibility the layout gives it.
            leftButton.setVisibility(View.GONE);

            // 当前的课程只有一条数据时
            if (!hasVideoUrl && actionList.size() == 1) {
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
            }
        } else {// 没有链接地址
            playMode = "senor";
            // Two accelerometer listeners: handlerSensorListener posts angles to
            // orientationHandler, which requests rotations, and tiltSensorListener tracks the
            // physical tilt and registers the first one again after the switch icon has
            // unregistered it.
            handlerSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            handlerSensor = handlerSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            handlerSensorListener = new SensorMessageListener(orientationHandler);
            handlerSensorManager.registerListener(handlerSensorListener, handlerSensor, SensorManager.SENSOR_DELAY_UI);

            tiltSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            tiltSensor = tiltSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            tiltSensorListener = new OrientationSensorListener();
            tiltSensorManager.registerListener(tiltSensorListener, tiltSensor, SensorManager.SENSOR_DELAY_UI);

            // The listeners are registered before this check, so finishing here still relies on
            // onDestroy to unregister them.
            if (actionList == null || actionList.isEmpty()) {
                finish();// 如果没有数据，关闭当前的页面;
                return;
            }
            // SENSOR lets the system follow the device's rotation as well as the explicit requests
            // made by orientationHandler.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // Arrows at each end of the list are hidden in both their portrait and landscape
            // forms; e.g. with 3 actions and clickPosition 2 the left arrows show and the right
            // arrows are gone.
            if (clickPosition == 0) {
                leftButton.setVisibility(View.GONE);
                findViewById(R.id.landLeftIv).setVisibility(View.GONE);

            } else {
                leftButton.setVisibility(View.VISIBLE);
                findViewById(R.id.landLeftIv).setVisibility(View.VISIBLE);

            }

            if (clickPosition == actionList.size() - 1) {
                rightButton.setVisibility(View.GONE);
                findViewById(R.id.landRightIv).setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                findViewById(R.id.landRightIv).setVisibility(View.VISIBLE);
            }

            currentCountView.setText(displayIndex + "/" + actionList.size());
            videoNameView.setText(actionList.get(clickPosition).name);
            descriptionView.setText(actionList.get(clickPosition).description);
            videoUrl = actionList.get(clickPosition).video_url;
            videoPlayer.setPlayerSource(videoUrl);

            videoPlayer.setEventPlayer(EventPlayer.ALL_PREVIEW);
            // Completion callbacks go to onKKPlayerComplete, which advances to the next action.
            videoPlayer.setOnPlayerCompleteListener(this);

            videoPlayer.setPlayerSource(videoUrl);

            // 当前的课程只有一条数据时
            if (!hasVideoUrl && actionList.size() == 1) {
                leftButton.setVisibility(View.INVISIBLE);
                rightButton.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected void onPause() {
        // The player is paused before the base class handles the pause.
        videoPlayer.onPause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The flag set here is what updateOrientationLayout reads before inverting it, so a
        // portrait configuration shows the details and keeps the player at videoHeight.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = true;

        } else {
            isLandscape = false;

        }
        updateOrientationLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.preview_actvion_play;
    }

    /**
     * 添加Activity中窗口，阻止屏幕休眠
     */
    @Override
    protected void initWindows() {
        super.initWindows();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 返回视频在SDCARD中的路径
     */
    public String getVideoPath() {
        // Builds <external storage>/kkvideo/<last path segment of videoUrl>; e.g. a URL ending in
        // "/clips/squat.mp4" maps to .../kkvideo/squat.mp4. It returns null for an empty URL or
        // for one ending in "/", whose file name would be empty.
        if (TextUtils.isEmpty(videoUrl))
            return null;

        // lastIndexOf returns -1 when there is no slash, so index + 1 is 0 and the whole URL
        // becomes the file name.
        final int index = videoUrl.lastIndexOf("/");
        final String fileName = videoUrl.substring(index + 1);

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        final StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("kkvideo");
        sb.append(File.separator);
        sb.append(fileName);

        return sb.toString();

    }

    /**
     * 装载一个视频, 如果缓存中没有视频，播放网络视频
     */
    private void loadVideo() {
        // Falls back to videoUrl both when no cache path can be derived and when the derived file
        // does not exist; nothing is loaded if videoUrl is empty.
        if (!TextUtils.isEmpty(getVideoPath())) {
            final File f = new File(getVideoPath());
            if (f.exists()) {
                videoPlayer.setPlayer(getVideoPath());
            } else {
                if (!TextUtils.isEmpty(videoUrl)) {
                    videoPlayer.setPlayer(videoUrl);
                }
            }
        } else {
            if (!TextUtils.isEmpty(videoUrl)) {
                videoPlayer.setPlayer(videoUrl);
            }
        }

        // 当前的课程只有一条数据时
        if (!hasVideoUrl && actionList.size() == 1) {
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and this also applies to the performClick issued by
        // onKKPlayerComplete.
        if (DensityUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.leftIv:
            case R.id.landLeftIv:
                playPreVideo();
                break;
            case R.id.rightIv:
            case R.id.landRightIv:
                playNextVideo();
                break;
            case R.id.switchIcon:
                // In single-video mode the switch requests the opposite of the current isLandscape
                // value.
                if ("nosenor".equals(playMode)) {
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    // In sensor mode the angle listener is unregistered so that automatic rotation
                    // stops overriding the manual choice; OrientationSensorListener registers it
                    // again once the device tilt matches landscapeMode. E.g. landscapeMode true
                    // (portrait) becomes false together with a landscape request.
                    handlerSensorManager.unregisterListener(handlerSensorListener);
                    if (landscapeMode) {
                        landscapeMode = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        landscapeMode = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                updateOrientationLayout();
                break;
        }
    }

    /**
     * 播放上一个视频
     */
    public void playPreVideo() {
        // Expects clickPosition above 0 on entry; e.g. from 2 it moves to 1, the counter goes from
        // 3 to 2, and the right arrows reappear because 1 is below the last index.
        clickPosition--;
        if (displayIndex >= 1)
            displayIndex--;
        if (clickPosition == 0) {
            leftButton.setVisibility(View.GONE);
            findViewById(R.id.landLeftIv).setVisibility(View.GONE);
        }
        if (clickPosition < actionList.size() - 1) {
            rightButton.setVisibility(View.VISIBLE);
            findViewById(R.id.landRightIv).setVisibility(View.VISIBLE);
        }

        refreshCurrentAction();
    }

    /**
     * 播放下一个视频
     */
    public void playNextVideo() {

        // Expects a next action to exist; e.g. with 3 actions at position 1 it moves to 2, the
        // counter reads 3/3, and the right arrows are hidden because 2 is the last index.
        clickPosition++;
        if (displayIndex <= actionList.size())
            displayIndex++;
        if (clickPosition > 0) {
            leftButton.setVisibility(View.VISIBLE);
            findViewById(R.id.landLeftIv).setVisibility(View.VISIBLE);
        }
        if (clickPosition >= actionList.size() - 1) {
            rightButton.setVisibility(View.GONE);
            findViewById(R.id.landRightIv).setVisibility(View.GONE);
        }

        refreshCurrentAction();
    }


    /* 切换屏幕 */
    private void updateOrientationLayout() {
        // When isLandscape is true this shows the scene chooser, title and description scroll area
        // with the player at videoHeight; otherwise it hides them and gives the player full
        // height. It then inverts the flag, so the next call does the opposite.
        choiceSceneBody.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        findViewById(R.id.videoName).setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        findViewById(R.id.scrollView).setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        int deputyData = isLandscape ? videoHeight : LinearLayout.LayoutParams.MATCH_PARENT;
        NetworkPlayer v = (NetworkPlayer) findViewById(R.id.custom_video_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.height = deputyData;
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);
        isLandscape = !isLandscape;
    }

    private void refreshCurrentAction() {
        // Reads actionList at clickPosition without a range check, so the callers must keep the
        // index valid; the counter uses the already updated displayIndex.
        videoUrl = actionList.get(clickPosition).video_url;
        videoNameView.setText(actionList.get(clickPosition).name);
        descriptionView.setText(actionList.get(clickPosition).description);
        currentCountView.setText(displayIndex + "/" + actionList.size());

        loadVideo();
    }

    /**
     * Receives angles from SensorMessageListener as message 888, with the angle in arg1, and turns
     * them into orientation requests.
     */
    private Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 888) {
                // Only 225 to 315 (landscape) and 315 to 360 or 0 to 45 (portrait) act; 45 to 225,
                // exact boundaries such as 45 or 315, and -1 from an untrusted reading match no
                // branch. Each action sets tiltLandscape and landscapeMode to the same value,
                // which stops SensorMessageListener from sending more until the tilt changes.
                int peoriention = msg.arg1;
                // 以45度为标准考虑竖屏不支持反装。
                if (peoriention > 45 && peoriention < 135) {
                } else if (peoriention > 135 && peoriention < 225) {
                } else if (peoriention > 225 && peoriention < 315) {
                    System.out.println("切换成横屏");
                    PreviewActionPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tiltLandscape = false;
                    landscapeMode = false;
                } else if (peoriention > 315 && peoriention < 360 || peoriention > 0 && peoriention < 45) {
                    System.out.println("切换成竖屏");
                    PreviewActionPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tiltLandscape = true;
                    landscapeMode = true;
                }
            }
        }
    };

    /**
     * Both listener sets are created only in sensor mode.
     */
    private Sensor handlerSensor;
    private SensorManager handlerSensorManager;
    private SensorMessageListener handlerSensorListener;

    private SensorManager tiltSensorManager;
    private Sensor tiltSensor;
    private OrientationSensorListener tiltSensorListener;

    /**
     * Reports the device angle only while tiltLandscape and landscapeMode differ, that is, while
     * the physical tilt disagrees with the orientation last requested.
     */
    public class SensorMessageListener implements SensorEventListener {
        private Handler handler;

        public SensorMessageListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (tiltLandscape != landscapeMode) {
                // The angle is 90 minus atan2(-y, x) in degrees, wrapped into 0 to 359; e.g.
                // values (9.8, 0, 0) give x = -9.8 and y = 0, so atan2 is 180, and 90 - 180 = -90
                // normalizes to 270, which the handler treats as landscape.
                float x = -event.values[0];
                float y = -event.values[1];
                float z = -event.values[2];
                float magnitudeSquared = x * x + y * y;
                int orientation = -1;
                // Don't trust the angle if the magnitude is small compared to
                // the z value
                if (magnitudeSquared * 4 >= z * z) {
                    // The check passes when the in-plane gravity is at least half the z component;
                    // a device lying flat leaves orientation at -1, which the handler ignores.
                    float oneEightyOverPi = 57.29577957855f;
                    float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                    orientation = 90 - Math.round(angle);
                    // normalize to 0 - 359 range
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }
                if (handler != null) {
                    handler.obtainMessage(888, orientation, 0).sendToTarget();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }

    }

    /**
     * Keeps tiltLandscape in step with the physical tilt on each reading, and registers the angle
     * listener again whenever that tilt agrees with landscapeMode, undoing the unregister done by
     * the switch icon.
     */
    public class OrientationSensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {

            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            float magnitudeSquared = x * x + y * y;
            int orientation = -1;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitudeSquared * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                // Uses the same angle computation; e.g. values (1, 9.8, 0) give x = -1 and y =
                // -9.8, atan2(9.8, -1) rounds to 96, so orientation is -6, which normalizes to 354
                // and counts as portrait.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // Angles between 45 and 225, exact boundary values and -1 leave tiltLandscape
            // unchanged.
            if (orientation > 225 && orientation < 315) {
                tiltLandscape = false;
            } else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
                tiltLandscape = true;
            }
            // E.g. after the switch icon picks landscape (landscapeMode false), this fires once
            // the device is actually turned and tiltLandscape also becomes false.
            if (landscapeMode == tiltLandscape) {
                System.out.println("激活");
                handlerSensorManager.registerListener(handlerSensorListener, handlerSensor,
                        SensorManager.SENSOR_DELAY_UI);
            }

        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, then each listener that was registered, and removes pending handler
        // messages so that no rotation request arrives after destruction.
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
            videoPlayer = null;
        }
        if (handlerSensorManager != null) {
            handlerSensorManager.unregisterListener(handlerSensorListener);
        }
        if (tiltSensorManager != null) {
            tiltSensorManager.unregisterListener(tiltSensorListener);
        }
        if (orientationHandler != null) {
            orientationHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onKKPlayerComplete() {
        // On the last action playback stops with the seek bar at 0; otherwise the right arrow is
        // clicked in code, which reuses the onClick path to playNextVideo.
        if (clickPosition == actionList.size() - 1) {
            videoPlayer.seekBar.setProgress(0);
            videoPlayer.onPause();
            return;
        }
        rightButton.performClick();
    }

    @Override
    public void onKKDestroy() {
        finish();
    }
}
