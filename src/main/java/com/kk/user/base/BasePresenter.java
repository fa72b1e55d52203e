/*
 * Gives each BasePresenter2 hook an empty body so a presenter overrides only the steps it needs;
 * the one state kept is mTag, whose value depends on whether setTag has been called yet.
 */
package com.kk.user.base;

/**
 * 基类presenter：请求以mTag发出，页面销毁时各presenter在destroy里按mTag取消自己的请求
 */
public abstract class BasePresenter implements BasePresenter2 {

    /**
     * Set when the presenter is built (so field initialisers can already use it) and replaced by
     * the hosting activity's or fragment's simple class name through setTag.
     */
    protected String mTag = getClass().getSimpleName();

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setTag(String tag) {
        mTag = tag;
    }
}
