/*
 * Response made of a title, a list of top pictures and three tab sections, each kept in its own
 * nested bean with private fields and getter/setter pairs. The sections all have a tab_txt label
 * but differ in content. CourseDetailBean and QaBean hold plain string picture lists, and QaBean
 * adds a service phone. UserEffectBean holds JumpEntity items instead of strings. Getters return
 * the stored objects and lists directly, so changes made through them alter this response.
 */
package com.kk.user.presentation.store.model;

import com.kk.resources.net.BaseResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseReduceFatEntity extends BaseResponse {

    private String title;
    private CourseDetailBean course_detail;
    private QaBean qa;
    private UserEffectBean user_effect;

    /**
     * Each entry wraps a single pic string, unlike the bare string lists inside CourseDetailBean
     * and QaBean.
     */
    private List<TopPicsBean> top_pics;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CourseDetailBean getCourse_detail() {
        return course_detail;
    }

    public void setCourse_detail(CourseDetailBean course_detail) {
        this.course_detail = course_detail;
    }

    public QaBean getQa() {
        return qa;
    }

    public void setQa(QaBean qa) {
        this.qa = qa;
    }

    public UserEffectBean getUser_effect() {
        return user_effect;
    }

    public void setUser_effect(UserEffectBean user_effect) {
        this.user_effect = user_effect;
    }

    public List<TopPicsBean> getTop_pics() {
        return top_pics;
    }

    public void setTop_pics(List<TopPicsBean> top_pics) {
        this.top_pics = top_pics;
    }

    /**
     * Tab holding a label and a plain list of picture strings; either may be null if absent.
     */
    public static class CourseDetailBean {

        private String tab_txt;
        private List<String> pics;

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }

    /**
     * Same shape as CourseDetailBean plus a service_tele string. That matches the fields of
     * TabsEntity, except that pics here are strings rather than JumpEntity items.
     */
    public static class QaBean {

        private String service_tele;
        private String tab_txt;
        private List<String> pics;

        public String getService_tele() {
            return service_tele;
        }

        public void setService_tele(String service_tele) {
            this.service_tele = service_tele;
        }

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }

    public static class UserEffectBean {

        private String tab_txt;
        /**
         * Holds JumpEntity items rather than strings, so code written for the other tabs' picture
         * lists cannot be reused here as it stands.
         */
        private List<JumpEntity> pics;

        public List<JumpEntity> getPics() {
            return pics;
        }

        public void setPics(List<JumpEntity> pics) {
            this.pics = pics;
        }

        public String getTab_txt() {
            return tab_txt;
        }

        public void setTab_txt(String tab_txt) {
            this.tab_txt = tab_txt;
        }
    }

    public static class TopPicsBean {
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
