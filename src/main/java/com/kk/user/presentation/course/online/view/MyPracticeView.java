/*
 * Callbacks for a practice list: one when the list loads, one when deleting the item at a given
 * position succeeds.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;

public interface MyPracticeView {
    void onGetMyPracticeOk(ResponseMyPracticeEntity responseCompanyClassEntity);

    void onDeletePracticeOk(int position, SubmitEntity responseBaseEntity);
}
