/*
 * Holds a response with everything under res. A gym from the city table or the default gym is a
 * CityGymMap, which inherits id and name from GymsEntity and can therefore be passed wherever a
 * GymsEntity is expected. Each gym carries its own course-type list. The course types on top are a
 * separate list.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.Hashtable;
import java.util.List;

/**
 * The gyms and course types of the smart course screen: the course types on top, the default gym
 * and each city's gyms.
 */
public class GymShowlistResult extends BaseResponse {
    public ResBean res;

    public ResBean getRes() { return res; }

    public static class ResBean {
        public List<TopSubjectShowListBean> topSubjectShowList;
        public CityGymMap defaultGym;
        /**
         * The map is keyed by city name. Being a Hashtable, it allows no null keys or values, and
         * iterating it follows no insertion order. Any display order for cities must therefore
         * come from a separate list.
         */
        public Hashtable<String, List<CityGymMap>> cityGymMap;

        public List<TopSubjectShowListBean> getTopSubjectShowList() { return topSubjectShowList; }
        public CityGymMap getDefaultGym() { return defaultGym; }
        public Hashtable<String, List<CityGymMap>> getCityGymMap() { return cityGymMap; }

        /**
         * A course type shown on top: its name, icon, id and whether it is a trial (ty).
         */
        public static class TopSubjectShowListBean {
            public String name;
            public String pic;
            public int subject_show_id;
            /**
             * ty is false when the field is missing.
             */
            public boolean ty;

            public String getName() { return name; }
            public String getPic() { return pic; }
            public int getSubject_show_id() { return subject_show_id; }
            public boolean isTy() { return ty; }
        }

        /**
         * A gym of a city with the course types it shows; it travels on as a GymsEntity.
         */
        public static class CityGymMap extends GymsEntity {
            public List<SubjectShowListBean> subject_show_list;

            /**
             * These getters read id and name declared in GymsEntity. That id is a long, while
             * SubjectShowListBean ids are ints.
             */
            public long getId() { return id; }
            public String getName() { return name; }
            public List<SubjectShowListBean> getSubject_show_list() { return subject_show_list; }

            public static class SubjectShowListBean {
                public int id;
                public String name;

                public int getId() { return id; }
                public String getName() { return name; }
            }
        }
    }
}
