/*
 * A single callback delivers the result of a gym list query as a ResponseGymListEntity.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;

public interface GymListView {
    void queryGymlistResult(ResponseGymListEntity datas);

}
