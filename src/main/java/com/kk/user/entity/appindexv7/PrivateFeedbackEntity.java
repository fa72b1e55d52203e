/*
 * Same single private_poll_pic field as PrivateFeedback, but not Serializable; PrivateCourseEntity
 * uses this type.
 */
package com.kk.user.entity.appindexv7;

public class PrivateFeedbackEntity {

    private String private_poll_pic;

    public String getPrivate_poll_pic() {
        return private_poll_pic;
    }

    public void setPrivate_poll_pic(String private_poll_pic) {
        this.private_poll_pic = private_poll_pic;
    }
}
