/*
 * Runs the add-device screen. On open it asks the system to turn Bluetooth on if it is off. A tap
 * on the add area opens PersonDataActivity, and an OK result from that screen opens
 * SearchEquipsActivity and closes this one. The title bar's right icon opens WeRunActivity.
 */
package com.kk.user.presentation.equip.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;

/**
 * @Description 添加设备
 */
public class AddEquipActivity extends BaseTitleActivity implements View.OnClickListener {

	private RelativeLayout addEquipLayout;
	private TextView buyNowView;

	@Override
	public KKAppBar.TitleViewConfig getTitleViewConfig() {
		// Built in code rather than in the layout because the app bar takes its right-side views
		// as an array.
		ImageView wrunImage = new ImageView(this);
		wrunImage.setImageResource(R.drawable.icon_we_run);
		wrunImage.setPadding(16,16,16,16);
		wrunImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AddEquipActivity.this, WeRunActivity.class));
			}
		});
		return new KKAppBar.TitleViewConfig(getString(R.string.my_equip_title)).setLeftOnClickListener(mBackOnClickListener)
				.setRightObject(new View[]{wrunImage});
	}

	@Override
	protected void findViews() {
		super.findViews();
		addEquipLayout=(RelativeLayout)findViewById(R.id.add_equip);
		buyNowView=(TextView)findViewById(R.id.tv_buy_right_now);
		addEquipLayout.setOnClickListener(this);
		buyNowView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// Uses request code 2, which onActivityResult matches to toast the outcome.
		if (!CommonUtils.isBluetoothEnable(getApplicationContext())){
			final Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// The result of this system prompt comes back to onActivityResult under code 2.
			startActivityForResult(mIntent, 2);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_equip;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id== R.id.add_equip){
			// If the device lacks the support that CommonUtils checks for, the screen closes
			// instead of continuing to the profile step.
			if (!CommonUtils.isSupportEquipBooth(getApplicationContext())) {
				finish();
			} else {
				// Request code 100 ties the profile screen's result to the search step in
				// onActivityResult.
				startActivityForResult(new Intent(this, PersonDataActivity.class), 100);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results reach the switch, so a cancelled profile screen leaves the user
		// here.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				Intent intent = new Intent(AddEquipActivity.this, SearchEquipsActivity.class);
				// Tells the search screen to shut any earlier connection, then finishes so that
				// Back does not return to this screen.
				intent.putExtra("needShutPreConn", true);
				startActivity(intent);
				finish();
				break;
			case 2:
				if (resultCode == -1) {
					ToastUtils.showToast("已打开蓝牙");
				} else {
					ToastUtils.showToast("打开蓝牙失败");
					finish();
				}
				break;
			default:
				break;
			}
		}

	}
}
