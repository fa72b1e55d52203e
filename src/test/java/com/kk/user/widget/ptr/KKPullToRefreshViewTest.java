/*
 * Exercises the pull-to-refresh container through its refresh listener and a UI handler, both of
 * which log calls in order. Pulls are faked by the drag helper, and settle advances the main
 * looper one second so release, completion and reset animations finish. A pull refresh moves the
 * status from INIT to LOADING on release, to COMPLETE on onLoadComplete, and back to INIT after
 * settling. Load more is triggered by scrolling the inner RecyclerView to its end; it is not
 * repeated after onLoadComplete(false), and the footer is removed in pull-only mode.
 */
package com.kk.user.widget.ptr;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KKPullToRefreshViewTest {

    private KKPullToRefreshView view;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new KKPullToRefreshView(activity);
        // A fixed 480 x 800 size gives known pixel room for the pull distances and row counts used
        // below.
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        view.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView v) {
                calls.add("pull");
            }

            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView v) {
                calls.add("more");
            }
        });
        view.addPtrUIHandler(new PtrUIHandler() {
            public void onUIReset(PtrFrameLayout f) { calls.add("reset"); }
            public void onUIRefreshPrepare(PtrFrameLayout f) { calls.add("prepare"); }
            public void onUIRefreshBegin(PtrFrameLayout f) { calls.add("begin"); }
            public void onUIRefreshComplete(PtrFrameLayout f) { calls.add("complete"); }
            public void onUIPositionChange(PtrFrameLayout f, boolean touch, byte status, int offset, int height) { }
        });
        // Initial layout runs before each test; it produces no calls, as the load-more test
        // checks.
        settle();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Moves arrive in 10 px steps from y = 10 to toY, so the frame follows the finger step by step
     * rather than in one jump.
     */
    private void drag(int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= toY; y += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesUntilComplete() {
        // A 590 px pull is far past the header, so the release starts a refresh.
        drag(600);
        assertEquals(PtrFrameLayout.PTR_STATUS_LOADING, view.getStatus());
        // false marks a pull refresh; the load-more test sees true instead.
        assertFalse(view.getCurrentFreshMode());
        view.onLoadComplete(true);
        assertEquals(PtrFrameLayout.PTR_STATUS_COMPLETE, view.getStatus());
        settle();
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, view.getStatus());
        // The handler callbacks wrap the listener: prepare when the pull starts, begin and then
        // the pull listener on release, complete, and reset after settling.
        assertEquals(Arrays.asList("prepare", "begin", "pull", "complete", "reset"), calls);
    }

    @Test
    public void shortOrDisabledPullDoesNotRefresh() {
        // A 50 px pull stays under the refresh threshold: prepare fires, then reset after snapping
        // back, with no begin and no listener call.
        drag(60);
        settle();
        assertEquals(Arrays.asList("prepare", "reset"), calls);
        // While disabled, the view ignores the whole gesture, stays INIT and logs nothing new.
        view.setEnabled(false);
        drag(600);
        settle();
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, view.getStatus());
        assertEquals(2, calls.size());
    }

    @Test
    public void loadsMoreOnceAtTheFooterWhileMorePagesRemain() {
        // Setting the adapter alone never asks for more, even though thirty rows more than fill
        // the view.
        view.setAdapter(new RowsAdapter(view));
        settle();
        assertTrue(calls.isEmpty());
        RecyclerView list = view.getRecyclerView();
        // Thirty 60 px rows make 1800 px against an 800 px view, so jumping to the last row
        // reaches the footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // A small scroll back after the jump gives the list a scroll pass; by this point exactly
        // one load-more call has been made.
        list.scrollBy(0, -20);
        settle();
        assertEquals(Collections.singletonList("more"), calls);
        // true marks a load-more refresh, unlike a pull.
        assertTrue(view.getCurrentFreshMode());
        // After false, scrolling away and back to the end makes no second call, so false is taken
        // as no pages left.
        view.onLoadComplete(false);
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(1, calls.size());
        // Pull-only mode removes the footer view from the load-more container.
        view.setMode(KKPullToRefreshView.MODE_PULL_REFRESH);
        assertNull(view.getLoadMoreContainer().getFootView());
    }

    static class RowsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

        RowsAdapter(KKPullToRefreshView view) {
            // Collections.nCopies returns an immutable list, so it is copied into an ArrayList the
            // adapter can modify.
            super(view.getContext(), new ArrayList<>(Collections.nCopies(30, "row")), view);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }
    }
}
