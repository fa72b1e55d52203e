/*
 * Response holding public lists of JumpEntity title pictures and TabsEntity tabs; either list may
 * be null.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseCourseAdvertiseEntity extends BaseResponse {

    public List<JumpEntity> title_pics;
    public List<TabsEntity> tabs;

}
