/*
 * Lays out a header above a content view and turns a vertical drag on the content into a header
 * offset that drives a refresh status machine. Touches enter through dispatchTouchEvent. After the
 * touch slop it decides whether to drag, moves the header through moveTo, and on release either
 * starts a refresh or animates back through smoothMoveTo and the scrollStep runnable. offset is
 * the shared state: moveTo shifts the children by each change of it, onLayout places them from it,
 * and reaching 0 resets the status. refreshComplete must follow every refresh begun, or the status
 * stays LOADING and neither a pull nor autoRefresh can begin another.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新容器: one header view over one content view. A pull on the content (when the PtrHandler
 * allows it) drags the header down; released at or past the header's height it starts a refresh,
 * which refreshComplete ends. The status runs INIT, PREPARE (header left the top), LOADING,
 * COMPLETE, and back to INIT once the header is at the top again; each step is told to the
 * PtrUIHandlers.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Status values, also handed to onUIPositionChange as its byte status.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    // the header follows the finger at 1/RESISTANCE of its distance
    private static final float RESISTANCE = 1.7f;
    /**
     * Length in ms of every animated header move, whatever distance it covers.
     */
    private static final int SCROLL_DURATION = 250;

    private byte status = PTR_STATUS_INIT;
    private View headerView;
    private View contentView;
    /**
     * Measured height of the header, 0 until the first measure. It is both the pull needed to
     * refresh and the offset held while loading.
     */
    private int headerHeight;
    /**
     * How far the header is pulled down in px, never negative. At 0 the header is wholly hidden
     * above the top.
     */
    private int offset;
    private boolean pinContent;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    /**
     * Distance in px the finger must move from downY before a drag can start.
     */
    private final int touchSlop;
    private final Scroller scroller;
    /**
     * downY is fixed at ACTION_DOWN to measure the slop, while lastY follows every move to give
     * the per-event delta.
     */
    private float downY;
    private float lastY;
    /**
     * dragging means this gesture moves the header and is kept from the children. underTouch means
     * a finger is down, which holds off closeHeader.
     */
    private boolean dragging;
    private boolean underTouch;
    // autoRefresh(false): begin once the header has reached its height
    private boolean beginWhenShown;
    // autoRefresh before the header was measured: move it once laid out
    private boolean showWhenLaidOut;
    private int completeHoldTime;

    /**
     * Runs one animation frame: it applies the scroller's position and reposts itself until the
     * scroll ends. Then it resets at 0, or starts the refresh that autoRefresh(false) deferred
     * until the header reached its height.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                moveTo(scroller.getCurrY());
            }
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (offset == 0) {
                tryReset();
            } else if (beginWhenShown && offset >= headerHeight) {
                beginWhenShown = false;
                beginRefresh();
            }
        }
    };

    /**
     * Posted by refreshComplete. If a finger is down when it runs, the header stays, and the later
     * release sends it up through onRelease, since a COMPLETE status settles at 0.
     */
    private final Runnable closeHeader = new Runnable() {
        @Override
        public void run() {
            if (!underTouch) {
                smoothMoveTo(0);
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // the header is drawn (and touched) above the content
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Replaces any earlier header. The new one is added after the content, and findContent skips
     * it, so the content choice is unchanged.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /**
     * A handler added twice is still told of each event only once.
     */
    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /** Pinned, the content stays in place and the header slides over it. */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    /** How long the header stays after refreshComplete before it goes back up, in ms. */
    public void setCompleteHoldTime(int ms) {
        completeHoldTime = ms;
    }

    public byte getStatus() {
        return status;
    }

    /**
     * Shows the header and starts a refresh as if pulled: at once, or (atOnce false) when the
     * header has come fully into view. Only from rest.
     */
    public void autoRefresh(boolean atOnce) {
        // A pull or refresh already under way wins, and the call is dropped.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        // PREPARE is set here because moveTo only enters it itself when starting from INIT.
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        beginWhenShown = !atOnce;
        if (atOnce) {
            beginRefresh();
        }
        // Before the first measure headerHeight is 0 and there is no target to scroll to, so
        // onLayout makes the move once the header has a height.
        if (headerHeight > 0) {
            smoothMoveTo(headerHeight);
        } else {
            showWhenLaidOut = true;
        }
    }

    /** Ends a running refresh; the header goes back up. Does nothing when none runs. */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // With the header already hidden there is nothing to animate, so the status goes to INIT
        // at once. Otherwise the header waits completeHoldTime before closing.
        if (offset == 0) {
            tryReset();
        } else {
            postDelayed(closeHeader, completeHoldTime);
        }
    }

    private void beginRefresh() {
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Only PREPARE and COMPLETE return to INIT. A LOADING header that passes through 0 stays
     * LOADING until refreshComplete.
     */
    private void tryReset() {
        if (status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE) {
            status = PTR_STATUS_INIT;
            beginWhenShown = false;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    /**
     * Clamps to 0, shifts both children by the change rather than laying them out again, and tells
     * every UI handler the new offset. The first step away from 0 at rest enters PREPARE before
     * handlers see the position, so a fresh pull is always reported with PREPARE.
     */
    private void moveTo(int to) {
        to = Math.max(0, to);
        if (to == offset || headerView == null) {
            return;
        }
        int last = offset;
        offset = to;
        if (last == 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : uiHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        // Shifting by the difference keeps the children where onLayout would put them from the
        // absolute offset.
        headerView.offsetTopAndBottom(offset - last);
        if (!pinContent && contentView != null) {
            contentView.offsetTopAndBottom(offset - last);
        }
        invalidate();
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, underTouch, status, offset, headerHeight);
        }
        if (offset == 0) {
            tryReset();
        }
    }

    /**
     * Cancels any running animation and any pending closeHeader, then animates from the current
     * offset. For example, going from offset 180 to 0 is a startScroll of dy -180 over 250 ms.
     */
    private void smoothMoveTo(int to) {
        removeCallbacks(scrollStep);
        removeCallbacks(closeHeader);
        scroller.forceFinished(true);
        scroller.startScroll(0, offset, 0, to - offset, SCROLL_DURATION);
        postOnAnimation(scrollStep);
    }

    /** Released: a pull past the header's height refreshes, else the header goes back up. */
    private void onRelease() {
        // The headerHeight > 0 check keeps an unmeasured header, where offset >= 0 always holds,
        // from refreshing.
        if (status == PTR_STATUS_PREPARE && headerHeight > 0 && offset >= headerHeight) {
            beginRefresh();
        }
        // A running refresh, whether just begun or from before, settles at headerHeight. Every
        // other status goes back to 0.
        smoothMoveTo(status == PTR_STATUS_LOADING ? headerHeight : 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When the view is disabled or a child is missing, touches pass straight through.
        if (!isEnabled() || headerView == null || contentView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger stops any animation where it is, so it can catch the header mid-flight.
                // The children still get the down, and returning true keeps this gesture's later
                // events coming here.
                downY = lastY = e.getY();
                dragging = false;
                underTouch = true;
                removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                // Decided once per gesture, after the slop. A header already showing can be
                // dragged either way; otherwise only a downward move that the PtrHandler allows
                // starts a drag.
                if (!dragging && Math.abs(e.getY() - downY) > touchSlop) {
                    boolean down = e.getY() > downY;
                    dragging = offset > 0 || down && ptrHandler != null
                            && ptrHandler.checkCanDoRefresh(this, contentView, headerView);
                    if (dragging) {
                        // Children get a CANCEL copy, so a list stops its own scroll or press once
                        // the frame takes over.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // The header moves at 1/1.7 of the finger, so 17 px down moves it 10 px. The
                    // int cast truncates, so a downward step of under 1.7 px in one event leaves
                    // offset unchanged.
                    moveTo((int) (offset + dy / RESISTANCE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                boolean wasDragging = dragging;
                dragging = false;
                // This also releases a header the finger caught during an animation without
                // dragging it.
                if (offset > 0) {
                    onRelease();
                }
                // A drag's UP is kept from the children, which have already had a CANCEL.
                if (wasDragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /**
     * The content is the first child that is not the header. This runs at inflate and again on
     * every measure, so a header set after inflating is never taken as content.
     */
    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                contentView = getChildAt(i);
                return;
            }
        }
    }

    /**
     * Draws the header last, on top: the last slot takes the header and the later slots shift by
     * one. With the header at index 0 of two children, i=0 gives 1 (content) and i=1 gives 0
     * (header).
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int h = indexOfChild(headerView);
        if (h < 0) {
            return i;
        }
        return i == childCount - 1 ? h : i >= h ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame takes its size from the specs alone. Children are measured with margins
        // against the same specs, and the header's measured height becomes the pull needed to
        // refresh.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        findContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        if (headerView != null) {
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast holds because the LayoutParams overrides below give every child
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == headerView) {
                // The header sits offset - headerHeight from the top. With headerHeight 120 and
                // offset 50 its top is at -70, and at offset 0 it lies wholly above.
                top += offset - headerHeight;
            } else if (!pinContent) {
                top += offset;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // Completes an autoRefresh made before measuring, unless the refresh has ended or been
        // reset in the meantime.
        if (showWhenLaidOut && headerHeight > 0) {
            showWhenLaidOut = false;
            if (status == PTR_STATUS_PREPARE || status == PTR_STATUS_LOADING) {
                smoothMoveTo(headerHeight);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, pending runnables would still call moveTo and the handlers after the view
        // has left the window.
        removeCallbacks(scrollStep);
        removeCallbacks(closeHeader);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children must carry this class's LayoutParams, which measureChildWithMargins and
        // onLayout read as MarginLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
