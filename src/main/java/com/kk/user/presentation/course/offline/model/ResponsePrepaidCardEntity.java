/*
 * Keeps all page data under res. gyms reuses the shared GymsEntity type, the same base that
 * CityGymMap extends, and loopPics are JumpEntity items.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

/**
 * The prepaid card page: title, banners, gyms, pictures, the current city and the cities offered.
 */
public class ResponsePrepaidCardEntity extends BaseResponse {
    public ResBean res;

    public ResBean getRes() { return res; }

    public static class ResBean {
        public String viewTitle;
        public List<JumpEntity> loopPics;
        public List<GymsEntity> gyms;
        public List<String> pics;
        /**
         * curCity is a single name, and citys is the list of names on offer. Nothing here checks
         * that curCity is one of them.
         */
        public String curCity;
        public List<String> citys;

        public String getViewTitle() { return viewTitle; }
        public List<JumpEntity> getLoopPics() { return loopPics; }
        public List<GymsEntity> getGyms() { return gyms; }
        public List<String> getPics() { return pics; }
        public String getCurCity() { return curCity; }
        public List<String> getCitys() { return citys; }
    }
}
