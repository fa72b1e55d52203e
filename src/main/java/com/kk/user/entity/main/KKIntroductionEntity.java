/*
 * Pairs a PrivateCourseEntity lesson plan with an AppMealEntity in public fields that the
 * constructor sets and that callers can reassign later.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.PrivateCourseEntity;

public class KKIntroductionEntity {

    public PrivateCourseEntity lessonPlan;
    public AppMealEntity meal;

    public KKIntroductionEntity(PrivateCourseEntity lessonPlan, AppMealEntity meal) {
        this.lessonPlan = lessonPlan;
        this.meal = meal;
    }
}
