/*
 * Request object that keeps a run id and a length as strings beside the url, method and callback
 * handed to BaseRequest.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RunRecordRequestEntity extends BaseRequest {
	private String runID;
	private String length;

	/**
	 * The data_id argument is stored as runID, so getRunID returns whatever callers pass as
	 * data_id.
	 */
	public RunRecordRequestEntity(String url, int method, DataCallback callback, String data_id, String length) {
		super(url, method, callback);
		this.runID = data_id;
		this.length = length;
	}

	public String getRunID() {
		return runID;
	}

	public String getLength() {
		return length;
	}
}
