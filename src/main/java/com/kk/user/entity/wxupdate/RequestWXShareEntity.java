/*
 * Request that sends an action type along with the standard tag, request code and callback passed
 * to BaseRequest.
 */
package com.kk.user.entity.wxupdate;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

/**
 * 描述：微信 分享的Entity
 */
public class RequestWXShareEntity extends BaseRequest {

    public RequestWXShareEntity(String aTag, int aRequestCode, DataCallback aCallback,String aAction_type) {
        super(aTag, aRequestCode, aCallback);
        this.action_type = aAction_type;
    }

    /**
     * A public field set only by the constructor.
     */
    public String action_type;

}
