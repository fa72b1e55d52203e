/*
 * Binds the views of ExchangedCourseInfoActivity by resource id and clears them again on unbind.
 * The constructor writes every @BindView field straight into the activity, and unbind nulls those
 * same fields. After unbind, a second unbind throws.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExchangedCourseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings were already cleared.
   */
  private ExchangedCourseInfoActivity target;

  @UiThread
  public ExchangedCourseInfoActivity_ViewBinding(ExchangedCourseInfoActivity target) {
    // Without an explicit root view, it searches the activity's window decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangedCourseInfoActivity_ViewBinding(ExchangedCourseInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type. The quoted field name labels
    // the failure if the lookup fails.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tv_course_section, "field 'tvCourseSection'", TextView.class);
    target.tvCourseDuring = Utils.findRequiredViewAsType(source, R.id.tv_course_during, "field 'tvCourseDuring'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'tvExchangeCode'", TextView.class);
    target.tvExchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_date, "field 'tvExchangeDate'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangedCourseInfoActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields that may already belong to
    // a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the activity is no longer
    // reachable from this binder.
    this.target = null;

    // Nulling every view field lets the views be collected with the activity. Any later access to
    // them from the activity fails.
    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseSection = null;
    target.tvCourseDuring = null;
    target.tvCourseTime = null;
    target.tvExchangeCode = null;
    target.tvExchangeDate = null;
    target.tvServicePhone = null;
  }
}
