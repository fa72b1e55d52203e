/*
 * Result callback for loading the user's private courses: a list of subjects on success, or a
 * plain failure.
 */
package com.kk.user.presentation.course.privately.view;

import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;

import java.util.List;

public interface IMyPrivateCourseView {
    void success(List<ResponsePrivateCourseEntity.SubjectsEntity> data);

    void failed();
}
