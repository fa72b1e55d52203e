/*
 * Response model extending BaseResponse that carries four strings: app_h5, share_h5, share_text
 * and share_title.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class SportReportUrlResponseEntity extends BaseResponse{

    public String app_h5;
    public String share_h5;
    public String share_text;
    public String share_title;

}
