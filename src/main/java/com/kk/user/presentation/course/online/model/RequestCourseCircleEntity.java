/*
 * Builds a BaseRequest adding length, circle ID and topic ID as read-only strings; length is a
 * String, not a number.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * @Project: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class RequestCourseCircleEntity extends BaseRequest {
	private String length;
	private String circleID;
	private String topicID;

	public String getLength() {
		return length;
	}

	public String getCircleID() {
		return circleID;
	}

	public String getTopicID() {
		return topicID;
	}

	/**
	 * The three added values come before url, method and callback. Assignment order inside does
	 * not matter, since no field depends on another.
	 */
	public RequestCourseCircleEntity(String length, String circleID, String topicID, String url, int method, DataCallback callback) {
		super(url, method, callback);
		this.circleID = circleID;
		this.length = length;
		this.topicID = topicID;
	}
}
