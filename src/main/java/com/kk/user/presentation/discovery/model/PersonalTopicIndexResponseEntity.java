package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseResponse;

/**
 * 个人中心请求返回结果
 */

public class PersonalTopicIndexResponseEntity extends BaseResponse{

    /**
     * 积分
     */
    public Integer points;

    /**
     * 头像
     */
    public String avatarthumb;

    /**
     * 昵称
     */
    public String name;

    /**
     * 性别
     */
    public String sex;

    /**
     * 省份
     */
    public String province;

    /**
     * 城市
     */
    public String city;
}
