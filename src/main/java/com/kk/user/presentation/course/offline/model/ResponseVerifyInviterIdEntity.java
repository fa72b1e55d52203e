/*
 * Response with an avatar and a name, plus a price_off string and its int price_off_cent.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

public class ResponseVerifyInviterIdEntity extends BaseResponse {
    public String avatar;
    public String name;
    public String price_off;
    public int price_off_cent;
}
