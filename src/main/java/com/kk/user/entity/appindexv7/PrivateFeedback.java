/*
 * Holds one private_poll_pic value and implements Serializable, so PrivateCourseBean can serialize
 * it with the rest of its tree.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;

public class PrivateFeedback implements Serializable {

    private String private_poll_pic;

    public String getPrivate_poll_pic() {
        return private_poll_pic;
    }

    public void setPrivate_poll_pic(String private_poll_pic) {
        this.private_poll_pic = private_poll_pic;
    }
}
