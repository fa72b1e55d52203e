/*
 * Request object that keeps a data_id and a length as strings beside the url, method and callback
 * passed to BaseRequest; the getters return both exactly as given, null included.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class WatchHistoryRequestEntity extends BaseRequest {
	private String data_id;
	private String length;

	public WatchHistoryRequestEntity(String url, int method, DataCallback callback, String data_id, String length) {
		super(url, method, callback);
		this.data_id = data_id;
		this.length = length;
	}

	public String getData_id() {
		return data_id;
	}

	public String getLength() {
		return length;
	}
}
