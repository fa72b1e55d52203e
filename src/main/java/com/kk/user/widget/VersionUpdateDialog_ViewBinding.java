/*
 * Connects VersionUpdateDialog's annotated view fields to the inflated dialog layout.
 * ButterKnife.bind creates this class, whose constructor looks up each id in the source view and
 * assigns the typed view to the matching field of the dialog. unbind nulls every one of those
 * fields and drops its reference to the dialog. Calling unbind a second time then throws
 * IllegalStateException.
 */
package com.kk.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field description goes into that error message.
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mProgressValueTv = Utils.findRequiredViewAsType(source, R.id.progress_value_tv, "field 'mProgressValueTv'", TextView.class);
    target.mDialogTextview1 = Utils.findRequiredViewAsType(source, R.id.dialog_textview_1, "field 'mDialogTextview1'", TextView.class);
    target.mDialogTextview2 = Utils.findRequiredViewAsType(source, R.id.dialog_textview_2, "field 'mDialogTextview2'", TextView.class);
    target.mDialogTextview3 = Utils.findRequiredViewAsType(source, R.id.dialog_textview_3, "field 'mDialogTextview3'", TextView.class);
    target.mCbNeverShow = Utils.findRequiredViewAsType(source, R.id.cb_never_show, "field 'mCbNeverShow'", CheckBox.class);
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'mBtCancel'", Button.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'mBtOk'", Button.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mBtDownloadCancel = Utils.findRequiredViewAsType(source, R.id.bt_download_cancel, "field 'mBtDownloadCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // A null target means unbind has already run, so a repeated call fails here rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar1 = null;
    target.mProgressValueTv = null;
    target.mDialogTextview1 = null;
    target.mDialogTextview2 = null;
    target.mDialogTextview3 = null;
    target.mCbNeverShow = null;
    target.mBtCancel = null;
    target.mBtOk = null;
    target.mViewSwitcher = null;
    target.mBtDownloadCancel = null;
  }
}
