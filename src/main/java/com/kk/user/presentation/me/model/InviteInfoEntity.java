/*
 * Response carrying the invite share link, icon, title and description, plus reward text fields.
 * reward_money is the only numeric field and is held as a double.
 */
package com.kk.user.presentation.me.model;

import com.kk.resources.net.BaseResponse;

public class InviteInfoEntity extends BaseResponse {
    public String share_user_code_url;
    public String share_user_code_icon;
    public String share_user_code_title;
    public String share_user_code_desc;
    public String reward_hint;
    public String reward;
    public double reward_money;
    public String reward_rules;
    public String reward_points;
}
