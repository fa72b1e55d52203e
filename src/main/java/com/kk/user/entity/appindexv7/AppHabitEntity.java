/*
 * Holds one habit-training record: scalar state such as scheme ids, day number, prompt text,
 * picture URLs, sign-in flag and completion percentage, plus an optional FoodSchemeBean that nests
 * a list of ContentBean stages. Every accessor only returns or assigns its field, so the object
 * applies no rules of its own, and unset numbers read as 0, the sign-in flag as false and
 * references as null. The outer class does not implement Serializable while both nested classes
 * do, so only a FoodSchemeBean subtree can go through Java serialization on its own.
 */
package com.kk.user.entity.appindexv7;

import java.io.Serializable;
import java.util.List;

/**
 * 习惯培养实体
 */

public class AppHabitEntity {

    private String used;
    /**
     * schemeId and scheme_no are separate int fields with no link in this class; setting one
     * leaves the other unchanged.
     */
    private int schemeId;
    private int qid;
    private int dayno;
    private String answer;
    private String jour_prompt;
    private String bg_pic_url;
    private String front_pic_url;
    private int scheme_no;
    private FoodSchemeBean food_scheme;
    /**
     * Primitive boolean, so a record that never had it set reads as not signed in; unset cannot be
     * told apart from false.
     */
    private boolean sign_in;
    private String jump;
    /**
     * Plain int with no range check here, so values outside 0 to 100 pass through unchanged.
     */
    private int scheme_percent;// 生活计划的完成百分比

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFront_pic_url() {
        return front_pic_url;
    }

    public void setFront_pic_url(String front_pic_url) {
        this.front_pic_url = front_pic_url;
    }

    public int getScheme_no() {
        return scheme_no;
    }

    public void setScheme_no(int scheme_no) {
        this.scheme_no = scheme_no;
    }

    public String getJour_prompt() {
        return jour_prompt;
    }

    public void setJour_prompt(String jour_prompt) {
        this.jour_prompt = jour_prompt;
    }

    public String getBg_pic_url() {
        return bg_pic_url;
    }

    public void setBg_pic_url(String bg_pic_url) {
        this.bg_pic_url = bg_pic_url;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public boolean isSign_in() {
        return sign_in;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getDayno() {
        return dayno;
    }

    public void setDayno(int dayno) {
        this.dayno = dayno;
    }

    public FoodSchemeBean getFood_scheme() {
        return food_scheme;
    }

    public void setFood_scheme(FoodSchemeBean food_scheme) {
        this.food_scheme = food_scheme;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public int getScheme_percent() {
        return scheme_percent;
    }

    public void setScheme_percent(int scheme_percent) {
        this.scheme_percent = scheme_percent;
    }

    /**
     * Food plan attached to the habit record. It implements Serializable with no serialVersionUID,
     * so Java derives the version from the class shape; adding, removing or retyping a field
     * changes it and stops earlier serialized copies from reading back.
     */
    public static class FoodSchemeBean implements Serializable {

        private long id;
        private String name;
        private String bgPicUrl;
        private String description;
        /**
         * totalDay is an int here while each ContentBean keeps its own total_day as a String, so
         * comparing the two needs a parse, for example Integer.parseInt("7") to match 7, which
         * throws NumberFormatException on non-numeric text.
         */
        private int totalDay;
        private int finish_percent;
        private int finished_remark_id;
        private int finished_sentence_id;

        /**
         * The list reference is stored and returned as is, so changes a caller makes to the list
         * after setContent or getContent show up in this object; null when never set.
         */
        private List<ContentBean> content;

        public String getBgPicUrl() {
            return bgPicUrl;
        }

        public void setBgPicUrl(String bgPicUrl) {
            this.bgPicUrl = bgPicUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFinish_percent() {
            return finish_percent;
        }

        public void setFinish_percent(int finish_percent) {
            this.finish_percent = finish_percent;
        }

        public int getFinished_remark_id() {
            return finished_remark_id;
        }

        public void setFinished_remark_id(int finished_remark_id) {
            this.finished_remark_id = finished_remark_id;
        }

        public int getFinished_sentence_id() {
            return finished_sentence_id;
        }

        public void setFinished_sentence_id(int finished_sentence_id) {
            this.finished_sentence_id = finished_sentence_id;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One stage entry of the food plan. It is Serializable like its parent, which a
         * List<ContentBean> inside a serialized FoodSchemeBean needs, since writing a
         * non-serializable element throws NotSerializableException.
         */
        public static class ContentBean implements Serializable{

            private String total_day;
            private String name;
            private int stage_idx;
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStage_idx() {
                return stage_idx;
            }

            public void setStage_idx(int stage_idx) {
                this.stage_idx = stage_idx;
            }

            public String getTotal_day() {
                return total_day;
            }

            public void setTotal_day(String total_day) {
                this.total_day = total_day;
            }
        }
    }
}
