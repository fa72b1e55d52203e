/*
 * Registers this device for JPush and reports the push channel to the server once the push service
 * accepts the alias. onRegisterPush stores the registration ID in the static channelId and sets
 * the alias. The alias callback then triggers uploadChannel, and the server's reply is only
 * logged.
 */
package com.kk.user.core.session;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.common.utils.Logger;
import com.kk.user.KKApplication;
import com.kk.user.api.UpChannelTask;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestUpChannelEntity;

import java.util.Set;

/**
 * @describe 推送相关（jpush）
 * 
 */
public class PushChannelManager implements DataCallback {

	public static String channelId = "";

	/**
	 * 注册推送
	 * @param channel 上传请求的标识
	 */
	public void onRegisterPush(final String channel) {
		channelId = JPushInterface.getRegistrationID(KKApplication.getApp().getApplicationContext());
		// The alias is the user UUID with every hyphen removed, so ab-12-cd becomes ab12cd, or an
		// empty string when there is no UUID.
		JPushInterface.setAlias(
				KKApplication.getApp().getApplicationContext(),
				(TextUtils.isEmpty(UserProfileManager.getUserUUID()) ? "" : UserProfileManager
						.getUserUUID().replaceAll("\\-", "")),
				new TagAliasCallback() {
					@Override
					public void gotResult(int code, String alias, Set<String> tags) {
						if (code == 0) {// 服务器端注册成功
							// Even when the alias is accepted, nothing is uploaded while no UUID
							// exists.
							if (TextUtils.isEmpty(UserProfileManager.getUserUUID())) {//没有登录，不上传此字段
								return;
							}

							uploadChannel(channel);
						}
					}
				});
	}

	private void uploadChannel(String channel) {
		// The passed channel is used as the request tag, with code 260. The uid is sent instead
		// when JPush returned no registration ID.
		new UpChannelTask().execute(new RequestUpChannelEntity(channel, 260,
				PushChannelManager.this, TextUtils.isEmpty(channelId) ? UserProfileManager.getUid() : channelId));
	}


	@Override
	public void onDataReady(BaseResponse response) {
		SubmitEntity submitEntity = (SubmitEntity) response;
		Logger.e("update channel id:" + submitEntity.submit);
	}

	@Override
	public void onDataError(int requestCode, String error) {
		Logger.e("update channel id error:" + error);
	}

}
