/*
 * Fills the view fields of a TrainingReportFragment from a layout and empties them again. The
 * constructor looks up each view by id under the given source view, checks its class and stores it
 * in the matching fragment field. unbind() sets those fields back to null and drops the fragment
 * reference, so it works once per binding.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class TrainingReportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null means the bindings are already cleared.
   */
  private TrainingReportFragment fragment;

  /**
   * Must run on the UI thread; source is the view whose descendants carry the ids below.
   */
  @UiThread
  public TrainingReportFragment_ViewBinding(TrainingReportFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if no view has the id or the view is not of the given class; the quoted
    // string only names the field in that error.
    fragment.mTrainingReortIv = Utils.findRequiredViewAsType(source, R.id.training_reort_iv, "field 'mTrainingReortIv'", ImageView.class);
    fragment.mProgramNmberName = Utils.findRequiredViewAsType(source, R.id.program_nmber_name, "field 'mProgramNmberName'", TextView.class);
    fragment.mProgramNmberValue = Utils.findRequiredViewAsType(source, R.id.program_nmber_value, "field 'mProgramNmberValue'", TextView.class);
    fragment.mProgramNmberNameTwo = Utils.findRequiredViewAsType(source, R.id.program_nmber_nameTwo, "field 'mProgramNmberNameTwo'", TextView.class);
    fragment.mProgramNmberValueTwo = Utils.findRequiredViewAsType(source, R.id.program_nmber_valueTwo, "field 'mProgramNmberValueTwo'", TextView.class);
    fragment.mProgramNmberNameThr = Utils.findRequiredViewAsType(source, R.id.program_nmber_nameThr, "field 'mProgramNmberNameThr'", TextView.class);
    fragment.mProgramNmberValueThr = Utils.findRequiredViewAsType(source, R.id.program_nmber_valueThr, "field 'mProgramNmberValueThr'", TextView.class);
    fragment.mProgramNmberNameFive = Utils.findRequiredViewAsType(source, R.id.program_nmber_nameFive, "field 'mProgramNmberNameFive'", TextView.class);
    fragment.mProgramNmberValueFive = Utils.findRequiredViewAsType(source, R.id.program_nmber_valueFive, "field 'mProgramNmberValueFive'", TextView.class);
    fragment.mProgramNmberNameSix = Utils.findRequiredViewAsType(source, R.id.program_nmber_nameSix, "field 'mProgramNmberNameSix'", TextView.class);
    // The id and field spellings here differ from the other value pairs, and the id must match the
    // layout exactly.
    fragment.mProgramNmberVlaueSix = Utils.findRequiredViewAsType(source, R.id.program_nmber_vlaueSix, "field 'mProgramNmberVlaueSix'", TextView.class);
    fragment.mProgramNmberNameServen = Utils.findRequiredViewAsType(source, R.id.program_nmber_nameServen, "field 'mProgramNmberNameServen'", TextView.class);
    fragment.mProgramNmberValueServen = Utils.findRequiredViewAsType(source, R.id.program_nmber_valueServen, "field 'mProgramNmberValueServen'", TextView.class);
    fragment.mProgramTarget = Utils.findRequiredViewAsType(source, R.id.program_target, "field 'mProgramTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingReportFragment fragment = this.fragment;
    // A second call fails here instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() hits the check above.
    this.fragment = null;
    // Nulling each field stops the fragment from keeping the views reachable.
    fragment.mTrainingReortIv = null;
    fragment.mProgramNmberName = null;
    fragment.mProgramNmberValue = null;
    fragment.mProgramNmberNameTwo = null;
    fragment.mProgramNmberValueTwo = null;
    fragment.mProgramNmberNameThr = null;
    fragment.mProgramNmberValueThr = null;
    fragment.mProgramNmberNameFive = null;
    fragment.mProgramNmberValueFive = null;
    fragment.mProgramNmberNameSix = null;
    fragment.mProgramNmberVlaueSix = null;
    fragment.mProgramNmberNameServen = null;
    fragment.mProgramNmberValueServen = null;
    fragment.mProgramTarget = null;
  }
}
