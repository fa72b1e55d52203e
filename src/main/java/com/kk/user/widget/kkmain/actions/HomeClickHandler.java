/*
 * Gathers the home screen's click actions; each one opens a screen, shows a toast or dialog, or
 * forwards to a callback, using the context given at construction. Three setters supply state that
 * later actions read: the meal entity for onDietPlan, the offline class entity for onHomeWork, and
 * the ActivityResultCallback for onCourseSignIn. Until these are set, onDietPlan returns at once,
 * onHomeWork shows its dialog and onCourseSignIn ignores the click. Several actions wrap their
 * work in try/catch and only log a fixed tag, so their exceptions never reach the caller.
 */
package com.kk.user.widget.kkmain.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.offline.view.TimeTableActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.kkmain.view.ActivityResultCallback;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeClickHandler {
    private Context context;

    private AppOfflineClassEntity offlineClassEntity;
    private AppMealEntity mealEntity;
    private ActivityResultCallback ikkMainListener;

    public HomeClickHandler(Context context) {
        this.context = context;
    }

    /**
     * Records the analytics event, then hands the entity to JumpHelper to decide where to go; any
     * exception from either step is caught and only logged.
     */
    public void onMiddleViewClick(JumpEntity entity) {
        try {
            MobclickAgent.onEvent(context, "Homead3");
            JumpHelper.getInstance().jump(context, entity);
        } catch (Exception e) {
            Log.e(HomeClickHandler.class.getSimpleName(), "onMiddleViewClick");
        }
    }

    public void onStandarViewClick(String code, String circle_id) {
        VideoDetailActivity.startVideoDetailActivity(context, 4, code, circle_id);
    }

    /**
     * Opens the course purchase detail for the code with the fixed type value 1; onPrivatelyCourse
     * below differs only by passing 3.
     */
    public void onBurnsFatCourse(String code) {
        CourseBuyDetailActivity.startActivity(context, code, 1);
    }

    public void onPrivatelyCourse(String code) {
        CourseBuyDetailActivity.startActivity(context, code, 3);
    }

    /**
     * Shows a fixed placeholder toast and opens nothing.
     */
    public void onStrikeCourse() {
        Toast.makeText(context, "敬请期待~", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the meal set by setAppMealEntity. With no meal it returns before logging anything.
     * Otherwise it logs the event and branches on is_set_scheme: 0 opens the plan detail for the
     * scheme id, 1 opens the diet screen, and any other value, say 2, logs the event but opens
     * nothing.
     */
    public void onDietPlan() {
        try {
            if (mealEntity == null) {
                return;
            }
            MobclickAgent.onEvent(context, "Homefood");

            if (mealEntity.getIs_set_scheme() == 0) {
                PlanDetailActivity.startPlanDetailActivity(context, String.valueOf(mealEntity.getScheme_id()));
            } else if (mealEntity.getIs_set_scheme() == 1) {
                MyDietActivity.startMyDietActivity(context);
            }
        } catch (Exception e) {
            Log.e(HomeClickHandler.class.getSimpleName(), "onDietPlan");
        }
    }


    public void onMakeReservation() {
        Intent intent = new Intent();
        intent.setClass(context, TimeTableActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sign-in is delegated to the callback from setIKKNewMain with the request value 0; with no
     * callback set the click is ignored.
     */
    public void onCourseSignIn() {
        try {
            if (ikkMainListener != null) {
                ikkMainListener.startActivityResult(0); // 0：签到
            }
        } catch (Exception e) {
            Log.e(HomeClickHandler.class.getSimpleName(), "onCourseSignIn");
        }
    }

    public void onCourseReport() {
        Intent intent = new Intent();
        intent.setClass(context, MyReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the homework video with the fixed value 3 only when an offline class is set and both
     * its class id and circle id are non-null; the course code passed along is not part of that
     * check. Any other case shows the booking dialog instead.
     */
    public void onHomeWork() {
        try {
            if (offlineClassEntity != null && offlineClassEntity.getClasses_id() != null && offlineClassEntity.getCourse_circle_id() != null) {
                VideoDetailActivity.startVideoDetailActivity(context, 3, offlineClassEntity.getCourse_code(), offlineClassEntity.getCourse_circle_id());
            } else {
                showHomeWorkDialog();
            }
        } catch (Exception e) {
            Log.e(HomeClickHandler.class.getSimpleName(), "onHomeWork");

        }
    }

    /**
     * Cancel just closes the dialog; the positive button opens the user's course screen.
     */
    private void showHomeWorkDialog() {
        new AlertDialog.Builder(context)
                .setTitle("最近没有去快快门店上课,无家庭作业哟")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即约课", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(context, MyCourseActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
    }

    /**
     * onDietPlan does nothing until this supplies a non-null meal, and passing null makes it a
     * no-op again.
     */
    public void setAppMealEntity(AppMealEntity mealEntity) {
        this.mealEntity = mealEntity;
    }

    public void setAppOfflineClassEntity(AppOfflineClassEntity offlineClassEntity) {
        this.offlineClassEntity = offlineClassEntity;
    }

    /**
     * Passing null makes onCourseSignIn ignore clicks.
     */
    public void setIKKNewMain(ActivityResultCallback ikkMainListener) {
        this.ikkMainListener = ikkMainListener;
    }
}
