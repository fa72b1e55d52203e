/*
 * Parameter holder for a circle topic list request, holding a circle ID, topic ID, gym ID, user
 * UUID and a count, all fixed by the constructor and read only through getters.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 列表接口请求数据体
 */

public class CircleTopicListRequestEntity extends BaseRequest {

    /**
     * 圈子ID
     */
    private String mCircleID;

    /**
     * 帖子id
     */
    private String mTopicID;

    /**
     * 访问数量
     */
    private int length;

    /**
     * 健身房ID
     */
    private String mGymId;

    /**
     * 用户ID
     */
    private String userUUID;

    /**
     * The argument order differs from the field order, because length comes last here. Callers
     * must pass circle ID, topic ID, gym ID, user UUID, then length; swapping the string arguments
     * still compiles.
     */
    public CircleTopicListRequestEntity(String url, int method, DataCallback callback, String circleID, String topicID, String gymId, String userUUID, int length) {
        super(url, method, callback);
        this.mCircleID = circleID;
        this.mTopicID = topicID;
        this.length = length;
        this.mGymId = gymId;
        this.userUUID = userUUID;
    }

    public String getCircleID() {
        return mCircleID;
    }

    public String getTopicID() {
        return mTopicID;
    }

    public int getLength() {
        return length;
    }

    public String getGymId() {
        return mGymId;
    }

    public String getUserUUID() {
        return userUUID;
    }
}
