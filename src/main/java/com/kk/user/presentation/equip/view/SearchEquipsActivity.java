/*
 * Finds nearby wristbands with a Bluetooth LE scan, lets the user pick one, and drives the
 * five-step pairing flow shown in a loading dialog. Scan results and delayed steps pass through
 * handler onto the main thread, and device events arrive as broadcasts in syncReceiver. After a
 * pick, the GATT-connected broadcast sends a step-data sync and starts a five-second timer. The
 * timer, an empty local store or the upload result then calls startSyncFlow, which schedules user
 * info and version reads and reports the MAC. A successful report writes today's data back and
 * opens MyEquipActivity; gattConnected and syncStarted keep each stage to one run per connection.
 */
package com.kk.user.presentation.equip.view;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.database.EquipDatabase;
import com.kk.database.model.StepSyncData;
import com.kk.sport.model.EquipUserInfo;
import com.kk.sport.utils.CountDownTimerCompat;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.adapter.DeviceAdapter;
import com.kk.user.presentation.equip.callback.EquipTodayDataCallback;
import com.kk.user.presentation.equip.callback.SyncCallback;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;
import com.kk.user.presentation.equip.presenter.EquipSyncPresenter;
import com.kk.user.presentation.personal.profile.MacAddressPresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 说明:添加腕表
 */
public class SearchEquipsActivity extends BaseTitleActivity implements DeviceAdapter.OnDeviceItemClickListener, SyncCallback, AvatarUploadView {
    private ProgressBar progressBar = null;
    private TextView searchTip = null;
    private BluetoothAdapter bluetoothAdapter;
    private BleServiceManager bleService = null;

    /**
     * Read from the needShutPreConn intent extra; when true, initData closes any existing BLE
     * connection right after binding.
     */
    private boolean shutPreConn = false;
    private EquipDatabase dbHelper;
    /**
     * Set by the first GATT-connected broadcast so the sync command goes out once per connection.
     * While it is true, the disconnected broadcast does nothing; only uploadFailed clears it.
     */
    private boolean gattConnected = false;
    /**
     * Scanned devices in display order. deviceAdapter is built on this same list, and onItemClick
     * uses the tapped position as an index into it.
     */
    List<BluetoothDevice> devices;
    /**
     * Last RSSI per device address; addDeviceIfNew overwrites the entry on every result, repeats
     * included.
     */
    Map<String, Integer> rssiByAddress;
    private DeviceAdapter deviceAdapter;

    private KKPullToRefreshView refreshView;
    private MacAddressPresenter deviceMacStore = new MacAddressPresenter(this);

    private EquipSyncPresenter searchPresenter;

    /**
     * Each action is checked in its own if, so one broadcast runs only its matching block. Nothing
     * is handled once the activity is finishing.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (isFinishing()) return;
            String action = intent.getAction();
            if (TextUtils.equals("action_sync_step_data_start", intent.getAction())) {
                //同步数据开始,手环正在同步历史数据(第3/5步)
                showLoadingMessage("正在同步数据(3/5)...");
                // The wristband has started sending history, so the five-second no-data fallback
                // must not fire.
                syncTimer.cancel();
            }
            if (TextUtils.equals("action_sync_step_data_finish", intent.getAction())) {
                //1.上传同步数据
                ArrayList<StepSyncData> datas = dbHelper.queryAllSyncData(UserProfileManager.getUserCode());
                uploadSyncData(datas);
            }

            //保存M4固件版本
            if (TextUtils.equals("action_check_m4_version", intent.getAction())) {
                SpHelper.put("action_check_m4_version", intent.getStringExtra("action_check_m4_version"));
            }
            //保存DFU固件版本
            if (TextUtils.equals("action_check_dfu_version", intent.getAction())) {
                SpHelper.put("action_check_dfu_version", intent.getStringExtra("action_check_dfu_version"));
            }

            //已经连接后 同步步数
            if (TextUtils.equals(action, "action_gatt_connected")) {
                //已连接腕表,手环初始化(第2/5步)
                showLoadingMessage("腕表正在初始化(2/5)...");
                // Repeated connected broadcasts only refresh the dialog text, and the sync command
                // is sent once.
                if (gattConnected) return;
                gattConnected = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //同步步数
                        if (bleService != null && !TextUtils.isEmpty(UserProfileManager.getUserCode()) && bleService.isConnected()) {
                            // Expects a numeric user code; the same code selects the records
                            // queried when the sync finishes.
                            int userCode = Integer.valueOf(UserProfileManager.getUserCode());
                            boolean success = bleService.syncStepDataProc(userCode);
                            Logger.i(success ? "同步数据命令下发成功" : "同步数据命令下发失败");
                            //启动超时计时
                            syncTimer.start();
                        }
                    }
                });
            }

            if (TextUtils.equals(action, "action_gatt_disconnected")) {
                // Closes the service only for a disconnect that arrives while gattConnected is
                // still false.
                if (gattConnected) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bleService != null) {
                            bleService.close();
                        }
                    }
                });
            }
        }
    };
    //同步定时器, 如果5s内手环没有任何通信,则手环没有任何数据。开始正常流程，上报人体资料，查询版本号。
    CountDownTimerCompat syncTimer = new CountDownTimerCompat(5000, 1000) {
        @Override
        public void onFinish() {
            super.onFinish();
            Logger.i("腕表没有任何数据返回,开始下一步操作... ");
            startSyncFlow();
        }
    };

    /**
     * Makes startSyncFlow run once per connection, although the timer, the empty-data path and
     * both upload callbacks all call it. uploadFailed resets it.
     */
    boolean syncStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_equips;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new EquipSyncPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView rightQuestionView = new ImageView(this);
        rightQuestionView.setImageResource(R.drawable.icon_equip_question);
        rightQuestionView.setPadding(16, 16, 16, 16);
        rightQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchEquipsActivity.this, KKWebViewActivity.class);
                intent.putExtra("url", "http://www.vendor.example/page/wanbiaoshuoming");
                intent.putExtra("tag", "equip_descrip");
                startActivity(intent);
            }
        });

        return new KKAppBar.TitleViewConfig(getString(R.string.search_equip_title))
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[]{rightQuestionView});
    }

    @Override
    protected void findViews() {
        super.findViews();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        searchTip = (TextView) findViewById(R.id.searchTip);
        refreshView = (KKPullToRefreshView) findViewById(R.id.my_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        refreshView.setLayoutManager(layoutManager);
        devices = new ArrayList<>();
        rssiByAddress = new HashMap<>();
        deviceAdapter = new DeviceAdapter(this, devices, refreshView);
        deviceAdapter.setListener(this);
        refreshView.setAdapter(deviceAdapter);
    }

    @TargetApi(18)
    @Override
    protected void initData() {
        super.initData();
        shutPreConn = getIntent().getBooleanExtra("needShutPreConn", false);

        //设备不支持腕表蓝牙时不继续
        if (!CommonUtils.isSupportEquipBooth(getApplicationContext())) {
            // Without wristband Bluetooth support, neither the adapter nor the service is set up.
            // The null checks in onResume then leave scanning off.
            return;
        }

        //get bluetooth
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (bluetoothAdapter == null) {
            ToastUtils.showToast("不支持蓝牙");
            finish();
            return;
        }
        bleService = BleServiceManager.getInstance(this);
        bleService.bindBleService();

        // Drops a connection left from earlier when the caller asked for it, before a new device
        // can be connected.
        if (bleService != null && shutPreConn) bleService.close();
        dbHelper = new EquipDatabase(getApplicationContext());

        // The cast relies on mPresenter coming from getPresenter, which returns an
        // EquipSyncPresenter.
        searchPresenter = (EquipSyncPresenter) mPresenter;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_gatt_connected");
        intentFilter.addAction("action_gatt_disconnected");
        intentFilter.addAction("action_check_m4_version");
        intentFilter.addAction("action_check_dfu_version");
        intentFilter.addAction("action_sync_step_data_finish");
        intentFilter.addAction("action_sync_step_data_start");
        // Registered only after dbHelper and searchPresenter are set, because the receiver uses
        // both. onDestroy unregisters it.
        DensityUtils.registerReceiver(this, syncReceiver, intentFilter);
    }

    private void uploadSyncData(final ArrayList<StepSyncData> datas) {
        // With no records there is nothing to upload, so the flow continues at once.
        if (datas == null || datas.isEmpty()) {
            startSyncFlow();
        } else {
            // The record list is serialized to JSON off the main thread. onSuccess and onFailed
            // below both continue with startSyncFlow.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String content = JSON.toJSONString(datas);
                    // If serialization yields an empty string, nothing is uploaded.
                    if (!TextUtils.isEmpty(content)) {
                        searchPresenter.uploadSyncData(content);
                    }
                }
            }).start();
        }
    }

    /**
     * 延迟发送配置用户资料和读取版本号的消息
     */
    private void startSyncFlow() {
        if (!syncStarted) {
            //3.配置用户资料
            handler.sendEmptyMessageDelayed(CONFIG_USER_INFO, 500);
            //4.读取DFU和M4版本
            handler.sendEmptyMessageDelayed(READ_DFU_VERSION, 1000);
            // Both version reads share the 1000 ms delay, 500 ms after the user-info step, and are
            // queued with the DFU read first.
            handler.sendEmptyMessageDelayed(READ_M4_VERSION, 1000);
            // The MAC report starts straight away, in parallel with the delayed messages rather
            // than after them.
            saveMacAddress();
            syncStarted = true;
        }
    }

    /**
     * Sends selectedMac under the device_mac key. onItemClick sets selectedMac before connecting,
     * so it names the device being paired.
     */
    private void saveMacAddress() {
        //保存mac地址
        deviceMacStore.updateMacAddress("device_mac", selectedMac);
    }

    //查询今日运动数据
    private void queryAndWriteTodayData() {
        // Both outcomes end in navigateToMyEquip. Success also writes steps, distance and calories
        // back to the wristband when data is present.
        searchPresenter.setQueryCallback(new EquipTodayDataCallback() {
            @Override
            public void querySuccess(EquipTodayDataEntity todayData) {
                Logger.i("腕表今日数据接口获取成功");
                if (todayData != null && bleService != null) {
                    boolean success = bleService.reWriteDataToEquip(todayData.getSteps(), todayData.getDistance(), todayData.getCalorie());
                    Logger.i(success ? "反写成功" : "反写失败");
                }
                navigateToMyEquip();
            }

            @Override
            public void queryFailed() {
                Logger.i("腕表今日数据接口获取失败");
                navigateToMyEquip();
            }
        });
        searchPresenter.queryAndWriteToEquip();
    }

    private void navigateToMyEquip() {
        // The dialog is closed through handler, so the close runs on the main thread whichever
        // thread delivers the query result.
        handler.sendEmptyMessage(CLOSE_LOADING_DIALOG);
        //读取首次连接标记
        boolean firstConnect = (boolean) SpHelper.get("first_connect", false);
        startActivity(new Intent(this, MyEquipActivity.class));
        // Finishing removes the search screen, so going back does not return to it.
        finish();
    }

    @TargetApi(18)
    @Override
    protected void onResume() {
        super.onResume();
        // Binds again each time the screen returns, pairing with unBindService in onPause.
        if (bleService != null) bleService.bindBleService();
        if (bluetoothAdapter == null) return;
        // Check to see bluetooth is on or not
        if (!bluetoothAdapter.isEnabled()) {

            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer comes back in onActivityResult under OPEN_BLUETOOTH.
            startActivityForResult(enableIntent, OPEN_BLUETOOTH);
        } else {
            //start search device
            setSearchingState(true);
            bluetoothAdapter.startLeScan(leScanCallback);
        }
        // A wristband that is already connected means pairing is done, so the search screen
        // closes.
        if (bleService != null && bleService.isConnected()) {
            Logger.i("SearchEqipsActivity 已连接了设备------");
            finish();
        }
    }

    @TargetApi(18)
    @Override
    protected void onStop() {
        super.onStop();
        setSearchingState(false);
        // Scanning stops whenever the screen is hidden, and onResume starts it again.
        if (bluetoothAdapter != null) bluetoothAdapter.stopLeScan(leScanCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bleService != null) {
            bleService.unBindService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sync timer and drops queued step messages so none run after destroy.
        syncTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        DensityUtils.unRegisterReceiver(this, syncReceiver);
    }

    @TargetApi(18)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OPEN_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                //蓝牙已打开则开始搜索设备，否则提示失败并关闭页面
                setSearchingState(true);
                // The adapter is set here, because the enable prompt is launched only from
                // onResume after its null check.
                bluetoothAdapter.startLeScan(leScanCallback);
                ToastUtils.showToast("已打开蓝牙");
            } else {
                ToastUtils.showToast("打开蓝牙失败");
                finish();
            }
        }
    }

    /**
     * OPEN_BLUETOOTH is an activity request code; the rest are handler message codes.
     * CLOSE_LOADING_DIALOG equals the literal 2 used in uploadFailed, and step 1 is sent as the
     * literal 1.
     */
    private static final int OPEN_BLUETOOTH = 0x06;
    private static final int ADD_DEVICE = 0x07;
    private static final int CONFIG_USER_INFO = 0x03;
    private static final int READ_M4_VERSION = 0x04;
    private static final int READ_DFU_VERSION = 0x05;
    private static final int CLOSE_LOADING_DIALOG = 0x02;

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Message msg = handler.obtainMessage();
            // Only devices whose advertised name starts with KK, or equals DC8_DFU ignoring case,
            // are posted; unnamed devices are skipped. The callback never touches the list itself;
            // it only posts to handler.
            boolean isKKDevice = !TextUtils.isEmpty(device.getName()) && device.getName().startsWith("KK");
            boolean isDFUDevice = !TextUtils.isEmpty(device.getName()) && device.getName().equalsIgnoreCase("DC8_DFU");
            if (isKKDevice || isDFUDevice) {
                msg.obj = device;
                msg.what = ADD_DEVICE;
                msg.sendToTarget();
            }
        }
    };

    /**
     * Created with the activity, so it runs on the main thread's looper; the scan results and the
     * delayed flow steps are all handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLOSE_LOADING_DIALOG:
                    DialogUtils.closeLoadingDialog();
                    break;
                case READ_M4_VERSION:
                    if (bleService != null && !bleService.checkM4version()) {
                        //首次失败时重试一次
                        bleService.checkM4version();
                    }
                    break;
                case READ_DFU_VERSION:
                    // Same single retry as the M4 read.
                    if (bleService != null && !bleService.checkDFUVersion()) {
                        bleService.checkDFUVersion();
                    }
                    break;
                case ADD_DEVICE:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    // The scan's RSSI is not carried in the message, so 0 is recorded for every
                    // device.
                    addDeviceIfNew(device, 0);
                    break;
                case CONFIG_USER_INFO:
                    //配置用户信息(第4/5步)
                    showLoadingMessage("正在配置用户信息(4/5)...");
                    EquipUserInfo userInfo = new EquipUserInfo();
                    // Height, weight, sex, pulse and user code come from profile strings that must
                    // parse as numbers. An empty pulse is sent as 0.
                    userInfo.setHeight(Integer.valueOf(UserProfileManager.getHeight()));
                    userInfo.setWeight(Float.valueOf(UserProfileManager.getWeight()));
                    userInfo.setAge(UserProfileManager.getAge());
                    userInfo.setSex(Integer.valueOf(UserProfileManager.getSexValue()));
                    userInfo.setPulse(!TextUtils.isEmpty(UserProfileManager.getPulse()) ? Integer.valueOf(UserProfileManager.getPulse()) : 0);
                    userInfo.setUser_id(Integer.valueOf(UserProfileManager.getUserCode()));
                    if (bleService != null) {
                        boolean result = bleService.setUserInfoToEquip(userInfo);
                        Logger.i(result ? "用户资料设置成功" : "用户资料设置失败");
                        // Drops any other pending user-info message, so the profile is written
                        // once.
                        removeMessages(CONFIG_USER_INFO);
                    }
                    break;
                case 1:
                    //正在连接腕表(第1/5步)
                    showLoadingMessage("正在连接,请稍后(1/5)...");
                    break;
            }
        }
    };

    private void showLoadingMessage(String message) {
        // While finishing, the dialog is closed rather than shown, so it does not outlive the
        // screen.
        if (isFinishing()) {
            DialogUtils.closeLoadingDialog();
        } else {
            DialogUtils.showLoadingDialog(this, message).setCancelable(true);
        }
    }

    private void addDeviceIfNew(BluetoothDevice device, int rssi) {
        // Duplicates are matched by address with a linear scan. A repeat only updates its RSSI
        // entry, and the adapter refreshes only when a new device is appended; for example, three
        // results from one wristband give one row.
        boolean deviceFound = false;

        for (BluetoothDevice listDev : devices) {
            if (listDev.getAddress().equals(device.getAddress())) {
                deviceFound = true;
                break;
            }
        }
        rssiByAddress.put(device.getAddress(), rssi);
        if (!deviceFound) {
            devices.add(device);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // With Bluetooth off, nothing else changes and scanning keeps running.
        if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
            ToastUtils.showToast("请先打开蓝牙后继续操作");
            return;
        }
        handler.sendEmptyMessage(1);
        setSearchingState(false);
        bluetoothAdapter.stopLeScan(leScanCallback);

        // A rapid second tap still shows step 1 and stops the scan, but returns before any device
        // is chosen.
        if (DensityUtils.isFastClick()) return;
        selectedMac = devices.get(position).getAddress();
        if (bleService != null) {
            // Any previous connection is closed first; connect is called only if the service then
            // reports no connection.
            bleService.close();
            if (!bleService.isConnected()) bleService.connect(selectedMac);
        }
    }

    @Override
    public void showLoadingDialog(int messageResId) {

    }

    @Override
    public void refreshAvatar() {

    }

    /**
     * Empty until a device is tapped. It is reported in saveMacAddress and stored in the profile
     * by uploadSuccess.
     */
    String selectedMac = "";

    protected void setSearchingState(boolean state) {
        progressBar.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        searchTip.setText(getString(state ? R.string.searching : R.string.search_pause));
    }

    @Override
    public void onSuccess() {
        //上传成功后删除本地记录
        dbHelper.deleteEquipRecord(UserProfileManager.getUserCode());
        // Whether the upload succeeds or fails, pairing continues with steps 3 and 4; only success
        // also clears the local records.
        startSyncFlow();
    }

    @Override
    public void onFailed() {
        startSyncFlow();
    }

    @Override
    public void uploadSuccess() {
        Logger.i("address : " + selectedMac + "上报成功");
        // The MAC is stored in the profile only after the report succeeds.
        UserProfileManager.setMacAddress(selectedMac);
        showLoadingMessage("正在同步数据到腕表中(5/5)...");
        queryAndWriteTodayData();
    }

    @Override
    public void uploadFailed() {
        Logger.i("操作失败");
        //上报失败，断开连接
        bleService.close();
        // Message 2 closes the loading dialog. Clearing syncStarted and gattConnected lets a new
        // connection rerun steps 2 to 4.
        handler.sendEmptyMessage(2);
        syncStarted = false;
        gattConnected = false;
    }
}
