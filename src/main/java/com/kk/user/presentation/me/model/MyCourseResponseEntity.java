/*
 * Course list response with MyCourseItemEntity rows in subjects and one AgreementInfoEntity in
 * ele_agreement_info.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.AgreementInfoEntity;

import java.util.List;

/**
 * 我的课程列表返回实体
 */
public class MyCourseResponseEntity extends BaseResponse {

    public List<MyCourseItemEntity> subjects;
    public AgreementInfoEntity ele_agreement_info;
}
