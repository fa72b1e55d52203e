/*
 * Drives BaseActivity and BaseTitleActivity through real Robolectric lifecycles. Test subclasses
 * record each hook and presenter callback in one shared list, and the exact order is asserted. The
 * tests also check three more things. EventBus delivery stops once the activity is destroyed,
 * permission answers reach a PermissionRequester, and the title bar is configured before findViews
 * and placed above the content.
 */
package com.kk.user.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.widget.KKAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * This is static because Robolectric creates the activities itself, so the hooks can only
     * report through shared state. Each test that reads the list clears it first.
     */
    static final List<String> calls = new ArrayList<>();

    static class Presenter extends BasePresenter {
        @Override public void start() { calls.add("start"); }
        /**
         * mTag is recorded so the test can see which tag the presenter holds when resume runs. The
         * expected order shows it as "Screen".
         */
        @Override public void resume() { calls.add("resume:" + mTag); }
        @Override public void pause() { calls.add("pause"); }
        @Override public void stop() { calls.add("stop"); }
        @Override public void destroy() { calls.add("destroy"); }
    }

    public static class Screen extends BaseActivity {
        @Override protected void initWindows() { super.initWindows(); calls.add("initWindows"); }
        @Override protected int getLayoutId() { calls.add("layout"); return 0; }
        /**
         * A fresh presenter is returned on each call, and the "presenter" entry shows this is
         * asked for once, between the layout and findViews.
         */
        @Override protected BasePresenter2 getPresenter() { calls.add("presenter"); return new Presenter(); }
        /**
         * This records whether mPresenter is already assigned, which proves getPresenter runs
         * before findViews.
         */
        @Override protected void findViews() { calls.add("findViews:" + (mPresenter != null)); }
        @Override protected void initData() { calls.add("initData"); }
        @Override public void onEventMain(EventBus.EventMessage message) { calls.add("event" + message.code); }
    }

    public static class TitledScreen extends BaseTitleActivity {
        @Override protected int getLayoutId() { return R.layout.activity_about; }
        @Override protected void findViews() { calls.add("findViews"); }
        @Override public KKAppBar.TitleViewConfig getTitleViewConfig() { calls.add("title"); return buildDefaultConfig("标题"); }
    }

    @Test
    public void hooksRunInOrderAndFollowTheLifecycle() {
        calls.clear();
        // setup() runs create, start, postCreate, resume and visible. These produce every entry up
        // to "resume:Screen".
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // The "event7" entry lands before "pause" with no looper idling, so a main-thread dispatch
        // reaches the registered activity right away.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(7));
        controller.pause().stop().destroy();
        // Event 8 must not appear, which shows that destroy unregisters the activity from the
        // EventBus.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(8));
        assertEquals("[initWindows, layout, presenter, findViews:true, initData, start, resume:Screen, event7, "
                + "pause, stop, destroy]", calls.toString());
    }

    @Test
    public void permissionAnswersReachTheRequester() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        final boolean[] granted = {false};
        new PermissionRequester(screen).requestCamera().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean ok) {
                granted[0] = ok;
            }
        });
        // The shadow keeps the request the activity made, so its request code and permission names
        // can be answered as granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);
        // Destroying the activity takes it off the EventBus, so later tests' dispatches do not
        // reach it.
        controller.destroy();
    }

    @Test
    public void titleBarIsConfiguredBeforeFindViewsAndStaysAboveTheContent() {
        calls.clear();
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        // getTitleViewConfig is consulted before findViews, so subclasses can use the toolbar from
        // findViews.
        assertEquals("[title, findViews]", calls.toString());
        ViewGroup root = (ViewGroup) screen.mToolbar.getParent();
        // The content of activity_about, found through tv_email's parent, must be the third child
        // of the toolbar's parent, after the toolbar and one other view.
        assertSame(root.getChildAt(2), screen.findViewById(R.id.tv_email).getParent());
        assertEquals("标题", screen.mToolbar.getToolbarTitle());
        // The default config's back listener finishes the activity.
        screen.mBackOnClickListener.onClick(screen.mToolbar);
        assertTrue(screen.isFinishing());
    }
}
