/*
 * Aggregates the sections of one response on top of BaseResponse: a share flag, standard course,
 * offline class, homework class, records, meals, private course, a list of JumpEntity operations
 * and userSportData. Accessors only store and return references, so any section left unset is null
 * and callers must check each one before reading into it.
 */
package com.kk.user.entity.appindexv7;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

/**
 * 首页数据
 */

public class AppIndexV7Entity extends BaseResponse {

    private boolean is_share;
    private StandarCourseEntity standar_course;
    private AppOfflineClassEntity offline_class;
    private RecordsEntity records;
    /**
     * homework_class reuses AppOfflineClassEntity, so it and offline_class carry the same field
     * set and are told apart only by which field holds them.
     */
    private AppOfflineClassEntity homework_class;
    private AppMealEntity meals;
    private PrivateCourseEntity private_course;

    private List<JumpEntity> operations;
    private UserSportDataEntity userSportData;

    public AppOfflineClassEntity getHomework_class() {
        return homework_class;
    }

    public void setHomework_class(AppOfflineClassEntity homework_class) {
        this.homework_class = homework_class;
    }

    public UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public void setUserSportData(UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }

    /**
     * Named is_share() with no get or is prefix, so tools that find properties by JavaBeans naming
     * see setIs_share as a write-only property rather than pairing it with this reader.
     */
    public boolean is_share() {
        return is_share;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public AppMealEntity getMeals() {
        return meals;
    }

    public void setMeals(AppMealEntity meals) {
        this.meals = meals;
    }

    public AppOfflineClassEntity getOffline_class() {
        return offline_class;
    }

    public List<JumpEntity> getOperations() {
        return operations;
    }

    public void setOperations(List<JumpEntity> operations) {
        this.operations = operations;
    }

    public void setOffline_class(AppOfflineClassEntity offline_class) {
        this.offline_class = offline_class;
    }

    public PrivateCourseEntity getPrivate_course() {
        return private_course;
    }

    public void setPrivate_course(PrivateCourseEntity private_course) {
        this.private_course = private_course;
    }

    public RecordsEntity getRecords() {
        return records;
    }

    public void setRecords(RecordsEntity records) {
        this.records = records;
    }

    public StandarCourseEntity getStandar_course() {
        return standar_course;
    }

    public void setStandar_course(StandarCourseEntity standar_course) {
        this.standar_course = standar_course;
    }
}
