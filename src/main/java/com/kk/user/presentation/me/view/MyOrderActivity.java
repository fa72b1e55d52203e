/*
 * Shows a two-tab screen that switches one container between an order-list fragment and a
 * consumption fragment. Both fragments are created once in findViews, and the order list is placed
 * first. Each tab click swaps the tab indicators and calls switchContent, which hides the current
 * fragment and adds or shows the other one, so each keeps its state while hidden.
 */
package com.kk.user.presentation.me.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.common.utils.LogUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

public class MyOrderActivity extends BaseTitleActivity {


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_my_order_title));
    }

    @BindView(R.id.my_order_view)
    View mMyOrderView;
    @BindView(R.id.my_order_ly)
    LinearLayout mMyOrderLy;
    @BindView(R.id.my_card_view)
    View mMyCardView;
    @BindView(R.id.my_card_ly)
    LinearLayout mMyCardLy;
    @BindView(R.id.my_order_framelayout)
    FrameLayout mMyOrderFramelayout;
    @BindView(R.id.my_order_tv)
    TextView mMyOrderTv;
    @BindView(R.id.my_card_tv)
    TextView mMyCardTv;

    /**
     * Created once and reused on every switch; switchContent hides them instead of replacing them.
     */
    private MyOrderFragment orderFragment;
    private MyConsumeFragment consumeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void findViews() {
        super.findViews();
        orderFragment = new MyOrderFragment();
        consumeFragment = new MyConsumeFragment();
        // The order list is the starting tab; commitAllowingStateLoss lets the commit go through
        // even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_order_framelayout, orderFragment).commitAllowingStateLoss();
    }


    /**
     * The card tab shows the consumption fragment and the order tab shows the order list; each
     * case also moves the visible indicator bar.
     */
    @OnClick({R.id.my_card_ly, R.id.my_order_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_card_ly:
                mMyOrderView.setVisibility(View.GONE);
                mMyCardView.setVisibility(View.VISIBLE);
                switchContent(orderFragment, consumeFragment);
                break;
            case R.id.my_order_ly:
                mMyOrderView.setVisibility(View.VISIBLE);
                mMyCardView.setVisibility(View.GONE);
                switchContent(consumeFragment, orderFragment);
                break;
            default:
        }
    }


    /**
     * Hides from and adds to on its first use, and from then on only shows it, so each fragment is
     * added to the container at most once. If either fragment is null, the screen is closed
     * instead.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (from == null || to == null) {
            finish();
            return;
        }

        try {
            // The fade-in and fade-out animations apply to both the add and the show transactions.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            if (to != null && from != null) {
                // Check if the fragment is already added
                if (!to.isAdded()) {
                    // Hide the current fragment
                    transaction.hide(from).add(R.id.my_order_framelayout, to).commit();
                } else {
                    // Hide current fragment, show next
                    transaction.hide(from).show(to).commit();
                }
            }
        } catch (Exception e) {
            // Exceptions from the transaction are logged, not rethrown, so a failed switch leaves
            // the current fragment on screen.
            LogUtils.error("TrainingProgramActivity  Exception :  isAdded");
        }
    }
}
