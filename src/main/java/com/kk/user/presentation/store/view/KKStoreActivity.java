/*
 * Hosts a KKStoreFragment in the fragment container, passing the intent's intent_tag extra (0 when
 * absent) as the starting tab. The activity is set as the fragment's title-bar left-button
 * listener, and that click finishes the activity.
 */
package com.kk.user.presentation.store.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;

/**
 * 商城
 */
public class KKStoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fragment)
    FrameLayout fragment;

    private KKStoreFragment storeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kk_store;
    }

    @Override
    protected void initData() {
        super.initData();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        storeFragment = KKStoreFragment.newInstance(getIntent().getIntExtra("intent_tag", 0));
        transaction.add(R.id.fragment, storeFragment);
        transaction.commit();
        // Runs before the committed transaction executes, so the listener is already in place when
        // the fragment builds its title bar.
        storeFragment.setLeft(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
