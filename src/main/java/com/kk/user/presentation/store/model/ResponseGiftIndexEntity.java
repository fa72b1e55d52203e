/*
 * Response combining a timestamp, an HTML rules string, tabs, a plain string history list, title
 * pictures, and two Parcelable GiftsEntity lists split into normal and precious gifts.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseGiftIndexEntity extends BaseResponse {

    public long time_stamp;
    public String rules_html;
    public List<TabsEntity> tabs;
    public List<String> gifts_history;
    public List<GiftsEntity> normal_gifts;
    public List<GiftsEntity> precious_gifts;
    public List<JumpEntity> title_pics;


}
