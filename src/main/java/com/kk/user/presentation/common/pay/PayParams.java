/*
 * Static fields shared between screens to carry the current payment's subject, order, mode and
 * source.
 */
package com.kk.user.presentation.common.pay;

/**
 *  pay 所需要的参数
 */

public class PayParams {
    public static int subjectType = 0;
    public static String orderUuid="";
    public static int payMode = 0;//0、买自己课程 1、送给朋友 2、给好友赠课
    public static String userSubjectUuid;
    public static int pageSource = 0;
}
