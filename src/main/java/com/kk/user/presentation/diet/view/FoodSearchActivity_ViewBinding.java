/*
 * Finds the seven views of a FoodSearchActivity and assigns them to its fields: the back and
 * search icons, the search box, the history list with its clear button and panel, and the result
 * list. unbind nulls all of them. The one-argument constructor searches the window's decor view,
 * so the activity's layout must be set first; the two-argument constructor searches the root it is
 * given.
 */
package com.kk.user.presentation.diet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class FoodSearchActivity_ViewBinding implements Unbinder {
  private FoodSearchActivity target;

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearchBox = Utils.findRequiredViewAsType(source, R.id.et_search_box, "field 'mEtSearchBox'", EditText.class);
    target.mIvStartSearch = Utils.findRequiredViewAsType(source, R.id.iv_start_search, "field 'mIvStartSearch'", ImageView.class);
    target.mLlHistoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_history_container, "field 'mLlHistoryContainer'", LinearLayout.class);
    target.mTvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'mTvClearHistory'", TextView.class);
    target.mLlSearchHistoryPanal = Utils.findRequiredViewAsType(source, R.id.ll_search_history_panal, "field 'mLlSearchHistoryPanal'", LinearLayout.class);
    // The result list is checked against KKPullToRefreshView, so lv_result in the layout must be
    // that class or a subclass, or the lookup throws.
    target.mLvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvResult'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSearchActivity target = this.target;
    // A second call throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearchBox = null;
    target.mIvStartSearch = null;
    target.mLlHistoryContainer = null;
    target.mTvClearHistory = null;
    target.mLlSearchHistoryPanal = null;
    target.mLvResult = null;
  }
}
