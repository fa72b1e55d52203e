/*
 * Shows the settings screen: a list of rows that each open another screen, plus a logout button.
 * findViews labels each row, hides its left icon, sends every click to one shared listener and
 * starts the phone-binding query. The presenter answers through HasBindTel or NoBindTel. These set
 * hasBoundPhone and the phone text that the bind-phone click later reads. Logout goes through a
 * confirmation dialog, then the presenter, and ends in logoutSuccess; an event of type 10 repeats
 * the phone-binding query.
 */
package com.kk.user.presentation.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.me.presenter.LogoutPresenter;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;

/**
 * 我的-设置
 */

public class SettingActivity extends BaseTitleActivity implements TelBindView {



    /**
     * Each row is an item layout whose own children are found by id inside it: tv_title,
     * iv_left_icon and, for the phone row, tv_right.
     */
    private View modifyPasswordItem;
    private View changeVoiceItem;
    private View privacyItem;
    private View postAddressItem;
    private View bindPhoneItem;
    private View alarmItem;
    private View aboutUsItem;
    private TextView exitButton;

    /**
     * Assigned in findViews from mPresenter and null before that, which is why onEventMain checks
     * it.
     */
    private LogoutPresenter settingPresenter;
    /**
     * Stays false until HasBindTel reports a number, so a tap on the phone row before the query
     * answers opens the bind screen instead.
     */
    private boolean hasBoundPhone;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {

        return buildDefaultConfig(getString(R.string.string_setting));
    }

    @Override
    protected void findViews() {
        super.findViews();
        modifyPasswordItem = findViewById(R.id.item_modify_password);
        changeVoiceItem = findViewById(R.id.item_change_voice);
        privacyItem = findViewById(R.id.item_privacy);
        postAddressItem = findViewById(R.id.item_post_address);
        bindPhoneItem = findViewById(R.id.item_bind_phone);
        alarmItem = findViewById(R.id.item_alarm);
        aboutUsItem = findViewById(R.id.item_about_us);
        exitButton = (TextView) findViewById(R.id.tv_exit);

        ((TextView) bindPhoneItem.findViewById(R.id.tv_title)).setText(R.string.phone_number);//绑定手机号
        ((TextView) modifyPasswordItem.findViewById(R.id.tv_title)).setText(R.string.string_modify_password);
        ((TextView) changeVoiceItem.findViewById(R.id.tv_title)).setText(R.string.string_change_voice);
        ((TextView) privacyItem.findViewById(R.id.tv_title)).setText(R.string.string_privacy);
        ((TextView) postAddressItem.findViewById(R.id.tv_title)).setText(R.string.string_post_address);
        ((TextView) alarmItem.findViewById(R.id.tv_title)).setText(R.string.string_alarm);
        ((TextView) aboutUsItem.findViewById(R.id.tv_title)).setText(R.string.string_about_us);


        // Every row hides its left icon, so a row shows only its title and, for the phone row, the
        // right-hand number.
        modifyPasswordItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);
        changeVoiceItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);
        privacyItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);
        postAddressItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);
        bindPhoneItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);
        alarmItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);
        aboutUsItem.findViewById(R.id.iv_left_icon).setVisibility(View.GONE);

        // All seven rows and the exit button share one listener, which tells them apart by view id
        // in onKKClick.
        modifyPasswordItem.setOnClickListener(mClickListener);
        changeVoiceItem.setOnClickListener(mClickListener);
        privacyItem.setOnClickListener(mClickListener);
        postAddressItem.setOnClickListener(mClickListener);
        bindPhoneItem.setOnClickListener(mClickListener);
        alarmItem.setOnClickListener(mClickListener);
        aboutUsItem.setOnClickListener(mClickListener);
        exitButton.setOnClickListener(mClickListener);
        //请求网络获取是否绑定手机
        settingPresenter = (LogoutPresenter) mPresenter;
        // Asks whether a phone is bound; the reply comes back through HasBindTel, NoBindTel or
        // QueryTelBindFail. The cast above relies on mPresenter being the LogoutPresenter returned
        // by getPresenter.
        settingPresenter.queryTelBind();
    }

    @Override
    protected void initData() {
        super.initData();
        //用户类型不是3时隐藏修改密码选项
        if (UserProfileManager.getUserType() != 3) {
            // Only users whose type is exactly 3 keep the modify-password row; for any other type
            // it is removed from the layout.
            modifyPasswordItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new LogoutPresenter(this);
    }

    /**
     * Every id registered in findViews has a case here, each opening one screen except the phone
     * row, which picks between two, and the exit button, which asks for confirmation.
     */
    private KKClickListener mClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.item_modify_password:
                    startActivity(new Intent(SettingActivity.this, ModifyPasswordActivity.class));// 修改密码
                    break;
                case R.id.item_change_voice:
                    startActivity(new Intent(SettingActivity.this, SwitchVoiceActivity.class));// 切换声音
                    break;
                case R.id.item_privacy:
                    startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));// 隐私
                    break;
                case R.id.item_post_address:
                    startActivity(new Intent(SettingActivity.this, EditAddressActivity.class));// 邮寄地址
                    break;
                case R.id.item_bind_phone://绑定手机
                    // The number is read back from the row's tv_right text, which HasBindTel
                    // filled; if that text is empty after trimming, the tap does nothing.
                    if (hasBoundPhone) {
                        String phone = ((TextView) bindPhoneItem.findViewById(R.id.tv_right)).getText().toString().trim();
                        if (!TextUtils.isEmpty(phone)) {
                            HasBindPhoneActivity.startHasBindPhoneActivity(SettingActivity.this, phone);
                        }
                    } else {
                        startActivity(new Intent(SettingActivity.this, BindPhoneActivity.class));//绑定手机
                    }

                    break;
                case R.id.item_alarm:
                    startActivity(new Intent(SettingActivity.this, AlarmScheduleActivity.class));
                    break;
                case R.id.item_about_us:
                    AboutActivity.startActivity(SettingActivity.this);// 关于我们
                    break;
                case R.id.tv_exit:
                    /*退出登陆*/
                    new AlertDialogFragment("是否退出登录", null, "确定", "取消", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            // Logout is requested for the current uid, and then the loading dialog
                            // is shown.
                            settingPresenter.logout(UserProfileManager.getUid());
                            DialogUtils.showLoadingDialog(SettingActivity.this, "正在退出...");
                        }

                    }).show(getSupportFragmentManager(), "Dialog");
                    break;
            }
        }
    };

    @Override
    public void logoutSuccess() {
        // Opens the guide login screen and finishes this one, so settings is no longer on the back
        // stack.
        GuideLoginActivity.startGuideLoginActivity(this);
        finish();
    }

    @Override
    public void logoutFaild() {

    }

    @Override
    public void HasBindTel(String tel) {
        // Marks the phone as bound and shows the number in the row's right text, the same text the
        // bind-phone click reads back.
        hasBoundPhone = true;
        bindPhoneItem.findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        ((TextView) bindPhoneItem.findViewById(R.id.tv_right)).setText(tel);
    }

    @Override
    public void NoBindTel() {
        // Only hides the right text without clearing it; with hasBoundPhone false the click
        // handler never reads it.
        hasBoundPhone = false;
        bindPhoneItem.findViewById(R.id.tv_right).setVisibility(View.GONE);
    }

    @Override
    public void QueryTelBindFail() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Type 10 re-runs the binding query to refresh the phone row. The null check covers an
        // event that arrives before findViews has assigned the presenter.
        if(eventMessage.type==10){
            if(settingPresenter!=null)
            settingPresenter.queryTelBind();
        }
    }
}
