/*
 * Base fragment that inflates its layout once and keeps it in rootView, so a fragment whose view
 * is destroyed and recreated reuses the same view tree. On the first onViewCreated it registers
 * with the event bus, creates the presenter, binds views and loads data, in that order. Later
 * lifecycle callbacks are forwarded to the presenter only if one was created. onDestroy
 * unregisters from the bus and destroys the presenter.
 */
package com.kk.user.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.core.session.EventBus;

/**
 * 基类fragment
 * 1.初始化布局
 * 2.初始化view
 * 3.初始化Presenter
 * 4.屏幕跳转动画
 */

public abstract class BaseFragment extends Fragment implements EventBus.EventSubscriber {

    /**
     * Simple name of the concrete subclass, not of BaseFragment.
     */
    protected final String tag = getClass().getSimpleName();

    protected View rootView;
    protected BasePresenter2 presenter;

    protected boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reused on later calls, so the layout is inflated at most once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per instance: the presenter must exist before initView so setTag reaches it,
        // and loadData runs only after views are bound.
        if(!initialized){
            EventBus.getInstance().register(this);
            presenter = createPresenter();
            initView();
            loadData();
        }

        initialized = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    /**
     * 将缓存的根布局从parent中移除，以便重新加入
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unRegister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }


    @Override
    public void onEventMain(EventBus.EventMessage message) {

    }

    protected View findView(int id) {
        // Only valid after onCreateView has set rootView; an earlier call throws
        // NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (getActivity() != null) {
            // Applies a fade transition, skipped when the fragment is no longer attached to an
            // activity.
            getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    protected void initView() {
        if (presenter != null) {
            // Gives the presenter the fragment's simple class name as its tag.
            presenter.setTag(tag);
        }
        //初始化view
        ButterKnife.bind(this, rootView);
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 创建Presenter
     */
    protected BasePresenter2 createPresenter() {
        // Returning null leaves all presenter forwarding in the lifecycle methods inactive.
        return null;
    }
}
