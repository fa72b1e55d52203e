/*
 * Runs a two-stage firmware update of the paired watch over BLE, then closes itself. After setup,
 * a one-second delay starts the flow: if m4.bin exists it is sent through the bound
 * BleServiceManager, otherwise the device goes straight to DFU mode. When the m4 send reports
 * back, the file is deleted and the connection closed, and the reconnect timer starts three
 * minutes later if nordic.bin remains. A later GATT connect triggers DFU mode. A self-sent
 * broadcast then starts a scan for "KK_DFU", which hands the address to DfuService, whose progress
 * broadcasts end the page. Timeouts, failures and disconnects call finish(), and onDestroy
 * releases the receivers, wake lock, service binding and timer.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.EquipPathUtil;
import com.kk.common.utils.Logger;
import com.kk.common.utils.M4FileUtil;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.sport.ble.BleManager;
import com.kk.sport.command.BleCommands;
import com.kk.sport.utils.CountDownTimerCompat;
import com.kk.sport.services.BleServiceManager;
import com.kk.sport.services.DfuService;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.core.session.UserProfileManager;

import java.io.File;

public class EquipUpdateActivity extends BaseActivity {

    private BleManager equipHelper = null;
    private ImageView circleAnimView = null;
    private Animation rotateAnimation;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;

    private File nordicFile;
    private File m4File;
    /**
     * Counts handled "pwoernap_dfu" broadcasts. It is incremented after the check, so the values
     * 0, 1 and 2 start a scan and the fourth broadcast finishes the page.
     */
    private int dfuRetryCount = 0;

    /**
     * A DFU scan runs for at most 25000 ms (25 s) before the timeout runnable gives up.
     */
    private final int scanTimeoutMs = 25000;
    /**
     * True only while a DFU scan is running; both the scan callback and the timeout runnable read
     * it, so whichever acts first clears it and the other does nothing.
     */
    private boolean scanningDfu = false;
    /**
     * Created in initData on the UI thread; it carries the scan timeout, the delayed close, the
     * delayed reconnect start and the delayed DfuService launch.
     */
    private Handler handler = null;
    private BleServiceManager bleService = null;
    /**
     * Built in initData but not started there; it starts on GATT disconnect or 180 s after the m4
     * result, and a GATT connect cancels it.
     */
    private CountDownTimerCompat reconnectTimer = null;
    private PowerManager powerManager = null;
    /**
     * Acquired in initData with a dim-screen lock and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equip_update;
    }

    @Override
    protected void findViews() {
        super.findViews();
        circleAnimView = (ImageView) findViewById(R.id.iv_circle_anim);
    }

    /**
     * The empty body swallows back presses, so the page stays until the update flow itself calls
     * finish().
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void initData() {
        super.initData();

        //判断是否有升级包
        nordicFile = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        m4File = new File(EquipPathUtil.getKKEquipPath(), "m4.bin");
        // finish() only schedules the close, so the setup below still runs with neither file
        // present, and onDestroy undoes it.
        if (!nordicFile.exists() && !m4File.exists()) {
            Logger.i(" EquipUpdateActivity 无升级包...");
            finish();
        }

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and SCREEN_DIM keeps it dimly
        // lit while the transfer runs.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "runlock");
        wakeLock.acquire();
        handler = new Handler();
        equipHelper = new BleManager(this);
        bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        IntentFilter filter = new IntentFilter("sendM4Failure");
        filter.addAction("sendM4Success");
        filter.addAction("action_gatt_connected");
        filter.addAction("action_gatt_disconnected");
        filter.addAction("first_package_failed");
        // Registered through DensityUtils on the application context; onDestroy must unregister
        // through the same helper and context.
        DensityUtils.registerReceiver(getApplicationContext(), m4Receiver, filter);

        // Includes the page's own "pwoernap_dfu" action, which enterDfuMode broadcasts to make
        // dfuReceiver begin scanning.
        IntentFilter filter1 = new IntentFilter("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
        filter1.addAction("no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS");
        filter1.addAction("com.bbtracker.broadcast.action_update_failed");
        filter1.addAction("com.digicare.mobile.action.pwoernap_dfu");
        registerReceiver(dfuReceiver, filter1);

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.roatate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();  //LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果、Decelerateinterpolator为减速效果
        rotateAnimation.setInterpolator(interpolator);
        circleAnimView.startAnimation(rotateAnimation);

        bleService = BleServiceManager.getInstance(this);
        bleService.bindBleService();

        // startUpdate runs one second after the service bind is requested, and its first step is
        // the isConnected check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startUpdate();
            }
        }, 1000);

        // 60 s total with a tick every 10 s gives about six connect attempts to the stored MAC;
        // when it runs out, the connection is closed and the page ends.
        reconnectTimer = new CountDownTimerCompat(60 * 1000, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                if (!TextUtils.isEmpty(UserProfileManager.getMacAddress()) && bleService != null) {
                    bleService.connect(UserProfileManager.getMacAddress());       //重连
                    Logger.i(" EquipUpdateActivity 正在尝试重连.....");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (bleService != null) {
                    bleService.close();
                }
                finish();               //重连超时没连接上，则结束此页面
                Logger.i(" EquipUpdateActivity 重连超时，不再重连.....");
            }
        };
    }

    /**
     * Finishes at once if the service reports no connection; otherwise the m4 image goes first,
     * and DFU is reached directly only when there is no m4 file.
     */
    private void startUpdate() {
        if (bleService != null && !bleService.isConnected()) {
            ToastUtils.showToast("腕表还未连接...");
            finish();
            return;
        }

        if (m4File.exists()) {
            sendM4File();
        } else {
            enterDfuMode();
        }
    }

    /**
     * Requires nordic.bin. After the service switches the watch to DFU mode, the scan starts by
     * broadcast 3000 ms later rather than by a direct call, so dfuReceiver owns the retry count.
     */
    private void enterDfuMode() {
        if (nordicFile.exists()) {
            if (BleCommands.enterOTAUpdateMode() != null && bleService != null) {
                boolean success = bleService.enterDFUMode();
                if (success) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EquipUpdateActivity.this.sendBroadcast(new Intent("com.digicare.mobile.action.pwoernap_dfu"));
                        }
                    }, 3000);
                    Logger.e(" EquipUpdateActivity 进入DFU升级模式成功。。。");
                } else {
                    Logger.e(" EquipUpdateActivity 进入DFU升级模式失败。。。");
                    finish();
                }
            }
        } else {
            finish();
            Logger.i(" EquipUpdateActivity 没找到DFU升级包");
        }
    }

    //发送M4文件
    private void sendM4File() {
        // A null image or a missing service sends nothing, and no m4 result broadcast follows in
        // that case.
        byte[] m4Byte = M4FileUtil.getM4BinFileFromUpdate(m4File);
        if (m4Byte != null && bleService != null) {
            bleService.sendM4BinFile(m4Byte);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The rotation is restarted only if it had already started, so the spinner keeps turning
        // after a configuration change.
        if (rotateAnimation != null && circleAnimView != null && rotateAnimation.hasStarted()) {
            circleAnimView.clearAnimation();
            circleAnimView.startAnimation(rotateAnimation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and nulling bleService makes any still-pending close or reconnect runnable
        // skip its service call.
        if (bleService != null) {
            bleService.unBindService();
            bleService = null;
        }

        if (wakeLock != null) {
            wakeLock.release();
        }
        DensityUtils.unRegisterReceiver(getApplicationContext(), m4Receiver);
        unregisterReceiver(dfuReceiver);
        // Stops DfuService so that no transfer continues after the page is gone.
        stopService(new Intent(this, DfuService.class));

        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void startDfuScan() {
        // Uses the legacy startLeScan API with leScanCallback; the same callback object must be
        // passed to stopLeScan.
        bluetoothAdapter.startLeScan(leScanCallback);
        scanningDfu = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the callback already found KK_DFU and cleared the flag, the timeout does
                // nothing and the page stays open for DfuService.
                if (!scanningDfu) return;

                bluetoothAdapter.stopLeScan(leScanCallback);
                scanningDfu = false;
                ToastUtils.showToast("Find DFU device fail!\ue62c");
                finish();
            }
        }, scanTimeoutMs);
    }

    private BroadcastReceiver m4Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Both send outcomes take this same path: the image is deleted, the connection is
            // closed after 5000 ms, and the stored check key is removed.
            if (TextUtils.equals(action, "sendM4Success") || TextUtils.equals(action, "sendM4Failure")) {
                Logger.i(" EquipUpdateActivity M4升级成功");

                if (m4File != null && m4File.exists()) {
                    m4File.delete();
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bleService != null) {
                            bleService.close();
                        }
                    }
                }, 5000);

                // Removes the stored "action_check_m4_version" entry through SpHelper.
                SpHelper.remove("action_check_m4_version");

                //考虑是否有 nordic升级
                if (nordicFile != null && nordicFile.exists()) {
                    // 180 * 1000 = 180000 ms. Reconnecting starts only then, and the connect event
                    // that follows leads into enterDfuMode below.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (reconnectTimer != null) {
                                reconnectTimer.start();
                            }
                        }
                    }, 180 * 1000);                   //3分钟后开始重连
                    Logger.i(" EquipUpdateActivity M4升级成功,有nordic更新");
                } else {
                    Logger.i(" EquipUpdateActivity M4升级成功,无nordic更新");
                    finish();
                }
            }

            // A reconnect cancels the retry timer. If nordic.bin still exists, the watch is
            // switched to DFU; otherwise the update is reported done.
            if (TextUtils.equals(action, "action_gatt_connected")) {
                reconnectTimer.cancel();

                if (nordicFile != null && nordicFile.exists()) {
                    enterDfuMode();
                } else {
                    ToastUtils.showToast("升级成功...");
                    finish();
                }
            }

            // Any GATT disconnect restarts the 60 s reconnect cycle.
            if (TextUtils.equals(action, "action_gatt_disconnected")) {
                reconnectTimer.start();
            }

            if (TextUtils.equals(action, "first_package_failed")) {
                finish();
            }
        }
    };

    private BroadcastReceiver dfuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A disconnect during DFU ends the page without retrying.
            if (TextUtils.equals(action, "com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED")) {
                Logger.i(" EquipUpdateActivity DFU升级过程中断开了");

                finish();
            }

            if (TextUtils.equals(action, "no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS")) {
                // The progress value defaults to 0 when the extra is absent, and only exactly 100
                // counts as complete: nordic.bin is deleted and its check key removed.
                int progress = intent.getIntExtra("no.nordicsemi.android.extra.dfu.EXTRA_DATA", 0);

                if (progress == 100) {
                    Logger.i(" EquipUpdateActivity 正在升级DFU...100===");
                    ToastUtils.showToast("升级成功");

                    if (nordicFile != null && nordicFile.exists()) {
                        nordicFile.delete();
                    }

                    SpHelper.remove("action_check_dfu_version");

                    finish();
                } else {
                    Logger.i(" EquipUpdateActivity 正在升级DFU...");
                }
            }

            if (TextUtils.equals(action, "com.bbtracker.broadcast.action_update_failed")) {
                // The DFU service is stopped before the page finishes; onDestroy stops it again.
                stopService(new Intent(EquipUpdateActivity.this, DfuService.class));
                finish();

                Logger.i(" EquipUpdateActivity DFU升级失败...");
            }

            if (TextUtils.equals(action, "com.digicare.mobile.action.pwoernap_dfu")) {
                try {
                    // The one-second pause blocks the UI thread, because receivers registered this
                    // way run on the main thread.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (dfuRetryCount < 3) {
                    startDfuScan();
                } else {
                    Logger.i(" EquipUpdateActivity 进入DFU模式后搜索设备失败...");
                    finish();
                }

                dfuRetryCount++;
            }

        }
    };

    //再扫描DFU设备
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Unnamed devices are dropped before logging, because the name is compared below.
            if (device.getName() == null) return;
            Logger.i(" EquipUpdateActivity 进入DFU升级模式后搜到的设备 ： name = " + device.getName() + " ; Mac : " + device.getAddress() + " ; State = " + (device.getBondState() == BluetoothDevice.BOND_NONE));

            // Matches "KK_DFU" case-insensitively and only unbonded devices. The scanningDfu check
            // ignores results delivered after the scan was stopped.
            if (device != null && scanningDfu && device.getName().equalsIgnoreCase("KK_DFU")
                    && device.getBondState() == BluetoothDevice.BOND_NONE) {
                final String address = device.getAddress();
                final String name = device.getName();

                // Stopping the scan and clearing the flag cancels the pending timeout's effect.
                // DfuService is then started 4000 ms later with the device address and name as
                // Nordic DFU extras.
                bluetoothAdapter.stopLeScan(leScanCallback);
                try {
                    scanningDfu = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final Intent intent = new Intent(EquipUpdateActivity.this, DfuService.class);
                            intent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_ADDRESS", address);
                            intent.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_NAME", name);
                            startService(intent);
                        }
                    }, 4000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
