/*
 * Runs the settings screen for a paired Bluetooth watch. It shows cached firmware versions, the
 * device id and the MAC, toggles LED and screen always-on, and unbinds the watch. initData binds
 * the BLE service, registers versionReceiver, and schedules handler messages 1–3 that query the
 * watch for anything not cached. Version replies are stored through SpHelper, and once both
 * version codes are nonzero they go to EquipPackageDownloader. Unbinding sets unbindPending, asks
 * the watch to sync step data and starts syncTimeoutTimer. The sync-finish broadcast then uploads
 * local data or clears the MAC, and the code falls back to showForceUnbindDialog when the watch is
 * unreachable or silent.
 */
package com.kk.user.presentation.equip.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.sport.utils.CountDownTimerCompat;
import com.kk.sport.services.BleServiceManager;
import com.kk.database.EquipDatabase;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.equip.callback.SyncCallback;
import com.kk.user.presentation.equip.presenter.EquipSyncPresenter;
import com.kk.user.presentation.me.presenter.ProfilePresenter;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.me.view.LatestReportView;
import com.kk.user.presentation.personal.profile.MacAddressPresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;
import com.kk.user.utils.EquipPackageDownloader;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;

/**
 * @Description 腕表设置界面
 */
public class EquipSettingActivity extends BaseTitleActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, SyncCallback, LatestReportView, AvatarUploadView {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate through
	 * EquipSettingActivity_ViewBinding.
	 */
	@BindView(R.id.tv_light) TextView tvLight;
	@BindView(R.id.iv_question_light) ImageView ivQuestionLight;
	@BindView(R.id.csb_light) CustomSwitchButton csbLight;
	@BindView(R.id.csb_screen) CustomSwitchButton csbScreen;
	@BindView(R.id.m4Version) TextView m4Version;
	@BindView(R.id.dfuVersion) TextView dfuVersion;
	@BindView(R.id.deviceId) TextView deviceId;
	@BindView(R.id.macAddress) TextView macAddress;
	@BindView(R.id.tv_unbind_device) TextView tvUnbindDevice;

	/**
	 * Bound in initData and unbound in onDestroy, but only when it is still connected there.
	 */
	private BleServiceManager bleService = null;
	private EquipPackageDownloader equipUpdateChecker = null;
	/**
	 * Holds the version string times 100 truncated to int; "2.5" becomes 250, and 0 means not yet
	 * known.
	 */
	private int m4VersionCode;// 手环版本号-M4
	private int dfuVersionCode;// 手环版本号-Nordic
	/**
	 * Set when the unbind is confirmed and cleared when an unbind is declined. The sync-finish
	 * broadcast uploads data or clears the MAC only while this is true.
	 */
	private boolean unbindPending = false;
	/**
	 * Both presenters report back to this activity and are destroyed in onDestroy.
	 */
	private ProfilePresenter profilePresenter = new ProfilePresenter(this);
	private MacAddressPresenter personalInfoPresenter = new MacAddressPresenter(this);
	private EquipDatabase equipDatabase = null;
	/**
	 * Holds the presenter from getPresenter, cast so that uploadSyncData can be called.
	 */
	private EquipSyncPresenter equipPresenter;

	@Override
	protected BasePresenter getPresenter() {
		return new EquipSyncPresenter(this);
	}

	@Override
	protected void findViews() {
		super.findViews();
		this.equipPresenter = (EquipSyncPresenter) mPresenter;
		this.tvUnbindDevice.setOnClickListener(this);
		// Restores the saved switch states before the listeners are attached at the end of this
		// method, so that restoring does not send BLE commands.
		if (SpHelper.get("led_always_on", false) != null) {
			boolean ledIsChecked = (boolean) SpHelper.get("led_always_on", false);
			csbLight.setChecked(ledIsChecked);
		}
		if (SpHelper.get("screen_always_on", false) != null) {
			boolean screenIsChecked = (boolean) SpHelper.get("screen_always_on", false);
			csbScreen.setChecked(screenIsChecked);
		}
		// The MAC row keeps its layout text when no address is stored.
		if (!TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
			macAddress.setText("Mac地址:" + UserProfileManager.getMacAddress());
		}
		this.csbLight.setOnCheckedChangeListener(this);
		this.csbScreen.setOnCheckedChangeListener(this);
	}

	@Override
	public KKAppBar.TitleViewConfig getTitleViewConfig() {
		return new KKAppBar.TitleViewConfig(getString(R.string.activity_watch_setting_title)).setLeftOnClickListener(mBackOnClickListener);
	}

	@Override
	protected void initData() {
		super.initData();
		// The downloader gets this activity's handler; cases 36–39 there show and close the update
		// dialog and open EquipUpdateActivity.
		this.equipUpdateChecker = new EquipPackageDownloader(handler);
		this.equipDatabase = new EquipDatabase(getApplicationContext());
		this.ivQuestionLight.setOnClickListener(this);
		this.bleService = BleServiceManager.getInstance(this);
		this.bleService.bindBleService();
		// One receiver covers version replies, device-id replies and the start and end of a
		// step-data sync.
		IntentFilter intentFilter = new IntentFilter("action_check_m4_version");
		intentFilter.addAction("action_check_dfu_version");
		intentFilter.addAction("action_check_device_id");
		intentFilter.addAction("action_sync_step_data_finish");
		intentFilter.addAction("action_sync_step_data_start");
		DensityUtils.registerReceiver(this, this.versionReceiver, intentFilter);
		this.refreshCachedVersions();
		// The device-id query always runs after 3 s, staggered after the version queries that
		// refreshCachedVersions may schedule at 1 s and 2 s.
		handler.sendEmptyMessageDelayed(3, 3000);
		this.profilePresenter.getProfile();
	}

	/**
	 * 刷新界面
	 */
	private void refreshCachedVersions() {
		// A missing or empty cached M4 version makes the screen ask the watch after 1 s instead of
		// showing it.
		if ((String) SpHelper.get("action_check_m4_version", "") != null) {
			String m4VersionTemp = (String) SpHelper.get(
						"action_check_m4_version", "");
			if (!TextUtils.isEmpty(m4VersionTemp)) {
				m4Version.setText(getString(R.string.m4_version_holder, m4VersionTemp));
			} else {
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		} else {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
		if ((String) SpHelper.get("action_check_dfu_version", "") != null) {
			String dfuVersionTemp = (String) SpHelper.get("action_check_dfu_version", "");
			if (!TextUtils.isEmpty(dfuVersionTemp)) {
				dfuVersion.setText(getString(R.string.dfu_version_holder, dfuVersionTemp));
			} else {
				handler.sendEmptyMessageDelayed(2, 2000);
			}
		} else {
			handler.sendEmptyMessageDelayed(2, 2000);
		}
		// With nothing cached, the default of 1 is what the device-id row shows.
		if (SpHelper.get("action_check_device_id", 1) != null) {
			int deviceIdTemp = (int) SpHelper.get("action_check_device_id", 1);
			deviceId.setText(getString(R.string.deviceid_holder, deviceIdTemp + ""));
		}
		// With both versions cached, the update check runs right away. For example, "2.5" and
		// "1.2" become 250 and 120. A value under 0.01, such as "0.005", truncates to 0 and skips
		// the check. A non-numeric string makes Float.valueOf throw NumberFormatException.
		if ((String) SpHelper.get("action_check_m4_version", "") != null &&
				(String) SpHelper.get("action_check_dfu_version", "") != null) {
			String m4VersionTemp = (String) SpHelper.get(
						"action_check_m4_version", "");
			String dfuVersionTemp = (String) SpHelper.get(
						"action_check_dfu_version", "");
			if (!TextUtils.isEmpty(m4VersionTemp) && !TextUtils.isEmpty(dfuVersionTemp)) {
				m4VersionCode = (int) (Float.valueOf(m4VersionTemp) * 100);
				dfuVersionCode = (int) (Float.valueOf(dfuVersionTemp) * 100);
				if (m4VersionCode != 0 && dfuVersionCode != 0) {
					this.equipUpdateChecker.checkEquipUpdate(m4VersionCode, dfuVersionCode);
				}
			}
		}

	}

	/**
	 * 处理腕表版本、deviceId及腕表升级的手机端包下载检查Handler
	 */
	final private Handler handler = new Handler() {
		// Message codes: 1–3 query the watch, 4 closes the loading dialog for the unbind paths, 36
		// opens the update-check dialog, 37 closes it and opens the update screen, and 38 and 39
		// only close it.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			boolean versionpost;
			switch (msg.what) {
			case 1:// 检测M4版本
				if (bleService != null) {
					versionpost = bleService.checkM4version();
					Logger.i(versionpost ? "M4版本检测下发成功" : "M4版本检测下发失败");
					// The second attempt's result is not checked, so each query is tried at most
					// twice per message.
					if (!versionpost) {// 失败再提交一次
						bleService.checkM4version();
					}
				}
				break;
			case 2:// 检测nordic版本
				if (bleService != null) {
					versionpost = bleService.checkDFUVersion();
					Logger.i(versionpost ? "nordic版本检测下发成功" : "nordic版本检测下发失败");
					if (!versionpost) {
						bleService.checkDFUVersion();
					}
				}
				break;
			case 3:// 检测DeviceID
				if (bleService != null) {
					boolean deviceIdpost = bleService.checkDeviceId();
					if (!deviceIdpost) {// 失败再提交一次
						bleService.checkDeviceId();
					}
				}
				break;
			case 4:// 关闭加载框
				DialogUtils.closeLoadingDialog();
				break;
			case 36:// 腕表升级
				DialogUtils.showLoadingDialog(EquipSettingActivity.this, "正在检测更新...").setCancelable(true);
				break;
			case 37:// 腕表升级
				DialogUtils.closeLoadingDialog();
				// The update screen opens only while the watch is still connected; otherwise the
				// dialog just closes.
				if (bleService != null && bleService.isConnected()) {
					Intent intent2 = new Intent(EquipSettingActivity.this, EquipUpdateActivity.class);
					startActivity(intent2);
				}
				break;
			case 38:
			case 39:
				DialogUtils.closeLoadingDialog();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 接受手环返回的版本号、设备ID广播（与腕表同步通信）
	 */
	private final BroadcastReceiver versionReceiver = new BroadcastReceiver() {
		// Each action is tested in its own if, so one intent runs only the branch whose action
		// matches.
		@Override
		public void onReceive(Context context, Intent intent) {
			// 处理M4版本
			if (TextUtils.equals("action_check_m4_version", intent.getAction())) {
				String version = intent.getStringExtra("action_check_m4_version");
				m4Version.setText(getString(R.string.m4_version_holder, version));
				SpHelper.put("action_check_m4_version", intent.getStringExtra("action_check_m4_version"));
				if (!TextUtils.isEmpty(version)) {
					m4VersionCode = (int) (Float.valueOf(version) * 100);
					// The update check runs when the second of the two versions arrives, whether
					// from cache or from the watch, since it needs both codes nonzero.
					if (m4VersionCode != 0 && dfuVersionCode != 0) {
						equipUpdateChecker.checkEquipUpdate(m4VersionCode, dfuVersionCode);
					}
				}
			}
			// 处理nordic版本
			if (TextUtils.equals("action_check_dfu_version", intent.getAction())) {
				String version = intent.getStringExtra("action_check_dfu_version");
				dfuVersion.setText(getString(R.string.dfu_version_holder, version));
				SpHelper.put("action_check_dfu_version", version);
				if (!TextUtils.isEmpty(version)) {
					dfuVersionCode = (int) (Float.valueOf(version) * 100);
					if (dfuVersionCode != 0 && m4VersionCode != 0) {
						equipUpdateChecker.checkEquipUpdate(m4VersionCode, dfuVersionCode);
					}

				}
			}
			// 处理设备ID
			if (TextUtils.equals("action_check_device_id", intent.getAction())) {
				deviceId.setText(getString(R.string.deviceid_holder,
						intent.getIntExtra("action_check_device_id", 1) + ""));
				SpHelper.put("action_check_device_id", intent.getIntExtra("action_check_device_id", 1));
			}
			if (TextUtils.equals("action_sync_step_data_start", intent.getAction())) {
				// A sync that has started cancels the 5 s timeout, so the force-unbind prompt does
				// not appear while data is flowing.
				syncTimeoutTimer.cancel();
			}
			if (TextUtils.equals("action_sync_step_data_finish", intent.getAction())) {
				// Reads all locally stored sync records for the current user before deciding how
				// to finish the unbind.
				final ArrayList<?> syncData = equipDatabase.queryAllSyncData(UserProfileManager.getUserCode());
				// Ignored unless an unbind is in progress, so sync broadcasts from other sources
				// do not clear the MAC or upload data.
				if (unbindPending) {
					// With nothing to upload, the server-side MAC is cleared at once and message 4
					// closes the loading dialog.
					if (syncData == null || syncData.isEmpty()) {
						personalInfoPresenter.updateMacAddress("device_mac", "");
						handler.sendEmptyMessage(4);
					} else {
						// JSON serialisation and the upload call run off the main thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								String data = JSON.toJSONString(syncData);
								equipPresenter.uploadSyncData(data);
							}
						}).start();
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {

		// Ignores taps that come too soon after the previous one, so two dialogs cannot stack.
		if (DensityUtils.isFastClick()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.iv_question_light) {
			// The hint dialog shows only when UserProfileManager has hint text.
			if (!TextUtils.isEmpty(UserProfileManager.getWatchHint())) {
				new AlertDialogFragment("提示", UserProfileManager.getWatchHint(), null, "确定", false, null)
						.show(getSupportFragmentManager(), "exitTip");
			}
		} else if (id == R.id.tv_unbind_device) {

			// Cleared first so that a stale flag from an earlier attempt cannot trigger the
			// sync-finish handling.
			unbindPending = false;
			AlertDialogFragment tipDialog = new AlertDialogFragment("提示", "您确定要解除与此腕表的绑定吗？", "取消", "解除绑定", false,
					new DialogClickListener() {
						@Override
						public void onNagetiveClick(DialogInterface dialog, int which) {
							super.onNagetiveClick(dialog, which);
							// With no service, no user code or no connection, no sync is tried and
							// the user is offered the force unbind instead.
							if (bleService == null || TextUtils.isEmpty(UserProfileManager.getUserCode()) || !bleService.isConnected()) {
								showForceUnbindDialog();
								return;
							}
							// The user code is parsed as an int, so a non-numeric code throws
							// NumberFormatException here.
							boolean syncPost = bleService.syncStepDataProc(Integer.valueOf(UserProfileManager.getUserCode()));
							Logger.i(syncPost ? "同步数据命令下发成功" : "同步数据命令下发失败");
							// Set even when sending failed, so a later sync-finish broadcast is
							// still handled as part of this unbind.
							unbindPending = true;
							if (syncPost) {
								DialogUtils.showLoadingDialog(EquipSettingActivity.this, getString(R.string.sync_equip_step_start)).setCancelable(true);
								// If no sync-start broadcast arrives within 5 s, the timer's
								// onFinish offers the force unbind.
								syncTimeoutTimer.start();
							} else {
								DialogUtils.closeLoadingDialog();
								showForceUnbindDialog();
							}
						}

						@Override
						public void onPostiveClick(DialogInterface dialog, int which) {
							unbindPending = false;
							super.onPostiveClick(dialog, which);
						}
					});
			// Cannot be dismissed by Back or an outside tap; one of its two buttons must be
			// pressed.
			tipDialog.setCancelable(false);
			tipDialog.show(getSupportFragmentManager(), "exitTip");
		}

	}

	/**
	 * 强制解除绑定对话框
	 */
	private void showForceUnbindDialog() {
		// Its onNagetiveClick clears the server-side MAC without syncing, and its onPostiveClick
		// drops the pending unbind.
		AlertDialogFragment forceDialog = new AlertDialogFragment(
				"温馨提示",
				"腕表未连接，是否强制解除绑定！",
				"暂不解绑",
				"强制解绑",
				false,
				new DialogClickListener() {
					@Override
					public void onNagetiveClick(DialogInterface dialog, int which) {
						super.onNagetiveClick(dialog, which);
						personalInfoPresenter.updateMacAddress("device_mac", "");
					}

					@Override
					public void onPostiveClick(DialogInterface dialog, int which) {
						unbindPending = false;
						super.onPostiveClick(dialog, which);
					}
				});
		forceDialog.show(getSupportFragmentManager(), "exitTip");
	}

	// 设置腕表LED灯常亮及屏幕常亮，失败时重发一次

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.csb_light) {
			// Commands are sent only while connected, with one retry. The state is saved even if
			// the retry fails. When disconnected the switch still moves, but nothing is sent or
			// saved, so it reverts to the saved state on the next open.
			if (bleService != null && bleService.isConnected()) {
				boolean ledPost = bleService.setLEDLightAlwaysOn(isChecked);
				if (!ledPost) {
					bleService.setLEDLightAlwaysOn(isChecked);
				}
				SpHelper.put("led_always_on", isChecked);
			}
		} else if (id == R.id.csb_screen) {
			if (bleService != null && bleService.isConnected()) {
				boolean screenPost = bleService.setScreenAlwaysOn(isChecked);
				if (!screenPost) {
					bleService.setScreenAlwaysOn(isChecked);
				}
				SpHelper.put("screen_always_on", isChecked);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so that its onFinish cannot open a dialog on a destroyed activity.
		syncTimeoutTimer.cancel();
		this.personalInfoPresenter.destroy();
		this.profilePresenter.destroy();
		if (this.equipDatabase != null) {
			this.equipDatabase.close();
			this.equipDatabase = null;
		}
		if (this.equipUpdateChecker != null) {
			this.equipUpdateChecker.release();
			this.equipUpdateChecker = null;
		}
		// The service is released only when connected; otherwise the reference is kept.
		if (this.bleService != null && this.bleService.isConnected()) {
			this.bleService.unBindService();
			this.bleService = null;
		}
		DensityUtils.unRegisterReceiver(this, this.versionReceiver);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_equip_setting;
	}

	@Override
	public void onSuccess() {
		// Handles the success callback. It removes the user's local device record, asks the watch
		// to clear the user config (the result is only logged), clears the server-side MAC and
		// closes the loading dialog.
		equipDatabase.deleteEquipRecord(UserProfileManager.getUserCode());
		if (bleService != null) {
			boolean isSendSuccess = bleService.clearUserConfig();
			Logger.i(isSendSuccess ? "清空用户信息成功" : "清空用户信息失败");
		}
		personalInfoPresenter.updateMacAddress("device_mac", "");
		this.handler.sendEmptyMessage(4);
	}

	@Override
	public void onFailed() {
		// On failure the loading dialog closes and the force-unbind prompt takes over.
		this.handler.sendEmptyMessage(4);
		showForceUnbindDialog();
	}

	@Override
	public void uploadSuccess() {
		// Completes the unbind locally. It drops the cached versions and the first_connect flag,
		// empties the stored MAC, stops the BLE service and returns RESULT_OK to the caller.
		ToastUtils.showToast("解绑成功");
		SpHelper.remove("action_check_dfu_version");
		SpHelper.remove("action_check_m4_version");
		SpHelper.remove("first_connect");
		UserProfileManager.setMacAddress("");
		if (bleService != null) {
			bleService.exitBleService();
		}
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void uploadFailed() {
	}

	@Override
	public void onGetReportOk(LatestReportResponseEntity report) {
	}

	@Override
	public void refreshAvatar() {

	}

	@Override
	public void refreshAllItem() {

	}

	/**
	 * 同步数据超时Timer
	 */
	CountDownTimerCompat syncTimeoutTimer = new CountDownTimerCompat(5000, 1000) {
		// Fires 5 s after start(), with the 1 s ticks unused, unless a sync-start broadcast or
		// onDestroy cancels it first.
		@Override
		public void onFinish() {
			super.onFinish();
			Logger.i("腕表没有任何数据返回,开始强制解绑 ");
			DialogUtils.closeLoadingDialog();
			showForceUnbindDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields after super.onCreate has set up the activity.
		ButterKnife.bind(this);
	}

	@Override
	public void showLoadingDialog(int valled) {

	}

}
