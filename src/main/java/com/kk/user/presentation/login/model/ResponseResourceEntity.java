/*
 * Response model extending BaseResponse that holds twelve AppResourceEntity packages, one
 * AppVoiceResourceEntity and two long values, version and localtime. Every field has a matching
 * getter and setter that store or return the reference as is, with no copy and no null check. A
 * caller that changes a returned entity therefore changes what this response holds. Fields that
 * are never set stay null, or 0 for the longs, so readers must handle absent packages.
 */
package com.kk.user.presentation.login.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.AppResourceEntity;

public class ResponseResourceEntity extends BaseResponse {

    private AppResourceEntity consumeSubjectCodeResource;//智能销号科目code资源包
    private AppResourceEntity myClassesResource;//我的课程资源包
    private AppResourceEntity myOrderCourseResource;//我的订单课程资源包
    private AppResourceEntity myOrderGoodsResource;//我的订单商品资源包
    private AppResourceEntity onlineTrainTopicSampleResource;//在线训练样卷
    private AppResourceEntity sportReportResource;//运动报告
    /**
     * This field is separate from myClassesResource and has its own accessor pair, so setting one
     * never changes the other.
     */
    private AppResourceEntity myClassesResource_new;//我的课程资源包

    private AppResourceEntity runReportResource;//运动报告
    private AppResourceEntity coupon;//优惠券资源包
    private AppResourceEntity personal;//个性化设置
    private AppResourceEntity app_share;//app分享
    /**
     * Unlike the other packages, this field is an AppVoiceResourceEntity, whose content is a
     * nested list of further voice entities.
     */
    private AppVoiceResourceEntity voicesSetting;
    private AppResourceEntity myPrivateCardTradeObject;
    /**
     * Both longs default to 0 until their setters are called, so a 0 cannot be told apart from a
     * value that was never set.
     */
    private long localtime;
    private long version;

    public AppResourceEntity getMyClassesResource_new() {
        return myClassesResource_new;
    }

    public void setMyClassesResource_new(AppResourceEntity myClassesResource_new) {
        this.myClassesResource_new = myClassesResource_new;
    }


    public AppResourceEntity getMyPrivateCardTradeObject() {
        return myPrivateCardTradeObject;
    }

    /**
     * String concatenation prints a null field as the text null. For example, with only version
     * set to 5, the output ends with "version=5, localtime=0}".
     */
    @Override
    public String toString() {
        return "ResponseResourceEntity{" +
                "app_share=" + app_share +
                ", voicesSetting=" + voicesSetting +
                ", consumeSubjectCodeResource=" + consumeSubjectCodeResource +
                ", myClassesResource=" + myClassesResource +
                ", myOrderCourseResource=" + myOrderCourseResource +
                ", myOrderGoodsResource=" + myOrderGoodsResource +
                ", onlineTrainTopicSampleResource=" + onlineTrainTopicSampleResource +
                ", sportReportResource=" + sportReportResource +
                ", personal=" + personal +
                ", runReportResource=" + runReportResource +
                ", coupon=" + coupon +
                ", myPrivateCardTradeObject=" + myPrivateCardTradeObject +
                ", version=" + version +
                ", localtime=" + localtime +
                '}';
    }

    public void setMyPrivateCardTradeObject(AppResourceEntity myPrivateCardTradeObject) {
        this.myPrivateCardTradeObject = myPrivateCardTradeObject;
    }

    public AppResourceEntity getCoupon() {
        return coupon;
    }

    public void setCoupon(AppResourceEntity coupon) {
        this.coupon = coupon;
    }

    public AppResourceEntity getApp_share() {
        return app_share;
    }

    public void setApp_share(AppResourceEntity app_share) {
        this.app_share = app_share;
    }

    public AppVoiceResourceEntity getVoicesSetting() {
        return voicesSetting;
    }

    public AppResourceEntity getRunReportResource() {
        return runReportResource;
    }

    public void setRunReportResource(AppResourceEntity runReportResource) {
        this.runReportResource = runReportResource;
    }

    public void setVoicesSetting(AppVoiceResourceEntity voicesSetting) {
        this.voicesSetting = voicesSetting;
    }

    public long getLocaltime() {
        return localtime;
    }

    public void setLocaltime(long localtime) {
        this.localtime = localtime;
    }

    public AppResourceEntity getConsumeSubjectCodeResource() {
        return consumeSubjectCodeResource;
    }

    public void setConsumeSubjectCodeResource(AppResourceEntity consumeSubjectCodeResource) {
        this.consumeSubjectCodeResource = consumeSubjectCodeResource;
    }

    public AppResourceEntity getMyClassesResource() {
        return myClassesResource;
    }

    public void setMyClassesResource(AppResourceEntity myClassesResource) {
        this.myClassesResource = myClassesResource;
    }

    public AppResourceEntity getMyOrderCourseResource() {
        return myOrderCourseResource;
    }

    public void setMyOrderCourseResource(AppResourceEntity myOrderCourseResource) {
        this.myOrderCourseResource = myOrderCourseResource;
    }

    public AppResourceEntity getMyOrderGoodsResource() {
        return myOrderGoodsResource;
    }

    public void setMyOrderGoodsResource(AppResourceEntity myOrderGoodsResource) {
        this.myOrderGoodsResource = myOrderGoodsResource;
    }

    public AppResourceEntity getOnlineTrainTopicSampleResource() {
        return onlineTrainTopicSampleResource;
    }

    public void setOnlineTrainTopicSampleResource(AppResourceEntity onlineTrainTopicSampleResource) {
        this.onlineTrainTopicSampleResource = onlineTrainTopicSampleResource;
    }


    public AppResourceEntity getSportReportResource() {
        return sportReportResource;
    }

    public void setSportReportResource(AppResourceEntity sportReportResource) {
        this.sportReportResource = sportReportResource;
    }


    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public AppResourceEntity getPersonal() {
        return personal;
    }

    public void setPersonal(AppResourceEntity personal) {
        this.personal = personal;
    }



}
