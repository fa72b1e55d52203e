/*
 * Response model extending BaseResponse with a list of RewardEntity records and a reward_money
 * amount.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class RewardRecordResponseEntity extends BaseResponse{
    public List<RewardEntity> reward;
    public double reward_money;

}
