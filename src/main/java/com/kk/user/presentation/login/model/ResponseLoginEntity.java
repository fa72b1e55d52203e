/*
 * Holds a login answer and works out from its profile which base-info step, if any, the user must
 * fill in next.
 */
package com.kk.user.presentation.login.model;

import android.text.TextUtils;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.KKUserProfileEntity;

/**
 * Answer to a login: whether it succeeded, the account's uid and uuid, and the user's profile. It
 * is also kept as JSON as the current login.
 */
public class ResponseLoginEntity extends BaseResponse {
    public boolean login;
    public String uid;
    public String uuid;
    public KKUserProfileEntity profile;

    public boolean getLogin() { return login; }
    public String getUid() { return uid; }
    public String getUuid() { return uuid; }
    public KKUserProfileEntity getProfile() { return profile; }

    /**
     * The first step of the base info still to fill in: 1 nickname (and avatar), 2 sex, 3 fitness
     * goal, or 0 when all are there.
     */
    public int onCheckUserBaseInfo() {
        // The checks run in order and the first gap wins. For example, a profile with a name and
        // sex "0" gives 2 whatever its target is, and a null profile gives 1 before anything else
        // is looked at.
        if (profile == null || TextUtils.isEmpty(profile.getName())) {
            return 1;
        }
        if (!"1".equals(profile.getSex()) && !"2".equals(profile.getSex())) {
            return 2;
        }
        return profile.getTarget_type() == 0 ? 3 : 0;
    }
}
