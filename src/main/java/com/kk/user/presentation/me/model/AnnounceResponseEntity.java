/*
 * Response holding a list of NoticeEntity items in the public notices field.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class AnnounceResponseEntity extends BaseResponse {

    public List<NoticeEntity> notices;

}
