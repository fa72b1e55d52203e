/*
 * Shows a paired wearable's dashboard: today's distance, heart rate, calories and steps, battery
 * level and connection state, plus a bottom menu that swipes open to record screens. A static
 * ActivityHandler runs the device command loop: scheduleDeviceTasks queues its messages (vibrate,
 * time sync, history fetch, step sync, battery polling), and each case retries or reconnects when
 * its BleServiceManager call reports failure. Two broadcast receivers, registered in onResume and
 * removed in onPause, carry values from the device service and the system Bluetooth stack into the
 * views and restart the task cycle on connect. A finished step sync is read from EquipDatabase and
 * uploaded through EquipSyncPresenter, whose onSuccess deletes the local records and restarts the
 * cycle, while reconnectTimer keeps calling connect after a disconnect.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.database.EquipDatabase;
import com.kk.database.model.StepSyncData;
import com.kk.sport.utils.CountDownTimerCompat;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.appindexv7.PrivateCourseBean;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.course.custom.view.CustomCoursefeedbackActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.equip.callback.SyncCallback;
import com.kk.user.presentation.equip.callback.WatchIndexCallback;
import com.kk.user.presentation.equip.presenter.EquipSyncPresenter;
import com.kk.user.presentation.equip.presenter.WatchIndexPresenter;
import com.kk.user.presentation.equip.model.WatchIndexEntity;
import com.kk.user.presentation.me.view.DataCenterActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.EquipPackageDownloader;
import com.kk.user.widget.MessageDialogFragment;
import com.kk.user.widget.MyNoScrollView;
import com.kk.user.widget.VerticalProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Acts as the click listener for every tappable view, as WatchIndexCallback for server index
 * results and as SyncCallback for upload results, so all three kinds of event come back to this
 * one instance.
 */
public class MyEquipActivity extends BaseActivity implements View.OnClickListener, WatchIndexCallback, SyncCallback {

    @BindView(R.id.rlayout_left)
    RelativeLayout rlayoutLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_top_center_img)
    ImageView ivTopCenterImg;
    @BindView(R.id.tv_top_center_content)
    TextView tvTopCenterContent;
    @BindView(R.id.tv_top_center_unit)
    TextView tvTopCenterUnit;
    @BindView(R.id.iv_top_center)
    ImageView ivTopCenter;
    @BindView(R.id.iv_top_arrow)
    ImageView ivTopArrow;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.iv_kcal)
    ImageView ivKcal;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_distance_title)
    TextView tvDistanceTitle;
    @BindView(R.id.distanceUnit)
    TextView distanceUnit;
    @BindView(R.id.tv_today_distance)
    TextView tvTodayDistance;
    @BindView(R.id.tv_heart_title)
    TextView tvHeartTitle;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_kcal_title)
    TextView tvKcalTitle;
    @BindView(R.id.tv_today_kcal)
    TextView tvTodayKcal;
    @BindView(R.id.tv_step_title)
    TextView tvStepTitle;
    @BindView(R.id.tv_today_step)
    TextView tvTodayStep;
    @BindView(R.id.rl_distance)
    RelativeLayout rlDistance;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;
    @BindView(R.id.rl_kcal)
    RelativeLayout rlKcal;
    @BindView(R.id.rl_step)
    RelativeLayout rlStep;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.scroll_view)
    MyNoScrollView scrollView;
    @BindView(R.id.iv_custom_course)
    ImageView ivCustomCourse;
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.rl_long_bottom)
    RelativeLayout rlLongBottom;
    @BindView(R.id.rl_shot_bottom)
    RelativeLayout rlShotBottom;
    @BindView(R.id.rl_bottom_menu)
    RelativeLayout rlBottomMenu;
    @BindView(R.id.iv_bottom_menu_bg)
    ImageView ivBottomMenuBg;
    @BindView(R.id.tv_bottom_heart_record)
    TextView tvBottomHeartRecord;
    @BindView(R.id.tv_bottom_step_record)
    TextView tvBottomStepRecord;
    @BindView(R.id.tv_bottom_active_record)
    TextView tvBottomActiveRecord;
    @BindView(R.id.tv_bottom_run_record)
    TextView tvBottomRunRecord;
    @BindView(R.id.rlayout_right)
    RelativeLayout rlayoutRight;
    @BindView(R.id.tv_connect_state)
    TextView tvConnectState;
    @BindView(R.id.progress_bar)
    VerticalProgressBar progressBar;
    @BindView(R.id.syncTv)
    TextView syncTv;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.my_linerlayout)
    LinearLayout myLinerlayout;
    @BindView(R.id.kk_toolbar)
    Toolbar kkToolbar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_down_arrow)
    ImageView ivDownArrow;

    /**
     * Screen height minus the action bar and a fixed 50dp, computed once in findViews; the top
     * panel takes two thirds of it and the short bottom panel takes the rest.
     */
    private int contentHeight;
    /**
     * Press and release coordinates recorded by onTouchEvent to detect a vertical swipe; only the
     * Y pair affects behaviour.
     */
    private float touchDownX = 0;
    private float touchUpX = 0;
    private float touchDownY = 0;
    private float touchUpY = 0;
    /**
     * Shared BleServiceManager instance; it is replaced when the service reports it was destroyed,
     * so the handler reads it through the activity on every message instead of keeping its own
     * copy.
     */
    private BleServiceManager bleManager = null;
    /**
     * Built with the activity handler so its progress can come back as handler messages; released
     * and cleared in onDestroy.
     */
    private EquipPackageDownloader updateChecker = null;
    private WatchIndexPresenter presenter;
    /**
     * Last index received from the server in getIndexSuccess; null until the first response, in
     * which case the tabs fall back to default units.
     */
    private WatchIndexEntity watchIndex = null;
    /**
     * Created in initData, so anything that posts to it must run after initData.
     */
    private ActivityHandler handler = null;
    /**
     * Course state from the last index response; decides which screen openCustomCourse opens, and
     * nothing opens while it is null.
     */
    private PrivateCourseBean privateCourse;
    /**
     * Opened each time a step sync finishes; onSuccess uses it to delete the uploaded rows and
     * onDestroy closes it.
     */
    private EquipDatabase database = null;
    private EquipSyncPresenter equipSyncer;
    private PowerManager powerManager = null;
    /**
     * Held between onResume and onStop, and also released in onDestroy if still held.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (WatchIndexPresenter) mPresenter;
        equipSyncer = new EquipSyncPresenter(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen stays on, dimmed, while visible: onResume takes the lock and onStop releases it.
        // ACQUIRE_CAUSES_WAKEUP also turns the screen on when the lock is taken.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "runlock");
    }

    @Override
    protected int getLayoutId() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_my_equip_pluse;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // onCreate casts the base class's mPresenter back to WatchIndexPresenter, so the type
        // returned here must stay WatchIndexPresenter.
        return new WatchIndexPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The flag is written false before the tip screen starts, so the tip appears once even if
        // the user leaves it straight away.
        boolean isFirstIn = (boolean) SpHelper.get("is_first_in_equip", true);
        if (isFirstIn) {
            SpHelper.put("is_first_in_equip", false);
            Intent intent = new Intent(this, EquipTipActivity.class);
            startActivity(intent);
        }
        rlayoutRight.setOnClickListener(this);
        rlDistance.setOnClickListener(this);
        rlKcal.setOnClickListener(this);
        rlStep.setOnClickListener(this);
        rlHeart.setOnClickListener(this);
        rlayoutLeft.setOnClickListener(this);
        tvTopCenterUnit.setOnClickListener(this);
        ivDownArrow.setOnClickListener(this);
        ivTopArrow.setOnClickListener(this);

        tvBottomHeartRecord.setOnClickListener(this);
        tvBottomActiveRecord.setOnClickListener(this);
        tvBottomStepRecord.setOnClickListener(this);
        tvBottomRunRecord.setOnClickListener(this);
        syncTv.setOnClickListener(this);
        // These three are looked up by id again rather than through their bound fields; the shared
        // onClick switch handles them either way.
        findViewById(R.id.iv_custom_course).setOnClickListener(this);
        findViewById(R.id.iv_run).setOnClickListener(this);
        findViewById(R.id.iv_update).setOnClickListener(this);
        //获取系统默认ToolBar高度
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        // Resolves the theme's actionBarSize attribute and converts it to pixels for the current
        // display, so the height math below matches the real toolbar.
        getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, typedValue, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        int windowHeight = DensityUtils.getScreenHeightpx(this);

        // Example: a 1920px screen with a 168px action bar (56dp at 3x) and 50dp = 150px gives
        // 1602; the top panel then gets 1602 * 2 / 3 = 1068px.
        contentHeight = windowHeight - actionBarHeight - DensityUtils.dpTopx(this, 50);
        //动态设置底部布局高度
        rlTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivDistance.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivHeart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivKcal.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivStep.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));

        findViewById(R.id.iv_top_center).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));

        // Replaced a few lines below; the later call is the one that takes effect.
        rlShotBottom.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 1 / 3));

        float floatWindowsWidth = DensityUtils.getScreenWidthpx(this);
        // Margins were designed against a 1080px-wide, 1058px-tall top panel; on a 720px-wide
        // screen widthRatio is about 0.667, so the 75px distance margin becomes 50px.
        float widthRatio = floatWindowsWidth / 1080;
        float heightRatio = (contentHeight * 2 / 3) / 1058f;

        // Height is taken as the remainder rather than a third so both panels always add up to
        // contentHeight: for 1601, the top gets 1067 and the bottom 534, where contentHeight / 3
        // would give 533.
        rlShotBottom.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (contentHeight - contentHeight * 2 / 3)));

        Logger.e(widthRatio + "----------------------------" + heightRatio);
        // Places the four metric tiles at the panel corners: distance top-left, calories top-right
        // and pushed down, steps bottom-left, heart rate bottom-right, each padded on its outer
        // side.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins((int) (75 * widthRatio), 0, 0, 0);
        rlDistance.setLayoutParams(lp1);
        rlDistance.setPadding((int) (80 * widthRatio), 0, 0, 0);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value used for rules that take no anchor view.
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp2.setMargins(0, (int) (150 * heightRatio), (int) (75 * widthRatio), 0);
        rlKcal.setLayoutParams(lp2);
        rlKcal.setPadding(0, 0, (int) (80 * widthRatio), 0);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        lp3.setMargins((int) (120 * widthRatio), 0, 0, 0);
        rlStep.setLayoutParams(lp3);
        rlStep.setPadding((int) (80 * widthRatio), 0, 0, (int) (30 * heightRatio));

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp4.setMargins(0, 0, (int) (85 * widthRatio), 0);
        rlHeart.setLayoutParams(lp4);
        rlHeart.setPadding(0, 0, (int) (80 * widthRatio), 0);

        // The menu background's height is only known after layout, so the bottom labels are
        // positioned on the first global layout pass.
        ivBottomMenuBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs once; the setLayoutParams calls below trigger
                // another layout that would otherwise call it again.
                ivBottomMenuBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float floatWindowsWidth = DensityUtils.getScreenWidthpx(MyEquipActivity.this);
                float widthRatio = floatWindowsWidth / 1080;
                // Offsets were designed against an 833px-tall background; a 555px background gives
                // about 0.666, so the 150px offsets become roughly 100px.
                float heightRatio = ivBottomMenuBg.getHeight() / 833f;
                Logger.e(widthRatio + "----------------------------" + heightRatio);
                // Pins the menu container to the bottom at exactly the background's measured
                // height so the labels line up with the artwork.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ivBottomMenuBg.getHeight());
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                rlBottomMenu.setLayoutParams(lp);

                // Labels sit around the menu: activity on the left, heart rate at top centre,
                // steps at bottom centre, running on the right.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                lp1.setMargins((int) (250 * widthRatio), 0, 0, 0);
                tvBottomActiveRecord.setLayoutParams(lp1);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                lp2.setMargins(0, (int) (150 * heightRatio), 0, 0);
                tvBottomHeartRecord.setLayoutParams(lp2);
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                lp3.setMargins(0, 0, 0, (int) (150 * heightRatio));
                tvBottomStepRecord.setLayoutParams(lp3);
                RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp4.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                lp4.setMargins(0, 0, (int) (250 * widthRatio), 0);
                tvBottomRunRecord.setLayoutParams(lp4);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        handler = new ActivityHandler(this);
        // No stored MAC address means there is no device to connect to, so an error toast is shown
        // and the page closes.
        if (TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
            ToastUtils.showToast("参数错误");
            finish();
        }
        updateChecker = new EquipPackageDownloader(handler);
        bleManager = BleServiceManager.getInstance(this);
        // With Bluetooth off, the system enable dialog is shown under request code 2 and
        // onActivityResult binds, connects and schedules tasks; with it on, all of that happens
        // here.
        if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
            Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(i, 2);
        } else {
            if (bleManager != null) {
                bleManager.bindBleService();
                // Tasks are scheduled even while still connecting; every handler case that fails
                // reconnects and retries, and the connected broadcasts reschedule the cycle.
                if (!bleManager.isConnected()) {//进入时断开连接，则开始连接
                    bleManager.connect(UserProfileManager.getMacAddress());
                    tvConnectState.setText(getString(R.string.connecting));
                }
                scheduleDeviceTasks();
                //版本检测
                checkDeviceVersions();
            }
        }
        // The distance tab is the default selection when the page opens.
        showDistanceTab();
    }

    /**
     * The result arrives later through getIndexSuccess or getIndexFailed; onResume and onSuccess
     * both call this.
     */
    private void refreshWatchIndex() {
        presenter.getWatchIndex();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the Bluetooth enable prompt from initData and the sync button; request
        // code 1 is the settings screen, and RESULT_OK from settings closes this page as well.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    ToastUtils.showToast("已打开蓝牙");
                    if (bleManager != null) {
                        bleManager.bindBleService();
                        // The 3-second delay lets the service bind before isConnected is checked;
                        // if not connected only connect is issued, and the task cycle waits for a
                        // connected broadcast.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!bleManager.isConnected()) {
                                    bleManager.connect(UserProfileManager.getMacAddress());
                                    tvConnectState.setText(getString(R.string.connecting));
                                } else {
                                    scheduleDeviceTasks();
                                    //版本检测
                                    checkDeviceVersions();
                                }
                            }
                        }, 3000);
                    }
                } else {
                    ToastUtils.showToast("打开蓝牙失败");
                    finish();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    /**
     * Static with a weak reference so pending delayed messages, including the battery poll that
     * repeats every minute, do not keep a finished activity alive; messages arriving after it is
     * collected are ignored.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<MyEquipActivity> activityRef;

        public ActivityHandler(MyEquipActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyEquipActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The handler also receives messages posted by the update checker, so a missing
            // manager ends handling for every code.
            if (activity.bleManager == null) {
                return;
            }
            switch (msg.what) {
                // Battery polling reschedules itself every 60 000 ms whether or not the query was
                // sent, so it runs until messages are removed by scheduleDeviceTasks, Bluetooth
                // turning off or onDestroy; the level comes back as the action_surplus_capatity
                // broadcast.
                case 1://查询电量
                    boolean isSuccess = activity.bleManager.querySurplusCapatity();
                    Logger.i(isSuccess ? "下发电量查询成功" : "下发电量查询失败");
                    this.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                    if (!isSuccess) {//未成功则重连
                        activity.bleManager.connect(UserProfileManager.getMacAddress());
                    }
                    break;
                // Version replies come back as broadcasts that store the value and call
                // checkDeviceVersions again, which cancels or re-queues these queries.
                case 18://检查M4版本
                    if (activity.bleManager != null) {
                        boolean isSend = activity.bleManager.checkM4version();
                        Logger.i(isSend ? "M4版本检测下发成功" : "M4版本检测下发失败");
                        if (!isSend) {//未成功则再次下发
                            activity.bleManager.checkM4version();
                        }
                    }

                    break;
                case 19://检查nordic版本
                    if (activity.bleManager != null) {
                        boolean isSend = activity.bleManager.checkDFUVersion();
                        Logger.i(isSend ? "nordic版本检测下发成功" : "nordic版本检测下发失败");
                        if (!isSend) {//未成功则再次下发
                            activity.bleManager.checkDFUVersion();
                        }
                    }

                    break;
                // The step count result comes back as action_sync_step_data_finish, which starts
                // the upload; nothing re-queues 17 after a successful send.
                case 17://同步步数数据
                    if (!TextUtils.isEmpty(UserProfileManager.getUserCode())) {
                        int userCode = Integer.valueOf(UserProfileManager.getUserCode());
                        boolean syncStepData = activity.bleManager.syncStepDataProc(userCode);
                        Logger.i(syncStepData ? "同步数据命令下发成功" : "同步数据命令下发失败");
                        if (syncStepData) {//下发成功不发延时消息，延时消息在数据同步完成后同步
                            activity.tvConnectState.setText(activity.getString(R.string.sync_equip_step_start));
                        } else {//未成功则延时重试，同时重连
                            this.sendEmptyMessageDelayed(17, 5 * 1000);
                            activity.bleManager.connect(UserProfileManager.getMacAddress());
                        }
                    }
                    break;
                case 20://数据上传完成
                    activity.syncTv.setText("同步");
                    break;
                // Fetches today's history from the watch. In the normal cycle 21 runs at 200 ms
                // and 17 at 500 ms, so success here removes the pending step sync for that round;
                // failure queues it again in 2 seconds and reconnects.
                case 21:
                    if (!TextUtils.isEmpty(UserProfileManager.getUserCode())) {
                        // Integer.valueOf throws NumberFormatException if the stored user code is
                        // not a plain integer.
                        int userCode = Integer.valueOf(UserProfileManager.getUserCode());//获取当日历史数据
                        boolean syncIndexData = activity.bleManager.syncIndexDataFromEquip(userCode);
                        if (syncIndexData) {
                            this.removeMessages(17);
                            Logger.i("腕表中今日的历史数据命令下发成功");
                        } else {
                            Logger.i("腕表中今日的历史数据命令下发失败");
                            this.sendEmptyMessageDelayed(17, 2 * 1000);
                            activity.bleManager.connect(UserProfileManager.getMacAddress());
                        }
                    }
                    break;
                // The numeric default is used only when no user code is stored. On success any
                // other queued time syncs are dropped; on failure it reconnects and retries every
                // 2 seconds until a send succeeds.
                case 4://同步时间
                    int userCode = 270532;
                    if (!TextUtils.isEmpty(UserProfileManager.getUserCode())) {
                        userCode = Integer.valueOf(UserProfileManager.getUserCode());
                    }
                    boolean isSyncOkm = activity.bleManager.syncSystemTimeToBle(userCode);
                    Logger.i(isSyncOkm ? "同步时间成功" : "同步时间失败");
                    if (isSyncOkm) {
                        this.removeMessages(4);
                    } else {
                        activity.bleManager.connect(UserProfileManager.getMacAddress());
                        this.sendEmptyMessageDelayed(4, 2 * 1000);
                        activity.bleManager.connect(UserProfileManager.getMacAddress());
                    }
                    break;
                // Codes 36 to 39 drive the update-check dialog: 36 shows a cancelable loading
                // dialog, 37 closes it and opens EquipUpdateActivity only while connected, and 38
                // and 39 just close it.
                case 36:
                    DialogUtils.showLoadingDialog(activity, "正在检测更新...").setCancelable(true);
                    break;
                case 37:
                    DialogUtils.closeLoadingDialog();
                    if (activity.bleManager != null) {
                        if (activity.bleManager.isConnected()) {
                            activity.startActivity(new Intent(activity, EquipUpdateActivity.class));
                        }
                    }
                    break;
                case 38:
                case 39:
                    DialogUtils.closeLoadingDialog();
                    break;
                // Drops duplicate 22 messages first, since scheduleDeviceTasks sends it without
                // clearing. The vibrate runs only while the first_connect preference is false,
                // retrying every 2 seconds until firstConnectVibrate returns true.
                case 22://震动连接设备
                    this.removeMessages(22);
                    if (!(boolean) SpHelper.get("first_connect", false)) {
                        if (!TextUtils.isEmpty(UserProfileManager.getUserCode())) {
                            int userCode2 = Integer.valueOf(UserProfileManager.getUserCode());
                            boolean isStartSync = activity.bleManager.firstConnectVibrate(userCode2);
                            if (!isStartSync) {
                                this.sendEmptyMessageDelayed(22, 2 * 1000);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * An empty or null list ends the sync in the UI at once. Otherwise the list is serialised with
     * fastjson and uploaded on a background thread; message 20 resets the button label on the main
     * thread, and the upload result arrives through onSuccess or onFailed.
     */
    private void uploadSyncList(final EquipDatabase database, final ArrayList<StepSyncData> syncList) {
        if (syncList == null || syncList.isEmpty()) {
            tvConnectState.setText(getString(R.string.sync_equip_step_finish));
            syncTv.setText("同步");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pushMessage = JSON.toJSONString(syncList);
                equipSyncer.uploadSyncData(pushMessage);
                handler.sendEmptyMessage(20);
            }
        }).start();
    }

    /**
     * Clears pending 4, 17, 1 and 21 first so repeated calls, such as both receivers reacting to
     * one connection, do not stack duplicate work. The queued order is vibrate and time sync at
     * once, history fetch at 200 ms, step sync at 500 ms and battery polling from 1000 ms.
     */
    private void scheduleDeviceTasks() {
        if (handler != null) {
            handler.sendEmptyMessage(22);
            handler.removeMessages(4);
            handler.removeMessages(17);
            handler.removeMessages(1);
            handler.removeMessages(21);
            handler.sendEmptyMessage(4);
            handler.sendEmptyMessageDelayed(21, 200);
            handler.sendEmptyMessageDelayed(17, 500);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * A failed index request leaves watchIndex and the views as they were.
     */
    @Override
    public void getIndexFailed() {

    }


    /**
     * The try block covers a null entity or course; heart rate is shown immediately, while the
     * tabs read watchIndex later for units and timestamps.
     */
    @Override
    public void getIndexSuccess(WatchIndexEntity entity) {
        try {
            watchIndex = entity;
            privateCourse = watchIndex.getPrivate_course();
            tvHeartRate.setText("" + watchIndex.getHeart_rate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the current user's local records once the server has them so the next sync does not
     * resend them, then restarts the device cycle and reloads the server index.
     */
    @Override
    public void onSuccess() {
        database.deleteEquipRecord(UserProfileManager.getUserCode());//删除当前登录账号数据
        tvConnectState.setText(getString(R.string.sync_equip_step_finish));
        scheduleDeviceTasks();
        refreshWatchIndex();
    }

    @Override
    public void onFailed() {
        tvConnectState.setText(getString(R.string.sync_equip_step_failure));
    }


    /**
     * Two fixed decimals, used for kilometre distances in syncReceiver.
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    @Override
    public void onClick(View view) {
        // Every click first strips the underline and listener from the unit label; only the heart
        // tab puts them back, and only when there is no reading, so no other tab leaves the label
        // clickable.
        tvTopCenterUnit.setOnClickListener(null);
        tvTopCenterUnit.getPaint().setFlags(0);
        switch (view.getId()) {
            case R.id.tv_bottom_heart_record://心率记录
                if (bleManager != null && bleManager.isConnected()) {
                    Intent intent = new Intent(this, HeartRateActivity.class);
                    // Opens the heart screen in auto-test mode when no reading exists, shown
                    // either as the measure-now label or as a heart rate of 0.
                    if (TextUtils.equals("马上测量", tvTopCenterUnit.getText().toString()) || TextUtils.equals("0", tvHeartRate.getText().toString())) {
                        intent.putExtra("autoTest", true);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请连接设备后再测试查看心率");
                }
                break;
            case R.id.tv_bottom_step_record://步数记录
                Intent intent1 = new Intent(this, StepRecordActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_bottom_active_record://活动记录
                Intent intent2 = new Intent(this, DataCenterActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_bottom_run_record://跑步记录
                Intent intent3 = new Intent(this, RunRecordActivity.class);
                startActivity(intent3);

                break;
            case R.id.rlayout_right://跳转设置页面
                Intent intent = new Intent(this, EquipSettingActivity.class);
                // Opened for a result with request code 1 so that a RESULT_OK from settings also
                // closes this page.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_distance:
                showDistanceTab();
                break;
            case R.id.rl_kcal:
                // Calories tab: highlights its tile and copies the tile's text into the top panel,
                // showing "--" when the tile is empty.
                ivDistance.setImageResource(R.drawable.icon_my_equip_distance_nochoose);
                ivHeart.setImageResource(R.drawable.icon_my_equip_heart_rate_nochoose);
                ivStep.setImageResource(R.drawable.icon_my_equip_step_nochoose);
                ivKcal.setImageResource(R.drawable.icon_my_equip_kcal_img);
                ivTopCenterImg.setImageResource(R.drawable.icon_my_equip_top_kcal);
                tvTopCenterUnit.setText("kCal");
                String kcal = tvTodayKcal.getText().toString().trim();
                if (!TextUtils.isEmpty(kcal)) {
                    tvTopCenterContent.setText(kcal);
                } else {
                    tvTopCenterContent.setText("--");
                }
                break;
            case R.id.rl_heart:
                ivDistance.setImageResource(R.drawable.icon_my_equip_distance_nochoose);
                ivHeart.setImageResource(R.drawable.icon_my_equip_heart_rate_img);
                ivStep.setImageResource(R.drawable.icon_my_equip_step_nochoose);
                ivKcal.setImageResource(R.drawable.icon_my_equip_kcal_nochoose);
                ivTopCenterImg.setImageResource(R.drawable.icon_my_equip_top_heart);
                String heartRate = tvHeartRate.getText().toString().trim();
                if (!TextUtils.isEmpty(heartRate)) {
                    tvTopCenterContent.setText(heartRate);
                } else {
                    tvTopCenterContent.setText("--");
                }
                // The unit line shows the server's measurement time when there is one and falls
                // back to BPM otherwise.
                if (watchIndex != null) {
                    if (!TextUtils.isEmpty(watchIndex.getHeart_rate_time())) {
                        tvTopCenterUnit.setText(watchIndex.getHeart_rate_time());
                    } else {
                        tvTopCenterUnit.setText("BPM");
                    }
                } else {
                    tvTopCenterUnit.setText("BPM");
                }

                // With no reading ("--" or "0") the unit label becomes an underlined link that
                // starts a measurement.
                if (TextUtils.equals("--", tvTopCenterContent.getText().toString().trim()) || TextUtils.equals("0", tvTopCenterContent.getText().toString())) {
                    tvTopCenterUnit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                    tvTopCenterUnit.getPaint().setAntiAlias(true);//抗锯齿
                    tvTopCenterUnit.setText("马上测量");
                    tvTopCenterUnit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Also requires the sync button to read 同步, the label set on
                            // connection and after an upload, so a tap during disconnect only
                            // shows the toast.
                            if (bleManager != null && bleManager.isConnected() && TextUtils.equals("同步", syncTv.getText().toString())) {
                                Intent intent = new Intent(MyEquipActivity.this, HeartRateActivity.class);
                                intent.putExtra("autoTest", true);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("请连接设备后再测试查看心率");
                            }
                        }
                    });
                }
                break;
            case R.id.rl_step:
                ivDistance.setImageResource(R.drawable.icon_my_equip_distance_nochoose);
                ivHeart.setImageResource(R.drawable.icon_my_equip_heart_rate_nochoose);
                // Steps tab: same pattern as calories, with the step tile's text copied into the
                // top panel.
                ivStep.setImageResource(R.drawable.icon_my_equip_step_img);
                ivKcal.setImageResource(R.drawable.icon_my_equip_kcal_nochoose);
                ivTopCenterImg.setImageResource(R.drawable.icon_my_equip_top_step);
                tvTopCenterUnit.setText("步");
                String step = tvTodayStep.getText().toString().trim();
                if (!TextUtils.isEmpty(step)) {
                    tvTopCenterContent.setText(step);
                } else {
                    tvTopCenterContent.setText("--");
                }
                break;
            case R.id.iv_down_arrow://收起底部
                downView();
                break;
            case R.id.iv_top_arrow://展开底部view
                upView();
                break;
            case R.id.iv_custom_course://定制课程
                openCustomCourse();
                break;
            case R.id.iv_run://跑步
                Intent intent7 = new Intent(this, WeRunActivity.class);
                startActivity(intent7);
                break;
            case R.id.iv_update://更新
                break;
            case R.id.rlayout_left://返回键关闭界面
                finish();
                break;
            case R.id.syncTv:
                // isFastClick guards against double taps starting two connect or sync rounds.
                if (DensityUtils.isFastClick()) {
                    return;
                }
                if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
                    Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(i, 2);
                    return;
                }
                // The button label doubles as state: 连接 is set on disconnect or Bluetooth off, so
                // a tap there only reconnects; otherwise it reconnects and reruns the whole task
                // cycle.
                if (syncTv.getText().toString().equals("连接")) {
                    if (bleManager != null) {
                        tvConnectState.setText(getString(R.string.connecting));
                        if (!TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
                            bleManager.connect(UserProfileManager.getMacAddress());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
                        bleManager.connect(UserProfileManager.getMacAddress());
                    }
                    scheduleDeviceTasks();
                }
                break;
        }

    }

    /**
     * Picks a screen in priority order: an aborted course shows its reason in a dialog whose
     * confirm opens CustomCourseActivity; then a pending poll opens CustomCourseActivity; then
     * course details open the video page; then feedback opens the feedback screen. Nothing happens
     * while no index has loaded.
     */
    private void openCustomCourse() {
        MobclickAgent.onEvent(this, "CustomCourse3");
        if (privateCourse != null) {
            // getAbort is checked for null before unboxing so a missing flag falls through to the
            // other branches.
            if (privateCourse.getAbort() != null && privateCourse.getAbort()) {
                MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(privateCourse.getAbort_reason());
                dialogFragment.setTwoButtonListener(new MessageDialogFragment.TwoButtonListener() {
                    @Override
                    public void doConfirm() {
                        startActivity(new Intent(MyEquipActivity.this, CustomCourseActivity.class));
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "private_course_time_out_dialog");
            } else {
                if (privateCourse.getPrivate_poll() != null) {
                    startActivity(new Intent(MyEquipActivity.this, CustomCourseActivity.class));
                } else {
                    if (privateCourse.getPrivate_course_detail() != null) {
                        VideoDetailActivity.startVideoDetailActivity(this, 2,
                                privateCourse.getPrivate_course_detail().getCourse_uuid(),
                                privateCourse.getPrivate_course_detail().getCourse_circle_id());
                    } else {
                        if (privateCourse.getPrivate_feedback() != null) {
                            startActivity(new Intent(MyEquipActivity.this, CustomCoursefeedbackActivity.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * The unit comes from the server index when loaded, otherwise KM; the value is copied from the
     * distance tile, so it mirrors the last broadcast.
     */
    private void showDistanceTab() {
        ivDistance.setImageResource(R.drawable.icon_my_equip_distance_img);
        ivHeart.setImageResource(R.drawable.icon_my_equip_heart_rate_nochoose);
        ivStep.setImageResource(R.drawable.icon_my_equip_step_nochoose);
        ivKcal.setImageResource(R.drawable.icon_my_equip_kcal_nochoose);
        ivTopCenterImg.setImageResource(R.drawable.icon_my_equip_top_distance);
        tvTopCenterUnit.setText(watchIndex != null ? watchIndex.getDistance_unit() : "KM");
        String distance = tvTodayDistance.getText().toString().trim();
        if (!TextUtils.isEmpty(distance)) {
            tvTopCenterContent.setText(distance);
        } else {
            tvTopCenterContent.setText("--");
        }
    }

    /**
     * Receives broadcasts from the device service; each action is tested by its own if, so one
     * intent goes through every check.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_sync_equip_index_data")) {
                int stepCount = intent.getIntExtra("step_count_key", 0);
                int kcalCount = intent.getIntExtra("kcal_count_key", 0);
                int distanceCount = intent.getIntExtra("distance_count_key", 0);
                // Distances of 1000 m or more are shown in km with two decimals, e.g. 1500 becomes
                // "1.50"; smaller values stay in metres, e.g. 999 shows "999" M. Division by 1000
                // always terminates, so BigDecimal.divide without a scale cannot throw here.
                if (distanceCount >= 1000) {
                    BigDecimal strDis = new BigDecimal(distanceCount).divide(new BigDecimal(1000));
                    String format = distanceFormat.format(strDis);
                    tvTopCenterContent.setText(format + "");
                    tvTopCenterUnit.setText("KM");
                    tvTodayDistance.setText("" + format);
                    distanceUnit.setText("KM");
                } else {
                    tvTodayDistance.setText(distanceCount + "");
                    distanceUnit.setText("M");
                    tvTopCenterContent.setText(distanceCount + "");
                    tvTopCenterUnit.setText("M");
                }
                if (watchIndex != null) {
                    tvHeartRate.setText("" + watchIndex.getHeart_rate());
                }
                tvTodayStep.setText(stepCount + "");
                tvTodayKcal.setText(kcalCount + "");
            }
            // When the service was destroyed, the manager is rebound, then the reconnect timer is
            // cancelled and restarted so it runs from its full duration.
            if (TextUtils.equals(action, "service_destory")) {
                Logger.i("服务被系统杀了，尝试重启服务");
                if (bleManager != null) {
                    bleManager.unBindService();
                }
                //1.先重新绑定服务
                bleManager = BleServiceManager.getInstance(MyEquipActivity.this);
                bleManager.bindBleService();
                //2.再启动定时重连
                reconnectTimer.cancel();
                reconnectTimer.start();
            }
            // action is dereferenced directly from here on, unlike the TextUtils.equals checks
            // above; the pending records for the current user are read and passed to the upload.
            if (action.equals("action_sync_step_data_finish")) {
                database = new EquipDatabase(getApplicationContext());
                ArrayList<StepSyncData> syncList = database.queryAllSyncData(UserProfileManager.getUserCode());
                uploadSyncList(database, syncList);
            }
            // Stops reconnect attempts and reruns the task cycle and version checks as soon as the
            // service reports a connection.
            if (action.equals("action_gatt_connected")) {
                tvConnectState.setText(getString(R.string.already_connect));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("receiver ACTION_GATT_CONNECTED");
                        reconnectTimer.cancel();
                        syncTv.setText("同步");
                        scheduleDeviceTasks();
                        //版本检测
                        checkDeviceVersions();
                    }
                });
            }
            // -1 is the default when the extra is missing, shown as an empty bar and "--".
            if (TextUtils.equals("action_surplus_capatity", action)) {
                int currentLevel = intent.getIntExtra("action_surplus_capatity", -1);
                progressBar.setProgress(currentLevel != -1 ? currentLevel : 0);
                tvBattery.setText(currentLevel != -1 ? currentLevel + "%" : "--");
                tvConnectState.setText(getString(R.string.already_connect));
            }
            // Each version reply is stored in SpHelper, then checkDeviceVersions runs again to
            // decide between the update check and another query.
            if (TextUtils.equals("action_check_m4_version", intent.getAction())) {//获取M4版本
                SpHelper.put("action_check_m4_version", intent.getStringExtra("action_check_m4_version"));
                //版本检测
                checkDeviceVersions();
            }
            if (TextUtils.equals("action_check_dfu_version", intent.getAction())) {//获取nordic版本
                SpHelper.put("action_check_dfu_version", intent.getStringExtra("action_check_dfu_version"));
                //版本检测
                checkDeviceVersions();
            }
        }
    };

    /**
     * Receives system Bluetooth events; ACL connect and disconnect are acted on without comparing
     * the device to the stored MAC address.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_CONNECTED)) {
                Logger.e("==========与设备连接了==========");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i("systemReceiver ACTION_GATT_CONNECTED");
                        reconnectTimer.cancel();//连接成功后取消定时重连
                        syncTv.setText("同步");
                        scheduleDeviceTasks();
                        //版本检测
                        checkDeviceVersions();
                    }
                });
            } else if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                Logger.e("==========与设备断开了==========");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设备断开时更新连接状态
                        tvConnectState.setText(getString(R.string.already_disconnect));
                        syncTv.setText("连接");
                        if (bleManager != null) {
                            Logger.i("serviceManager.close()333333");
                            bleManager.unBindService();
                        }
                        //与设备断开时启动定时重连
                        reconnectTimer.start();
                        progressBar.setProgress(0);
                        tvBattery.setText("--");
                    }
                });

            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Logger.i("STATE_OFF 手机蓝牙关闭");
                        // Clears every queued handler message, including the self-repeating
                        // battery poll, before resetting the connection UI.
                        handler.removeCallbacksAndMessages(null);//蓝牙关闭后移除所有待处理消息
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设备断开时更新连接状态
                                tvConnectState.setText(getString(R.string.already_disconnect));
                                syncTv.setText("连接");
                                if (bleManager != null) {
                                    bleManager.close();
                                    Logger.i("serviceManager.close()22222");
                                    bleManager.unBindService();
                                }
                                //启动定时重连
                                reconnectTimer.start();
                                progressBar.setProgress(0);
                                tvBattery.setText("--");
                            }
                        });
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.i("STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.i("STATE_ON 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.i("STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                }
            }
        }
    };

    /**
     * Tries to reconnect every 5 seconds for 5 minutes, about 60 attempts, then closes the manager
     * and stops trying.
     */
    CountDownTimerCompat reconnectTimer = new CountDownTimerCompat(1 * 60 * 1000 * 5, 1000 * 5) {
        @Override
        public void onFinish() {
            super.onFinish();
            if (bleManager != null) {
                bleManager.close();
                Logger.i("serviceManager.close()111111");
            }
            Logger.i("重连超时，不再重连.....");
        }

        @Override
        public void onTick(long l) {
            super.onTick(l);
            if (bleManager != null && !TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
                bleManager.connect(UserProfileManager.getMacAddress());
                Logger.i("与该设备断开: " + UserProfileManager.getMacAddress() + " 正在尝试重连");
            }
        }
    };

    /**
     * Cancels reconnection and releases the wake lock when the page is no longer visible; onResume
     * takes the lock again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Unregisters both receivers; onResume registers them again, so updates only reach the views
     * while this page is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DensityUtils.unRegisterReceiver(this, syncReceiver);
        CommonUtils.unRegisterSystemBluetoothReceiver(getApplicationContext(), bluetoothReceiver);
    }

    /**
     * Reloads the server index and registers the service broadcasts and system Bluetooth receiver
     * on each return to the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
            finish();
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        refreshWatchIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_gatt_connected");
        intentFilter.addAction("action_gatt_disconnected");
        intentFilter.addAction("action_surplus_capatity");
        intentFilter.addAction("action_sync_step_data_finish");
        intentFilter.addAction("service_destory");
        intentFilter.addAction("action_sync_equip_index_data");
        intentFilter.addAction("action_check_m4_version");
        intentFilter.addAction("action_check_dfu_version");
        DensityUtils.registerReceiver(this, syncReceiver, intentFilter);
        CommonUtils.registerSystemBluetoothReceiver(getApplicationContext(), bluetoothReceiver);
    }

    /**
     * Releases the wake lock, service binding, queued messages, database and update checker.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (bleManager != null) {
            bleManager.unBindService();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (database != null) {
            database.close();
            database = null;
        }
        if (updateChecker != null) {
            updateChecker.release();
            updateChecker = null;
        }
        equipSyncer.destroy();
    }

    /**
     * When both stored versions are present they are turned into hundredths, e.g. "1.5" becomes
     * 150, and passed to the update check. A missing version is queried again after 1 second
     * through 18 or 19, and the reply's broadcast calls back here, so the loop ends once both are
     * stored.
     */
    private void checkDeviceVersions() {
        handler.removeMessages(19);
        handler.removeMessages(18);
        if (SpHelper.get("action_check_m4_version", "") != null && SpHelper.get("action_check_dfu_version", "") != null) {
            String m4Version = (String) SpHelper.get("action_check_m4_version", "");
            String dfuVersion = (String) SpHelper.get("action_check_dfu_version", "");
            if (!TextUtils.isEmpty(m4Version) && !TextUtils.isEmpty(dfuVersion)) {
                int dfuVer = (int) (Float.valueOf(dfuVersion) * 100);
                int m4Ver = (int) (Float.valueOf(m4Version) * 100);
                updateChecker.checkEquipUpdate(m4Ver, dfuVer);
            } else {
                if (TextUtils.isEmpty(m4Version)) {
                    handler.sendEmptyMessageDelayed(18, 1 * 1000);
                }
                if (TextUtils.isEmpty(dfuVersion)) {
                    handler.sendEmptyMessageDelayed(19, 1 * 1000);
                }
            }
        } else {
            if (SpHelper.get("action_check_m4_version", "") == null) {
                handler.sendEmptyMessageDelayed(18, 1 * 1000);
            }
            if (SpHelper.get("action_check_dfu_version", "") == null) {
                handler.sendEmptyMessageDelayed(19, 1 * 1000);
            }
        }
    }

    /**
     * A vertical move of more than 50 px between press and release counts as a swipe: up expands
     * the bottom menu and down collapses it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchUpX = event.getX();
                touchUpY = event.getY();
                if (touchDownY - touchUpY > 50) {//上滑动
                    upView();
                } else if (touchUpY - touchDownY > 50) {
                    downView();
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Swaps the short bottom panel for the long menu and scrolls down by a large fixed amount to
     * bring the menu into view.
     */
    public void upView() {
        Logger.e("111111111111111111111111111");
        rlShotBottom.setVisibility(View.GONE);
        rlLongBottom.setVisibility(View.VISIBLE);
        scrollView.smoothScrollBy(0, 10000);
    }

    /**
     * Restores the short panel and scrolls back up; the long menu is made INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    public void downView() {
        Logger.e("222222222222222222222222");
        rlShotBottom.setVisibility(View.VISIBLE);
        rlLongBottom.setVisibility(View.INVISIBLE);
        scrollView.smoothScrollBy(0, -10000);
    }
}
