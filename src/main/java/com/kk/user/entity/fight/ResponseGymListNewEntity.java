/*
 * Response that lists city names, date entries and gyms, each as a List that stays null until its
 * setter is called. DateVoListBean carries the same four date strings as
 * FightMakeAnPEntity.DateVoList, but it is a static nested class with no selection flag, so it can
 * be built on its own and has no default state beyond null fields. Each setter replaces the whole
 * list reference.
 */
package com.kk.user.entity.fight;

import com.kk.resources.net.BaseResponse;
import com.kk.user.presentation.course.offline.model.GymsEntity;

import java.util.List;

public class ResponseGymListNewEntity extends BaseResponse {



    private List<String> cityList;
    private List<DateVoListBean> dateVoList;
    /**
     * Gym entries use GymsEntity from the offline course model, so a change to that class changes
     * this response too.
     */
    private List<GymsEntity> gymList;


    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public List<DateVoListBean> getDateVoList() {
        return dateVoList;
    }

    public void setDateVoList(List<DateVoListBean> dateVoList) {
        this.dateVoList = dateVoList;
    }

    public List<GymsEntity> getGymList() {
        return gymList;
    }

    public void setGymList(List<GymsEntity> gymList) {
        this.gymList = gymList;
    }



    /**
     * Static, so it can be created without an enclosing ResponseGymListNewEntity; all four fields
     * start as null.
     */
    public static class DateVoListBean {
        private String date_str;
        private String date_title1;
        private String date_title2;
        private String week_str;

        public String getDate_str() {
            return date_str;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public String getDate_title1() {
            return date_title1;
        }

        public void setDate_title1(String date_title1) {
            this.date_title1 = date_title1;
        }

        public String getDate_title2() {
            return date_title2;
        }

        public void setDate_title2(String date_title2) {
            this.date_title2 = date_title2;
        }

        public String getWeek_str() {
            return week_str;
        }

        public void setWeek_str(String week_str) {
            this.week_str = week_str;
        }
    }
}
