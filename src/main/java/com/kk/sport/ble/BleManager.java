/*
 * Keeps one Bluetooth LE link to a device and drives it through several stages: connect, service
 * discovery, six device-information reads, and enabling notifications on a transmit
 * characteristic. Each stage is reported as a broadcast Intent. A connect request starts a worker
 * thread that blocks on stateLock and readLock. The GATT callbacks on this same object update
 * connectionState, readState and errorCode and then notify those locks, and a nonzero errorCode
 * ends each wait on them. A 20-second timer posts to one Handler that forces a timeout error, and
 * each worker exit posts to a second Handler that clears the running flag guarded by threadLock.
 */
package com.kk.sport.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kk.common.utils.SpHelper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Registered as its own GATT callback in connectGatt2, so the overridden methods below run on a
 * platform Bluetooth thread while the worker thread waits for their results.
 */
public class BleManager extends BluetoothGattCallback {

    /**
     * These three values match BluetoothProfile's disconnected, connecting and connected
     * constants; the negative values below are internal stages that cannot collide with them.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /**
     * Set by onServicesDiscovered after a successful discovery; the info-read loop and
     * enableTxNotification keep waiting only while the state is still this value.
     */
    public static final int STATE_CONNECTED_AND_READY = -11;
    public static final int STATE_DISCONNECTING = -12;
    public static final int STATE_CLOSED = -13;

    /**
     * Values stored in errorCode by this class; all are positive, so the worker's errorCode > 0
     * checks treat them as failures.
     */
    public static final int ERROR_START_DISCOVERY = 0x105;
    public static final int ERROR_DISCOVERY_SERVICE = 0x106;
    public static final int ERROR_CONNECTED_TIMEOUT = 0x109;

    // mask combined with the GATT status code
    public static final int ERROR_CONNECTED = 0x400;

    /**
     * Device Information characteristic UUIDs; initInfoUuids fixes the order in which the worker
     * reads them.
     */
    private static final String UUID_DI_UUID_FW = "00002a26-0000-1000-8000-00805f9b34fb";
    private static final String UUID_DI_UUID_BUILDDATE = "00002a28-0000-1000-8000-00805f9b34fb";
    private static final String UUID_DI_UUID_DNAME = "00002a24-0000-1000-8000-00805f9b34fb";
    private static final String UUID_DI_UUID_HW = "00002a27-0000-1000-8000-00805f9b34fb";
    private static final String UUID_DI_UUID_VENDER = "00002a29-0000-1000-8000-00805f9b34fb";
    private static final String UUID_DI_UUID_SNS = "00002a25-0000-1000-8000-00805f9b34fb";
    private static final String DI_UUID_SERVICES = "0000180a-0000-1000-8000-00805f9b34fb";
    /**
     * Service and characteristic looked up by enableTxNotification; values arriving from the TX
     * characteristic are passed to protocolManager.
     */
    private static final String BLE_UUID_RX_SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    private static final String BLE_UUID_TX_CHAR_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";

    /**
     * Actions sent through sendBtBroadCast (ACTION_BLE_INIT_COMPLETE is sent directly) so
     * receivers elsewhere can follow the connection stages.
     */
    private static final String ACTION_GATT_CONNECTTING = "com.digicare.ble.broadcast.ACTION_GATT_CONNECTTING";
    private static final String ACTION_GATT_CONNECTED = "com.digicare.ble.broadcast.ACTION_GATT_CONNECTED";
    private static final String ACTION_GATT_DISCONNECTED = "com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED";
    private static final String ACTION_GATT_READINFO_COMPILTE = "com.digicare.ble.broadcast.ACTION_GATT_READINFO_COMPILTE";
    private static final String ACTION_GATT_RECONNTING = "com.digicare.broadcast.gatt.reconnect";
    private static final String ACTION_NOTIFY_CONNECT_FAIL = "com.digicare.broadcast.action.NOTIFY_CONNECT_FAIL";
    private static final String ACTION_BLE_INIT_COMPLETE = "com.digicare.broadcast.ble.initcomplete";
    private static final String ACTION_DFU = "com.digicare.mobile.action.pwoernap_dfu";

    /**
     * dfuPending is reset to DFU_PENDING_NONE by each connectBtDeviceNoScan call; when it equals
     * DFU_PENDING_1 at a disconnect, onConnectionStateChange also broadcasts ACTION_DFU.
     */
    private static final int DFU_PENDING_NONE = 0;
    private static final int DFU_PENDING_1 = 1;

    //get client config id
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Singleton created lazily by getManager.
     */
    private static BleManager instance;
    private BluetoothManager bluetoothManager;
    /**
     * Action of the latest broadcast sent through sendBtBroadCast, readable by other code to learn
     * the last reported stage.
     */
    public String lastBroadcastAction = "";
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Current GATT client, replaced by each connectGatt2 call; the worker issues its
     * characteristic reads through this field.
     */
    private BluetoothGatt gatt;
    private Context context;
    /**
     * pendingCallback and pendingAddress record the request last accepted by connectBtDevice.
     */
    private ConnectCallback pendingCallback;
    private String pendingAddress;
    /**
     * Run by the worker only after the last info read and notification setup finish with errorCode
     * still 0.
     */
    private ConnectCallback readyCallback;
    private String logTag = "BleManager";
    /**
     * Shared stage of the link, written by the worker, the GATT callbacks and the public setters;
     * each wait loop re-checks it after being notified.
     */
    private int connectionState = STATE_DISCONNECTED;
    private String deviceAddress;
    /**
     * While true, connectBtDevice refuses new requests from a disconnected or closed state.
     */
    private boolean busy = false;

    /**
     * stateLock wakes waits for connecting, disconnecting and descriptor writes; readLock wakes
     * the per-characteristic read wait; threadLock wakes waits for connectThreadRunning to become
     * false.
     */
    private final Object stateLock = new Object();
    private FrameDispatcher protocolManager;

    //read info data
    private final Object readLock = new Object();
    private final Object threadLock = new Object();
    /**
     * Notified at the start of each connectBtDeviceNoScan call.
     */
    private final Object connectLock = new Object();
    /**
     * Copied from deviceAddress once service discovery has been started successfully.
     */
    private String connectedAddress = null;
    private Thread connectThread = null;
    /**
     * True from startConnectThread until mHandler or a teardown clears it; connectBtDeviceNoScan
     * refuses and startConnectThread blocks while it is set.
     */
    private boolean connectThreadRunning = false;
    /**
     * Attempts left. startConnectThread does nothing at 0 and takes one attempt before starting a
     * worker. connectBtDeviceNoScan resets it to 1, so after that decrement the worker's failure
     * paths see 0 and broadcast ACTION_NOTIFY_CONNECT_FAIL.
     */
    private int reconnectCount = 3;

    /**
     * Set from the first byte of the client configuration descriptor after a successful write;
     * enableTxNotification waits for it.
     */
    private boolean notificationsEnabled;
    /**
     * 0 means no error. GATT failures store ERROR_CONNECTED OR'd with the status, so a status of 8
     * is stored as 0x408.
     */
    private int errorCode;
    private List<String> infoUuids;
    /**
     * Tracks the single outstanding info read: READING while the worker waits, FINISH once
     * handleCharacteristic has handled a matching value.
     */
    private int readState = READ_INFO_START;
    private int dfuPending = DFU_PENDING_NONE;

    private static final int READ_INFO_START = 0;
    private static final int READ_INFO_READING = 1;
    private static final int READ_INFO_FINISH = 2;

    // requests the device data once the connection is ready
    public ConnectCallback initDeviceInfoCallback = new ConnectCallback() {
        @Override
        public void onConnectedCallback() {
            Log.d("BleDebug", "mInitDevicinfo");
            // Sends the one-byte frame built by requestData through protocolManager.
            requestData();
        }
    };

    /**
     * The field initializers create both Handlers during this constructor with the no-argument
     * form, binding them to the Looper of the constructing thread, so that thread must have a
     * Looper.
     */
    public BleManager(Context c) {
        context = c;

        bluetoothManager
                = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null on hardware without Bluetooth; connectBtDevice and connectBtDeviceNoScan check for
        // that and broadcast ACTION_GATT_DISCONNECTED.
        bluetoothAdapter = bluetoothManager.getAdapter();
        //new protocol manager
        protocolManager = new FrameDispatcher(this, context);

        initInfoUuids();
    }

    /**
     * Double-checked lazy creation; the Context from the first call is kept for the singleton's
     * lifetime, and arguments to later calls are ignored.
     */
    public static BleManager getManager(Context context) {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * init the UUID for get the device info
     */
    private void initInfoUuids() {
        // The list order is the read order; reaching the last index (SNS) is what triggers
        // notification setup and the ready callback.
        infoUuids = new ArrayList<String>();
        infoUuids.add(UUID_DI_UUID_FW);
        infoUuids.add(UUID_DI_UUID_BUILDDATE);
        infoUuids.add(UUID_DI_UUID_DNAME);
        infoUuids.add(UUID_DI_UUID_HW);
        infoUuids.add(UUID_DI_UUID_VENDER);
        infoUuids.add(UUID_DI_UUID_SNS);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(logTag, "onDescriptorWrite GATT_SUCCESS uuid=" + descriptor.getUuid());
            if (clientConfigUuid.equals(descriptor.getUuid())) {
                // ENABLE_NOTIFICATION_VALUE starts with 1, so a successful enable write sets this
                // true and ends enableTxNotification's wait.
                notificationsEnabled
                        = descriptor.getValue()[0] == 1;
                Log.d(logTag, "onDescriptorWrite mNotificationsEnabled: " + notificationsEnabled);
            }
        } else {
            Log.d(logTag, "Descriptor write error: " + status);
            // A failed write also ends that wait, because the loop stops on a nonzero errorCode.
            errorCode = ERROR_CONNECTED | status;
        }
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
    }

    /**
     * Shared by notifications and successful reads. It routes TX characteristic data to
     * protocolManager, stores most info values through SpHelper, and in every info branch marks
     * readState FINISH and wakes the read wait.
     */
    private void handleCharacteristic(BluetoothGattCharacteristic chars) {
        if (chars == null) {
            Log.d(logTag, "receive characteristic == null");
            // A null characteristic sets error 5 and wakes only stateLock waiters; a read wait on
            // readLock sees the error only when readLock is next notified.
            errorCode = 5;
            synchronized (stateLock) {
                stateLock.notifyAll();
            }
            return;
        }
        String uuid = chars.getUuid().toString();
        if (BLE_UUID_TX_CHAR_UUID.equalsIgnoreCase(uuid)) {
            Log.d(logTag, "rx TX_CHAR_UUID data");
            // readState is left unchanged here, so protocol data arriving during the info reads
            // does not end the current read wait.
            protocolManager.onMessageReceived(chars.getValue());
        } else if (UUID_DI_UUID_VENDER.equalsIgnoreCase(uuid)) {
            // The vendor value is only logged, not stored.
            readState = READ_INFO_FINISH;
            Log.d(logTag, "DI_UUID_VENDER-->" + (new String(chars.getValue())));
            synchronized (readLock) {
                readLock.notifyAll();
            }
        } else if (UUID_DI_UUID_FW.equalsIgnoreCase(uuid)) {
            String version = new String(chars.getValue());
            Log.d(logTag, "DI_UUID_FW info-->" + version);

            SpHelper.put("key_fw_version", version);
            readState = READ_INFO_FINISH;
            synchronized (readLock) {
                readLock.notifyAll();
            }
        } else if (UUID_DI_UUID_DNAME.equalsIgnoreCase(uuid)) {
            String dname = new String(chars.getValue());
            Log.d(logTag, "DI_UUID_DNAME info-->" + dname);
            SpHelper.put("dname", dname);
            readState = READ_INFO_FINISH;
            synchronized (readLock) {
                readLock.notifyAll();
            }
        } else if (UUID_DI_UUID_BUILDDATE.equalsIgnoreCase(uuid)) {
            String buildDate = new String(chars.getValue());
            Log.d(logTag, "DI_UUID_BUILDDATE info-->" + buildDate);

            // The text is parsed with the legacy Date(String) parser and stored as a four-digit
            // year followed by a two-digit month and a two-digit day.
            Date nDate = new Date(buildDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String date = sdf.format(nDate);
            SpHelper.put("key_fw_builddate", date);
            readState = READ_INFO_FINISH;
            // Build date is second in infoUuids, so this broadcast goes out early in the read
            // sequence, well before ACTION_BLE_INIT_COMPLETE.
            sendBtBroadCast(ACTION_GATT_READINFO_COMPILTE);
            Log.d("BleDebug", " s ACTION_GATT_READINFO_COMPILTE");

            synchronized (readLock) {
                readLock.notifyAll();
            }
        } else if (UUID_DI_UUID_HW.equalsIgnoreCase(uuid)) {
            String hwinfo = new String(chars.getValue());
            Log.d(logTag, "DI_UUID_HW info-->" + hwinfo);
            SpHelper.put("key_hardversion", hwinfo);
            readState = READ_INFO_FINISH;
            synchronized (readLock) {
                readLock.notifyAll();
            }
        } else if (UUID_DI_UUID_SNS.equalsIgnoreCase(uuid)) {
            String sns = new String(chars.getValue());
            Log.d(logTag, "DI_UUID_SNS info-->" + sns);

            SpHelper.put("key_fw_sns", sns);
            readState = READ_INFO_FINISH;
            synchronized (readLock) {
                readLock.notifyAll();
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic chars) {

        // Notifications use the same routing as reads, so an info characteristic arriving here
        // also finishes the current read wait.
        handleCharacteristic(chars);
        super.onCharacteristicChanged(gatt, chars);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic chars, int status) {

        // A failed read is dropped and readState stays READING; the worker keeps waiting until
        // another notify brings a state change, an error or the timeout.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            handleCharacteristic(chars);
        }
        super.onCharacteristicRead(gatt, chars, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(logTag, "Services discovered");
            // This runs before the state becomes ready, so its 10 ms sleeps per service and per
            // characteristic delay the worker's wake-up.
            logServices(gatt);
            // connectGatt2's wait loop ends on this state; without it the worker stays blocked
            // until an error or the timer.
            connectionState = STATE_CONNECTED_AND_READY;
        } else {
            Log.d(logTag, "Service discovery error: " + status);
            errorCode = ERROR_CONNECTED | status;
        }
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        // readLock is notified too, so any read wait re-checks connectionState and errorCode.
        synchronized (readLock) {
            readLock.notifyAll();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic chars, int status) {
        // A failed write sets errorCode, which ends any wait currently in progress on either lock.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.d(logTag, "Characteristic write error: " + status);
            errorCode = ERROR_CONNECTED | status;
        }
        super.onCharacteristicWrite(gatt, chars, status);
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        synchronized (readLock) {
            readLock.notifyAll();
        }
    }

    /**
     * Drives the worker from the platform side. A connect starts discovery, a clean disconnect
     * tears down and reports, and a failing status records the error but tears down only if the
     * link had reached CONNECTED or READY.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt,
                                        int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(logTag, "Connected to GATT server");
                connectionState = STATE_CONNECTED;

                try {
                    // Pauses 500 ms on the callback thread before service discovery is requested.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //we just connect, start get services
                boolean result = gatt.discoverServices();
                Log.d(logTag, "Attempting to start service discovery... "
                        + (result ? "succeed" : "failed"));

                // On success this returns without notifying, so the worker stays in connectGatt2
                // until onServicesDiscovered changes the state.
                if (result) {
                    connectedAddress = deviceAddress;
                    sendBtBroadCast(ACTION_GATT_CONNECTED);
                    return;
                }else {
                    // Falls through to the notifies below; the worker then sees errorCode 0x105
                    // and tears down the link.
                    errorCode = ERROR_START_DISCOVERY;
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(logTag, "Disconnected from GATT server");
                //send broadcast
                if (protocolManager != null) {
                    Log.d(logTag, "onConnectionStateChange disconnected");
                    protocolManager.resetBuffStackRxTx();
                }
                // Setting DISCONNECTED first sends terminateConnection down its inactive branch,
                // which clears connectThreadRunning, closes the client and broadcasts
                // ACTION_GATT_DISCONNECTED.
                connectionState = STATE_DISCONNECTED;
                terminateConnection(gatt, BluetoothGatt.GATT_SUCCESS);
                if (dfuPending == DFU_PENDING_1) {
                    sendBtBroadCast(ACTION_DFU);
                    Log.d(logTag, "send  ProtocolManager.ACTION_DFU 1");
                }

            }
        } else {
            Log.d(logTag, "Connection state change error: "
                    + status + " newState: " + newState
                    + " mConnectionState = " + connectionState);
            errorCode = ERROR_CONNECTED | status;
            // In other stages, such as CONNECTING, teardown is left to a worker waiting in
            // connectGatt2, which wakes on the nonzero errorCode and calls terminateConnection
            // itself.
            if (connectionState == STATE_CONNECTED_AND_READY
                    || connectionState == STATE_CONNECTED) {

                if (protocolManager != null) {
                    Log.d(logTag, "onCancelBle up...");
                    protocolManager.resetBuffStackRxTx();
                }
                // Here terminateConnection takes its active branch, and disconnectGatt's
                // waitForDisconnect returns at once because errorCode is already nonzero.
                terminateConnection(gatt, errorCode);
                if (dfuPending == DFU_PENDING_1) {
                    sendBtBroadCast(ACTION_DFU);
                    Log.d(logTag, "send  ProtocolManager.ACTION_DFU 2");
                }
            }
        }
        // Each path except a successful discovery start ends by waking both sets of waiters.
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        synchronized (readLock) {
            readLock.notifyAll();
        }
    }

    /**
     * Returns true when the link is already ready (running callback at once) or when an attempt
     * was passed to connectBtDeviceNoScan from DISCONNECTED or CLOSED; other stages return false.
     * The result of connectBtDeviceNoScan is not passed back, and callback must be non-null on the
     * ready path.
     */
    public boolean connectBtDevice(String address, ConnectCallback callback) {
        if (bluetoothAdapter == null || address == null) {
            sendBtBroadCast(ACTION_GATT_DISCONNECTED);
            return false;
        }

        if (connectionState == STATE_CONNECTED_AND_READY) {
            callback.onConnectedCallback();
            Log.d(logTag, "connectBtDevice STATE_CONNECTED_AND_READY ");
            return true;
        }
        if (connectionState == STATE_DISCONNECTED
                || connectionState == STATE_CLOSED) {
            if (busy) {
                return false;
            }
            pendingCallback = callback;
            pendingAddress = address;
            connectBtDeviceNoScan(address, callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Starts an attempt without connectBtDevice's state gate. It clears DFU and error state,
     * records the address, installs callback as readyCallback and launches the worker with one
     * attempt. It returns false if the adapter or address is missing or a worker is still running.
     */
    public boolean connectBtDeviceNoScan(String address,
                                         ConnectCallback callback) {

        dfuPending = DFU_PENDING_NONE;
        synchronized (connectLock) {
            connectLock.notifyAll();
        }

        Log.d(logTag, "connectBtDevice mConnectionState = "
                + connectionState + " address= " + address);

        if (connectionState == STATE_CONNECTED_AND_READY) {
            callback.onConnectedCallback();
            Log.d(logTag, "connectBtDevice STATE_CONNECTED_AND_READY ");
            return true;
        }

        // Cleared before each attempt because every wait loop stops on a nonzero value; a leftover
        // error would end the new attempt's waits immediately.
        errorCode = 0;

        if (bluetoothAdapter == null || address == null) {
            sendBtBroadCast(ACTION_GATT_DISCONNECTED);
            return false;
        }
        // Set even if the running-thread check below then refuses; onConnectionStateChange later
        // copies it to connectedAddress.
        deviceAddress = address;

        if (connectThreadRunning) {
            Log.d(logTag, "connect_thread_is_running=true");
            return false;
        }

        Log.d(logTag, "connectBtDevice 1111 addr=" + address);
        setConnCallback(callback);
        // Combined with the decrement in startConnectThread, this gives exactly one worker run per
        // request.
        reconnectCount = 1;
        startConnectThread(address);

        return true;
    }

    /**
     * Opens the client with autoConnect false and blocks the worker until the state leaves
     * CONNECTING and CONNECTED, or until an error or timeout is recorded. The client is returned
     * even on failure so the caller can close it.
     */
    private BluetoothGatt connectGatt2(String address) {
        connectionState = STATE_CONNECTING;
        Log.d(logTag, "Connecting to the device...");
        sendBtBroadCast(ACTION_GATT_CONNECTTING);
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, this);

        try {
            synchronized (stateLock) {
                while (((connectionState == STATE_CONNECTING)
                        || (connectionState == STATE_CONNECTED))
                        && errorCode == 0) {
                    stateLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "Sleeping interrupted");
        }
        return gatt;
    }

    /**
     * Blocks until onConnectionStateChange reports DISCONNECTED or any error is set; if an error
     * is already present, it returns without waiting.
     */
    private void waitForDisconnect() {
        try {
            synchronized (stateLock) {
                while (connectionState != STATE_DISCONNECTED && errorCode == 0) {
                    stateLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "Sleeping interrupted");
        }
    }

    /**
     * First releases the running flag so threadLock waiters can proceed. Then, only for a
     * connected or ready link, it requests a disconnect and waits for the callback.
     */
    private void disconnectGatt(BluetoothGatt gatt) {

        Log.d(logTag, "Disconnecting from the device.. mConnectionState = " + connectionState + " thread=" + connectThreadRunning);
        if (connectThreadRunning) {
            connectThreadRunning = false;
            synchronized (threadLock) {
                threadLock.notifyAll();
            }
        }

        if (connectionState == STATE_DISCONNECTED) {
            return;
        }

        if (gatt != null && (connectionState == STATE_CONNECTED ||
                connectionState == STATE_CONNECTED_AND_READY)) {
            connectionState = STATE_DISCONNECTING;
            gatt.disconnect();
            waitForDisconnect();
        }
    }

    /**
     * Calls BluetoothGatt's hidden refresh method by reflection to drop cached services; a missing
     * method or failed call is logged and ignored, so closing still goes ahead.
     */
    private void refreshGattCache(BluetoothGatt gatt) {
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                boolean success = (Boolean) refresh.invoke(gatt);
                Log.d(logTag, "Refreshing result: " + success);
            }
        } catch (Exception e) {
            Log.d(logTag, "An exception occured while refreshing device");
        }
    }

    /**
     * Sets CLOSED, which terminateConnection overwrites with DISCONNECTED right afterwards.
     */
    private void closeGatt(BluetoothGatt gatt) {
        Log.d(logTag, "Cleaning up...");
        gatt.close();
        connectionState = STATE_CLOSED;
    }

    /**
     * Central teardown used by the callbacks, the worker and disconectBt. An active link is
     * disconnected and awaited; otherwise only the running flag is released. Any client is then
     * refreshed and closed, the state is forced to DISCONNECTED, and ACTION_GATT_DISCONNECTED is
     * broadcast.
     */
    private void terminateConnection(BluetoothGatt gatt, int error) {
        if (connectionState == STATE_CONNECTED
                || connectionState == STATE_CONNECTED_AND_READY
                || connectionState == STATE_CONNECTING) {
            disconnectGatt(gatt);
        } else {
            Log.d(logTag, "terminateConnection mConnectionState = "
                    + connectionState + " thread=" + connectThreadRunning);

            if (gatt != null) {
                if (connectionState == STATE_CONNECTING) {
                    gatt.disconnect();
                }
            }
            if (connectThreadRunning) {
                connectThreadRunning = false;
                synchronized (threadLock) {
                    threadLock.notifyAll();
                }
            }
        }

        // With a null client, such as from disconectBt before any connect, the close is skipped
        // but the state reset and broadcast still happen.
        if (gatt != null) {
            refreshGattCache(gatt);
            closeGatt(gatt);
        }
        connectionState = STATE_DISCONNECTED;

        sendBtBroadCast(ACTION_GATT_DISCONNECTED);
    }

    /**
     * Turns on notifications for the TX characteristic, then waits for onDescriptorWrite. A
     * missing client, service or characteristic returns early without setting errorCode, so the
     * worker still runs readyCallback afterwards.
     */
    private void enableTxNotification() {
        if (gatt == null) {
            Log.d(logTag, "mBluetoothGatt null" + gatt);
            return;
        }
        BluetoothGattService RxService = gatt.getService(UUID.fromString(BLE_UUID_RX_SERVICE_UUID));
        if (RxService == null) {
            Log.d(logTag, "Rx service not found!");
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(UUID.fromString(BLE_UUID_TX_CHAR_UUID));
        if (TxChar == null) {
            Log.e("TAG", "Tx charateristic not found!");
            return;
        }
        // This only enables local delivery; the descriptor write below asks the device itself to
        // send notifications.
        gatt.setCharacteristicNotification(TxChar, true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(clientConfigUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Cleared before the write so the wait below ends only on this write's result.
        notificationsEnabled = false;
        gatt.writeDescriptor(descriptor);

        Log.d(logTag, "enableTXNotification complete");
        try {
            synchronized (stateLock) {
                // The wait also ends if the link stops being ready, since a disconnect callback
                // changes the state and notifies stateLock.
                while ((!notificationsEnabled
                        && connectionState == STATE_CONNECTED_AND_READY)
                        && errorCode == 0) {
                    stateLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "Sleeping interrupted");
        }

        // These outcomes are only logged; the worker checks errorCode itself after this returns.
        if (errorCode != 0) {
            Log.d(logTag, "enableTXNotification = " + errorCode);
        }

        if (connectionState != STATE_CONNECTED_AND_READY) {
            Log.d(logTag, "mConnectionState = " + connectionState);
        }
    }

    /**
     * Blocks the caller while an earlier worker runs, then spends one attempt and starts a worker
     * that connects, checks the info service, reads each info value and finishes setup. Every
     * return path of the worker cancels the timer and posts to mHandler so connectThreadRunning is
     * cleared.
     */
    private void startConnectThread(final String address) {

        Log.d(logTag, "RECONNCOUNT = " + reconnectCount);
        if (reconnectCount == 0) {
            return;
        }
        try {
            synchronized (threadLock) {
                // This wait ends only when mHandler or a teardown clears the flag and notifies
                // threadLock.
                while (connectThreadRunning == true) {
                    threadLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
        }
        reconnectCount -= 1;
        connectThreadRunning = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "111111111");
                // Daemon timer; after 20000 ms it posts to mConnectTimeOutHandler, which sets
                // ERROR_CONNECTED_TIMEOUT and wakes the stateLock and readLock waits, ending
                // whichever stage is still pending.
                final Timer timer = new Timer(true);
                TimerTask task = new TimerTask() {
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        mConnectTimeOutHandler.sendMessage(msg);
                    }
                };
                timer.schedule(task, 20000);

                // A single what=1 message for mHandler; each exit path sends it exactly once.
                final Message msg = new Message();
                msg.what = 1;

                BluetoothGatt mTemp = connectGatt2(address);
                // errorCode > 0 covers recorded failures and the timeout; DISCONNECTED covers a
                // disconnect reported before discovery completed.
                if ((errorCode > 0) || connectionState == STATE_DISCONNECTED) {
                    timer.cancel();
                    task.cancel();
                    int err = errorCode;
                    // Strips the 0x400 flag for the log, so 0x408 becomes 8.
                    err = err & (~ERROR_CONNECTED);

                    Log.d(logTag, "An error occurred while connecting to the device:" + err);
                    terminateConnection(mTemp, errorCode);
                    sendBtBroadCast(ACTION_GATT_DISCONNECTED);
                    mHandler.sendMessage(msg);
                    // With attempts left, the worker waits for the running flag to clear and then
                    // broadcasts a reconnect notice; it starts no new connection itself.
                    if (reconnectCount > 0) {
                        try {
                            synchronized (threadLock) {
                                while (connectThreadRunning == true) {
                                    threadLock.wait();
                                }
                                sendBtBroadCast(ACTION_GATT_RECONNTING);
                            }
                        } catch (InterruptedException e) {
                            Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                        }
                    } else {
                        sendBtBroadCast(ACTION_NOTIFY_CONNECT_FAIL);
                    }
                    return;
                }
                Log.d(logTag, "connectBtDevice 3333");
                // The Device Information service (0x180A) must exist; if it is absent, the attempt
                // is treated as a discovery failure.
                BluetoothGattService RXService = mTemp.getService(
                        UUID.fromString(DI_UUID_SERVICES));
                if (RXService == null) {
                    timer.cancel();
                    task.cancel();
                    Log.d(logTag, "RX service does not exists on the device");
                    terminateConnection(mTemp, ERROR_DISCOVERY_SERVICE);
                    mHandler.sendMessage(msg);
                    if (reconnectCount > 0) {
                        try {
                            synchronized (threadLock) {
                                while (connectThreadRunning == true) {
                                    threadLock.wait();
                                }
                                sendBtBroadCast(ACTION_GATT_RECONNTING);
                            }
                        } catch (InterruptedException e) {
                            Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                        }
                    } else {
                        sendBtBroadCast(ACTION_NOTIFY_CONNECT_FAIL);
                    }
                    return;
                }

                // Reads are strictly sequential: one readCharacteristic, then a wait on readLock
                // until handleCharacteristic marks FINISH, the link leaves READY, or an error
                // appears.
                readState = READ_INFO_START;
                BluetoothGattCharacteristic gattchar;
                for (int i = 0; i < infoUuids.size(); i++) {
                    Log.d(logTag, "mReadInfoState i= " + i);
                    gattchar = RXService.getCharacteristic(
                            UUID.fromString(infoUuids.get(i)));

                    if (gattchar == null) {
                        timer.cancel();
                        task.cancel();
                        Log.d(logTag, "character not found :" + i);
                        sendBtBroadCast(ACTION_GATT_DISCONNECTED);
                        terminateConnection(mTemp, ERROR_DISCOVERY_SERVICE);
                        mHandler.sendMessage(msg);
                        if (reconnectCount > 0) {
                            try {
                                synchronized (threadLock) {
                                    while (connectThreadRunning == true) {
                                        threadLock.wait();
                                    }
                                    sendBtBroadCast(ACTION_GATT_RECONNTING);
                                }
                            } catch (InterruptedException e) {
                                Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                            }
                        } else {
                            sendBtBroadCast(ACTION_NOTIFY_CONNECT_FAIL);
                        }
                        return;
                    } else {
                        readState = READ_INFO_READING;
                        // Reads through the gatt field, which connectGatt2 set to the same client
                        // as mTemp.
                        gatt.readCharacteristic(gattchar);
                        try {
                            synchronized (readLock) {
                                while (connectionState == STATE_CONNECTED_AND_READY &&
                                        readState == READ_INFO_READING &&
                                        errorCode == 0) {

                                    readLock.wait();
                                }
                            }
                        } catch (InterruptedException e) {
                            Log.d(logTag, "Sleeping interrupted");
                        }
                    }

                    // An error or timeout during any read aborts the whole sequence.
                    if (errorCode > 0) {
                        timer.cancel();
                        task.cancel();
                        Log.d(logTag, "character not found :" + i);
                        sendBtBroadCast(ACTION_GATT_DISCONNECTED);
                        terminateConnection(mTemp, errorCode);
                        mHandler.sendMessage(msg);
                        if (reconnectCount > 0) {
                            try {
                                synchronized (threadLock) {
                                    while (connectThreadRunning == true) {
                                        threadLock.wait();
                                    }
                                    sendBtBroadCast(ACTION_GATT_RECONNTING);
                                }
                            } catch (InterruptedException e) {
                                Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                            }
                        } else {
                            sendBtBroadCast(ACTION_NOTIFY_CONNECT_FAIL);
                        }
                        return;
                    }
                    // A clean disconnect during the reads is handled like a failure, but without
                    // an error code.
                    if (connectionState == STATE_DISCONNECTED) {
                        timer.cancel();
                        task.cancel();
                        sendBtBroadCast(ACTION_GATT_DISCONNECTED);
                        terminateConnection(mTemp, BluetoothGatt.GATT_SUCCESS);
                        mHandler.sendMessage(msg);
                        if (reconnectCount > 0) {
                            try {
                                synchronized (threadLock) {
                                    while (connectThreadRunning == true) {
                                        threadLock.wait();
                                    }
                                    sendBtBroadCast(ACTION_GATT_RECONNTING);
                                }
                            } catch (InterruptedException e) {
                                Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                            }
                        } else {
                            sendBtBroadCast(ACTION_NOTIFY_CONNECT_FAIL);
                        }
                        return;
                    }
                    // If the wait ended without FINISH, an error or a disconnect, the loop moves
                    // on to the next UUID without re-reading.
                    if (readState == READ_INFO_FINISH) {
                        // Only after the last info value (SNS), with no error: broadcast init
                        // complete, reset the protocol stack, enable notifications, then run
                        // readyCallback if enabling left errorCode at 0.
                        if (errorCode == 0 && i == infoUuids.size() - 1) {

                            context.sendBroadcast(new Intent(ACTION_BLE_INIT_COMPLETE));
                            protocolManager.initStackRxtx();
                            enableTxNotification();
                            if (readyCallback != null) {
                                if (errorCode == 0) {
                                    Log.d("BleDebug", "on send command");
                                    readyCallback.onConnectedCallback();
                                }
                            }
                        }
                    }
                }
                timer.cancel();
                task.cancel();
                // With zero attempts left, later startConnectThread calls do nothing until
                // connectBtDeviceNoScan resets the count.
                reconnectCount = 0;

                mHandler.sendMessage(msg);
            }
        });
        thread.start();
    }

    /**
     * Replaces the callback the worker runs once the link is ready; each connectBtDeviceNoScan
     * call overwrites it.
     */
    public void setConnCallback(ConnectCallback callback) {
        readyCallback = callback;
    }

    /**
     * Records the action before sending, so lastBroadcastAction reflects the latest stage even
     * when other code calls this directly.
     */
    public void sendBtBroadCast(String action) {

        lastBroadcastAction = action;
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

    /**
     * Builds a type-3 frame holding the single byte 0x41, with contentLength 1 and sendCount 0,
     * and passes it to protocolManager.sendReliableFrame; initDeviceInfoCallback calls this once
     * the link is ready.
     */
    public void requestData() {
        byte[] data = {(byte) 0x41};
        Frame reliableFrame = new Frame(data);
        reliableFrame.type = 3;
        reliableFrame.contentLength = 1;
        reliableFrame.sendCount = 0;
        protocolManager.sendReliableFrame(reliableFrame);
    }

    /**
     * Logs each service, characteristic and descriptor of the discovered table, sleeping 10 ms
     * after each service and each characteristic entry.
     */
    private void logServices(BluetoothGatt gatt) {

        if (gatt == null) {
            return;
        }

        List<BluetoothGattService> bluetoothGattServiceList = gatt.getServices();
        for (BluetoothGattService service : bluetoothGattServiceList) {

            Log.d(logTag, "service uuid-->" + service.getUuid().toString());
            Log.d(logTag, "service getInstanceId-->" + service.getInstanceId());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            List<BluetoothGattCharacteristic> gattCharacteristicList = service.getCharacteristics();
            for (BluetoothGattCharacteristic gattchar : gattCharacteristicList) {
                Log.d(logTag, "gattchar uuid-->" + gattchar.getUuid().toString());
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                List<BluetoothGattDescriptor> gattDescriptorList = gattchar.getDescriptors();
                for (BluetoothGattDescriptor descriptor : gattDescriptorList) {
                    Log.d(logTag, "descriptor uuid-->" + descriptor.getUuid().toString());
                }
            }
        }
        Log.d(logTag, "getSupportedGattServices end");
    }

    /**
     * Run once the link is ready: directly by the connect methods when already ready, or by the
     * worker after setup.
     */
    public interface ConnectCallback {
        void onConnectedCallback();
    }

    /**
     * Returns the raw stage, which may be one of the negative internal values.
     */
    public int getConnectState() {
        return connectionState;
    }

    /**
     * Local teardown. It zeroes the attempt count so startConnectThread launches no more workers,
     * closes the current client through terminateConnection, resets the protocol buffers and
     * leaves the state at STATE_DISCONNECTED (0).
     */
    public void disconectBt() {
        reconnectCount = 0;
        Log.d(logTag, "disconectBt");
        // Set ahead of teardown; terminateConnection's broadcast then records the same action
        // again.
        lastBroadcastAction = ACTION_GATT_DISCONNECTED;
        terminateConnection(gatt, 0xFFFFFFFF);
        if (protocolManager != null) {
            Log.d(logTag, "onCancelBle up...");
            protocolManager.resetBuffStackRxTx();
        }

        connectionState = 0;
    }

    public String getBlueAddr() {
        return deviceAddress;
    }

    /**
     * Overwrites the stage without notifying any lock, so waiting threads see the new value only
     * when next woken.
     */
    public void setConnctState(int connstate) {
        this.connectionState = connstate;
    }

    /**
     * Receives the 20-second timeout and wakes all three lock sets; waits that check errorCode
     * end, while threadLock waits re-check only connectThreadRunning.
     */
    private Handler mConnectTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.d(logTag, "mConnectTimeOutHandler");
                errorCode = ERROR_CONNECTED_TIMEOUT;
                synchronized (threadLock) {
                    threadLock.notifyAll();
                }
                synchronized (stateLock) {
                    stateLock.notifyAll();
                }
                synchronized (readLock) {
                    readLock.notifyAll();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Clears connectThreadRunning when a worker exits and wakes threadLock waiters, including a
     * startConnectThread caller blocked behind an earlier worker.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.d(logTag, "mHandler run");
                connectThreadRunning = false;
                synchronized (threadLock) {
                    threadLock.notifyAll();
                }
            }
            super.handleMessage(msg);
        }
    };
}
