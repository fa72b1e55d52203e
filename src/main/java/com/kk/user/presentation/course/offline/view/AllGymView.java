/*
 * Two callbacks report the outcome of an all-gym request: the ResponseALlGymEntity on success, or
 * a message on failure.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;

public interface AllGymView {
    void getAllGymSuccess(ResponseALlGymEntity response);

    void getAllGymFail(String msg);
}
