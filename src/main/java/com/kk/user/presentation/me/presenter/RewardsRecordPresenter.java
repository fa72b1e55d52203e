/*
 * Pages through reward records for a RewardRecordView with the private cursor lastRewardId.
 * getRewardsRecord sends the cursor and page size under the request code the caller chooses.
 * onDataReady accepts codes 880 and 881, reports 880 as a fresh list, and moves the cursor to the
 * id of the last reward. destroy unsubscribes the task and drops the view.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.InviteRecordTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.model.RewardsRecordRequestEntity;
import com.kk.user.presentation.me.view.RewardRecordView;
import com.kk.user.utils.DialogUtils;

public class RewardsRecordPresenter extends BasePresenter implements DataCallback {

    /**
     * Private cursor, so paging can be reset only through getRewardsRecord with isNew true.
     */
    private long lastRewardId=0;
    private RewardRecordView view;
    private InviteRecordTask rewardsTask;

    public RewardsRecordPresenter(RewardRecordView view) {
        this.rewardsTask = new InviteRecordTask();
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        rewardsTask.unSubscribe(mTag);
        rewardsTask = null;
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // Responses with any other request code are ignored after the dialog closes.
            if (data.requestCode == 880
                    || data.requestCode == 881) {
                RewardRecordResponseEntity rewardRecordResponseEntity=(RewardRecordResponseEntity)data;
                // The view is updated before the cursor moves.
                view.onGetRewardsRecordOk(data.requestCode==880,rewardRecordResponseEntity);
                if(rewardRecordResponseEntity.reward!=null&&rewardRecordResponseEntity.reward.size()>0){
                    // Example: a page ending in reward id 120 makes the next continuing request
                    // send 120. An empty page leaves the cursor unchanged.
                    lastRewardId=rewardRecordResponseEntity.reward.get(rewardRecordResponseEntity.reward.size()-1).id;
                }
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            // The view is notified before the dialog closes, and all errors share this callback.
            view.onGetDataError(msg);
            DialogUtils.closeLoadingDialog();
        }
    }

    public void getRewardsRecord(boolean isNew,int requestCode,int pageSize) {
        if(isNew){
            // Resetting to 0 makes the next request start from the first page.
            lastRewardId=0;
        }
        rewardsTask.execute(new RewardsRecordRequestEntity(mTag,requestCode,this,lastRewardId,pageSize));
    }
}
