package com.kk.user.core.listener;

import com.kk.user.entity.appindexv7.UserSportDataEntity;

/**
 * 运动数据点击事件
 */
public abstract class SportDataEventListener {
    /**
     * 点击排在前列的运动项
     */
    public void onTopSportClick(UserSportDataEntity userSportDataEntity) {
        // do nothing
    }

    /**
     * 运动数据的筛选
     */
    public void onFilterClick(int sid) {
        // do nothing
    }

    /**
     * 下一页
     */
    public void onNextClick() {
        // do nothing
    }

    /**
     * 上一页
     */
    public void onPreClick() {
        // do nothing
    }

    /**
     * 运动数据报告
     */
    public void onReportClick(UserSportDataEntity userSportDataEntity) {
        // do nothing
    }
}
