/*
 * Request whose URL, HTTP method code and callback go to BaseRequest, while the four course and
 * member values are copied from the constructor into public fields.
 */
package com.kk.user.entity.fight;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.DataCallback;

public class RequestCourseSeniority extends BaseRequest{

    public String classes_id;//页面2的私教课id(避免重复加课)
    public String old_class_id;//页面1的私教课id
    public boolean tk_flag;//是否体验课
    public String user_subject_uuid;//会员UUID

    public RequestCourseSeniority(String url, int method, DataCallback callback, String classes_id, String old_class_id, boolean tk_flag, String user_subject_uuid) {
        // The parent has to be built first; only then are the four public fields assigned.
        super(url, method, callback);
        this.classes_id = classes_id;
        this.old_class_id = old_class_id;
        this.tk_flag = tk_flag;
        this.user_subject_uuid = user_subject_uuid;
    }
}
