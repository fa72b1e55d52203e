/*
 * Base activity that runs every screen's setup in a fixed order and forwards each lifecycle step
 * to an optional presenter after the platform's own handling. It keeps the screen registered with
 * KKApplication and the EventBus for its lifetime. Network cancellation is tied to the class's
 * simple name, the same string handed to the presenter as its tag.
 */
package com.kk.user.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.kk.resources.net.NetworkManager;
import com.kk.user.KKApplication;
import com.kk.user.core.session.EventBus;

import permission.core.request.PermissionRequester;

/**
 * 基类activity
 * 1.窗口设置 initWindows（setContentView之前）
 * 2.布局 getLayoutId（0 表示由子类自己 setContentView）并绑定 ButterKnife
 * 3.Presenter getPresenter，随页面生命周期调用
 * 4.findViews、initData
 * 5.事件总线与运行时权限结果
 */
public abstract class BaseActivity extends AppCompatActivity implements EventBus.EventSubscriber {

    protected BasePresenter2 mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KKApplication.putActivity(this);
        // Window features must be requested before any content is set, or Android throws, so
        // initWindows runs ahead of setContentView.
        initWindows();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binds even when getLayoutId is 0, against whatever content the window has at this point.
        ButterKnife.bind(this);
        // Runs before getPresenter, so mPresenter is still null here.
        onBundleSavedInstance(savedInstanceState);
        // Registered before findViews, so a subscriber may see events before its views are set up.
        EventBus.getInstance().register(this);
        // findViews and initData read mPresenter, so it is created first.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.setTag(getClass().getSimpleName());
        }
        findViews();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle hook calls super first, then the presenter; with no presenter, the hooks
        // do nothing more.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the presenter is destroyed, so no event reaches a screen that is
        // being torn down.
        EventBus.getInstance().unRegister(this);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // Requests still running under this screen's tag (the presenter's, see setTag) are dropped.
        NetworkManager.getInstance().cancelTagCall(getClass().getSimpleName());
        KKApplication.removeActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets requests made through PermissionRequester receive their
        // answer.
        PermissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
    }

    /**
     * The window has no action bar: screens draw their own title bar.
     */
    protected void initWindows() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setTransparentNavigation() {
        // The flag exists from KitKat (API 19) on; older versions keep an opaque navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Called after the views are bound, with the state onCreate received (null on a first start).
     */
    protected void onBundleSavedInstance(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();

    /**
     * null means no presenter, and every forwarding step is then skipped.
     */
    protected BasePresenter2 getPresenter() {
        return null;
    }

    protected void findViews() {
    }

    protected void initData() {
    }
}
