/*
 * Keeps one process-wide handle on the KKBleService and turns each band command into a
 * characteristic write. The constructor starts the service, and bindBleService binds it. The
 * service reference appears only later, when onServiceConnected runs, so until then every command
 * write returns false rather than throwing. Command methods build their bytes with BleCommands and
 * send them through writeRXCharacteristic, except writeData, which writes straight to the
 * service's gatt and reports failure by local broadcast. unBindService, close and exitBleService
 * undo this setup at different depths, and only exitBleService drops the service reference and
 * lets startBleService start the service again.
 */
package com.kk.sport.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.kk.sport.model.EquipUserInfo;
import com.kk.sport.command.BleCommands;

/**
 * 蓝牙服务的管理类
 */
public class BleServiceManager {
	/**
	 * Created lazily by getInstance under a class lock; only the first caller's context is ever
	 * used.
	 */
	private static BleServiceManager instance;
	/**
	 * Lets startBleService call startService only once until exitBleService sets it back to true.
	 */
	private boolean serviceNotStarted = true; // 服务是否尚未启动
	private Context appContext = null; // 使用ApplicationContext
	/**
	 * Static and set only by the binder callback; cleared by onServiceDisconnected or
	 * exitBleService, and null makes every command write return false.
	 */
	private static KKBleService bleService; // 蓝牙服务
	/**
	 * Guards unbindService so it is not called for a connection that was never bound.
	 */
	boolean bound;
	// Code to manage Service lifecycle.
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			// The binder can be cast to LocalBinder because the service is bound inside this
			// process.
			bleService = ((KKBleService.LocalBinder) service).getService();			
			Log.i("KKK", "onServiceConnected mService= " + bleService);
			// A failed initialize is only logged; bleService stays set, so later writes still
			// reach the service.
			if (!bleService.initialize()) {
				Log.e("KKK", "Unable to initialize Bluetooth");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			bleService = null;
			Log.e("KKK", "onServiceDisconnected=========");
		}
	};

	/**
	 * Later calls with another context get the same instance and their context is ignored.
	 */
	public static BleServiceManager getInstance(Context context) {
		if (instance == null) {
			synchronized (BleServiceManager.class) {
				if (instance == null) {
					instance = new BleServiceManager(context);
				}
			}
		}
		return instance;
	}

	private BleServiceManager(Context context) {
		// The application context keeps the singleton from holding a caller's Activity alive.
		appContext = context.getApplicationContext();
		startBleService(); //启动蓝牙服务
	}

	public void startBleService() {
		if (null == appContext) {
			Log.e("KKK", "\u542f\u52a8\u5931\u8d25\uff0c\u539f\u56e0\u662f\u4e0a\u4e0b\u6587\u73af\u5883\u4e3a\u7a7a!!");
		}
		// Repeat calls only log, so calling this from the constructor and again from outside
		// starts the service once.
		if (serviceNotStarted) {
			if (appContext != null) {
				Intent gattServiceIntent = new Intent(appContext, KKBleService.class);
				appContext.startService(gattServiceIntent); // 首次启动
			}
			serviceNotStarted = false;
			Log.i("KKK", "\u9996\u6b21\u542f\u52a8KKBleService");
		} else {
			Log.e("KKK", "\u5df2\u542f\u52a8\u8fc7\u4e00\u6b21\uff0c\u4e0d\u9700\u8981\u518d\u6b21\u542f\u52a8KKBleService");
		}	
	}

	/**
	 * True only when a context exists, the system returns an adapter and that adapter is switched
	 * on.
	 */
	public boolean checkEnableBlue() {
		if (null == appContext) {
			return false;
		}
		final BluetoothManager bluetoothManager = (BluetoothManager) appContext
		.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
		if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
			return false;
		}
		return true;
	}

	public void bindBleService() {
		if (null == appContext && checkEnableBlue()) {
			Log.e("KKK", "\u7ed1\u5b9a\u5931\u8d25\uff0c\u539f\u56e0\u662f\u4e0a\u4e0b\u6587\u73af\u5883\u4e3a\u7a7a!!");
			return;
		}
	    Intent gattServiceIntent = new Intent(appContext, KKBleService.class);
	    // BIND_AUTO_CREATE creates the service if it is not running; the connection callback
	    // arrives later on the main thread, so bleService can still be null right after this
	    // returns.
	    appContext.bindService(gattServiceIntent, connection, Context.BIND_AUTO_CREATE);
	    bound = true;  //代表已经绑定
	}

	/**
	 * Sends the same bytes as createStopCourse but only logs the result, and does nothing while
	 * the service is unbound.
	 */
	public void sendStopClass() {
		if(bleService != null) {
			boolean result = writeRXCharacteristic(BleCommands.createStopCourse());
			Log.i("KKK", result ? "\u5411\u8155\u5e26\u5199\u5165\u7ed3\u675f\u8bfe\u7a0b\u547d\u4ee4\u6210\u529f" : "\u7ed3\u675f\u8bfe\u7a0b\u547d\u4ee4\u5931\u8d25!!!");
		}
	}

	// 发送命令给蓝牙设备
	public boolean firstConnectVibrate(int vibrateTime) {
		// No null check is needed here because writeRXCharacteristic returns false when no service
		// is bound.
		boolean result = writeRXCharacteristic(BleCommands.firstConnectVibrate(vibrateTime));
		Log.i("KKK", result ? "\u5411\u8155\u5e26\u5199\u5165\u632f\u52a8\u547d\u4ee4\u6210\u529f" : "\u632f\u52a8\u547d\u4ee4\u4e0b\u53d1\u5931\u8d25!!!");
		return result;
	}

	public void getRealtimeHBAndActionComplete() {
		if(bleService != null) {
			boolean result = writeRXCharacteristic(BleCommands.createRealtimeHBAndActionComplete());
			Log.i("KKK", result ? "\u5411\u8155\u5e26\u5199\u5165\u83b7\u53d6\u5b9e\u65f6\u5fc3\u7387\u548c\u52a8\u4f5c\u5b8c\u6210\u5ea6\u547d\u4ee4\u6210\u529f!!!" : "\u5199\u5165\u83b7\u53d6\u5b9e\u65f6\u5fc3\u7387\u548c\u52a8\u4f5c\u5b8c\u6210\u5ea6\u547d\u4ee4\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!!!");
		}
	}

	public boolean querySurplusCapatity() {
		return writeRXCharacteristic(BleCommands.querySurplusCapatity());
	}

	public boolean syncIndexDataFromEquip(int index) {
		return writeRXCharacteristic(BleCommands.syncIndexDataFromEquip(index));
	}

	/**
	 * 查询不同模式下的心率数据
	 * 
	 * @param courseId
	 *            课程id
	 * @param runMode
	 *            运动模式
	 */
	public boolean queryRunModeHb(int courseId, int runMode) {
		return writeRXCharacteristic(BleCommands.queryRunModeHbData(courseId, runMode));
	}
	
	/**
	 * 创建用户训练数据
	 * 
	 * @param courseId	当前课程ID
	 */
	public boolean createUserPractice(EquipUserInfo courseId,int practiceTime,int startTime) {
		return writeRXCharacteristic(BleCommands.createUserPractice(courseId, practiceTime,startTime));
	}


	/**
	 * 设置用户相关数据, 年龄、体重、最大心率、训练时间、性别等 到腕带中
	 * 
	 * @param equipUserInfo 用户相关数据
	 */
	public boolean setUserInfoToEquip(EquipUserInfo equipUserInfo) {
		return writeRXCharacteristic(BleCommands.createUserConfig(equipUserInfo));
	}

	public boolean clearUserConfig() { // 清除设备用户信息
		return  writeRXCharacteristic(BleCommands.clearUserConfig());
	}

	public boolean createIdentifyAction(int courseId, int practiceId, int actionId, int actionIndex,
			int actionCount, int duration, int intensity, byte actionType) {
		return writeRXCharacteristic(BleCommands.createIdentifyAction(courseId, practiceId, actionId,
				actionIndex, actionCount, duration, intensity, actionType));
	}

	/**
	 * 获取腕带当前心率
	 * 
	 */
	public boolean createHRCmd(int courseId) {
		return writeRXCharacteristic(BleCommands.createHRCmd(courseId));
	}

	public boolean checkUserInformation() {
		return writeRXCharacteristic(BleCommands.checkUserInformation());
	}

	/**
	 * 重新写入从开始index起的数据
	 * 
	 * @param courseId 课程id
	 * @param practiceId 训练id
	 * @param index 开始的位置
	 */
	public boolean reWriteDataToEquip(int courseId, int practiceId, int index) {
		return writeRXCharacteristic(BleCommands.reWriteDataToEquip(
				courseId, practiceId, index));
	}

	public boolean createStopCourse() {
		return writeRXCharacteristic(BleCommands.createStopCourse());
	}

	public boolean syncSystemTimeToBle(int time) {
		return writeRXCharacteristic(BleCommands.getSystemCurrentTime(time));
	}
	/**
	 * 同步腕带存储的数据
	 */
	public boolean syncStepDataProc(int courseId) {
		// The course id is handed to the service as its current user id before the sync command is
		// written; with no service the id is not stored and the write returns false.
		byte[] cmd = (BleCommands.syncStepDataProc(courseId));
		if (bleService != null) {
			bleService.setCurrentUserId(courseId);
		}
		boolean result = writeRXCharacteristic(cmd);
		return result;
	}
	
	public boolean checkM4version() {
		return writeRXCharacteristic(BleCommands.createM4versionCheckingData());
	}
	
	public boolean checkDFUVersion() {
		byte[] command = BleCommands.checkBleNRF51822Version();
		return writeRXCharacteristic(command);
	}
	
	public boolean setLEDLightAlwaysOn(boolean isON) {
		return writeRXCharacteristic(BleCommands.setLEDLightAlwaysOn(isON));
	}

	public boolean checkDeviceId() {
		return writeRXCharacteristic(BleCommands.checkDeviceId());
	}

	public boolean setScreenAlwaysOn(boolean isOn) {
		return writeRXCharacteristic(BleCommands.setScreenAlwaysOn(isOn));
	}

	public boolean enterDFUMode() {
		return writeRXCharacteristic(BleCommands.enterOTAUpdateMode());
	}

	/**
	 * Sends only the header package, which carries the file length, so for a 1024-byte file the
	 * header encodes 1024; bin must be non-null, and failure is signalled by broadcast, not by a
	 * return value.
	 */
	public void sendM4BinFile(byte[] bin) {
		//第一包
		writeData(BleCommands.createM4BinFirstPackageData(bin.length),
				"Bin\u5934\u4e00\u5305\uff0c\u6587\u4ef6\u957f\u5ea6\uff1a["+bin.length+"]-----",
				"\u542f\u52a8\u4f20\u8f93bin,\u5934\u4e00\u5305\u5931\u8d25!!!!!");
		Log.i("KKBleServiceManager", "First Package,Send Package length: ["+bin.length+"]----------");
		
	}

	/**
	 * Writes through the service's current gatt, bypassing the service's writeRXCharacteristic. A
	 * missing service, gatt or characteristic, or a rejected write, sends the local
	 * first_package_failed broadcast.
	 */
	public void writeData(byte[] command, String success, String error) {
		if (bleService == null) {
			Log.e("KKBleServiceManager", error + "---mService is null");
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
			return;
		}
		// Each missing piece (service, gatt, RX characteristic) logs the error text and sends the
		// same first_package_failed broadcast, so listeners cannot tell which one was absent.
		BluetoothGatt gatt = bleService.getGatt();
		if (gatt == null) {
			Log.e("KKBleServiceManager", error + "---gatt is null");
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
			return;
		}
		BluetoothGattCharacteristic rxCharacteristic = bleService.getRxCharacteristic(); // 获得通道
		if (rxCharacteristic == null) {
			Log.e("KKBleServiceManager", error + "---characteristic is null");
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
			return;
		}
		
		byte[] writeValue = command;

        // The value must be set on the characteristic before writeCharacteristic, which sends
        // whatever value the characteristic holds.
        rxCharacteristic.setValue(writeValue); // 写入
        // Concatenating the array logs its identity string, not its bytes.
        Log.e("KKBleServiceManager", "-------------W:data:["+command+"]-------------");
        // A true result means the platform accepted the write for sending, not that the band
        // received it.
        if(gatt.writeCharacteristic(rxCharacteristic)){
        	Log.e("KKBleServiceManager", success);
        }else{
        	Log.e("KKBleServiceManager", error);
        	LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
        }
	}

	/**
	 * Common path for the command methods: it delegates to the service's own write and returns
	 * false when no service is bound.
	 */
	public boolean writeRXCharacteristic(byte[] value) {
		if (null != bleService) {
			return bleService.writeRXCharacteristic(value);
		}
		return false;
	}

	/**
	 * A normal unbind does not call onServiceDisconnected, so bleService stays set after this;
	 * only exitBleService clears it.
	 */
	public void unBindService() {
		 if (null == appContext) {
			Log.e("KKK", "\u89e3\u9664\u7ed1\u5b9a\u5931\u8d25\uff0c\u539f\u56e0\u662f\u4e0a\u4e0b\u6587\u73af\u5883\u4e3a\u7a7a!!");
		}
		if (appContext != null && bound) {
			appContext.unbindService(connection); // 之前如果已经绑定过 则调用
			bound = false;
		}
	}

	public void exitBleService() {
		if (null == appContext) {
			Log.e("KKK", "\u9000\u51fa\u670d\u52a1\u5931\u8d25\uff0c\u539f\u56e0\u662f\u4e0a\u4e0b\u6587\u73af\u5883\u4e3a\u7a7a!!");
		}
		// Does nothing when no service is bound, so serviceNotStarted stays false and
		// startBleService will not start the service again.
		if (appContext != null && bleService != null) {
			if (bound) {
				// The connection is disconnected before the gatt is closed, and both happen only
				// when bound; if not bound, the service is stopped without either call.
				bleService.disconnect();
				bleService.close();
				appContext.unbindService(connection); // 之前如果已经绑定过 则调用
				bound = false;
				Log.i("KKK", "stopService \u524d\u5df2\u8c03\u7528\u89e3\u9664\u7ed1\u5b9a\u670d\u52a1!!!");
			} else {
				Log.i("KKK", "stopService \u524d\u672a\u7ed1\u5b9a\u670d\u52a1 \u3002\uff1f \u76f4\u63a5stopService\u4e86");
			}
			// Reset so that a later startBleService calls startService again.
			serviceNotStarted = true;
			bleService.stopSelf();
			// Cleared here because stopping the service through stopSelf does not call
			// onServiceDisconnected.
			bleService = null;
			Log.i("KKK", "\u5df2\u9000\u51fa\u84dd\u7259\u670d\u52a1!!!");
		}
	}

	public void setIsPeopleExitService(boolean isPeopleExit) {
		if (bleService != null) {
			bleService.setIsPeopleExit(isPeopleExit);
		}
	}

	/**
	 * Closes the gatt but leaves the service bound and running, so connect can be used again.
	 */
	public void close() {
		if (bleService != null) {
			bleService.close();
			Log.i("KKK", "\u5173\u95ed\u84dd\u7259\u8fde\u63a5 close-----------");
		}
	}

	public void connect(String mDeviceAddress) {
		if (null != bleService && checkEnableBlue()) {
			// Android accepts Bluetooth addresses only in upper-case form, so "aa:bb:cc:dd:ee:ff"
			// becomes "AA:BB:CC:DD:EE:FF"; a null address throws here only when a service is bound
			// and Bluetooth is on.
			mDeviceAddress = mDeviceAddress.toUpperCase();
			bleService.connect(mDeviceAddress);
			Log.i("KKK", "connect-----------");
		}

	}

	public void disconnect() {
		// Skipped while Bluetooth is off, so the service's connection state is left as it is.
		if (null != bleService && checkEnableBlue()) {
			bleService.disconnect();
			Log.i("KKK", "\u65ad\u5f00 disconnect-----------");
		}
	}

	public void enableTXNotification() {
		if (bleService != null) {
			bleService.enableTXNotification();
			Log.i("KKK", "enableTXNotification-----------");
		}
	}

	/**
	 * Returns false when no service is bound; otherwise the service's state is read once for the
	 * log and once for the result.
	 */
	public boolean isConnected() {
		if (null != bleService) {
			Log.i("KKK", "isConnected-----------" + bleService.isConnected());
			return bleService.isConnected();
		}
		return false;
	}

}
