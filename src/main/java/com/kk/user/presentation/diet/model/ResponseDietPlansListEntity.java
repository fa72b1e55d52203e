/*
 * Response for a list of plans. meal_scheme_list holds PlanBriefEntity items and topScheme holds
 * one PlanDetailEntity. The other fields are two int flags, an int dayno, two image strings and a
 * message string. Because the class implements Serializable, Java serialization writes every
 * non-transient field, so the referenced PlanBriefEntity and PlanDetailEntity objects must also be
 * serializable or writing throws NotSerializableException.
 */
package com.kk.user.presentation.diet.model;

import com.kk.resources.net.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ResponseDietPlansListEntity extends BaseResponse implements Serializable {

    /**
     * is_user_scheme and is_set_user_info are plain ints, not booleans. No code here gives
     * particular values a meaning, and both default to 0.
     */
    private int is_user_scheme;
    private List<PlanBriefEntity> meal_scheme_list;
    private PlanDetailEntity topScheme;
    private int dayno;
    private String advert_img1;
    private String advert_img2;
    private int is_set_user_info;
    private String user_kCal_msg;


    public int getIs_user_scheme() {
        return is_user_scheme;
    }

    public void setIs_user_scheme(int is_user_scheme) {
        this.is_user_scheme = is_user_scheme;
    }

    public List<PlanBriefEntity> getMeal_scheme_list() {
        return meal_scheme_list;
    }

    public void setMeal_scheme_list(List<PlanBriefEntity> meal_scheme_list) {
        this.meal_scheme_list = meal_scheme_list;
    }

    public PlanDetailEntity getTopScheme() {
        return topScheme;
    }

    public void setTopScheme(PlanDetailEntity topScheme) {
        this.topScheme = topScheme;
    }

    public int getDayno() {
        return dayno;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }

    public String getAdvert_img1() {
        return advert_img1;
    }

    public void setAdvert_img1(String advert_img1) {
        this.advert_img1 = advert_img1;
    }

    public String getAdvert_img2() {
        return advert_img2;
    }

    public void setAdvert_img2(String advert_img2) {
        this.advert_img2 = advert_img2;
    }

    public int getIs_set_user_info() {
        return is_set_user_info;
    }

    public void setIs_set_user_info(int is_set_user_info) {
        this.is_set_user_info = is_set_user_info;
    }

    public String getUser_kCal_msg() {
        return user_kCal_msg;
    }

    public void setUser_kCal_msg(String user_kCal_msg) {
        this.user_kCal_msg = user_kCal_msg;
    }
}
