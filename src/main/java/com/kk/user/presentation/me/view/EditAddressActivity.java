/*
 * Lets the user edit a mailing address: name, phone, region and detail. initData fills the form
 * from UserProfileManager. Tapping the region row opens SelectRegionActivity, and a chosen region
 * arrives as event 23, which sets province and city. Saving checks the fields in order and shows a
 * toast for the first problem; otherwise it hands them to ProfilePresenter. uploadSuccess then
 * dispatches event 34 and closes the screen.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

/**
 * @desc 收货地址
 */

public class EditAddressActivity extends BaseTitleActivity implements AvatarUploadView  {

    @BindView(R.id.et_name)
    ForbidEmojiEditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_region)
    RelativeLayout llRegion;
    @BindView(R.id.et_detail_address)
    ForbidEmojiEditText etDetailAddress;
    private ProfilePresenter presenter;
    private String name;
    private String phone;
    private String region;
    private String address;
    /**
     * province and city are kept apart because updateMailAddress takes them separately; the region
     * text only shows them joined.
     */
    private String province;
    private String city;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_edit_address_title));
    }

    @Override
    protected void initData() {
        super.initData();
        tvSave.setOnClickListener(clickListener);
        llRegion.setOnClickListener(clickListener);
        name = UserProfileManager.getMailName();
        phone = UserProfileManager.getMailTele();
        city = UserProfileManager.getMailCity();
        province = UserProfileManager.getMailProvince();
        address = UserProfileManager.getAddress();
        // Joined with no separator, e.g. province A and city B show as AB.
        region = province+city;
        etName.setText(name);
        etPhone.setText(phone);
        tvRegion.setText(region);
        etDetailAddress.setText(address);
        presenter = (ProfilePresenter) mPresenter;
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            switch(view.getId()){
                case R.id.tv_save:
                    name = etName.getText().toString().trim();
                    phone = etPhone.getText().toString().trim();
                    // region is read only for the empty check. The values sent are province and
                    // city, which change only in initData or on a region event.
                    region = tvRegion.getText().toString().trim();
                    address = etDetailAddress.getText().toString().trim();
                    // Checks run in order and stop at the first failure, so each tap shows at most
                    // one toast.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast("收货人不能为空");
                    } else if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast("手机号不能为空");
                    } else if (!PhoneUtils.checkPhoneNum(phone)) {
                        ToastUtils.showToast("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(region)) {
                        ToastUtils.showToast("所在地区不能为空");
                    }  else if (TextUtils.isEmpty(address)) {
                        ToastUtils.showToast("详细地址不能为空");
                    } else {
                        presenter.updateMailAddress(name,phone,province,city,address);
                    }
                    break;
                case R.id.ll_region:
                    // The chosen region comes back through onEventMain, not through an activity
                    // result.
                    startActivity(new Intent(EditAddressActivity.this, SelectRegionActivity.class));
                    break;
            }
        }
    };

    @Override
    protected BasePresenter2 getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void uploadSuccess() {
        // Broadcasts event 34 on the app EventBus, then closes the screen.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(34));
        finish();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void showLoadingDialog(int id) {
        // Shows a loading dialog whose text comes from the given string resource id.
        DialogUtils.showLoadingDialog(this, getString(id));
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // region picked in SelectRegionActivity, as "province|city"
        if (event.type == 23) {
            String address = (String) event.data;
            if (!TextUtils.isEmpty(address)) {
                // split takes a regex, so the bar is escaped; "A|B" gives province A and city B.
                // The string must contain a bar for split[1] to exist.
                String[] split = address.split("\\|");
                province = split[0];
                city = split[1];
                tvRegion.setText(province + city);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }
}
