/*
 * Callbacks a PtrFrameLayout makes to each added UI handler, in the order prepare, begin, complete
 * and reset, with position changes in between.
 */
package com.kk.user.widget.ptr;

/**
 * Told of each status change of a PtrFrameLayout and of every header move, to draw the header.
 */
public interface PtrUIHandler {

    /** Back at the top after a pull or a refresh; ready for the next one. */
    void onUIReset(PtrFrameLayout frame);

    /** The header has just left the top. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * The status has just become LOADING.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * The status is now COMPLETE, and the header may still be showing.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /** offset is how far the header is pulled down, headerHeight the pull needed to refresh. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, int offset, int headerHeight);
}
