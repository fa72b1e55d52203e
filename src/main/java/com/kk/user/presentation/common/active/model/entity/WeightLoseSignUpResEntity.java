/*
 * Sign-up state: status and both photos go to the middle layout, and termId tags later uploads.
 */
package com.kk.user.presentation.common.active.model.entity;

public class WeightLoseSignUpResEntity {
    public int status;

    public String beforePic;

    public String afterPic;

    public String termId;
}
