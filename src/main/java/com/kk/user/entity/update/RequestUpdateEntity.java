/*
 * Request carrying a build number and, optionally, a platform string. The tag, request code and
 * callback go to BaseRequest. There are no setters, so both values are fixed at construction.
 */
package com.kk.user.entity.update;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestUpdateEntity extends BaseRequest {
    private int build;
    private String platform;

    /**
     * This constructor leaves platform null.
     */
    public RequestUpdateEntity(String aTag, int aRequestCode, DataCallback aCallback, int aBuild) {
        super(aTag, aRequestCode, aCallback);
        build = aBuild;
    }

    public RequestUpdateEntity(String aTag, int aRequestCode, DataCallback aCallback, int aBuild, String platform) {
        super(aTag, aRequestCode, aCallback);
        build = aBuild;
        this.platform = platform;
    }

    public int getBuild() {
        return build;
    }

    public String getPlatform() {
        return platform;
    }
}
