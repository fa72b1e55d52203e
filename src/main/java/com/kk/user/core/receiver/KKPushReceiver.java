/*
 * Handles JPush broadcasts by action. Registration ids, custom messages, notification arrivals,
 * rich push callbacks and connection changes are only logged. When a notification is opened, a
 * user who is not logged in is sent to SplashActivity with the push extras attached. For a
 * logged-in user, the EXTRA_EXTRA JSON is parsed into a JumpEntity and passed to JumpHelper.
 * bundleToString renders every extra for the log line written on each broadcast.
 */
package com.kk.user.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.kk.common.utils.Logger;
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.login.view.SplashActivity;

/**
 * 推送接收
 *
 */
public class KKPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            Logger.e("[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.e("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            Logger.e("[MyReceiver] 接收到推送下来的通知的内容: " + bundle.getString(JPushInterface.EXTRA_ALERT));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.e("[MyReceiver] 用户点击打开了通知");
            if (!LoginSession.getInstance().isLogin()) {
                Intent i = new Intent(context, SplashActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP
                // removes activities above an existing SplashActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                String jsonExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Logger.e("extras:" + jsonExtras);
                // Malformed JSON is caught and printed, so a bad payload only skips the jump. An
                // entity with an empty type is also ignored.
                try {
                    JumpEntity jumpEntity = JSON.parseObject(jsonExtras, JumpEntity.class);
                    if (jumpEntity != null) {
                        if (!TextUtils.isEmpty(jumpEntity.type)) {
                            JumpHelper.getInstance().jump(context, jumpEntity, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The connection state is read from the intent itself and defaults to false when
            // absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Notification id and connection state are stored as int and boolean, so they are read
        // with typed getters. Every other key is read as a string, which yields null for values of
        // other types.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
