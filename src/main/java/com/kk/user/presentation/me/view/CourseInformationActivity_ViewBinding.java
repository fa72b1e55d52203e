/*
 * Binds the views of CourseInformationActivity's layout to its fields and clears them again, using
 * ButterKnife's Unbinder contract. One constructor takes the activity's window decor view as the
 * search root. The other takes any view, looks up each id and casts the result to the field's
 * type. unbind() drops the activity reference first and then nulls every bound field, so a second
 * call fails fast instead of doing nothing.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseInformationActivity_ViewBinding implements Unbinder {
  private CourseInformationActivity target;

  @UiThread
  public CourseInformationActivity_ViewBinding(CourseInformationActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set before
    // this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseInformationActivity_ViewBinding(CourseInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view is not of the given
    // class; the quoted field name only appears in that error message.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivScanImage = Utils.findRequiredViewAsType(source, R.id.iv_scan_image, "field 'ivScanImage'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.ivVacateImage = Utils.findRequiredViewAsType(source, R.id.iv_vacate_image, "field 'ivVacateImage'", ImageView.class);
    target.tvCourseVacate = Utils.findRequiredViewAsType(source, R.id.tv_course_vacate, "field 'tvCourseVacate'", TextView.class);
    target.llVacate = Utils.findRequiredViewAsType(source, R.id.ll_vacate, "field 'llVacate'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind() hit the check above.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.ivCoursePic = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.ivScanImage = null;
    target.tvScan = null;
    target.llSign = null;
    target.ivVacateImage = null;
    target.tvCourseVacate = null;
    target.llVacate = null;
    target.ivPic = null;
  }
}
