/*
 * Binds the four views of ExchangedCourseListActivity by resource id and nulls them on unbind. The
 * constructor assigns the fields directly, and unbind clears the same fields in the same order. A
 * second unbind throws.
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
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class ExchangedCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null marks the bindings as cleared.
   */
  private ExchangedCourseListActivity target;

  @UiThread
  public ExchangedCourseListActivity_ViewBinding(ExchangedCourseListActivity target) {
    // With no explicit root view, it looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangedCourseListActivity_ViewBinding(ExchangedCourseListActivity target, View source) {
    this.target = target;

    // The list field must be a KKPullToRefreshView, because the activity calls its refresh and
    // load-complete methods.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangedCourseListActivity target = this.target;
    // A repeated unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets them be collected with the activity's layout.
    target.recyclerView = null;
    target.ivBlank = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
