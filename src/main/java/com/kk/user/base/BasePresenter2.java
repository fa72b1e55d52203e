/*
 * Presenter contract whose lifecycle methods BaseFragment calls from its matching callbacks.
 */
package com.kk.user.base;

/**
 * mvp架构中的p层
 */
public interface BasePresenter2 {
    void start();
    void stop();
    void resume();
    void pause();
    void destroy();

    void setTag(String tag);
}
