/*
 * Contest page content: the screen shows topPic, title, applyStr and bottomPics, opens
 * activeRuleUrl, shares share and puts surplusCourseTip in the low-course dialog.
 */
package com.kk.user.presentation.common.active.model.entity;

import com.kk.user.entity.ShareEntity;

import java.util.List;

public class WeightLoseResResEntity {
    public String topPic;

    public String activeRuleUrl;

    public String surplusCourseTip;

    public String title;

    public ShareEntity share;

    public WeightLoseResApplyEntity apply;

    public String applyStr;

    public WeightLoseResAppliedEntity applied;

    public WeightLoseResApplyOverEntity applyOver;

    public List<String> bottomPics;
}
