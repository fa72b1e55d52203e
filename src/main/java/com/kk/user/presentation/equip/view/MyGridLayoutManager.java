/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime through a flag; the
 * flag can only narrow what the base class allows and never turns on scrolling the base would
 * refuse.
 */
package com.kk.user.presentation.equip.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so a new instance scrolls like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Both conditions must hold: a false flag reports no vertical scrolling, and a horizontal
     * orientation keeps it off whatever the flag says.
     */
    @Override
    public boolean canScrollVertically() {
        //将纵向移动关闭
        return scrollEnabled && super.canScrollVertically();
    }
}
