/*
 * Builds an Intent that opens PhotoPickerActivity and stores picker options as extras under fixed
 * string keys.
 */
package com.kk.user.presentation.common.photopicker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.kk.user.presentation.common.photopicker.PhotoPickerActivity;

@SuppressLint("ParcelCreator") //继承了Intent，本类没有自己的CREATOR
public class PhotoPickerIntent extends Intent {

	/**
	 * Kept private so outside callers must use the Context constructor, which sets the target
	 * activity.
	 */
	private PhotoPickerIntent() {
	}

	public PhotoPickerIntent(Context packageContext) {
		super(packageContext, PhotoPickerActivity.class);
	}

	/**
	 * 最大照片数量
	 */
	public void setPhotoCount(int count) {
		// Stored as an int extra.
		this.putExtra("MAX_COUNT", count);
	}

	/**
	 * 是否显示拍摄按钮
	 */
	public void setShowCamera(boolean count) {
		this.putExtra("SHOW_CAMERA", count);
	}

	public void setShowGif(boolean showGif) {
		this.putExtra("SHOW_GIF", showGif);
	}

	/**
	 * Writes the same extra key as setShowGif.
	 */
	public void setPicList(boolean showGif) {
		this.putExtra("SHOW_GIF", showGif);
	}
}
