/*
 * Request carrying an inviter id string and an isPackage flag, both private and read through
 * getters.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestVerifyInviterIdEntity extends BaseRequest {

    /**
     * inviter_id	否	string	邀请人ID	--
     * is_package	否	boolean	是否是套餐课	--
     */

    private String inviter_id;
    private boolean isPackage;

    public String getInviter_id() {
        return inviter_id;
    }

    public boolean isPackage() {
        return isPackage;
    }

    /**
     * inviter_id and isPackage come before the BaseRequest arguments; isPackage is a primitive
     * boolean, so the flag is always true or false and can never be null.
     */
    public RequestVerifyInviterIdEntity(String inviter_id, boolean isPackage, String methodTag, int requestId, DataCallback callback) {
        super(methodTag, requestId, callback);
        this.inviter_id = inviter_id;
        this.isPackage = isPackage;
    }
}
