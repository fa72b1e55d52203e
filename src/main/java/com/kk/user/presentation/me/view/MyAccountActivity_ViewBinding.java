/*
 * Binds MyAccountActivity's views and its buy-button click, then undoes both on unbind. The
 * constructor stores each looked-up view in the activity's fields and attaches a click listener
 * that calls onViewClicked. The button is also kept here so unbind can detach that listener. The
 * one-argument form searches the window's decor view, so the content view must already be set.
 */
package com.kk.user.presentation.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on the button.
   */
  private View buyRightNowView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.mTlAccount = Utils.findRequiredViewAsType(source, R.id.tl_account, "field 'mTlAccount'", TabLayout.class);
    target.mLlInstructions = Utils.findRequiredViewAsType(source, R.id.ll_instructions, "field 'mLlInstructions'", LinearLayout.class);
    target.mSrRoot = Utils.findRequiredViewAsType(source, R.id.sr_root, "field 'mSrRoot'", SwipeRefreshLayout.class);
    target.mTvAmonutTitle = Utils.findRequiredViewAsType(source, R.id.tv_amonut_title, "field 'mTvAmonutTitle'", TextView.class);
    target.mTvAmonut = Utils.findRequiredViewAsType(source, R.id.tv_amonut, "field 'mTvAmonut'", TextView.class);
    target.mTvInstructionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_instructions_title, "field 'mTvInstructionsTitle'", TextView.class);
    target.mVsNoAccount = Utils.findRequiredViewAsType(source, R.id.vs_no_account, "field 'mVsNoAccount'", ViewStub.class);
    target.mSvHaveAccount = Utils.findRequiredViewAsType(source, R.id.sv_have_account, "field 'mSvHaveAccount'", NestedScrollView.class);
    target.mLLOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLLOrder'", LinearLayout.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    View view;
    // The button is looked up once and used twice, as the mTvBuyRightNow field and as the click
    // source; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.tv_buy_right_now, "field 'mTvBuyRightNow' and method 'onViewClicked'");
    target.mTvBuyRightNow = Utils.castView(view, R.id.tv_buy_right_now, "field 'mTvBuyRightNow'", TextView.class);
    buyRightNowView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread
    // re-enables it after the first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is declared final so this anonymous listener can call it; the listener keeps the
        // activity referenced until unbind removes it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlAccount = null;
    target.mLlInstructions = null;
    target.mSrRoot = null;
    target.mTvAmonutTitle = null;
    target.mTvAmonut = null;
    target.mTvInstructionsTitle = null;
    target.mVsNoAccount = null;
    target.mSvHaveAccount = null;
    target.mLLOrder = null;
    target.mTvOrderTitle = null;
    target.mIvOrder = null;
    target.mTvBuyRightNow = null;

    // Removing the listener drops the button's hold on the activity through the anonymous class,
    // and then the stored button itself is released.
    buyRightNowView.setOnClickListener(null);
    buyRightNowView = null;
  }
}
