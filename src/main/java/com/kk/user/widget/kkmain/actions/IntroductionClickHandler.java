/*
 * Routes clicks in the introduction section to diet or custom-course screens, based on the
 * KKIntroductionEntity given to setKKIntroductionListener. onClick dispatches by view id to
 * onDietPlan, which branches on the meal's scheme flag, or to onPlanCourse, which acts on the
 * first present part of the lesson plan. Both read the entity inside try blocks, so a call made
 * before the entity is set throws internally and is caught: onDietPlan logs it and onPlanCourse
 * drops it silently.
 */
package com.kk.user.widget.kkmain.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.kk.user.R;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.course.custom.view.CustomCoursefeedbackActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class IntroductionClickHandler implements View.OnClickListener {
    public Context context;
    private KKIntroductionEntity introduction;

    public IntroductionClickHandler(Context context) {
        this.context = context;
    }

    public void setKKIntroductionListener(KKIntroductionEntity introduction) {
        this.introduction = introduction;
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.gastronomic_piece:

                onDietPlan();

                break;
            case R.id.rl_private_course:

                onPlanCourse();

                break;
        }
    }

    /**
     * Same rule as the home handler: a null meal returns before logging, 0 opens the plan detail
     * for the scheme id, 1 opens the diet screen, and other values only log the event.
     */
    public void onDietPlan() {
        try {
            if (introduction.meal == null) {
                return;
            }
            MobclickAgent.onEvent(context, "Homefood");

            if (introduction.meal.getIs_set_scheme() == 0) {
                PlanDetailActivity.startPlanDetailActivity(context, String.valueOf(introduction.meal.getScheme_id()));
            } else if (introduction.meal.getIs_set_scheme() == 1) {
                MyDietActivity.startMyDietActivity(context);
            }
        } catch (Exception e) {
            Log.e(HomeClickHandler.class.getSimpleName(), "onDietPlan");
        }
    }

    /**
     * Checks in priority order: a pending poll opens the custom course screen, else a course
     * detail opens its video or the abort dialog, else a feedback part opens the feedback screen.
     * With none of the three present, only the event is logged.
     */
    public void onPlanCourse() {
        try {
            if (introduction.lessonPlan == null) {
                return;
            }
            MobclickAgent.onEvent(context, "CustomCourse3");

            if (introduction.lessonPlan.getPrivate_poll() != null) {
                context.startActivity(new Intent(context, CustomCourseActivity.class));
            } else if (introduction.lessonPlan != null && introduction.lessonPlan.getPrivate_course_detail() != null) {// 定制课程
                // An aborted course shows the dialog only when it has a non-empty reason; with an
                // empty reason the click does nothing.
                if (introduction.lessonPlan.isAbort()) {//　定制课程被中止
                    if (!TextUtils.isEmpty(introduction.lessonPlan.getAbort_reason())) {
                        showAbortDialog(introduction.lessonPlan.getAbort_reason());
                    }
                } else {
                    // Passes the fixed value 2 with the course uuid and circle id from the course
                    // detail.
                    VideoDetailActivity.startVideoDetailActivity(context, 2, introduction.lessonPlan.getPrivate_course_detail().getCourse_uuid(), introduction.lessonPlan.getPrivate_course_detail().getCourse_circle_id());
                }
            } else if (introduction.lessonPlan != null && introduction.lessonPlan.getPrivate_feedback() != null) {
                context.startActivity(new Intent(context, CustomCoursefeedbackActivity.class));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns without a dialog for an empty message; the positive button sends the user back to
     * the custom course screen.
     */
    private void showAbortDialog(String msg) {
        if (msg.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        context.startActivity(new Intent(context, CustomCourseActivity.class));
                    }
                }).show();
    }
}
