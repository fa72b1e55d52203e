package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.StepRecordEntity;

/**
 * Receives paged step history from StepRecordHistoryPresenter, ten records per request.
 */
public interface StepRecordCallback {
    /**
     * 加载历史步数记录成功
     * @param forceRefresh
     * 是刷新而不是加载更多
     * @param response
     */
    void getStepRecordSuccess(boolean forceRefresh, StepRecordEntity response);

    /**
     * 加载历史步数记录失败
     * @param msg
     */
    void getStepRecordFaild(String msg);
}
