/*
 * Summary response from the server: a summary_uuid, the summary text, and share title, text and
 * url, all as strings.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.resources.net.BaseResponse;

/**
 * @ProjectName: KKSportAndroid
 * @Package: com.kk.user.presentation.course.online.model
 */
public class CourseSummaryResponse extends BaseResponse {
	public String summary_uuid;
	public String summary_text;
	public String share_title;
	public String share_text;
	public String share_url;
}
