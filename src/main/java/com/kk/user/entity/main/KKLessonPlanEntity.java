/*
 * Pairs a ResultIndexv8Entity standard course with a PrivateCourseEntity lesson plan, the same
 * lessonPlan type that KKIntroductionEntity uses, in two public fields set by the constructor.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.appindexv7.PrivateCourseEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

public class KKLessonPlanEntity {

    public ResultIndexv8Entity.StandarCourseEntity standarCourse;

    public PrivateCourseEntity lessonPlan;

    public KKLessonPlanEntity(ResultIndexv8Entity.StandarCourseEntity standarCourse, PrivateCourseEntity lessonPlan) {
        this.standarCourse = standarCourse;
        this.lessonPlan = lessonPlan;
    }

}
