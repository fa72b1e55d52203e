/*
 * Runs an outdoor run session: location fixes every two seconds feed distance, pace, calories, the
 * drawn track and one database row per accepted fix, while an optional Bluetooth watch supplies
 * heart rate, steps and kcal through broadcasts that also drive heart-zone voice alerts. A single
 * main-thread Handler, keyed by integer message codes, sequences device queries, the start
 * countdown and the end-of-run pipeline: map screenshot, run summary JSON, gzipped heart-rate data
 * (code 9), gzipped track (code 16), then a presenter upload tagged "101". The flags started,
 * running and stopped decide which updates apply. On launch, collect records left by earlier
 * sessions are uploaded if they hold a map path and deleted otherwise, and the upload callbacks
 * delete local rows after success.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.kk.common.utils.NetworkUtils;
import com.fitness.calorie.calc.CalorieCalculator;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.DateUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.database.EquipDatabase;
import com.kk.database.model.RunLocationRecord;
import com.kk.database.model.RunRecord;
import com.kk.sport.utils.CountDownTimerCompat;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.callback.RunDataUploadCallback;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.presentation.equip.presenter.RunDataUploadPresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.EquipPackageDownloader;
import com.kk.user.utils.GzipUtils;
import com.kk.user.utils.SceneTouchHandler;
import com.kk.user.utils.SoundPlayer;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeRunActivity extends BaseTitleActivity implements View.OnClickListener, AMapLocationListener,
        LocationSource,

        RunDataUploadCallback {

    private TextView countdownView = null;
    private TextView equipStateView = null;
    private UiSettings uiSettings = null;
    Animation fadeOutAnim = null;
    Animation fadeInAnim = null;

    // 定位程序
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private OnLocationChangedListener locationChangedListener = null;
    // 运行的时间
    private int elapsedSeconds;

    //运动的一系列状态
    private boolean running = false;
    /**
     * started becomes true when the countdown finishes and stays true through pauses, so running
     * and started together mark a ticking run, started alone a paused one, and neither a run not
     * yet begun; stopped is set only by the upload-success callback for the live run and then
     * blocks device readings, the start button and track updates.
     */
    private boolean started = false;
    private boolean stopped = false;
    /**
     * The first successful fix centres the map at zoom 13, places the position marker and enables
     * the start button; later fixes take the else branch of onLocationChanged.
     */
    private boolean firstFix = true;
    /**
     * Set the first time the low-battery dialog appears, whatever the user picks, so it is offered
     * once per activity instance.
     */
    private boolean capacityWarned = false;

    private TextView recordTextView = null;
    private EquipPackageDownloader updateChecker = null;
    boolean hasRunTip = false;

    //跑步开始时间
    String startTime = null;
    /**
     * Cleared after the first start press, which is the only press that may offer to connect a
     * bound but disconnected watch.
     */
    boolean firstPress = true;
    /**
     * Decides in submitRunData whether the compressed heart-rate data is sent; it becomes true
     * when the user accepts the connect dialog or when a bound watch is connected at submit time.
     */
    boolean equipConnected = false;

    //硬件开始设置界面
    private ImageView equipSetButton = null;
    //锁屏控件
    private ImageView lockView = null;
    private SceneTouchHandler lockHelper = null;
    //锁屏标记
    private boolean locked = false;

    //硬件管理类
    private BleServiceManager bleService = null;
    /**
     * Created in initData only when CommonUtils.isSupportEquipBooth returns true; the GATT
     * broadcasts cancel it on connect and start it on disconnect.
     */
    private CountDownTimerCompat reconnectTimer = null;
    /**
     * Battery percentage from the device broadcast; 0 means none has arrived yet, which
     * confirmStart treats as unknown and skips the warning, and -1 results if the extra is
     * missing.
     */
    private int surplusCapacity = 0;

    private RunDataUploadPresenter runPresenter;

    // 跑步起止的标记
    private long sessionId = -1;
    /**
     * Latest successful fix; the deferred camera move and the end marker in finishRun both read
     * it.
     */
    LatLng currentLatLng = null;


    //音效
    private SoundPlayer soundPlayer = null;

    private ImageView questionButton;
    /**
     * Held so initData can hand the saved instance state to mapView.onCreate.
     */
    private Bundle savedState;

    //屏幕常亮
    private PowerManager powerManager = null;
    /**
     * Acquired in onCreate and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;

    //数据存储
    private EquipDatabase runDatabase = null;

    /**
     * UI work triggered by device queries, the countdown, the upload pipeline and background
     * threads is funnelled through this main-thread handler; codes 1 and 2 resend themselves until
     * the watch accepts the command, and codes 9 and 16 carry gzipped payloads in msg.obj from one
     * pipeline step to the next.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Resets the clock to zero and stops the ticking.
                case 0: // 停止计时
                    elapsedSeconds = 0;
                    handler.removeCallbacks(timerTask);
                    running = false;
                    updateTimeDisplay();
                    break;

                case 1: // 查询设备电量
                    // Retries the battery query every 2 seconds until the watch accepts it; if the
                    // watch is absent or disconnected the chain ends without a resend.
                    if (null != bleService && bleService.isConnected()) {
                        boolean isSuccess = bleService.querySurplusCapatity();
                        Logger.i(isSuccess ? "下发电量查询成功" : "下发电量查询失败");
                        if (isSuccess) {
                            removeMessages(1);
                        } else {
                            sendEmptyMessageDelayed(1, 2000);
                        }
                    }
                    break;

                case 2: // 进入跑步模式并查询心率
                    // Sends run-mode command 1 (enter run mode) then 2 (start heart-rate
                    // reporting) with zero distance; only the second result decides whether to
                    // retry 5 seconds later.
                    if (null == bleService) return;
                    boolean isEnterRunSuccess = bleService.queryRunModeHb(1, 0);
                    Logger.i(isEnterRunSuccess ? "成功进入跑步模式" : "进入跑步模式失败");
                    boolean isStartQuerySuccess = bleService.queryRunModeHb(2, 0);
                    Logger.i(isStartQuerySuccess ? "查询跑步模式下心率成功" : "查询跑步模式下心率失败");

                    if (isStartQuerySuccess) {
                        removeMessages(2);
                    } else {
                        sendEmptyMessageDelayed(2, 5000);
                    }
                    break;


                // Shows "3" and schedules code 5 each second; code 5 counts down to 1 and on the
                // tick after that ends the countdown, so "Go" appears about 3 seconds after "3".
                case 3: // 开始倒计时
                    soundPlayer.playSound("run_go", true);
                    countdownView.setText("3");
                    sendEmptyMessageDelayed(5, 1000);
                    break;

                case 4:
                    break;

                case 5: // 倒计时
                    // The remaining count is parsed back from the view text, so that text must
                    // hold a digit whenever code 5 runs; "Go" is written only in the final branch,
                    // which sends no further code 5.
                    int times = Integer.valueOf(countdownView.getText().toString());
                    if (times > 1) {
                        countdownView.setText(String.valueOf(times - 1));
                        sendEmptyMessageDelayed(5, 1000);
                    } else {
                        equipSetButton.setVisibility(View.GONE);
                        lockView.setVisibility(View.VISIBLE);
                        startButton.setEnabled(true);
                        startButton.setClickable(true);
                        uiSettings.setZoomGesturesEnabled(true);
                        handler.removeMessages(5);
                        countdownView.setText("Go");
                        countdownView.startAnimation(fadeOutAnim);
                        countdownView.setVisibility(View.GONE);
                        // 倒计时结束
                        running = true;
                        started = true;
                        endButton.setVisibility(View.VISIBLE);
                        startButton.setImageResource(R.drawable.icon_we_run_pause);
                        // On a fresh start elapsedSeconds is 0, so the first tick comes one second
                        // after "Go".
                        if (elapsedSeconds <= 0) {
                            handler.postDelayed(timerTask, 1000);
                        }
                        handler.sendEmptyMessage(2);
                        soundPlayer.releaseSoundByKey("run_go");
                        // The session id is the start time in seconds, which the upload carries
                        // as its int request code. Every point row and the collect record are keyed
                        // by it as a string.
                        sessionId = System.currentTimeMillis() / 1000;

                        // The collect record is inserted here with only start time and session id;
                        // saveRunRecord updates its totals on every saved fix, saveMapPath adds
                        // the map path, and uploadHistory on a later launch uploads it only if
                        // that path was set.
                        RunRecord collectRecord = new RunRecord();
                        collectRecord.setStartime(startTime);
                        collectRecord.setSessionId(String.valueOf(sessionId));
                        runDatabase.insertRunCollectRecord(collectRecord);
                        //show tip
                        Snackbar.make(lockView, R.string.lock_tip, Snackbar.LENGTH_INDEFINITE)
                                .setAction("知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    break;
                // Sent from the worker thread in requestStop with msg.obj holding finishAfterSave,
                // so finishRun runs on the main thread behind a loading dialog.
                case 6:
                    // 提交跑步数据到服务器
                    DialogUtils.showLoadingDialog(WeRunActivity.this, "正在提交数据...");
                    finishRun((boolean) msg.obj);
                    break;
                // Both close the loading dialog; 7 is sent just before opening the run report and
                // 8 on failed or offline endings.
                case 7:
                case 8:
                    DialogUtils.closeLoadingDialog();
                    break;
                // The upload steps run as separate messages in a fixed order: heartRateData is
                // stored before the track is compressed, and locationData before submitRunData
                // reads both fields.
                case 9: // 心率数据已压缩
                    heartRateData = (String) msg.obj;
                    uploadLocationData();
                    break;
                case 16: // 轨迹数据已压缩
                    locationData = (String) msg.obj;
                    submitRunData();
                    break;
                // The same handler is given to EquipPackageDownloader in initData; code 37 opens
                // the update screen only while the watch is still connected.
                case 36:
                    DialogUtils.showLoadingDialog(WeRunActivity.this, "正在检测更新...").setCancelable(true);
                    break;
                case 37:
                    DialogUtils.closeLoadingDialog();
                    if (bleService != null && bleService.isConnected()) {
                        startActivity(new Intent(WeRunActivity.this, EquipUpdateActivity.class));
                    }
                    break;
                case 38:
                    DialogUtils.closeLoadingDialog();
                    break;
                case 39:
                    DialogUtils.closeLoadingDialog();
                    break;
            }
        }
    };


    /**
     * Reposts itself before anything else, so ticking continues even on an early return; each tick
     * adds one second. Every tenth second, with a connected watch and a non-zero distance, it
     * re-sends run-mode command 2 carrying the distance in whole meters, and that early return
     * skips updateTimeDisplay for that tick.
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            elapsedSeconds++;


            if (elapsedSeconds % 10 == 0 && null != bleService) {
                if (bleService.isConnected()) {
                    if (TextUtils.equals("0.00", distanceView.getText().toString())) {
                        return;
                    }
                    bleService.queryRunModeHb(2, (int) totalDistance);
                }
            }
            updateTimeDisplay();
        }
    };


    private TextView distanceView;
    private TextView speedView;
    private TextView heartRateView;
    private TextView kcalView;
    private TextView runTimeView;
    private TextView gpsSignalView;
    private ImageView startButton;
    private ImageView endButton;

    private MapView mapView;
    private AMap aMap;
    LatLng lastLatLng;
    LatLng newLatLng;
    /**
     * Total run distance in meters, grown only while running; segmentDistance is the length of the
     * last step checked in accumulateDistance.
     */
    float totalDistance = 0;
    float segmentDistance = 0;
    /**
     * Formats kilometres with two decimals; several checks compare the distance view with "0.00"
     * to detect a run that has not moved yet.
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    /**
     * State for the repeating 10 km announcement in playDistanceSound: whether it has played and
     * the whole-kilometre value of the previous call at or above 10.
     */
    boolean over10kmPlayed = false;
    int prevTenKm = 0;
    /**
     * Positions used with the start and end markers to fit the camera over the finished route;
     * addCheckpoint keeps two of every three offered fixes.
     */
    ArrayList<LatLng> checkpoints = new ArrayList<>();
    int checkpointCounter = 0;
    private MarkerOptions pointMarkerOptions;
    private Marker pointMarker;
    boolean startMarkerDrawn = false;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Points accepted since the last draw; drawMoveTrack appends them to the map and clears this
     * list.
     */
    List<LatLng> trackPoints = new ArrayList<>();
    /**
     * Polylines on the map, oldest first; only the last is extended and restyled.
     */
    List<Polyline> polylines = new ArrayList<>();
    // 脂肪燃烧计算
    int kcal = 0;
    float speed = 0;
    // 设备数据
    int steps = 0;
    int heartBeats = 0;
    int prevHeartBeats = 0;
    /**
     * Pace from CommonUtils.calcularPSpeedToServer, stored as "ps" in the collect record and sent
     * as run_speed.
     */
    int pace = 0;
    /**
     * Horizontal accuracy in meters of the latest fix; above 100 it blocks starting, above 55 it
     * asks before starting and makes running fixes skip distance and storage.
     */
    int accuracy = 0;
    int pendingSteps = 0;
    /**
     * Becomes true at the first valid heart rate past 0.5 km so the first comparison uses that
     * reading as its previous value.
     */
    boolean heartBaselineSet = false;
    /**
     * Holds the saved screenshot under key "map" for submitRunData.
     */
    HashMap<String, File> resultFiles = new HashMap<>();

    /**
     * Filled in order by buildRunData, the code 9 message and the code 16 message during the
     * end-of-run pipeline.
     */
    String runDataJson = null;
    String heartRateData = null;
    String locationData = null;
    /**
     * Times of the last high and low heart-rate alerts, used to repeat an alert at most once a
     * minute while the rate stays out of zone.
     */
    long lastHighAlertTime = 0;
    long lastLowAlertTime = 0;

    /**
     * Receives watch data and connection events; run-mode readings are ignored once stopped, and
     * -1 stands for a missing extra.
     */
    private final BroadcastReceiver equipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("action_run_mode_hb", action)) {
                if (stopped) {
                    return;
                }
                equipStateView.setText("已连接");
                heartBeats = intent.getIntExtra("action_run_mode_hb", -1);
                steps = intent.getIntExtra("action_run_mode_step", -1);
                kcal = intent.getIntExtra("action_run_mode_kcal", -1);
                heartRateView.setText(heartBeats != -1 ? (heartBeats + "") : "--");
                // Distance is read back from the view, so it is in kilometres with two decimals.
                String currentDis = distanceView.getText().toString();
                float cur = 0;
                if (!TextUtils.isEmpty(currentDis)) {
                    cur = Float.valueOf(currentDis);
                }

                // Zone alerts need a real reading (neither -1 nor 0) and more than 0.5 km run.
                if (heartBeats != -1 && heartBeats != 0 && cur != 0 && cur > .5f) {
                    if (!heartBaselineSet) {
                        prevHeartBeats = heartBeats;
                        heartBaselineSet = true;
                    }
                    // Zone limits from heart-rate reserve: reserve is 195 minus resting pulse,
                    // upper is rest plus 0.8 of reserve, lower is rest plus 0.2 of reserve. With a
                    // resting pulse of 60 the reserve is 135, the upper limit 168 and the lower
                    // 87.
                    int hrR = 195 - Integer.parseInt(UserProfileManager.getPulse());
                    double macBpm = Integer.parseInt(UserProfileManager.getPulse()) + hrR * 0.8;
                    double minBpm = Integer.parseInt(UserProfileManager.getPulse()) + hrR * 0.2;
                    Logger.i("macBpm = " + macBpm + " ;minBpm = " + minBpm + " ;prehb = " + prevHeartBeats + " ; heartBeats = " + heartBeats);
                    // Crossing above the upper limit alerts at once; staying above it repeats only
                    // when 60 seconds have passed since the last high alert. With limit 168,
                    // readings 160 then 170 alert immediately, and a later 172 alerts again only a
                    // minute after that.
                    if (heartBeats > macBpm && prevHeartBeats < macBpm) {
                        soundPlayer.playSound("run_high", false);
                        lastHighAlertTime = System.currentTimeMillis();
                    } else if (heartBeats > macBpm && prevHeartBeats > macBpm) {
                        long curTime = System.currentTimeMillis();
                        long diff = (curTime - lastHighAlertTime) / 1000l;
                        if (diff >= 60) {
                            soundPlayer.playSound("run_high", false);
                            lastHighAlertTime = curTime;
                        }
                    } else if (heartBeats < minBpm && prevHeartBeats > minBpm) {
                        // The low side mirrors the high side with its own sound and timestamp.
                        soundPlayer.playSound("run_speedslow", false);
                        lastLowAlertTime = System.currentTimeMillis();
                    } else if (heartBeats < minBpm && prevHeartBeats < minBpm) {
                        long curTime = System.currentTimeMillis();
                        long diff = (curTime - lastLowAlertTime) / 1000l;
                        if (diff >= 60) {
                            soundPlayer.playSound("run_speedslow", false);
                            lastLowAlertTime = curTime;
                        }
                    } else if (heartBeats > minBpm && prevHeartBeats < macBpm) {
                        // Reached mainly when the reading is back inside the zone; both repeat
                        // timestamps return to zero.
                        lastHighAlertTime = lastLowAlertTime = 0;
                    }
                    prevHeartBeats = heartBeats;
                }
            }
            // A GATT connection stops the reconnect attempts and a disconnect starts them.
            if (TextUtils.equals("action_gatt_connected", action)) {
                equipStateView.setText("已连接");

                reconnectTimer.cancel();
            }
            if (TextUtils.equals("action_gatt_disconnected", action)) {
                equipStateView.setText("未连接");
                heartRateView.setText("--");
                reconnectTimer.start();
            }

            // Stored for the low-battery check in confirmStart.
            if (TextUtils.equals("action_surplus_capatity", action)) {
                surplusCapacity = intent.getIntExtra("action_surplus_capatity", -1);
                Logger.i("当前电量为： " + surplusCapacity + "%");
            }

            action.equals("action_user_stop_hb");

        }
    };


    // 蓝牙连接状态改变监听
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_CONNECTED)) {
                Logger.e("==========与设备连接了==========");
                equipStateView.setText("已连接");
                soundPlayer.playSound("watch_connect_f", true);
            }
            if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                Logger.e("==========与设备断开了==========");
                equipStateView.setText("未连接");
                soundPlayer.playSound("watch_disconnect_f", true);
                heartRateView.setText("--");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_run;
    }

    /**
     * initData casts mPresenter back to this presenter type for the upload calls.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return new RunDataUploadPresenter(this);
    }


    /**
     * Builds the title bar: the right-hand text opens the run history unless the countdown is
     * showing, and the back arrow behaves like the system back key.
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        recordTextView = new TextView(this);
        recordTextView.setTextColor(getResources().getColor(R.color.public_status_bar_text_color));
        recordTextView.setTextSize(14);
        recordTextView.setText("跑步记录");

        recordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownView.getVisibility() == View.VISIBLE) {
                    return;
                }
                Intent i = new Intent(WeRunActivity.this, RunRecordActivity.class);
                i.putExtra("isNeedFinish", true);
                startActivity(i);
            }
        });
        recordTextView.setPadding(10, 10, 10, 10);
        return new KKAppBar.TitleViewConfig(getString(R.string.we_run_title)).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownView.getVisibility() == View.VISIBLE || locked) {
                    ToastUtils.showToast("解除锁定后，才可继续操作");
                    return;
                }
                requestStop(true);
            }
        }).setRightObject(new View[]{recordTextView});
    }

    /**
     * Back is refused while the countdown shows or the screen is locked; otherwise it asks to stop
     * and finishes after the upload.
     */
    @Override
    public void onBackPressed() {
        if (countdownView.getVisibility() == View.VISIBLE || locked) {
            ToastUtils.showToast("解除锁定后，才可继续操作");
            return;
        }
        requestStop(true);
    }

    /**
     * Before any start it just finishes. Once started it asks for confirmation, with a different
     * message at 0.5 km or less, and does nothing if the distance text is empty. "结束跑步" is the
     * negative button: above 0.5 km it plays the stop sound, frees the sound pool after 3 seconds
     * and starts the upload pipeline; otherwise it finishes, leaving a collect record without map
     * path that uploadHistory deletes on a later launch.
     */
    private void requestStop(final boolean finishAfterSave) {
        if (started || running) {
            String currentDisStr = distanceView.getText().toString();
            if (!TextUtils.isEmpty(currentDisStr)) {
                final float distance = Float.valueOf(currentDisStr);
                String exitTip = getString(distance > 0.5f ? R.string.stop_run_truth_ask : R.string.stop_run_too_short);
                new AlertDialogFragment("温馨提示", exitTip, "继续跑步", "结束跑步", false, new DialogClickListener() {
                    @Override
                    public void onNagetiveClick(DialogInterface dialog, int which) {
                        super.onNagetiveClick(dialog, which);
                        if (distance > 0.5f) {
                            soundPlayer.playSound("run_stop", true);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    soundPlayer.releaseSoundPool();
                                }
                            }, 3000);

                            // Message 6 is posted from a new thread but handled on the main
                            // thread, carrying finishAfterSave so finishRun knows whether to close
                            // the activity.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = handler.obtainMessage();
                                    msg.what = 6;
                                    msg.obj = finishAfterSave;
                                    handler.sendMessage(msg);
                                }
                            }).start();
                        } else {
                            finish();
                        }
                    }
                }).show(getSupportFragmentManager(), "exitTip");
            }
        } else {
            finish();
        }
    }

    /**
     * Looks for any fragment tagged "exitTip"; the connect-watch dialog in onClick uses the same
     * tag, so while either is attached the clock and location updates pause.
     */
    private boolean isExitTipShowing() {
        Fragment tipFragment = getSupportFragmentManager().findFragmentByTag("exitTip");
        if (null != tipFragment) return true;
        return false;
    }

    /**
     * The start, end, help and device-settings buttons all route to onClick in this class.
     */
    @Override
    protected void findViews() {
        super.findViews();
        countdownView = (TextView) findViewById(R.id.countdown_view);
        equipStateView = (TextView) findViewById(R.id.equipStateTv);
        mapView = (MapView) findViewById(R.id.my_map);
        distanceView = findViewById(R.id.tv_run_distance);
        heartRateView = findViewById(R.id.tv_heart_rate);
        speedView = findViewById(R.id.tv_current_space);
        kcalView = findViewById(R.id.tv_consume_kcal);
        runTimeView = findViewById(R.id.tv_run_time);
        gpsSignalView = findViewById(R.id.tv_gps_signal);
        startButton = findViewById(R.id.iv_start_btn);
        endButton = findViewById(R.id.iv_end_btn);
        equipSetButton = findViewById(R.id.equipSetIv);
        lockView = findViewById(R.id.lockIv);
        questionButton = findViewById(R.id.iv_question);

        startButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        equipSetButton.setOnClickListener(this);

        // The lock toggle hides the start and end buttons, disables the history link and map zoom,
        // and records the state that blocks back and the title back arrow.
        lockHelper = new SceneTouchHandler(lockView);
        lockHelper.setSceneCallback(new SceneTouchHandler.SceneCallback() {
            @Override
            public void sceneCtrl(boolean isLocked) {
                lockView.setImageResource(isLocked ? R.drawable.lock : R.drawable.unlock);
                startButton.setVisibility(isLocked ? View.GONE : View.VISIBLE);
                endButton.setVisibility(isLocked ? View.GONE : View.VISIBLE);
                recordTextView.setEnabled(!isLocked);
                recordTextView.setClickable(!isLocked);
                uiSettings.setZoomGesturesEnabled(!isLocked);
                locked = isLocked;
            }
        });

    }

    /**
     * Order matters: the database must exist before the history thread reads it, the receivers are
     * registered before the watch binds so its events are seen, and the map is made the location
     * source before location starts, here at high accuracy, GPS first, every 2 seconds.
     */
    @Override
    protected void initData() {
        super.initData();
        runPresenter = (RunDataUploadPresenter) mPresenter;
        updateChecker = new EquipPackageDownloader(handler);
        runDatabase = new EquipDatabase(getApplicationContext());

        // Earlier sessions' collect records are read and uploaded off the main thread; each result
        // returns through the presenter callbacks with the session id as tag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<RunRecord> runRecords = runDatabase.queryRunCollectRecords();
                uploadHistory(runRecords);
            }
        }).start();

        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);

        soundPlayer = new SoundPlayer(getApplicationContext());

        mapView.onCreate(savedState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_run_mode_hb");
        intentFilter.addAction("action_gatt_connected");
        intentFilter.addAction("action_gatt_disconnected");
        intentFilter.addAction("action_surplus_capatity");
        intentFilter.addAction("action_user_stop_hb");

        DensityUtils.registerReceiver(this, equipReceiver, intentFilter);
        CommonUtils.registerSystemBluetoothReceiver(getApplicationContext(), bluetoothReceiver);

        // The watch is used only when CommonUtils.isSupportEquipBooth returns true; otherwise
        // bleService and reconnectTimer stay null.
        if (CommonUtils.isSupportEquipBooth(getApplicationContext())) {
            bleService = BleServiceManager.getInstance(WeRunActivity.this);
            bleService.bindBleService();
            if (null != bleService && bleService.isConnected()) {
                equipStateView.setText("已连接");
                equipSetButton.setVisibility(View.VISIBLE);
                // With the watch already connected, checks for a firmware update and starts the
                // battery query chain.
                checkEquipVersion();
                handler.sendEmptyMessage(1);
            } else {
                equipStateView.setText("未连接");
                equipSetButton.setVisibility(View.GONE);
            }
            // Built with a 5-minute span and a 10-second interval; each tick retries the
            // connection while a watch address is bound and the watch is not connected, and the
            // end of the span closes the connection.
            reconnectTimer = new CountDownTimerCompat(5 * 60 * 1000, 10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    super.onTick(millisUntilFinished);

                    if (!TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
                        if (bleService != null && !bleService.isConnected()) {
                            bleService.connect(UserProfileManager.getMacAddress());
                            Logger.i("正在尝试重连.....");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (bleService != null) {
                        bleService.close();
                    }
                    Logger.i("重连超时，不再重连.....");
                }
            };
        }

        aMap = mapView.getMap();
        aMap.setLocationSource(this);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);

        locationClient = new AMapLocationClient(KKApplication.getApp().getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(true);
        locationOption.setInterval(2 * 1000);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Reads the device's two firmware versions from preferences as decimal strings, scales them by
     * 100 and truncates to int, so "2.5" becomes 250; null or empty values skip the check.
     */
    private void checkEquipVersion() {
        if (null == SpHelper.get("action_check_m4_version", "")
                || null == SpHelper.get("action_check_dfu_version", "")) return;

        String liveM4Version = (String) SpHelper.get("action_check_m4_version", "");
        String liveDfuVersion = (String) SpHelper.get("action_check_dfu_version", "");

        if (TextUtils.isEmpty(liveM4Version) || TextUtils.isEmpty(liveDfuVersion)) {
            return;
        }

        int dfuVerNumber = (int) (Float.valueOf(liveDfuVersion) * 100);
        int m4VerNumber = (int) (Float.valueOf(liveM4Version) * 100);
        updateChecker.checkEquipUpdate(m4VerNumber, dfuVerNumber);
    }

    /**
     * Runs on the history worker thread. A record with a map path reached the screenshot step of
     * its run and is uploaded again; one without it is deleted with its point rows, provided it
     * has a session id.
     */
    private void uploadHistory(ArrayList<RunRecord> collectRecords) {
        if (null == collectRecords || collectRecords.isEmpty()) {
            return;
        }

        Logger.e("正在处理历史数据....");

        for (RunRecord record : collectRecords) {
            if (!TextUtils.isEmpty(record.getMapPath())) {
                uploadRunRecord(record);
            } else {
                if (!TextUtils.isEmpty(record.getSessionId())) {
                    deleteRunRecords(Long.valueOf(record.getSessionId()));
                }
            }
        }
    }

    /**
     * Rebuilds the payload submitRunData sends, but from stored rows, and passes the session id as
     * tag so onRunDataUploadSuccess can delete exactly that session. Cadence is steps divided by
     * 60 in integer arithmetic, so 1200 steps give 20.
     */
    private void uploadRunRecord(final RunRecord collectRecord) {
        // 转换数据
        String heartRateJson = JSON.toJSONString(runDatabase.queryRunHbWithSessionId(collectRecord.getSessionId()));
        JSONObject param = new JSONObject();
        param.put("heartRateData", heartRateJson);

        // Assumed step length in meters: 0.8 when the stored sex is "1", 0.7 otherwise.
        float stepLen = TextUtils.equals("1", UserProfileManager.getSex()) ? 0.8f : 0.7f;

        // 转换数据格式
        RunRecordEntity runRecordEntity = new RunRecordEntity();
        runRecordEntity.setRun_cal(collectRecord.getKcal());
        runRecordEntity.setRun_distance(collectRecord.getDistance());
        runRecordEntity.setRun_totalStep(collectRecord.getSteps());
        runRecordEntity.setRun_durantion(Long.valueOf(collectRecord.getDuration()));
        runRecordEntity.setRun_startTime(collectRecord.getStartime());
        runRecordEntity.setRun_step(stepLen);
        runRecordEntity.setRun_cadence(collectRecord.getSteps() / 60);
        runRecordEntity.setRun_speed(collectRecord.getPs());
        String runJson = JSON.toJSONString(runRecordEntity);
        // 提交数据
        runPresenter.runModeDataUpload(collectRecord.getSessionId(), collectRecord.getMapPath()
                , GzipUtils.compressForGzip(param.toString())
                , runJson, collectRecord.getKcal() + "", collectRecord.getDuration() + ""
                , GzipUtils.compressForGzip(JSON.toJSONString(
                        runDatabase.queryLocationInfoWithSessionId(collectRecord.getSessionId()))));
    }

    /**
     * Rapid repeated clicks are dropped. The start button checks the connect offer, network, stop
     * state and GPS accuracy in that order before starting or pausing.
     */
    @Override
    public void onClick(View v) {
        if (DensityUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.iv_start_btn) {
            //第一次点击开始按钮，如果蓝牙设备在绑定状态且未连接，则弹出连接弹出框，让用户选择是否去连接。
            if (firstPress) {
                if (!TextUtils.isEmpty(UserProfileManager.getMacAddress()) && bleService != null && !bleService.isConnected()) {
                    String content = getString(R.string.commect_equip_tip);
                    new AlertDialogFragment("温馨提示", content, "不连接", "连接腕表", false, new DialogClickListener() {
                        @Override
                        public void onNagetiveClick(DialogInterface dialog, int which) {
                            super.onNagetiveClick(dialog, which);
                            bleService.connect(UserProfileManager.getMacAddress());
                            equipStateView.setText("连接中");
                            equipConnected = true;

                        }
                    }).show(getSupportFragmentManager(), "exitTip");
                }
                firstPress = false;
            }

            // Only warns; starting still proceeds without a network.
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showToast("网络未连接，请检查网络设置");
            }

            if (stopped) return;

            // Above 100 start is refused; from 56 to 99 before the first start the user must
            // confirm; exactly 100, or 55 and below, starts directly. For example 80 shows the
            // dialog, whose positive button "继续跑步" starts the run.
            if (accuracy > 100) {
                ToastUtils.showToast(getString(R.string.gps_signed_low_tip));
                return;
            }

            if (accuracy > 55 && accuracy < 100 && !started) {
                new AlertDialogFragment("温馨提示", getString(R.string.are_you_keep_run), "继续跑步", "暂时不跑", false,
                        new DialogClickListener() {
                            @Override
                            public void onPostiveClick(DialogInterface dialog, int which) {
                                if (startTime == null) {
                                    startTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
                                }
                                confirmStart();
                            }
                        }).show(getSupportFragmentManager(), "tip");
                return;
            }
            // startTime is set at the first start and kept through pauses.
            if (startTime == null) {
                startTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
            }
            confirmStart();
        } else if (id == R.id.iv_end_btn) {
            // The end button acts only while the run is ticking, not while paused.
            if (stopped || !running) {
                return;
            }
            requestStop(false);
        } else if (id == R.id.iv_question) {
            ToastUtils.showToast(getString(R.string.run_page_question));
        } else if (id == R.id.equipSetIv) {
            Intent intent = new Intent(WeRunActivity.this, EquipSettingActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the settings screen; if it returns with the watch unbound, the device
        // controls are hidden.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
                equipSetButton.setVisibility(View.GONE);
                equipStateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Warns when a connected watch reports a non-zero battery value below 10: 5 to 9 selects the
     * "low 10" text and lower values the "low 5" text. The negative button, "继续跑步", proceeds;
     * cancelling leaves the run unstarted and the warning is not shown again.
     */
    private void confirmStart() {
        if (surplusCapacity != 0 && surplusCapacity < 10 && bleService != null && bleService.isConnected() && !capacityWarned) {
            String tip = getString(surplusCapacity <= 10 && surplusCapacity >= 5 ?
                    R.string.equip_capatity_low_10 : R.string.equip_capatity_low_5);

            new AlertDialogFragment("温馨提示", tip, "取消", "继续跑步", false,
                    new DialogClickListener() {
                        @Override
                        public void onNagetiveClick(DialogInterface dialog, int which) {
                            super.onNagetiveClick(dialog, which);
                            toggleRun();
                        }
                    }).show(getSupportFragmentManager(), "powerTip");
            capacityWarned = true;
        } else {
            toggleRun();
        }
    }

    /**
     * Fits the camera to the start marker, the checkpoints and the end marker with 30 dp padding;
     * it does nothing unless both markers exist.
     */
    private void zoomToFitTrack() {
        if (null == endMarker || null == startMarker) return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startMarker.getPosition());
        if (null != checkpoints && !checkpoints.isEmpty()) {
            for (LatLng point : checkpoints) {
                builder.include(point);
            }
        }
        builder.include(endMarker.getPosition());
        LatLngBounds bounds = builder.build();

        int padding = DensityUtils.dpTopx(this, 30);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    /**
     * Runs on the main thread from code 6. It stops location, swaps the position marker for the
     * end marker at the last fix, stops the clock and heart-rate retries and disables the start
     * button. Offline it closes the loading dialog and either finishes or toasts. Online it zooms
     * to the route, sleeps a second, then requests a screenshot whose callback saves the image,
     * builds the summary and starts the compression chain.
     */
    private void finishRun(final boolean finishActivity) {

        locationClient.stopLocation();

        MarkerOptions endMarkerOptions = new MarkerOptions();
        endMarkerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)).position(currentLatLng);

        pointMarker.remove();
        pointMarker.destroy();
        endMarker = aMap.addMarker(endMarkerOptions);

        handler.removeCallbacks(timerTask);
        handler.removeMessages(2);

        startButton.setEnabled(false);
        startButton.setClickable(false);

        // 网络断开直接返回
        if (!NetworkUtils.isConnected(this)) {
            handler.sendEmptyMessage(8);
            if (finishActivity) {
                finish();
            } else {
                ToastUtils.showToast("网络未连接，请检查网络设置");
            }
            return;
        }

        zoomToFitTrack();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

                // A null result ends the chain here.
                HashMap<String, File> fileHashMap = saveMapScreenshot(bitmap);
                if (fileHashMap == null) return;

                aMap.invalidate();

                buildRunData();
                if (runDataJson == null) return;
                uploadHeartRateData();
            }
        });
    }

    /**
     * Writes the map as a PNG under external storage in kksport/record_yyyyMMddHHmmss.png and asks
     * the media scanner to index it. Returns null if there is no bitmap, the file is missing or
     * writing fails; after an interrupted wait it returns the previous contents of resultFiles.
     */
    private HashMap<String, File> saveMapScreenshot(Bitmap bitmap) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        if (null == bitmap) return null;
        try {
            File captureRoot = new File(Environment.getExternalStorageDirectory() + "/kksport");
            if (!captureRoot.exists()) {
                captureRoot.mkdirs();
            }
            this.screenshotFile = new File(captureRoot, "record_" + df.format(new Date()) +
                    ".png");
            FileOutputStream fos = new FileOutputStream(this.screenshotFile);
            boolean bln = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            if (bln) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + this.screenshotFile.getAbsolutePath())));
            } else {
                ToastUtils.showToast("记录保存失败");
            }
            // Waits one second before checking that the file exists on disk.
            Thread.sleep(1000);
            if (!this.screenshotFile.exists()) {
                ToastUtils.showToast("地图记录保存失败");
                return null;
            }

            // Cleared so this run's map is the only entry; saveMapPath then records the path,
            // which lets uploadHistory retry this session if submission fails.
            resultFiles.clear();
            resultFiles.put("map", screenshotFile);
            saveMapPath(screenshotFile.getAbsolutePath());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return resultFiles;
    }

    File screenshotFile = null;

    /**
     * Step count comes from the watch when it is connected and reported a non-zero count,
     * otherwise from distance over assumed step length: 3000 m at 0.7 m gives 4285 steps. Calories
     * and distance are taken from the displayed text, and cadence is steps divided by 60 in
     * integer arithmetic.
     */
    private void buildRunData() {
        float stepLen = TextUtils.equals("1", UserProfileManager.getSex()) ? 0.8f : 0.7f;
        int step = bleService != null && bleService.isConnected() && steps != 0 ?
                steps : (int) (totalDistance / stepLen);
        String totalKcal = !TextUtils.isEmpty(kcalView.getText().toString()) &&
                TextUtils.equals("0", kcalView.getText().toString()) ? "0"
                : kcalView.getText().toString();

        // 转换数据格式
        RunRecordEntity runRecordEntity = new RunRecordEntity();
        runRecordEntity.setRun_cal(Integer.valueOf(totalKcal));
        runRecordEntity.setRun_distance(distanceView.getText().toString());
        runRecordEntity.setRun_totalStep(step);
        runRecordEntity.setRun_durantion(elapsedSeconds);
        runRecordEntity.setRun_startTime(startTime);
        runRecordEntity.setRun_step(stepLen);
        runRecordEntity.setRun_cadence(step / 60);
        runRecordEntity.setRun_speed(pace + "");
        runDataJson = com.alibaba.fastjson.JSON.toJSONString(runRecordEntity);
    }

    /**
     * Reads this session's heart-rate rows, wraps their JSON under "heartRateData", gzips it and
     * passes the result to code 9 so the chain continues as a new handler message.
     */
    private void uploadHeartRateData() {
        if (runDatabase == null || sessionId == 0) return;
        // 转换数据
        String heartRateJson = JSON.toJSONString(runDatabase.queryRunHbWithSessionId(sessionId + ""));
        JSONObject param = new JSONObject();
        param.put("heartRateData", heartRateJson);

        String heartRateDataJson = GzipUtils.compressForGzip(param.toString());

        Message hbMsgs = handler.obtainMessage();
        hbMsgs.obj = heartRateDataJson;
        hbMsgs.what = 9;
        handler.sendMessage(hbMsgs);
    }

    // 删除上传完成的跑步数据
    private void deleteRunRecords(final long sessionId) {
        if (runDatabase == null || sessionId == 0) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                runDatabase.deleteRunRecord(String.valueOf(sessionId));
                runDatabase.deleteRunCollectRecord(String.valueOf(sessionId));
            }
        }).start();
    }

    /**
     * Writes final totals and the screenshot path into this session's collect record; the path is
     * what makes uploadHistory treat the record as uploadable.
     */
    private void saveMapPath(String mapPath) {
        if (runDatabase == null || TextUtils.isEmpty(mapPath)) return;
        ContentValues contentValues = new ContentValues();
        contentValues.put("endTime", DateUtils.DATE_TIME_FORMAT.format(new Date()));
        contentValues.put("steps", steps);
        contentValues.put("kcla", kcal);
        contentValues.put("distance", distanceView.getText().toString());
        contentValues.put("duration", elapsedSeconds + "");
        contentValues.put("sessionId", String.valueOf(sessionId));
        contentValues.put("map_path", mapPath);
        runDatabase.updateRunCollectRecord(contentValues);
    }

    /**
     * Three cases: a paused run resumes at once, re-posting the tick immediately when time has
     * already elapsed; a run that never started plays the fade-in, disables input and sends code 3
     * for the countdown; a ticking run pauses, hiding the end button and stopping the tick.
     */
    private void toggleRun() {
        if (!running) {
            if (started) {
                running = true;
                started = true;
                endButton.setVisibility(View.VISIBLE);
                startButton.setImageResource(R.drawable.icon_we_run_pause);
                soundPlayer.playSound("run_start", false);
                if (elapsedSeconds <= 0) {
                    handler.postDelayed(timerTask, 1000);
                } else {
                    handler.post(timerTask);
                }
                handler.sendEmptyMessage(2);
            } else {
                fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        startButton.setEnabled(false);
                        startButton.setClickable(false);
                        uiSettings.setZoomGesturesEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                countdownView.startAnimation(fadeInAnim);
                countdownView.setVisibility(View.VISIBLE);
            }
        } else {
            endButton.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.icon_we_run_play);
            running = false;
            handler.removeCallbacks(timerTask);
            soundPlayer.playSound("run_pause", false);
        }
    }

    /**
     * The track rows are gzipped as a plain JSON list, without the wrapper object used for heart
     * rate, and handed to code 16.
     */
    private void uploadLocationData() {
        if (runDatabase == null || sessionId == 0) return;
        // 转换数据
        String locationJson = JSON.toJSONString(runDatabase.queryLocationInfoWithSessionId(sessionId + ""));

        String locationDataJson = GzipUtils.compressForGzip(locationJson);

        Message hbMsgs = handler.obtainMessage();
        hbMsgs.obj = locationDataJson;
        hbMsgs.what = 16;
        handler.sendMessage(hbMsgs);
    }

    /**
     * Tag "101" marks the live run so the callbacks can tell it from history uploads tagged with
     * session ids; heart-rate data is sent only when equipConnected is true, otherwise an empty
     * string.
     */
    private void submitRunData() {

        if (!TextUtils.isEmpty(UserProfileManager.getMacAddress()) && bleService != null && bleService.isConnected()) {
            equipConnected = true;
        }

        // 提交数据
        runPresenter.runModeDataUpload("101", resultFiles.get("map").getAbsolutePath()
                , equipConnected ? heartRateData : ""
                , runDataJson, kcal + "", elapsedSeconds + ""
                , locationData);
    }

    /**
     * While the exit dialog is showing, the tick just taken is undone, freezing the clock. At
     * 36000 seconds (10 hours) the run pauses and the counter resets to 0 instead of updating the
     * display.
     */
    private void updateTimeDisplay() {
        if (isExitTipShowing()) {
            elapsedSeconds--;
            return;
        }
        if (elapsedSeconds < 36000) {
            runTimeView.setText(DensityUtils.secToTime(elapsedSeconds));
        } else {
            startButton.setImageResource(R.drawable.icon_we_run_play);
            handler.removeCallbacks(timerTask);
            running = false;
            elapsedSeconds = 0;
        }
    }

    /**
     * The map calls this when its location layer starts, handing over the listener that
     * onLocationChanged forwards fixes to.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }

    /**
     * Failed fixes are dropped. Each good fix updates accuracy and the signal label. Running and
     * paused fixes both pass through the checkpoint, accuracy and jump filters, but only running
     * fixes update calories and are saved unpaused; paused ones are saved with pause flag "1". The
     * camera follows 3 seconds later unless stopped, and the fix reaches the map's location layer
     * only when no filter returned early.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.i("定位成功，当前真实经纬度 ： " + aMapLocation.getLongitude() + ", " + aMapLocation.getLatitude());

        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            Logger.e("定位失败");
            return;
        }
        accuracy = (int) aMapLocation.getAccuracy();
        updateGpsSignal(accuracy);
        currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (firstFix) {
            animateCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 13);
            updatePointMarker(currentLatLng);
            firstFix = false;
            lastLatLng = currentLatLng;
            startButton.setEnabled(true);
        } else {
            // 尚未开始跑步时只更新起点
            if (!started) {
                lastLatLng = currentLatLng;
            }
            // 退出对话框显示时，返回出去
            if (isExitTipShowing()) {
                return;
            }

            // 开始跑步
            if (running && !stopped) {
                // The checkpoint is added before the accuracy check, so coarse fixes still widen
                // the final camera bounds.
                addCheckpoint(currentLatLng);
                if (accuracy > 55) {
                    return;
                }
                if (!accumulateDistance()) {
                    return;
                }
                updateCalories(aMapLocation);

                // 存储轨迹点数据
                saveRunRecord(false, aMapLocation);
            } else if (started) {// 当前处于暂停状态
                addCheckpoint(currentLatLng);
                if (accuracy > 55) {
                    return;
                }
                if (!accumulateDistance()) {
                    return;
                }
                // 处于暂停状态
                saveRunRecord(true, aMapLocation);
            }

            if (!stopped) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                    }
                }, 3000);
            }
        }

        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(aMapLocation);
        }
    }

    /**
     * Each stored fix also rewrites the collect record's running totals, so an interrupted session
     * keeps its latest totals. Steps and heart rate are stored only while the watch is connected;
     * time is in epoch seconds.
     */
    private void saveRunRecord(boolean isPause, AMapLocation aMapLocation) {
        RunLocationRecord locationRecord = new RunLocationRecord();

        locationRecord.setTime(System.currentTimeMillis() / 1000 + "");
        locationRecord.setIsPause(isPause ? "1" : "0");
        // 如果设备已连接，保存设备数据
        if (bleService != null && bleService.isConnected()) {
            locationRecord.setSteps(steps);
            locationRecord.setHeartBeats(heartBeats);
        }
        locationRecord.setKcal(kcal);
        locationRecord.setSpeed(this.speed + "");
        locationRecord.setSessionId(String.valueOf(sessionId));

        // 水平精度，单位米
        locationRecord.setAccuracy((int) aMapLocation.getAccuracy());
        locationRecord.setLat(aMapLocation.getLatitude() + "");
        locationRecord.setLng(aMapLocation.getLongitude() + "");

        ContentValues contentValues = new ContentValues();
        contentValues.put("sessionId", String.valueOf(sessionId));
        contentValues.put("ps", pace + "");
        contentValues.put("endTime", DateUtils.DATE_TIME_FORMAT.format(new Date()));
        contentValues.put("steps", steps);
        contentValues.put("kcla", kcal);
        contentValues.put("distance", distanceView.getText().toString());
        contentValues.put("duration", elapsedSeconds + "");
        contentValues.put("sessionId", String.valueOf(sessionId));
        runDatabase.updateRunCollectRecord(contentValues);
        runDatabase.insertRunRecord(locationRecord);


    }

    /**
     * Rejects a step longer than 50 meters without moving lastLatLng, so the next fix is measured
     * from the last accepted one; at the 2-second interval 50 m is 25 m/s. While paused a step
     * still moves the base point and marker but adds no distance. Returns false only for the
     * rejected jump.
     */
    private boolean accumulateDistance() {
        newLatLng = currentLatLng;
        segmentDistance = AMapUtils.calculateLineDistance(lastLatLng, newLatLng);
        Logger.e("distance = " + segmentDistance);
        // 数据问题，不能用
        if (segmentDistance > 50) {
            return false;
        }
        lastLatLng = newLatLng;
        if (running && !stopped) {
            totalDistance += segmentDistance;
            // Meters to kilometres: 1234.5 m shows as "1.23".
            String dis = distanceFormat.format(new BigDecimal(totalDistance / 1000));
            distanceView.setText(dis);
            playDistanceSound((int) (totalDistance / 1000));
            updatePointMarker(currentLatLng);
            addStartMarker(currentLatLng);

            // Pace and displayed speed need time, distance and a moving step; the speed text is
            // written only when the kcal view is not "0".
            if (elapsedSeconds > 0 && totalDistance > 0 && segmentDistance > 0) {

                pace = CommonUtils.calcularPSpeedToServer(elapsedSeconds, totalDistance);
                String ps = CommonUtils.calcularPSpeed(elapsedSeconds, totalDistance);
                if (!TextUtils.isEmpty(ps) && !TextUtils.equals(getString(R.string.default_ps), distanceView.getText().toString()) && !TextUtils.equals("0", kcalView.getText().toString())) {
                    speedView.setText(ps);
                }
            }
        } else {
            pointMarker.setPosition(currentLatLng);
        }
        // While running every accepted fix is drawn; while paused points collect until the pending
        // list holds a multiple of three.
        trackPoints.add(currentLatLng);
        if (null != trackPoints) {
            if (running && !stopped) {
                drawMoveTrack(trackPoints, true);
            } else {
                if (trackPoints.size() % 3 == 0) {
                    drawMoveTrack(trackPoints, true);
                }
            }
        }

        return true;
    }

    /**
     * Receives whole kilometres on every accepted running fix. The 1, 3 and 5 km sounds are
     * requested each time their threshold is met. From 10 km on, the first call plays the 10 km
     * sound and later calls play it when the value rose by exactly one since the previous call: 10
     * plays, a second 10 does not, 11 does.
     */
    private void playDistanceSound(int dis) {
        if (dis >= 1) {
            soundPlayer.playSound("run_1km", true);
        }
        if (dis >= 3) {
            soundPlayer.playSound("run_3km", true);
        }
        if (dis >= 5) {
            soundPlayer.playSound("run_5km", true);
        }

        if (dis >= 10) {
            if (prevTenKm == 0 || !over10kmPlayed) {
                soundPlayer.playSound("run_10km", false);
                over10kmPlayed = true;
            } else {
                int diff = dis - prevTenKm;
                if (diff == 1) {
                    soundPlayer.playSound("run_10km", false);
                }
            }
            Logger.i("跑步大于10km, preMore10Dis = " + prevTenKm + " ; temp = " + dis);
            prevTenKm = dis;
        }
    }


    /**
     * The counter cycles 0, 1, 2: the first two calls add the point and the third only resets, so
     * two of every three fixes are kept.
     */
    private void addCheckpoint(LatLng checkpoint) {
        if (checkpointCounter != 2) {
            checkpoints.add(checkpoint);
            checkpointCounter++;
        } else {
            checkpointCounter = 0;
        }
    }



    /**
     * Up to 30 meters is strong, 31 to 50 medium, above 50 or not positive weak; the raw value is
     * also written to the accuracy text view.
     */
    private void updateGpsSignal(int accuracy) {

        if (accuracy > 0) {
            if (accuracy <= 30) {
                gpsSignalView.setText("强");
            } else if (accuracy > 30 && accuracy <= 50) {
                gpsSignalView.setText("中");
            } else {
                gpsSignalView.setText("弱");
            }
        } else {
            gpsSignalView.setText("弱");
        }
        Logger.e("定位精度为：accuracy =  " + accuracy);
        TextView accuracyView = (TextView) findViewById(R.id.accuracyTv);
        accuracyView.setText("定位精度为：" + accuracy);

    }


    /**
     * Speed in km/h from the fix's m/s value (3 m/s gives 10.8), or the average from distance and
     * elapsed time when the fix reports 0. Weight falls back to 75 kg when the sex value is 1 and
     * 55 otherwise; heart rate is 0 when the view shows "--"; minutes use integer division and
     * count only after 60 seconds, so 150 s gives 2. The kcal view changes only for a positive
     * result after some distance.
     */
    private void updateCalories(AMapLocation aMapLocation) {
        if (0.0 != aMapLocation.getSpeed()) {
            speed = aMapLocation.getSpeed() / (float) 1000 * 3600;
        } else {
            speed = (totalDistance / 1000) / (elapsedSeconds / 3600f);
        }
        int sex = Integer.parseInt(UserProfileManager.getSexValue());
        float weight = !TextUtils.isEmpty(UserProfileManager.getWeight()) ? Float.parseFloat(UserProfileManager.getWeight()) : sex == 1 ? 75 : 55;
        int heartBeatsToUpload = TextUtils.equals("--", heartRateView.getText().toString()) ? 0 : Integer.valueOf(heartRateView.getText().toString());
        float runTimeToUpload = elapsedSeconds > 60 ? (float) (elapsedSeconds / 60) : 0;
        kcal = (int) CalorieCalculator.computeBurnCalories(sex, weight, speed, heartBeatsToUpload, (float) runTimeToUpload);
        if (kcal > 0 && !TextUtils.equals("0.00", distanceView.getText().toString())) {
            kcalView.setText(kcal + "");
        }

    }


    /**
     * Drawn once, at the first accepted running fix.
     */
    private void addStartMarker(LatLng latLng) {
        if (!startMarkerDrawn) {
            MarkerOptions myStartPoint = new MarkerOptions();
            myStartPoint.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)).position(latLng);
            startMarker = aMap.addMarker(myStartPoint);
            startMarkerDrawn = true;
        }
    }

    /**
     * The marker is created on first use and moved on later calls.
     */
    private void updatePointMarker(LatLng latLng) {
        if (pointMarkerOptions == null) {
            pointMarkerOptions = new MarkerOptions();
            pointMarkerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.point)).position(latLng);
            pointMarker = aMap.addMarker(pointMarkerOptions);
        }
        pointMarker.setPosition(latLng);
    }

    /**
     * Appends the pending points to the newest polyline and restyles it at width 8 (dotted brown
     * when paused, solid green otherwise), then starts a new 15-wide green polyline seeded with
     * the first pending point for the next call to extend. The first call only creates that seed
     * line. The caller's list is cleared.
     */
    public void drawMoveTrack(List<LatLng> points, boolean showLast) {
        if (points.size() == 0) {
            return;
        }
        boolean isDottedLine = false;
        if (!running && started) {
            isDottedLine = true;
        }
        if (showLast && polylines.size() != 0) {
            Polyline lastPolyline = polylines.get(polylines.size() - 1);
            lastPolyline.setDottedLine(isDottedLine);
            lastPolyline.setColor(isDottedLine ? Color.argb(255, 148, 102, 49) : Color.argb(255, 161, 211, 84));
            lastPolyline.setWidth(8);
            ArrayList<LatLng> nowPoints = new ArrayList<LatLng>();
            nowPoints.addAll(lastPolyline.getPoints());
            nowPoints.addAll(points);
            lastPolyline.setPoints(nowPoints);

            PolylineOptions otherMovePolylineOption = new PolylineOptions().setDottedLine(false).geodesic(true).width(15)
                    .color(Color.argb(255, 161, 211, 84));
            otherMovePolylineOption.add(points.get(0));
            Polyline otherMovePolyline = aMap.addPolyline(otherMovePolylineOption);
            polylines.add(otherMovePolyline);
        } else {
            PolylineOptions lineOptions = new PolylineOptions().add(points.get(0)).geodesic(true).width(15)
                    .color(Color.argb(255, 161, 211, 84));
            Polyline movePolyline = aMap.addPolyline(lineOptions);
            polylines.add(movePolyline);
        }
        points.clear();
    }

    /**
     * @param lati  纬度
     * @param longi 经度
     * @param zoom  缩放级别
     */
    private void animateCameraTo(double lati, double longi, int zoom) {
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lati, longi), zoom, 0,
                0));
        aMap.animateCamera(update);
    }

    /**
     * The wake lock keeps the screen dimly lit and wakes it for the activity's life; it is
     * released in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedState = savedInstanceState;

        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "runlock");
        wakeLock.acquire();


    }

    /**
     * The map view needs each lifecycle step forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Tells the watch to leave run mode (command 0) before unbinding, then releases the map,
     * location client, timers, sounds, database and update checker.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        if (wakeLock != null) {
            wakeLock.release();
        }

        CommonUtils.unRegisterSystemBluetoothReceiver(getApplicationContext(), bluetoothReceiver);

        DensityUtils.unRegisterReceiver(this, equipReceiver);

        handler.removeCallbacks(timerTask);
        handler.removeMessages(2);
        handler.removeMessages(1);

        if (bleService != null) {
            bleService.queryRunModeHb(0, 0);
            bleService.unBindService();
        }
        bleService = null;

        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            Logger.i("已停止定位");
        }

        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }

        if (lockHelper != null) {
            lockHelper.releaseSceneTimer();
            lockHelper = null;
        }

        if (soundPlayer != null) {
            soundPlayer.releaseSoundPool();
        }

        if (runDatabase != null) {
            runDatabase.close();
            runDatabase = null;
        }

        if (updateChecker != null) {
            updateChecker.release();
            updateChecker = null;
        }
    }

    /**
     * Tag "101" is the live run: the watch leaves run mode and stopped is set whatever the result,
     * then a report page opens and local rows are deleted only when the server marks the data
     * submitted and returns a report URL. Any other tag is a history session id whose rows are
     * deleted.
     */
    @Override
    public void onRunDataUploadSuccess(UploadRunDataEntity entity, String tag) {
        if (TextUtils.equals("101", tag)) {
            if (null != bleService && bleService.isConnected()) {
                Logger.i(bleService.queryRunModeHb(0, 0) ? "退出跑步模式成功" :
                        "退出跑步模式失败");
            }
            stopped = true;
            running = false;
            if (entity == null) {
                ToastUtils.showToast("提交数据失败，请稍后再试...");
                handler.sendEmptyMessage(8);
                return;
            }
            try {
                if (entity != null && entity.isSubmit() && entity.getReport_url() != null) {
                    handler.sendEmptyMessage(7);
                    Intent i = new Intent(WeRunActivity.this, KKWebViewActivity.class);
                    i.putExtra("tag", "run_report");
                    i.putExtra("share_distance", distanceView.getText().toString());
                    i.putExtra("url", UrlBuilder.getReqeust(entity.getReport_url()));
                    i.putExtra("share_url", UrlBuilder.getReqeust(entity.getReport_url()));
                    deleteRunRecords(sessionId);
                    startActivity(i);
                    finish();
                } else {
                    ToastUtils.showToast("提交数据失败，请稍后再试...");
                    handler.sendEmptyMessage(8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("提交数据失败，请稍后再试...");
                handler.sendEmptyMessage(8);

            }
        } else {
            // 删除本地已上传数据
            deleteRunRecords(Long.valueOf(tag));
            Logger.i("历史数据上传成功");
        }

    }

    /**
     * A failed live upload closes the activity; its collect record already holds the map path, so
     * uploadHistory retries it on a later launch. A failed history upload keeps its rows for the
     * next attempt.
     */
    @Override
    public void onRunDataUploadFailed(String tag) {
        if (TextUtils.equals(tag, "101")) {
            ToastUtils.showToast("提交数据失败，请稍后再试...");
            handler.sendEmptyMessage(8);
            finish();
        } else {
            Logger.i("历史数据上传失败");
        }
    }
}
