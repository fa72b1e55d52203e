package com.kk.user.utils;

import android.content.Context;

import com.kk.common.utils.AppInfo;

public class ChannelUtils {

	/**
	 * 获取友盟渠道名
	 * @param ctx 任意 Context 即可
	 */
	public static String getUMengMetadata(Context ctx){
		// Returns what AppInfo gives for the UMENG_CHANNEL metadata key.
		return AppInfo.getMetadata(ctx, "UMENG_CHANNEL");
	}
}
