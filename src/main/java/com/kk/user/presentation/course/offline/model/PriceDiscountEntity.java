/*
 * Plain data holder pairing a long price with a long number.
 */
package com.kk.user.presentation.course.offline.model;

public class PriceDiscountEntity {
    public long price;
    public long number;
}
