/*
 * Connects ReduceFatFragment to its inflated layout by looking up each annotated view id in the
 * source view and storing it in the matching fragment field. The ButterKnife lookups fail at bind
 * time when an id is missing or has the wrong type, and the description string names the field in
 * that error. The class_tab_iv view also gets a debounced click listener that calls onViewClicked.
 * unbind reverses this by clearing every field and the listener, and it may run only once per
 * binding.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.carous.CarouselBanner;

public class ReduceFatFragment_ViewBinding implements Unbinder {
  private ReduceFatFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View classTabView;

  /**
   * Must run on the UI thread, and source is the root view holding every bound id.
   */
  @UiThread
  public ReduceFatFragment_ViewBinding(final ReduceFatFragment target, View source) {
    this.target = target;

    View view;
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'cbBanner'", CarouselBanner.class);
    target.tvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tvGoBuy'", TextView.class);
    target.rbCourseDetail = Utils.findRequiredViewAsType(source, R.id.rb_course_detail, "field 'rbCourseDetail'", RadioButton.class);
    target.rbUserEffect = Utils.findRequiredViewAsType(source, R.id.rb_user_effect, "field 'rbUserEffect'", RadioButton.class);
    target.rbQuestionsExplain = Utils.findRequiredViewAsType(source, R.id.rb_questions_explain, "field 'rbQuestionsExplain'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llCourseTab = Utils.findRequiredViewAsType(source, R.id.ll_course_tab, "field 'llCourseTab'", LinearLayout.class);
    target.llUserEffect = Utils.findRequiredViewAsType(source, R.id.ll_user_effect, "field 'llUserEffect'", LinearLayout.class);
    target.llQuestionsExplain = Utils.findRequiredViewAsType(source, R.id.ll_questions_explain, "field 'llQuestionsExplain'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.appointmentCourse = Utils.findRequiredViewAsType(source, R.id.appointment_course, "field 'appointmentCourse'", TextView.class);
    // One lookup is shared by the field and the click listener; the message names both so a
    // missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.class_tab_iv, "field 'classTabIv' and method 'onViewClicked'");
    target.classTabIv = Utils.castView(view, R.id.class_tab_iv, "field 'classTabIv'", ImageView.class);
    classTabView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps starts the
    // intelligent course screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReduceFatFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the fragment even if a later
    // step fails.
    this.target = null;

    target.cbBanner = null;
    target.tvGoBuy = null;
    target.rbCourseDetail = null;
    target.rbUserEffect = null;
    target.rbQuestionsExplain = null;
    target.radioGroup = null;
    target.llCourseTab = null;
    target.llUserEffect = null;
    target.llQuestionsExplain = null;
    target.swipeRefresh = null;
    target.appointmentCourse = null;
    target.classTabIv = null;

    // Removing the listener drops the anonymous listener's reference to the fragment held by the
    // view.
    classTabView.setOnClickListener(null);
    classTabView = null;
  }
}
