/*
 * Callbacks a screen implements to receive the purchasable course list, title banner jump entries,
 * or a load error.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;

import java.util.List;

public interface CourseBuyListView {
    void courseListBean(List<ResponseCourseBuyListEntity.CourseListBean> responseOrder);

    void courseDateError();

    void titlePicsBean(List<JumpEntity> responseOrder);
}
