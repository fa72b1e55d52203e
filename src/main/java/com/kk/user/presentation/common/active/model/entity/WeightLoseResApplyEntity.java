/*
 * Title and subtitle pair held in the apply field of WeightLoseResResEntity.
 */
package com.kk.user.presentation.common.active.model.entity;

public class WeightLoseResApplyEntity {
    public String title;

    public String subTitle;
}
