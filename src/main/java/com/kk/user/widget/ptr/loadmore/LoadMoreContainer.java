/*
 * Holds the load-more flags for a list and passes each change on to its footer. startLoading is
 * the gate, and loadComplete must follow it to reopen that gate.
 */
package com.kk.user.widget.ptr.loadmore;

import android.view.View;

/**
 * 加载更多的状态: whether the list offers a next page (the footer is shown), whether the last page
 * said more may follow, and whether a load is running. A load starts only when all allow it.
 */
public class LoadMoreContainer {

    private final LoadMoreDefaultFooterView footView;
    private boolean enabled = true;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreContainer(LoadMoreDefaultFooterView footView) {
        this.footView = footView;
    }

    /** The footer, or null while the list has no load-more. */
    public View getFootView() {
        return enabled ? footView : null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Marks a load as running and shows it, when one may start; false otherwise. */
    public boolean startLoading() {
        // A second call during a load, a call after the last page, or a call while disabled
        // returns false and leaves the footer as it is.
        if (!enabled || !hasMore || loading) {
            return false;
        }
        loading = true;
        footView.onLoading();
        return true;
    }

    public void loadComplete(boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        footView.onLoadFinish(hasMore);
    }
}
