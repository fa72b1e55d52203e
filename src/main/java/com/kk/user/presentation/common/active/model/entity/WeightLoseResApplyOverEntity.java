/*
 * Title and subtitle pair held in the applyOver field of WeightLoseResResEntity.
 */
package com.kk.user.presentation.common.active.model.entity;

public class WeightLoseResApplyOverEntity {
    public String title;

    public String subTitle;
}
