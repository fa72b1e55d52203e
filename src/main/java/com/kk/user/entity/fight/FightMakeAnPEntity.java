/*
 * Response that carries private classes as a Hashtable from a string key to lists of ClassVoMap,
 * and a list of DateVoList date entries. Both are public fields that also have getters and
 * setters, so they can be reached either way. ClassVoMap keeps every value, including counts and
 * prices, as a String, so any arithmetic or comparison needs parsing by the caller. DateVoList is
 * a non-static inner class with a selection flag, while ClassVoMap is a static nested class.
 */
package com.kk.user.entity.fight;

import com.kk.resources.net.BaseResponse;

import java.util.Hashtable;
import java.util.List;

public class FightMakeAnPEntity extends BaseResponse {

    /**
     * Hashtable is synchronized and throws NullPointerException on a null key or value, so entries
     * built by hand must avoid nulls.
     */
    public Hashtable<String, List<ClassVoMap>> classVoMap;//私教课
    public List<DateVoList> dateVoList;//日期

    public Hashtable<String, List<ClassVoMap>> getClassVoMap() {
        return classVoMap;
    }

    /**
     * Replaces the whole map reference; entries are not merged into the old map.
     */
    public void setClassVoMap(Hashtable<String, List<ClassVoMap>> classVoMap) {
        this.classVoMap = classVoMap;
    }

    public List<DateVoList> getDateVoList() {
        return dateVoList;
    }

    public void setDateVoList(List<DateVoList> dateVoList) {
        this.dateVoList = dateVoList;
    }

    /**
     * Static, so it can be created without an enclosing FightMakeAnPEntity.
     */
    public static class ClassVoMap {
        private String description;
        /**
         * Counts and prices stay strings, so an empty or non-numeric value only fails once a
         * caller tries to parse it.
         */
        private String capcity_num;
        private String class_id;
        private String end_time_str;
        private String enroll_num;
        private String name;
        private String pic;
        private String price;
        private String price_cent;
        private String price_code;
        private String start_time_str;
        private String sub_price_title;
        private String subject_show_id;
        private String times_str;
        private String classes_description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCapcity_num() {
            return capcity_num;
        }

        public void setCapcity_num(String capcity_num) {
            this.capcity_num = capcity_num;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public void setEnd_time_str(String end_time_str) {
            this.end_time_str = end_time_str;
        }

        public String getEnroll_num() {
            return enroll_num;
        }

        public void setEnroll_num(String enroll_num) {
            this.enroll_num = enroll_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Concatenates the fields by hand, ending with times_str; a field added to the class
            // shows up here only if it is also added to this string.
            return "ClassVoMap{" +
                    "description='" + description + '\'' +
                    ", capcity_num='" + capcity_num + '\'' +
                    ", class_id='" + class_id + '\'' +
                    ", end_time_str='" + end_time_str + '\'' +
                    ", enroll_num='" + enroll_num + '\'' +
                    ", name='" + name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", price='" + price + '\'' +
                    ", price_cent='" + price_cent + '\'' +
                    ", price_code='" + price_code + '\'' +
                    ", start_time_str='" + start_time_str + '\'' +
                    ", sub_price_title='" + sub_price_title + '\'' +
                    ", subject_show_id='" + subject_show_id + '\'' +
                    ", times_str='" + times_str + '\'' +
                    '}';
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_cent() {
            return price_cent;
        }

        public void setPrice_cent(String price_cent) {
            this.price_cent = price_cent;
        }

        public String getPrice_code() {
            return price_code;
        }

        public void setPrice_code(String price_code) {
            this.price_code = price_code;
        }

        public String getStart_time_str() {
            return start_time_str;
        }

        public void setStart_time_str(String start_time_str) {
            this.start_time_str = start_time_str;
        }

        public String getSub_price_title() {
            return sub_price_title;
        }

        public void setSub_price_title(String sub_price_title) {
            this.sub_price_title = sub_price_title;
        }

        public String getSubject_show_id() {
            return subject_show_id;
        }

        public void setSubject_show_id(String subject_show_id) {
            this.subject_show_id = subject_show_id;
        }

        public String getTimes_str() {
            return times_str;
        }

        public void setTimes_str(String times_str) {
            this.times_str = times_str;
        }

        public String getClasses_description() {
            return classes_description;
        }

        public void setClasses_description(String classes_description) {
            this.classes_description = classes_description;
        }
    }

    /**
     * Non-static inner class: creating one outside this class needs an enclosing instance, as in
     * outer.new DateVoList().
     */
    public class DateVoList {
        private String date_str;
        private String date_title1;
        private String date_title2;
        private String week_str;
        /**
         * Starts as true, so each date created through this class is selected until
         * setSelect(false) is called.
         */
        private boolean isSelect = true;

        /**
         * Named as a boolean bean property "select", with isSelect as the getter and setSelect as
         * the setter.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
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

        public String getDate_str() {
            return date_str;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

    }
}
