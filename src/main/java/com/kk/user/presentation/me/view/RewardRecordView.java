/*
 * Receives paged reward records with an isMore flag, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.RewardRecordResponseEntity;

public interface RewardRecordView {

    void onGetRewardsRecordOk(boolean isMore, RewardRecordResponseEntity data);
    void onGetDataError(String message);
}
