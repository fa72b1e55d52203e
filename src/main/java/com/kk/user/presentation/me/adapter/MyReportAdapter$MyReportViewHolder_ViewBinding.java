/*
 * Binds the eight views of a report row onto the holder's fields, looking each up by resource id
 * and expected class. unbind clears the same eight fields and drops the holder reference.
 */
package com.kk.user.presentation.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyReportAdapter$MyReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are gone.
   */
  private MyReportAdapter.MyReportViewHolder target;

  @UiThread
  public MyReportAdapter$MyReportViewHolder_ViewBinding(MyReportAdapter.MyReportViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or holds a view of another
    // class there.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCal = Utils.findRequiredViewAsType(source, R.id.tv_course_cal, "field 'tvCourseCal'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlCourseInfoPanal = Utils.findRequiredViewAsType(source, R.id.rl_course_info_panal, "field 'rlCourseInfoPanal'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportAdapter.MyReportViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCal = null;
    target.tvScore = null;
    target.rlCourseInfoPanal = null;
    target.tvComment = null;
    target.tvDetail = null;
  }
}
