/*
 * Carries its own code and msg beside the res payload. Callers check getCode() before reading
 * getRes().
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

/**
 * A trial course's detail: its name and description pictures; a non-zero code is an error told in
 * msg.
 */
public class ResponseExperienceDetailEntity extends BaseResponse {
    public int code;
    public String msg;
    public ResBean res;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResBean getRes() { return res; }

    public static class ResBean {
        public String name;
        /**
         * A plain list of strings. It may be null when the field is missing, so callers must check
         * before iterating.
         */
        public List<String> description_piclist;

        public String getName() { return name; }
        public List<String> getDescription_piclist() { return description_piclist; }
    }
}
