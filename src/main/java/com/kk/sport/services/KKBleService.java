/*
 * Runs one Bluetooth LE GATT connection to a wearable device and turns everything it receives into
 * local broadcasts for the rest of the app. initialize() must succeed before connect(). After
 * discovery finds the UART-style service, notifications are enabled on its transmit
 * characteristic, and its receive characteristic is cached for writeData and the firmware sender.
 * handleNotifyData dispatches each notification on its first byte, stores synced step records
 * through EquipDatabase, and starts the firmware transfer. That transfer is a chain of 16-byte
 * packets: each write-completion callback sends the next one, and a final XOR checksum packet
 * closes it.
 */
package com.kk.sport.services;

import android.app.Notification;
import android.app.Service;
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
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.kk.common.utils.EquipPathUtil;
import com.kk.common.utils.Logger;
import com.kk.common.utils.M4FileUtil;
import com.kk.database.EquipDatabase;
import com.kk.database.model.StepSyncData;
import com.kk.sport.model.EquipUserInfo;
import com.kk.sport.command.BleCommands;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.kk.sport.utils.ByteUtil.byteArrayToInt;
import static com.kk.sport.utils.ByteUtil.byteTohex;

/**
 * Runs as a started service (sticky, optionally in the foreground) and as a bound service. Clients
 * reach the instance through LocalBinder and call its public methods directly, while GATT results
 * come back through gattCallback.
 */
public class KKBleService extends Service implements BleConstants {
    
    /**
     * Plain int codes for the connection state; connectionState holds one of these three values.
     */
    int stateDisconnected = 0, stateConnecting = 1, stateConnected = 2;
    /**
     * Set to connecting by connect() and to connected or disconnected only by
     * onConnectionStateChange, so it can lag behind a request that has not yet produced a
     * callback.
     */
    int connectionState = stateDisconnected;
    
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceAddress;
    /**
     * The active GATT client; connect() creates it, close() releases it and sets it to null, and
     * the disconnect path may replace it during a firmware transfer.
     */
    private BluetoothGatt gatt;
    private BluetoothGattService dataService = null;
    /**
     * Both are filled in by onServicesDiscovered, so they stay null until discovery has completed
     * on the current connection.
     */
    private BluetoothGattCharacteristic notifyCharacteristic = null, rxCharacteristic = null;
    /**
     * Makes the disconnect handling run once per connection: it is set after the first disconnect
     * callback is handled and cleared again on the next successful connect.
     */
    boolean disconnecting = false;
    
    /**
     * Returned from every onBind call, so all bound clients share this same service instance.
     */
    private final IBinder binder = new LocalBinder();
    
    /**
     * Android delivers these callbacks on a Bluetooth thread rather than the main thread, so
     * handleNotifyData, the database inserts and sendm4BinFile all run there.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the connected and disconnected states are handled; connecting and disconnecting
            // transitions fall through the switch unchanged.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    try {
                        // Clearing the flag here re-arms the one-time disconnect handling for this
                        // new connection.
                        disconnecting = false;
                        connectionState = stateConnected;
                        sendLocalBroadcast(new Intent("action_gatt_connected"));
                        Logger.i("Connected to GATT server.");
                        // Service discovery is started only after a connection is reported; the
                        // boolean it logs only says the request was queued, and the real result
                        // arrives in onServicesDiscovered.
                        Logger.i("Attempting to start service discovery:" +
                                gatt.discoverServices());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    try {
                        connectionState = stateDisconnected;
                        Logger.e("Disconnected from GATT server.");
                        // A second disconnect callback for the same connection finds disconnecting
                        // already true and does nothing more than update the state.
                        if (!disconnecting) {
                            sendLocalBroadcast(new Intent("action_gatt_disconnected"));
                            //Reconnect to the last device while an M4 bin transfer is in progress
                            BluetoothDevice device = null;
                            // close() clears deviceAddress, so after close no remote device is
                            // looked up here.
                            if (!TextUtils.isEmpty(deviceAddress) && bluetoothAdapter != null) {
                                device = bluetoothAdapter.getRemoteDevice(deviceAddress);
                            }
                            if (device == null) {
                                Logger.w("Device not found.  Unable to connect.");
                            }
                            // The automatic reconnect happens only while a firmware transfer is
                            // running; otherwise only the disconnected broadcast is sent.
                            if (sendingBin) {
                                KKBleService.this.gatt = device.connectGatt(getApplicationContext(), false, gattCallback);
                            }
                            // Set even when no reconnect was attempted, so later disconnect
                            // callbacks stay silent until a connect callback clears it.
                            disconnecting = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On a failed discovery the device is reported as unsupported and no characteristics
            // are cached.
            if (status == BluetoothGatt.GATT_SUCCESS) {
    
                // Every discovered service UUID is logged for diagnostics; the list comes from the
                // gatt field, not from the callback argument.
                if(getSupportedGattServices()!=null){
                    for(BluetoothGattService gattService:getSupportedGattServices()){
                        Logger.i("KKBleService gattService uuid = " + gattService.getUuid().toString());
                    }
                }
    
    
                // If the service is absent, dataService stays null; enableTXNotification then
                // reports the device as unsupported.
                dataService = gatt.getService(BleConstants.uartServiceUuid);
    
                if (dataService != null) {
                    notifyCharacteristic = dataService.getCharacteristic(BleConstants.txCharacteristicUuid);
                    if (notifyCharacteristic == null) {
                        sendLocalBroadcast(new Intent("action_device_does_not_support"));
                        return;
                    }
                    // Notifications need two steps: registering locally with
                    // setCharacteristicNotification, then writing the enable value to the client
                    // configuration descriptor on the device.
                    gatt.setCharacteristicNotification(notifyCharacteristic, true);
                    BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(BleConstants.clientConfigUuid);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
    
                    // Write-with-response is the default write type, so the device acknowledges
                    // each write and onCharacteristicWrite fires with its status; the packet chain
                    // of the firmware transfer depends on that callback.
                    rxCharacteristic = dataService.getCharacteristic(BleConstants.rxCharacteristicUuid);
                    rxCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
            } else {
                Logger.w("onServicesDiscovered received: " + status);
                sendLocalBroadcast(new Intent("action_device_does_not_support"));
            }
        }
        
        // This callback and the read, descriptor, reliable-write, RSSI and MTU callbacks below
        // only log and defer to the base class.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.e("onCharacteristicRead");
            super.onCharacteristicRead(gatt, characteristic, status);
        }
        
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Logger.e("onCharacteristicChanged");
            // Every incoming notification goes through handleNotifyData, which both relays the raw
            // bytes and decodes them.
            handleNotifyData(characteristic);
            super.onCharacteristicChanged(gatt, characteristic);
        }
        
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
                // Pauses this callback thread for 10 ms before the next firmware packet is queued.
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Write completions from ordinary commands are ignored here; only a running
                // transfer on a live connection advances packetIndex.
                if (sendingBin && connectionState == stateConnected) {
                    // A rejected write aborts the whole transfer: sendingBin is cleared, so later
                    // callbacks stop sending.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        sendingBin = false;
                        sendLocalBroadcast(new Intent("sendM4Failure"));
                        return;
                    }
                    // packetIndex was already advanced past the packet that just completed. For
                    // example, after packet 0 is sent from case 19, packetIndex is 1, and this
                    // call sends packet 1 and moves the index to 2.
                    sendm4BinFile(packetIndex);
                    packetIndex++;
                }
        }
        
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger.e("onDescriptorRead");
            super.onDescriptorRead(gatt, descriptor, status);
        }
        
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger.e("onDescriptorWrite");
            super.onDescriptorWrite(gatt, descriptor, status);
        }
        
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Logger.e("onReliableWriteCompleted");
            super.onReliableWriteCompleted(gatt, status);
        }
        
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Logger.e("onReadRemoteRssi");
            super.onReadRemoteRssi(gatt, rssi, status);
        }
        
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Logger.e("onMtuChanged");
            super.onMtuChanged(gatt, mtu, status);
        }
    };
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Chooses the foreground strategy by SDK level: below 18 it posts a blank notification,
        // from 18 to 26 it also starts GrayInnerService, and from 27 up it only starts the helper
        // service. The same notification id, 1001, is shared with the helper.
        if (Build.VERSION.SDK_INT < 18) {
            //Android4.3以下
            startForeground(1001, new Notification());
        } else if (Build.VERSION.SDK_INT < 27) {
            //Android4.3 - Android8.0
            startService(new Intent(this, GrayInnerService.class));
            startForeground(1001, new Notification());
        } else {
            //Android8.0以上，只启动GrayInnerService
            startService(new Intent(this, GrayInnerService.class));
        }
        // START_STICKY asks the system to recreate the service after it kills the process, passing
        // a null intent.
        return Service.START_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("KKK", "onUnbind");
        stopForeground(true);
        // Returning true makes the system call onRebind when a client binds again; both paths drop
        // the foreground notification.
        return true;
    }
    
    @Override
    public void onRebind(Intent intent) {
        Log.i("KKK", "onRebind");
        stopForeground(true);
        super.onRebind(intent);
    }
    
    /**
     * Only works for clients in the same process, because getService hands out the service object
     * itself.
     */
    public class LocalBinder extends Binder {
        public KKBleService getService() {
            return KKBleService.this;
        }
    }
    
    /**
     * Reuses an existing BluetoothManager but fetches the adapter again on each call; connect()
     * refuses to run until this has set bluetoothAdapter.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.e("Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }
    
    /**
     * When set through setIsPeopleExit, onDestroy skips the service_destory broadcast.
     */
    boolean peopleExit=false;
    
    public void setIsPeopleExit(boolean flag){
        this.peopleExit=flag;
    }
    
    /**
     * Returns true once a connection attempt has been queued, not once it is connected; the
     * outcome arrives as the action_gatt_connected or action_gatt_disconnected broadcast.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || TextUtils.isEmpty(address)) {
            Logger.w("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        
        // Reconnects through the existing GATT object only when it is for the same address; a
        // different address falls through and creates a new one, replacing the field.
        if (deviceAddress != null && address.equals(deviceAddress) && gatt != null) {
            Logger.d("Trying to use an existing mGatt for connection.");
            if (gatt.connect()) {
                connectionState = stateConnecting;
                return true;
            } else {
                return false;
            }
        }
        
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Logger.w("Device not found.  Unable to connect.");
            return false;
        }
        // autoConnect false requests a direct connection attempt instead of waiting in the
        // background for the device to appear.
        gatt = device.connectGatt(this, false, gattCallback);
        Logger.d("Trying to create a new connection.");
        // The address is stored only for a newly created connection; the disconnect handler uses
        // it to find the device when it reconnects during a transfer.
        deviceAddress = address;
        connectionState = stateConnecting;
        return true;
    }
    
    /**
     * 处理设备通知的数据
     *
     * @param characteristic
     */
    private void handleNotifyData(BluetoothGattCharacteristic characteristic) {
        // The raw broadcast goes out before any checks, so even an empty payload produces
        // action_data_available; the bytes are attached only when the notification came from the
        // transmit characteristic.
        Intent intent = new Intent("action_data_available");
        if (txCharacteristicUuid.equals(characteristic.getUuid())) {
            intent.putExtra("extra_data", characteristic.getValue());
        }
        sendLocalBroadcast(intent);
        
        final byte[] txValue;
        txValue = characteristic.getValue();
        if (txValue == null || txValue.length == 0) {
            Logger.w("Empty notification data.");
            return;
        }
        Logger.e("--------Read data:[" + formatRxLog(txValue) + "]-------------");
        // minNotifyLength gives the smallest length each command needs, so none of the fixed byte
        // indexes below can run past the array. For example, command 20 reads up to index 14 and
        // needs 15 bytes.
        if (txValue.length < minNotifyLength(txValue)) {
            Logger.w("Notification data too short for command " + txValue[0] + ": " + txValue.length);
            return;
        }
        
        // The first byte is the command code, and the bytes after it are read at fixed positions
        // for each code; codes not listed here are ignored.
        switch (txValue[0]) {
            case 8:
                sendLocalBroadcast(new Intent("action_set_clock"));
                break;
            
            // Byte 5 carries the device's result; only 0x01 counts as success, and any other value
            // is reported as failure.
            case 9:
                //配置用户信息返回
                if (txValue[5] == 0x01) {
                    sendLocalBroadcast(new Intent("config_user_info_success"));
                } else {
                    sendLocalBroadcast(new Intent("config_user_info_failed"));
                }
                break;
            
            // Reads the heart rate from byte 5, kcal from bytes 10 and 11, the completion count
            // from byte 14 and the completion degree from byte 15. It reuses the action name of
            // code 13, which sends only the heart-rate extra, so receivers of that action cannot
            // count on the other three extras being present.
            case 10:
                //手动测试心率返回
                String action_static_heart_beats = String.valueOf(byteArrayToInt(new byte[]{txValue[5]}));
                
                String spend_kcal = String.valueOf(byteArrayToInt(new byte[]{txValue[10], txValue[11]}));
                int completed_degree = byteArrayToInt(new byte[]{txValue[15]});
                int completed_times = byteArrayToInt(new byte[]{txValue[14]});
                
                Intent intent9 = new Intent("action_static_heart_beats");
                intent9.putExtra("action_static_heart_beats", action_static_heart_beats);
                intent9.putExtra("spend_kcal", spend_kcal);
                intent9.putExtra("complete_degree", completed_degree);
                intent9.putExtra("complete_counts", completed_times);
                
                sendLocalBroadcast(intent9);
                break;
            
            // Heart-rate reply: only byte 5 is used, passed as a string under the same action as
            // code 10.
            case 13:
                //心率返回
                String heartBeats = String.valueOf(byteArrayToInt(new byte[]{txValue[5]}));
                sendLocalBroadcast(new Intent("action_static_heart_beats").putExtra("action_static_heart_beats", heartBeats));
                break;
            
            case 11:
                //结束课程完成....
                sendLocalBroadcast(new Intent("action_stop_realtime_finish_course"));
                break;
            case 6:
                byte m4BinResult = txValue[1];
                byte m4BinResultAgain = txValue[1];
                break;
            // Byte 5 equal to 1 selects the success action; any other value selects the failure
            // action.
            case 14:
                //开始训练...
                sendLocalBroadcast(new Intent(txValue[5] == 1 ? "start_action_identity_success" : "start_action_identity_failure"));
                break;
            
            // The device's go-ahead for a firmware transfer: byte 5 equal to 0x01 resets the index
            // and sends packet 0, which also loads and pads the file. Each later packet is then
            // driven by onCharacteristicWrite.
            case 19:
                Logger.e("--------send real data -------------");
                if (txValue[5] == 0x01) {
                    sendingBin = true;
                    packetIndex = 0;
                    sendm4BinFile(packetIndex);
                    packetIndex++;
                } else {
                    sendLocalBroadcast(new Intent("sendM4Failure"));
                }
                break;
            // User lookup reply: bytes 1 to 4 hold the user id, followed by height, two weight
            // bytes, age, sex and resting heart rate at indexes 5 to 10.
            case 20:
                //查找ID返回
                int userId = byteArrayToInt(new byte[]{txValue[1], txValue[2], txValue[3], txValue[4]});
                int height = byteArrayToInt(new byte[]{txValue[5]});
                // The second weight byte is divided by 100 and added as the fractional part; bytes
                // that convert to 65 and 50 give 65.5.
                float weight = byteArrayToInt(new byte[]{txValue[6]}) + byteArrayToInt(new byte[]{txValue[7]}) / 100f;
                int age = byteArrayToInt(new byte[]{txValue[8]});
                int sex = byteArrayToInt(new byte[]{txValue[9]});
                int static_hr = byteArrayToInt(new byte[]{txValue[10]});
                int history_kcal = byteArrayToInt(new byte[]{txValue[13], txValue[14]});
                
                EquipUserInfo equipUserInfo = new EquipUserInfo();
                equipUserInfo.setUser_id(userId);
                
                // A user id of 0 is still broadcast, but with only the id set; the other fields
                // keep whatever defaults EquipUserInfo gives them.
                if (userId != 0) {
                    equipUserInfo.setAge(age);
                    equipUserInfo.setHeight(height);
                    equipUserInfo.setSex(sex);
                    equipUserInfo.setWeight(weight);
                    equipUserInfo.setStaticHb(static_hr);
                }
                
                String action_check_user_info = "action_check_user_info";
                Intent intent6 = new Intent(action_check_user_info);
                intent6.putExtra(action_check_user_info, equipUserInfo);
                sendLocalBroadcast(intent6);
                break;
            // Battery reply: byte 1 holds the level, broadcast as an int.
            case 28:
                //获取当前电量...
                int battery = byteArrayToInt(new byte[]{txValue[1]});
                
                Log.i("KKK", "当前电量为：" + battery + "%");
                
                String action_surplus_capatity = "action_surplus_capatity";
                Intent intent7 = new Intent(action_surplus_capatity);
                intent7.putExtra(action_surplus_capatity, battery);
                sendLocalBroadcast(intent7);
                break;
            // Bytes 1 and 2 hold the length of the version data; it is broadcast as a decimal
            // string.
            case 17:
                //获取当前M4版本代数据长度....
                int sourceDataLen = byteArrayToInt(new byte[]{txValue[1], txValue[2]});
                
                String action_get_source_length = "action_get_source_length";
                
                Intent intent2 = new Intent(action_get_source_length);
                intent2.putExtra(action_get_source_length, sourceDataLen + "");
                sendLocalBroadcast(intent2);
                break;
            // Reads the payload after the command byte as consecutive byte pairs, one value per
            // line.
            case 18:
                //获取当前M4版本数据 ....
                String action_get_source_data = "action_get_source_data";
                
                Intent intent3 = new Intent(action_get_source_data);
                
                StringBuilder builder2 = new StringBuilder();
                // Stopping at length minus 1 keeps i + 1 inside the array. With 5 bytes it reads
                // pairs at 1–2 and 3–4; with 4 bytes it reads only 1–2, and the last byte is
                // skipped.
                for (int i = 1; i < txValue.length - 1; i += 2) {
                    int rawOne = byteArrayToInt(new byte[]{txValue[i], txValue[i + 1]});
                    // Narrowing to short makes each value a signed 16-bit number before it is
                    // printed.
                    short newOne = (short) rawOne;
                    builder2.append(newOne + "\n");
                }
                intent3.putExtra(action_get_source_data, builder2.toString());
                sendLocalBroadcast(intent3);
                break;
            // Bytes 1 and 2 become a "major.minor" string, so bytes that convert to 1 and 2 give
            // "1.2"; code 23 builds its version string the same way.
            case 16:
                //获取当前版本代码
                int majorVer = byteArrayToInt(new byte[]{txValue[1]});
                int minorVer = byteArrayToInt(new byte[]{txValue[2]});
                
                StringBuilder builder = new StringBuilder();
                builder.append(majorVer + "." + minorVer);
                
                String action_check_m4_version = "action_check_m4_version";
                Intent versionIntent = new Intent(action_check_m4_version);
                versionIntent.putExtra(action_check_m4_version, builder.toString());
                sendLocalBroadcast(versionIntent);
    
                Log.i("KKK", "腕表返回M4版本号为" + builder.toString());
                
                break;
            case 23:
                //获取当前Nordic版本代码
                int majorBLEVer = byteArrayToInt(new byte[]{txValue[1]});
                int minorBLEVer = byteArrayToInt(new byte[]{txValue[2]});
                
                StringBuilder builderBle = new StringBuilder();
                builderBle.append(majorBLEVer + "." + minorBLEVer);
                
                String action_check_dfu_version = "action_check_dfu_version";
                Intent intent_dfu = new Intent(action_check_dfu_version);
                intent_dfu.putExtra(action_check_dfu_version, builderBle.toString());
                sendLocalBroadcast(intent_dfu);

                Log.i("KKK", "腕表返回Nordic版本号为" + builderBle.toString());
                
                break;
            // Bytes 1 to 4 hold the device id, broadcast as an int.
            case 27:
                //获取当前设备的ID
                int deviceId = byteArrayToInt(new byte[]{txValue[1], txValue[2], txValue[3], txValue[4]});
                
                String action_check_device_id = "action_check_device_id";
                Intent intent4 = new Intent(action_check_device_id);
                intent4.putExtra(action_check_device_id, deviceId);
                sendLocalBroadcast(intent4);
                
                break;
            case 24:
                // Byte 1 is a sub-code: 0x00 reports that heart-rate measurement stopped, while
                // 0x01 and 0x02 are decoded the same way; any other sub-code is ignored.
                switch (txValue[1]) {
                    case 0x00:
                        sendLocalBroadcast(new Intent("action_user_stop_hb"));
                        break;
                    
                    // Steps come from bytes 2 to 4, heart rate from byte 5 and kcal from bytes 6
                    // and 7; minNotifyLength requires 8 bytes for these two sub-codes.
                    case 0x01:
                        int step1 = byteArrayToInt(new byte[]{txValue[2], txValue[3], txValue[4]});
                        int shall3 = byteArrayToInt(new byte[]{txValue[5]});
                        int clear_budget = byteArrayToInt(new byte[]{txValue[6], txValue[7]});
                        
                        String action_run_mode_hb = "action_run_mode_hb";
                        Intent intent5 = new Intent(action_run_mode_hb);
                        intent5.putExtra(action_run_mode_hb, shall3);
                        intent5.putExtra("action_run_mode_step", step1);
                        intent5.putExtra("action_run_mode_kcal", clear_budget);
                        sendLocalBroadcast(intent5);
                        
                        break;
                    case 0x02:
                        int step2 = byteArrayToInt(new byte[]{txValue[2], txValue[3], txValue[4]});
                        int shall1 = byteArrayToInt(new byte[]{txValue[5]});
                        int clear_budget1 = byteArrayToInt(new byte[]{txValue[6], txValue[7]});
                        
                        String action_run_mode_hb1 = "action_run_mode_hb";
                        Intent intent5_1 = new Intent(action_run_mode_hb1);
                        intent5_1.putExtra(action_run_mode_hb1, shall1);
                        intent5_1.putExtra("action_run_mode_step", step2);
                        intent5_1.putExtra("action_run_mode_kcal", clear_budget1);
                        sendLocalBroadcast(intent5_1);
                        
                        break;
                }
    
                break;
            
            // Summary sync: steps come from bytes 5 to 7, distance from bytes 8 to 11 and kcal
            // from bytes 12 to 14.
            case 25:
                int step_count = byteArrayToInt(new byte[]{txValue[5], txValue[6], txValue[7]});
                // Integer division truncates, so a raw kcal value of 12345 is sent as 123;
                // distance is divided by 10 the same way.
                int kcal_count = byteArrayToInt(new byte[]{txValue[12], txValue[13], txValue[14]}) / 100;
                int distance_count = byteArrayToInt(new byte[]{txValue[8], txValue[9], txValue[10], txValue[11]}) / 10;
                
                Intent intent_data_sync_finish = new Intent("action_sync_equip_index_data");
                intent_data_sync_finish.putExtra("step_count_key", step_count);
                intent_data_sync_finish.putExtra("kcal_count_key", kcal_count);
                intent_data_sync_finish.putExtra("distance_count_key", distance_count);
                
                sendLocalBroadcast(intent_data_sync_finish);
                
                Log.i("KKK", "0x19 同步数据 result = stepCount = " + step_count + " ; kcalCount : " + kcal_count + " ; distanceCount = " + distance_count);
                break;
            
            // Step history arrives as one notification per record. The first record opens the
            // database and announces the start, and later records reuse that connection until the
            // terminating record arrives.
            case 31:
                if (syncingSteps == false) {
                    stepDb = new EquipDatabase(getApplicationContext());
                    syncingSteps = true;
                    sendLocalBroadcast(new Intent("action_sync_step_data_start"));
                }
                // The record layout is user id in bytes 1–4, a time in seconds in bytes 5–8, then
                // steps, kcal and distance in two bytes each.
                int equip_user_id = byteArrayToInt(new byte[]{txValue[1], txValue[2], txValue[3], txValue[4]});
                int test_time = byteArrayToInt(new byte[]{txValue[5], txValue[6], txValue[7], txValue[8]});
                int step = byteArrayToInt(new byte[]{txValue[9], txValue[10]});
                int kcal = byteArrayToInt(new byte[]{txValue[11], txValue[12]});
                int distance = byteArrayToInt(new byte[]{txValue[13], txValue[14]});
                
                Log.i("KKK", "同步数据 result = equipUserId = " + equip_user_id + " ; loginuserId : " + loginUserId + " ; testTime = " + test_time + " ; steps = " + step + " ; kcal = " + kcal + " ; distance = " + distance);
                
                // Records are stored only when their user id matches the id given to
                // setCurrentUserId; records for any other user are dropped, and the database stays
                // open.
                if (equip_user_id == loginUserId) {
                    // A record whose time, steps, kcal and distance are all zero marks the end of
                    // the sync; it closes the database and allows the next sync to start fresh.
                    if ((test_time == 0 && step == 0 && kcal == 0 && distance == 0)) {
                        stepDb.close();
                        stepDb = null;
                        syncingSteps = false;

                        Log.i("KKK", "数据同步成功...");
    
                        // Resetting the login id means setCurrentUserId has to be called again
                        // before the next sync, or no further records will match.
                        loginUserId = 0;
                        sendLocalBroadcast(new Intent("action_sync_step_data_finish"));
                        
                    } else {
                        StepSyncData stepSyncData = new StepSyncData();
                        stepSyncData.setUserId(loginUserId + "");
                        // The time field is seconds since the epoch, multiplied by 1000 for Date;
                        // for example, 1 gives 1000 ms, which is formatted as that moment in the
                        // local time zone. A zero time is stored as the literal "0".
                        if (test_time != 0) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Long target_time = Long.parseLong(String.valueOf(test_time)) * 1000;
                                stepSyncData.setDate(format.format(new Date(target_time)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                stepSyncData.setDate(test_time + "");
                            }
                        } else {
                            stepSyncData.setDate(test_time + "");
                        }
                        stepSyncData.setSteps(step + "");
                        stepSyncData.setDistance(distance + "");
                        stepSyncData.setKcal(kcal + "");
                        
                        stepDb.insertEquipRecord(stepSyncData);
                    }
                }
                
                break;

            default:
                break;
        }
    }
    
    /**
     * Returns the length needed by the highest fixed index each command reads, plus one; unknown
     * codes only need the command byte. Code 24 depends on its sub-code, so it looks at byte 1
     * only when that byte exists.
     */
    private static int minNotifyLength(byte[] value) {
        switch (value[0]) {
            case 6: case 28: return 2;
            case 16: case 17: case 23: return 3;
            case 27: return 5;
            case 9: case 13: case 14: case 19: return 6;
            case 20: case 25: case 31: return 15;
            case 10: return 16;
            case 24: return (value.length > 1 && (value[1] == 0x01 || value[1] == 0x02)) ? 8 : 2;
            default: return 1;
        }
    }
    
    public BluetoothGatt getGatt() {
        return gatt;
    }
    
    //Service是否需要申明一个对应的登录用户ID，方便同步的时候check
    private int loginUserId = 0;
    
    /**
     * Must be set before a step sync begins, because code 31 compares every record's user id
     * against this value.
     */
    public void setCurrentUserId(int userId) {
        this.loginUserId = userId;
    }
    
    public BluetoothGattCharacteristic getRxCharacteristic() {
        return rxCharacteristic;
    }
    
    /**
     * Writes through the characteristic cached at discovery and only logs whether the write was
     * queued; before discovery has completed it does nothing.
     */
    public void writeData(byte[] data, String action, String extra) {
        if (rxCharacteristic != null) {
            this.rxCharacteristic.setValue(data);
    
            if (gatt == null || !gatt.writeCharacteristic(rxCharacteristic)) {
                Log.i("KKK", "M4写入失败");
            } else {
                Log.i("KKK", "M4写入成功");
            }
            
        }
    }
    
    /**
     * Unlike writeData, this looks the service and characteristic up on each call and broadcasts
     * unsupported when either is missing. It returns whether the write was queued, not whether the
     * device received it.
     */
    public boolean writeRXCharacteristic(byte[] txValue) {
        boolean status = false;
        if (gatt == null) {
            return false;
        }
        BluetoothGattService RxService = gatt.getService(uartServiceUuid);
        if (RxService == null) {
            logError("Rx service not found!");
            sendLocalBroadcast(new Intent("action_device_does_not_support"));
            return false;
        }
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(rxCharacteristicUuid);
        if (RxChar == null) {
            logError("Rx charateristic not found!");
            sendLocalBroadcast(new Intent("action_device_does_not_support"));
            return false;
        }
        RxChar.setValue(txValue);
        status = gatt.writeCharacteristic(RxChar);
        
        Logger.d("write TXchar - status=" + status);
        return status;
    }
    
    private void logError(String msg) {
        Logger.e(msg);
    }
    
    /**
     * Returns null with no connection; otherwise returns the services from the last discovery.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (gatt == null) {
            return null;
        }
        return gatt.getServices();
    }
    
    /**
     * packetIndex is the next packet that onCharacteristicWrite will send, and m4Data is the
     * padded image loaded at packet 0.
     */
    int packetIndex;
    byte[] m4Data;
    /**
     * Equals m4Data.length after loading and is always a multiple of 16; packet index times 16 is
     * compared against it to choose a data packet, the checksum or the end.
     */
    int m4DataLength;
    int rxOkCount;
    int rxFailCount;
    /**
     * Gates the write-completion chain and the automatic reconnect; it is set by command 19 and
     * cleared on finish or failure.
     */
    boolean sendingBin = false;
    /**
     * syncingSteps and stepDb live from the first code-31 record to the all-zero terminating
     * record.
     */
    boolean syncingSteps=false;
    
    EquipDatabase stepDb = null;
    
    /**
     * Sends one step of the transfer, chosen by index times 16 compared with the padded length:
     * smaller sends a 16-byte data packet, equal sends the XOR checksum packet, and larger marks
     * the transfer finished. For example, a 32-byte image sends data at indexes 0 and 1, the
     * checksum at 2, and finishes at 3.
     */
    public void sendm4BinFile(int index) {
        // Only packet 0 reads the file from disk; later packets read from the m4Data already in
        // memory.
        if (index == 0) {
            byte[] oldbindata = M4FileUtil.getM4BinFileFromUpdate(new File(EquipPathUtil.getKKEquipPath(), "m4.bin"));
            if (oldbindata != null) {
                Logger.e("-------------get bin data ok -------------");
            } else {
                sendingBin = false;
                sendLocalBroadcast(new Intent("sendM4Failure"));
                return;
            }
            
            //pad the data to a multiple of 16 bytes
            int originalLength = oldbindata.length;
            // Rounds up to the next multiple of 16, padding with zeros; for example, 100 bytes
            // become 100 + 16 − 4 = 112.
            int newLength = (originalLength % 16 != 0) ? (originalLength + 16 - originalLength % 16) : originalLength;
            byte[] newbindata = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                if (i < originalLength) {
                    newbindata[i] = oldbindata[i];
                } else {
                    newbindata[i] = 0;
                }
            }
            if (newbindata == null || (newbindata.length % 16) != 0) {
                Logger.e("^^^^^^^^^^^^newbindata wrong 1 ------------");
                sendLocalBroadcast(new Intent("sendM4Failure"));
                return;
            }
            
            m4Data = newbindata;
            m4DataLength = m4Data.length;
            Logger.e("#####################新数据长度是：[" + m4Data.length + "]##################");
        }
        
        // Each packet covers bytes index*16 up to index*16 + 15 of the padded image, so a data
        // packet never reads past the end.
        int start = index * 16;
        if (start < m4DataLength) {
            try {
                byte[] data = new byte[16];
                Logger.e("取出第[" + index + "]条数据...");
                data[0] = m4Data[start];
                data[1] = m4Data[start + 1];
                data[2] = m4Data[start + 2];
                data[3] = m4Data[start + 3];
                data[4] = m4Data[start + 4];
                data[5] = m4Data[start + 5];
                data[6] = m4Data[start + 6];
                data[7] = m4Data[start + 7];
                data[8] = m4Data[start + 8];
                data[9] = m4Data[start + 9];
                data[10] = m4Data[start + 10];
                data[11] = m4Data[start + 11];
                data[12] = m4Data[start + 12];
                data[13] = m4Data[start + 13];
                data[14] = m4Data[start + 14];
                data[15] = m4Data[start + 15];
                // BleCommands wraps the packet index and the 16 data bytes into the wire frame.
                byte[] pacakge = BleCommands.createM4FilePackage(index, data);
                Logger.e("-------W:index:[" + index + "]data:[" + pacakge + "]-------------");
                rxCharacteristic.setValue(pacakge);
                // Success here only means the write was queued; the next packet is sent only when
                // onCharacteristicWrite reports the device's acknowledgement.
                if (gatt.writeCharacteristic(rxCharacteristic)) {
                    rxOkCount++;
                    Logger.e("########################--rxOKcount:[" + rxOkCount + "]rxFailcount[" + rxFailCount + "]---------");
                    // A progress broadcast is sent every 200 queued packets; the message text is
                    // passed through formatRxLog, so receivers get its bytes as a hex dump.
                    if (rxOkCount > 0 && (rxOkCount % 200 == 0)) {
                        String sendMsg = "传输M4 Bin 成功[" + rxOkCount + "]失败[" + rxFailCount + "]-----";
                        String formatedMsg = formatRxLog(sendMsg.getBytes());
                        sendM4BinIntent.putExtra("action_send_m4_bin_file", formatedMsg);
                        sendLocalBroadcast(sendM4BinIntent);
                    }
                } else {
                    rxFailCount++;
                    Logger.e("XXXXXXXXXXXXXXXXXXXXXXXX--rxOKcount:[" + rxOkCount + "]rxFailcount[" + rxFailCount + "]--");
                    // A rejected write stops the chain at once and reports failure.
                    sendingBin = false;
                    sendLocalBroadcast(new Intent("sendM4Failure"));
                    
                    // The failure count is shared across transfers, so this extra progress
                    // broadcast fires only when the running total reaches a multiple of 10.
                    if (rxFailCount > 0 && (rxFailCount % 10 == 0)) {
                        String sendMsg = "传输M4 Bin 成功[" + rxOkCount + "]失败[" + rxFailCount + "]-----";
                        String formatedMsg = formatRxLog(sendMsg.getBytes());
                        sendM4BinIntent.putExtra("action_send_m4_bin_file", formatedMsg);
                        sendLocalBroadcast(sendM4BinIntent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            Logger.e("send package length ------------");
        }
        //在最后一次发送数据包加上checkSum
        if (start == m4DataLength) {
            // The checksum step reloads and re-pads the file from disk rather than using m4Data.
            byte[] oldbindata = M4FileUtil.getM4BinFileFromUpdate(new File(EquipPathUtil.getKKEquipPath(), "m4.bin"));
            if (oldbindata != null) {
                Logger.e("-------------get bin data -------------");
            }
            
            //pad the data to a multiple of 16 bytes
            int originalLength = oldbindata.length;
            int newLength = (originalLength % 16 != 0) ? (originalLength + 16 - originalLength % 16) : originalLength;
            byte[] newbindata = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                if (i < originalLength) {
                    newbindata[i] = oldbindata[i];
                } else {
                    newbindata[i] = 0;
                }
            }
            if (newbindata == null || (newbindata.length % 16) != 0) {
                Logger.e("^^^^^^^^^^^^newbindata wrong 1 ------------");
                return;
            }
            
            // m4DataLength is reset from this fresh copy, so a file that changed size on disk
            // during the transfer changes where the next index ends.
            m4DataLength = newbindata.length;
            // The 16-byte running XOR of every block in the padded image; char values are narrowed
            // back to bytes before sending.
            char[] checkSum = new char[16];
            
            // XOR of all 16-byte blocks
            for (int i = 0; i < newLength - 16; i++) {
                // The first pass seeds the sum with block 0 and then XORs in block 1.
                if (i == 0) {
                    checkSum[0] = (char) newbindata[i];
                    checkSum[1] = (char) newbindata[i + 1];
                    checkSum[2] = (char) newbindata[i + 2];
                    checkSum[3] = (char) newbindata[i + 3];
                    checkSum[4] = (char) newbindata[i + 4];
                    checkSum[5] = (char) newbindata[i + 5];
                    checkSum[6] = (char) newbindata[i + 6];
                    checkSum[7] = (char) newbindata[i + 7];
                    checkSum[8] = (char) newbindata[i + 8];
                    checkSum[9] = (char) newbindata[i + 9];
                    checkSum[10] = (char) newbindata[i + 10];
                    checkSum[11] = (char) newbindata[i + 11];
                    checkSum[12] = (char) newbindata[i + 12];
                    checkSum[13] = (char) newbindata[i + 13];
                    checkSum[14] = (char) newbindata[i + 14];
                    checkSum[15] = (char) newbindata[i + 15];
                }
                checkSum[0] = (char) (checkSum[0] ^ (char) newbindata[16 + i]);
                checkSum[1] = (char) (checkSum[1] ^ (char) newbindata[16 + i + 1]);
                checkSum[2] = (char) (checkSum[2] ^ (char) newbindata[16 + i + 2]);
                checkSum[3] = (char) (checkSum[3] ^ (char) newbindata[16 + i + 3]);
                checkSum[4] = (char) (checkSum[4] ^ (char) newbindata[16 + i + 4]);
                checkSum[5] = (char) (checkSum[5] ^ (char) newbindata[16 + i + 5]);
                checkSum[6] = (char) (checkSum[6] ^ (char) newbindata[16 + i + 6]);
                checkSum[7] = (char) (checkSum[7] ^ (char) newbindata[16 + i + 7]);
                checkSum[8] = (char) (checkSum[8] ^ (char) newbindata[16 + i + 8]);
                checkSum[9] = (char) (checkSum[9] ^ (char) newbindata[16 + i + 9]);
                checkSum[10] = (char) (checkSum[10] ^ (char) newbindata[16 + i + 10]);
                checkSum[11] = (char) (checkSum[11] ^ (char) newbindata[16 + i + 11]);
                checkSum[12] = (char) (checkSum[12] ^ (char) newbindata[16 + i + 12]);
                checkSum[13] = (char) (checkSum[13] ^ (char) newbindata[16 + i + 13]);
                checkSum[14] = (char) (checkSum[14] ^ (char) newbindata[16 + i + 14]);
                checkSum[15] = (char) (checkSum[15] ^ (char) newbindata[16 + i + 15]);
                
                // Together with the loop's own increment this moves i forward 16 bytes to the next
                // block. For a 48-byte image: i=0 gives block0 ^ block1, i=16 XORs in block2, and
                // i=32 ends the loop.
                i = i + 15;
            }
            
            byte[] readysent = new byte[checkSum.length];
            for (int i = 0; i < checkSum.length; i++) {
                readysent[i] = (byte) checkSum[i];
            }
            
            // The checksum goes out in the dedicated last-packet frame from BleCommands.
            byte[] pacakge = BleCommands.createM4FileLastPackage(readysent);
            rxCharacteristic.setValue(pacakge);
            Logger.e("-------------W:data:[" + pacakge + "]-------------");
            if (gatt.writeCharacteristic(rxCharacteristic)) {
                String sendMsg = "传输M4 Bin chechSum 完成------";
                String formatedMsg = formatRxLog(sendMsg.getBytes());
                sendM4BinIntent.putExtra("action_send_m4_bin_file", formatedMsg);
                sendLocalBroadcast(sendM4BinIntent);
                rxOkCount++;
                
                
                Logger.e("传输M4 Bin chechSum 完成-----------");
                // Success is broadcast as soon as the checksum write is queued; its completion
                // callback then reaches the index past the checksum, which finishes the transfer.
                sendLocalBroadcast(new Intent("sendM4Success"));
            } else {
                String sendMsg = "传输M4 Bin checkSum 失败!!!!!!";
                String formatedMsg = formatRxLog(sendMsg.getBytes());
                sendM4BinIntent.putExtra("action_send_m4_bin_file", formatedMsg);
                sendLocalBroadcast(sendM4BinIntent);
                rxFailCount++;
                
                
                Logger.e("传输M4 Bin checkSum 失败!!!!!!");
                sendLocalBroadcast(new Intent("sendM4Failure"));
            }
            Logger.e("send package length ------------");
        }
        //传输结束
        if (start > m4DataLength) {
            // Reached from the write callback after the checksum packet; clearing the flag ends
            // the chain and the automatic reconnect.
            sendingBin = false;
            Logger.e("##finish the M4 Bin data send------------");
            String sendMsg = "##传输M4 Bin完成------";
            String formatedMsg = formatRxLog(sendMsg.getBytes());
            sendM4BinIntent.putExtra("action_send_m4_bin_file", formatedMsg);
            sendLocalBroadcast(sendM4BinIntent);
        }
    }
    
    /**
     * Builds "RX:", a time label with the current time from BleCommands, then each byte as hex
     * separated by spaces and a trailing newline. It logs the text and also returns it.
     */
    private String formatRxLog(byte[] data) {
        StringBuilder builder = new StringBuilder();
        builder.append("RX:");
        builder.append(" 时间： ");
        String currentTime = BleCommands.getCurrentTime();
        builder.append(currentTime + " ");
        for (int i = 0; i < data.length; ++i) {
            String valueHex = byteTohex(data[i]);
            builder.append(valueHex);
            builder.append(" ");
        }
        builder.append("\n");
    
    
        Log.i("KKK", "反馈 : " + builder.toString());
        return builder.toString();
    }
    
    /**
     * 发送本地广播
     *
     * @param intent
     */
    private void sendLocalBroadcast(Intent intent) {
        // Local broadcasts are delivered only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // disconnect must run before close, because close releases the GATT object and sets it to
        // null; in the other order, disconnect would find no connection and return.
        disconnect();
        close();

        Log.i("KKK", "服务已被销毁");
    
        // service_destory is broadcast on every destruction unless a client flagged the exit with
        // setIsPeopleExit(true).
        if (!peopleExit){
            sendLocalBroadcast(new Intent("service_destory"));
        }
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This callback and the memory, task-removal and dump callbacks below all drop the
        // foreground notification before deferring to the base class.
        stopForeground(true);
        super.onConfigurationChanged(newConfig);
        Log.i("KKK", "onConfigurationChanged");
    }
    
    @Override
    public void onLowMemory() {
        stopForeground(true);
        super.onLowMemory();
        Log.i("KKK", "onLowMemory");
    }
    
    @Override
    public void onTrimMemory(int level) {
        stopForeground(true);
        super.onTrimMemory(level);
        Log.i("KKK", "onTrimMemory");
    }
    
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopForeground(true);
        super.onTaskRemoved(rootIntent);
        Log.i("KKK", "onTaskRemoved");
    }
    
    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        Log.i("KKK", "dump");
        stopForeground(true);
        super.dump(fd, writer, args);
    }
    
    /**
     * Disconnects an existing mGatt connection
     */
    public void disconnect() {
        // Only asks for a disconnect; the state changes when onConnectionStateChange reports it,
        // and the GATT object stays open for a later connect() to reuse.
        if (bluetoothAdapter == null || gatt == null) {
            Logger.w("BluetoothAdapter not initialized");
            return;
        }
        gatt.disconnect();
    }
    
    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void close() {
        if (gatt == null) {
            return;
        }
        Logger.w("mGatt closed");
        // Clearing the address forces the next connect() to create a fresh GATT object, and stops
        // the disconnect handler from finding a device to reconnect.
        deviceAddress = null;
        gatt.close();
        gatt = null;
    }
    
    
    /**
     * Check if a connection is established
     *
     * @return true if connected, false otherwise
     */
    public boolean isConnected() {
        // Reads connectionState: a connect request here would re-run every listener's connect work.
        return gatt != null && connectionState == stateConnected;
    }
    
    public boolean getSignalStrength() {
        // Requests a connect before asking for the RSSI and returns only whether both requests
        // were accepted; the RSSI value itself reaches onReadRemoteRssi, which only logs it.
        return gatt != null && gatt.connect() && gatt.readRemoteRssi();
    }
    
    /**
     * Enable TXNotification
     */
    public void enableTXNotification() {
        // Depends on dataService from discovery; before discovery completes it only reports
        // unsupported.
        if (dataService == null) {
            logError("Rx service not found!");
            sendLocalBroadcast(new Intent("action_device_does_not_support"));
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = dataService.getCharacteristic(txCharacteristicUuid);
        if (gattCharacteristic == null) {
            logError("Tx charateristic not found!");
            sendLocalBroadcast(new Intent("action_device_does_not_support"));
            return;
        }
        // Repeats the same two-step enable that onServicesDiscovered performs: the local
        // registration, then the descriptor write to the device.
        gatt.setCharacteristicNotification(gattCharacteristic, true);
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(clientConfigUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }
    
    /**
     * 启动后立即停止自身的辅助服务
     */
    public static class GrayInnerService extends Service {
        
        @Override
        public void onCreate() {
            super.onCreate();
            Log.i("KKK", "GrayInnerService onCreate");
        }
        
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.i("KKK", "GrayInnerService onStartCommand");
            // Below SDK 27 it briefly posts and removes a foreground notification using the same
            // id, 1001, as the outer service.
            if (Build.VERSION.SDK_INT < 27) {
                startForeground(1001, new Notification());
                stopForeground(true);
            }
            // The helper stops itself on every start, so it never keeps running.
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        
        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.i("KKK", "GrayInnerService onDestroy");
        }
        
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means clients cannot bind to the helper.
            return null;
        }
    }
    
}
