/*
 * Provides empty click hooks for a left button, a right button and a submitted search text, which
 * subclasses can override.
 */
package com.kk.user.widget;

public class ShowAllGymView {

    /**
     * 左侧按钮点击事件
     */
    public void onLeftClick(){

    }

    /**
     * 右侧按钮点击事件
     */
    public void onRightClick(){

    }

    /**
     * 右侧EditText完成点击
     */
    public void onRightClickEditText(String searchText){

    }

}
