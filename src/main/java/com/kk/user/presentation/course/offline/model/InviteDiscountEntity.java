/*
 * Invite code plus a price reduction given in cents and as a double.
 */
package com.kk.user.presentation.course.offline.model;

public class InviteDiscountEntity {
    public String user_code;
    public int price_off_cent;
    public double price_off;
}
