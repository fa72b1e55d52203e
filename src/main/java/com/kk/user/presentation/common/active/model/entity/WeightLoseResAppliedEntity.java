/*
 * Title, message and tip held in the applied field of WeightLoseResResEntity.
 */
package com.kk.user.presentation.common.active.model.entity;

public class WeightLoseResAppliedEntity {
    public String title;

    public String appliedMessage;

    public String appliedTip;
}
