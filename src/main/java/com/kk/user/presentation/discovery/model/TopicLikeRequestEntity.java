/*
 * Like request for one topic. It adds three values to BaseRequest's URL, method code and callback:
 * a topic UUID, an int like value and a user UUID. All three are fixed in the constructor and
 * exposed only through getters.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class TopicLikeRequestEntity extends BaseRequest {
    private String topicUUID;
    private int like;
    private String circle_user_uuid;

    public TopicLikeRequestEntity(String url, int method, DataCallback callback,
            String topicUUID, int like, String userUUID) {
        super(url, method, callback);
        this.topicUUID = topicUUID;
        this.like = like;
        // The userUUID argument is stored as circle_user_uuid and read back through
        // getCircle_user_uuid.
        this.circle_user_uuid = userUUID;
    }

    public String getTopicUUID() {
        return topicUUID;
    }

    public int getLike() {
        return like;
    }

    public String getCircle_user_uuid() {
        return circle_user_uuid;
    }
}
