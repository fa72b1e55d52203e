/*
 * Fills KKMainCoreFragment's view fields from an inflated layout and clears them again, as the
 * ButterKnife binding for that fragment. The constructor looks up eight required views by id and
 * type; unbind drops the target reference and nulls each field, and it may run only once.
 */
package com.kk.user.presentation.kkmain.view.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.MyDistanceScrollView;
import com.kk.user.widget.kkmain.core.KKAdvertisingFrame;
import com.kk.user.widget.kkmain.core.KKExperienceFrame;
import com.kk.user.widget.kkmain.core.KKIntroductionFrame;
import com.kk.user.widget.kkmain.core.KKLessonPlanFrame;

public class KKMainCoreFragment_ViewBinding implements Unbinder {
  private KKMainCoreFragment target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws if an id is missing from source or the
   * view has a different type, so the layout must contain all eight views.
   */
  @UiThread
  public KKMainCoreFragment_ViewBinding(KKMainCoreFragment target, View source) {
    this.target = target;

    target.mKkAdvertisingFrame = Utils.findRequiredViewAsType(source, R.id.kk_advertising_frame, "field 'mKkAdvertisingFrame'", KKAdvertisingFrame.class);
    target.mKkExperienceFrame = Utils.findRequiredViewAsType(source, R.id.kk_experience_frame, "field 'mKkExperienceFrame'", KKExperienceFrame.class);
    target.mKkIntroductionFrame = Utils.findRequiredViewAsType(source, R.id.kk_introduction_frame, "field 'mKkIntroductionFrame'", KKIntroductionFrame.class);
    target.mKkLessonPlanFrame = Utils.findRequiredViewAsType(source, R.id.kk_LessonPlan_frame, "field 'mKkLessonPlanFrame'", KKLessonPlanFrame.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyDistanceScrollView.class);
    target.mIvRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'mIvRun'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKMainCoreFragment target = this.target;
    // A second call throws, because the first call cleared the target; clearing it before nulling
    // the fields marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKkAdvertisingFrame = null;
    target.mKkExperienceFrame = null;
    target.mKkIntroductionFrame = null;
    target.mKkLessonPlanFrame = null;
    target.mScrollView = null;
    target.mIvRun = null;
    target.mIvTitle = null;
    target.mIvMenu = null;
  }
}
