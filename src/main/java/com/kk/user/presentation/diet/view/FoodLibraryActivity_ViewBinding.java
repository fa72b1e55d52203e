package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

/**
 * Binds the search bar and the pull-to-refresh list. Both must exist in the layout or construction
 * throws.
 */
public class FoodLibraryActivity_ViewBinding implements Unbinder {
  private FoodLibraryActivity target;

  @UiThread
  public FoodLibraryActivity_ViewBinding(FoodLibraryActivity target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodLibraryActivity_ViewBinding(FoodLibraryActivity target, View source) {
    this.target = target;

    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind() fails at the check above.
    this.target = null;

    target.mLlSearch = null;
    target.mLlContent = null;
  }
}
