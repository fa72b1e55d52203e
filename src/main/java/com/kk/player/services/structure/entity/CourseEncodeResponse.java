/*
 * The outer class has no state and only hosts the nested bean. ActionDurationTimesBean is a plain
 * getter/setter bean whose snake_case accessors mirror its fields, with duration_time and
 * action_type as ints and the other fields as strings. Setters only assign, with no checks for
 * null, range or format.
 */
package com.kk.player.services.structure.entity;

/**
 * Course summary types of the player. ActionDurationTimesBean is the time spent on one action;
 * the player keeps one per action and the app stores and uploads them as JSON.
 */
public class CourseEncodeResponse {

    /**
     * Static nested, so it can be created and filled without an outer instance, which a JSON
     * mapper needs.
     */
    public static class ActionDurationTimesBean {
        private String action_name;
        /**
         * A plain int; neither a unit nor a range is enforced here, so negative values are stored
         * as given.
         */
        private int duration_time;
        private String action_id;
        private String action_thumbnail_pic;
        private int action_type;
        private String action_video_url;
        private String action_code;

        /**
         * Accessor names keep the underscores, e.g. getAction_name, so getter-based serialisers
         * see the same property names as the fields.
         */
        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public int getDuration_time() {
            return duration_time;
        }

        public void setDuration_time(int duration_time) {
            this.duration_time = duration_time;
        }

        public String getAction_id() {
            return action_id;
        }

        public void setAction_id(String action_id) {
            this.action_id = action_id;
        }

        public String getAction_thumbnail_pic() {
            return action_thumbnail_pic;
        }

        public void setAction_thumbnail_pic(String action_thumbnail_pic) {
            this.action_thumbnail_pic = action_thumbnail_pic;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getAction_video_url() {
            return action_video_url;
        }

        public void setAction_video_url(String action_video_url) {
            this.action_video_url = action_video_url;
        }

        public String getAction_code() {
            return action_code;
        }

        public void setAction_code(String action_code) {
            this.action_code = action_code;
        }
    }
}
