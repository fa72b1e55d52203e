/*
 * Request for uploading contest photos: it passes the URL, request type and callback to
 * BaseRequest and adds the before picture, the after picture, a term id and a group id.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestWeightLoseGameUploadPicEntity extends BaseRequest {
    private String beforePic;

    private String afterPic;

    private String termId;

    public String getTermId() {
        return termId;
    }

    public String getUuid() {
        return uuid;
    }

    private String uuid;

    public String getBeforePic() {
        return beforePic;
    }

    public String getAfterPic() {
        return afterPic;
    }

    public RequestWeightLoseGameUploadPicEntity(String before, String after, String termId, String groupId, String url, int type, DataCallback callback) {
        super(url, type, callback);
        this.termId = termId;
        // The groupId argument is stored as uuid and read back through getUuid.
        this.uuid = groupId;
        this.beforePic = before;
        this.afterPic = after;
    }
}
