/*
 * Builds the query map for a topic list and picks the endpoint: the personal topic list when a
 * user UUID is set, otherwise the circle topic list. Both get the same optional keys, and keys
 * whose value is unset are left out.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.core.session.ApiClient;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CircleTopicListRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 圈子话题列表
 */

public class CircleTopicListApi extends ApiRequest<CircleEntity, CircleTopicListRequestEntity> {

    @Override
    protected Call<CircleEntity> createCall(CircleTopicListRequestEntity params) {
        // Only parameters with a usable value are sent: a length of zero or less, or an empty
        // circle ID, is left out of the query.
        Map<String, String> request = new HashMap<>();
        if (params.getLength() > 0) {
            request.put("length", String.valueOf(params.getLength()));
        }
        if (!TextUtils.isEmpty(params.getCircleID())) {
            request.put("circleID", params.getCircleID());
        }
        // topicID is added only for request code 51.
        if (params.getRequestCode() == 51) {
            // topicID is not checked for emptiness, so with code 51 whatever getTopicID returns is
            // put in the map.
            request.put("topicID", params.getTopicID());
        }
        if (!TextUtils.isEmpty(params.getGymId())) {
            request.put("gym_id", params.getGymId());
        }

        // A non-empty user UUID switches to the personal topic list; otherwise the same map goes
        // to the circle topic list.
        if (!TextUtils.isEmpty(params.getUserUUID())) {
            // userUUID goes only to the personal list; the circle list never receives it.
            request.put("userUUID",params.getUserUUID());
            return ApiClient.getInstance().getApiService().getPersonalTopicList(request);
        }
        return ApiClient.getInstance().getApiService().getCircleTopicList(request);
    }

}
