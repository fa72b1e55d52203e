package com.kk.user.core.listener;

import com.kk.user.widget.CustomerScrollView;

/**
 * 对recycleview,scrollview对应的滑动事件
 */
public abstract class ScrollListener {

    /**
     * Every event does nothing by default; onScrollChanged receives both the new and the old
     * offsets.
     */
    public void onBottomDropUp(){
        // do nothing
    }

    public void onTopDropDown(){
        // do nothing
    }

    public void onBottom(int position){
        // do nothing
    }

    public void onTop(){
        // do nothing
    }

    public void onScrollChanged(CustomerScrollView scrollView, int x, int y, int oldx, int oldy){
        // do nothing
    }

}
