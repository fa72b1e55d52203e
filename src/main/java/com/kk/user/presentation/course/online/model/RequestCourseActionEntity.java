/*
 * Builds a BaseRequest adding an int type and a String id, both read-only through getters.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @Project: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class RequestCourseActionEntity extends BaseRequest {

	private int type;
	private String id;

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	/**
	 * Unlike the other request classes here, type and id come before url, method and callback, so
	 * callers must pass arguments in this order.
	 */
	public RequestCourseActionEntity(int type, String id, String url, int method, DataCallback callback) {
		super(url, method, callback);
		this.type = type;
		this.id = id;
	}

}
