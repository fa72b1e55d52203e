package com.kk.user.widget.ptr;

import android.view.View;

/**
 * 下拉刷新的业务回调: whether a pull may start, and the refresh to run once it is released.
 */
public interface PtrHandler {

    /** True when the content is at its top, so a pull drags the header instead of scrolling. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The header was released past its height (or autoRefresh ran): load, then call refreshComplete. */
    void onRefreshBegin(PtrFrameLayout frame);
}
