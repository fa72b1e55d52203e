package com.kk.user.core.listener;

import android.view.View;

/**
 * 弹框列表对应的点击事件
 */
public abstract class DataCenterPopupListener {
    /**
     * 分享给好友
     */
    public void onShareApp(View itemView){

    };
    /**
     * 跳转到跑步记录
     * */
    public void onRunRecord(){

    }
    /**
     * 打开已绑定设备的列表页
     * */
    public void onGoMyEquip(){

    }
    /**
     * 跳转到设置闹钟的页面
     * */
    public void onClickAlarm(){

    }
    /**
     * 跳转到兑换页面
     * */
    public void onClickExchange(){

    }
    /**
     * 跳转到扫描二维码页面
     * */
    public void onScanQRCode(){

    }
    /**
     * 手动输入体重
     * */
    public void onClickWeight(){

    }
    /**
     * 跳转到商务页面
     */
    public void onToBusiness(){

    }
}
