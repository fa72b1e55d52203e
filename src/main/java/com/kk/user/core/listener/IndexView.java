package com.kk.user.core.listener;

/**
 * 首页的接口
 */
public interface IndexView {
    /**
     * The request code tells the view which result has been updated.
     */
    void updateResult(int rquestCode);

    /**
     * 给出提示
     * @param content
     */
    void showToast(String content);

}
