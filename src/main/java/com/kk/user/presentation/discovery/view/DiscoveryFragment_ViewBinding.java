/*
 * Connects a DiscoveryFragment's view fields to the views in its layout and later releases them.
 * The constructor looks up each view by resource id under the given source view and assigns it to
 * the fragment. unbind() reverses this by nulling the same fields, must follow the constructor,
 * and can run only once.
 */
package com.kk.user.presentation.discovery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.carous.CarouselBanner;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws IllegalStateException naming the quoted field when
    // the id is absent, and the AsType calls below also fail when the view is not of the given
    // class.
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'topBanner'", CarouselBanner.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvTypic = Utils.findRequiredViewAsType(source, R.id.tv_typic, "field 'tvTypic'", TextView.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.apBarLayout = Utils.findRequiredViewAsType(source, R.id.ap_bar_layout, "field 'apBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.mKkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_toolbar, "field 'mKkToolbar'", KKAppBar.class);
    target.mBtFab = Utils.findRequiredViewAsType(source, R.id.bt_fab, "field 'mBtFab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() hits the null check above and throws
    // instead of running again.
    this.target = null;

    target.splitLine = null;
    target.topBanner = null;
    target.tvHot = null;
    target.tvTypic = null;
    target.toolbarTab = null;
    target.apBarLayout = null;
    target.viewPager = null;
    target.rootLayout = null;
    target.mKkToolbar = null;
    target.mBtFab = null;
  }
}
