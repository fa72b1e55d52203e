/*
 * Handles the main menu popup by overriding DataCenterPopupListener callbacks. Each override calls
 * the superclass method, then usually opens a screen; the weight and exchange-code entries send
 * logged-out users to the login screen instead. Sharing is asynchronous: it registers a callback
 * on the AppResourceManager singleton, requests resource 263, and opens the share sheet only when
 * that resource arrives. QR scanning is handed to the ScanQRCodeListener passed in, which may be
 * null.
 */
package com.kk.user.widget.kkmain.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.kk.user.core.listener.DataCenterPopupListener;
import com.kk.user.core.session.AppResourceManager;
import com.kk.user.core.session.LoginSession;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.equip.view.AddEquipActivity;
import com.kk.user.presentation.equip.view.MyEquipActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.VerifyExchangeCodeActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class MainMenuClickHandler extends DataCenterPopupListener implements View.OnClickListener {
    private Context context;
    private ScanQRCodeListener scanQRCodeListener;

    public MainMenuClickHandler(Context context, ScanQRCodeListener scanQRCodeListener) {
        this.context = context;
        this.scanQRCodeListener = scanQRCodeListener;
    }

    @Override
    public void onClickAlarm() {
        super.onClickAlarm();
        context.startActivity(new Intent(context, AlarmScheduleActivity.class));
    }

    @Override
    public void onClickWeight() {
        super.onClickWeight();
        // Logged-out users get the login screen instead of the weight screen.
        if (!LoginSession.getInstance().isLogin()){
            context.startActivity(new Intent(context,LoginActivity.class));
        }else {
            context.startActivity(new Intent(context, WeightInfoActivity.class));
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour, as does onToBusiness below.
     */
    @Override
    public void onRunRecord() {
        super.onRunRecord();
    }

    @Override
    public void onClickExchange() {
        super.onClickExchange();
        if (LoginSession.getInstance().isLogin()){
            context.startActivity(new Intent(context, VerifyExchangeCodeActivity.class));
        }else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onToBusiness() {
        super.onToBusiness();
    }

    @Override
    public void onShareApp(final View view) {
        super.onShareApp(view);
        // The callback is registered before the request is sent. Failure and voice results are
        // ignored, so a failed fetch shares nothing.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.AppResourceCallback() {
            @Override
            public void onKKAppResourseOK(int resultType, AppResourceEntity shareUrlInfo) {
                // Casts the context to Activity and MainActivity to reach its root view, so
                // sharing only works when the handler was built with a MainActivity context; any
                // other context throws ClassCastException here.
                CommonUtils.gotoShareApp((Activity) context, ((MainActivity) context).mRlRoot, shareUrlInfo.getTitle(), shareUrlInfo.getText());
                MobclickAgent.onEvent(context, "Shareapp3");
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity appVoiceResourceEntity) {

            }

            @Override
            public void onKKAppResourseFail(String message) {

            }
        });
        AppResourceManager.getInstance().getAppResource(263);
    }

    @Override
    public void onGoMyEquip() {
        super.onGoMyEquip();
        // Devices that fail the equipment support check get no response. Past it, an empty stored
        // MAC address opens the add-equipment screen; otherwise the user's equipment screen opens.
        if (!CommonUtils.isSupportEquipBooth(context.getApplicationContext())) {
            return;
        }
        if (TextUtils.isEmpty(UserProfileManager.getMacAddress())) {
            context.startActivity(new Intent(context, AddEquipActivity.class));
        } else {
            Intent intent = new Intent(context, MyEquipActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onScanQRCode() {
        // Unlike the other overrides, the host listener runs before the superclass method; a null
        // listener leaves only the superclass behaviour.
        if (null != scanQRCodeListener) {
            scanQRCodeListener.onScanQRCode();
        }
        super.onScanQRCode();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Implemented by the host to start a QR scan when the menu entry is chosen.
     */
    public interface ScanQRCodeListener {
        void onScanQRCode();
    }
}
