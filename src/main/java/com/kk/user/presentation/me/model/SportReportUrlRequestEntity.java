/*
 * Request model extending BaseRequest that adds a class id string. The id is stored at
 * construction and read back through getClassId.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class SportReportUrlRequestEntity extends BaseRequest {

    private String mClassId;

    public SportReportUrlRequestEntity(String url, int httpMethod, DataCallback callback, String classId) {
        super(url, httpMethod, callback);
        this.mClassId = classId;
    }

    public String getClassId(){
        return mClassId;
    }
}
