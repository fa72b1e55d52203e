/*
 * Runs two independent server calls for equipment data: uploading synced data with request code
 * 1260 and fetching today's equipment data with code 1310. This presenter is the DataCallback for
 * both, so onDataReady and onDataError switch on the code to route each result to its listener.
 * The sync listener comes from the constructor. The query listener must be set with
 * setQueryCallback before a 1310 reply arrives, or that reply is dropped.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.common.utils.ToastUtils;
import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.EquipTodayDataLoader;
import com.kk.user.api.SyncDataUploadTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.equip.callback.EquipTodayDataCallback;
import com.kk.user.presentation.equip.callback.SyncCallback;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataEntity;

public class EquipSyncPresenter extends BasePresenter implements DataCallback {
    /**
     * Created on the first upload and reused for later ones.
     */
    private SyncDataUploadTask syncTask;
    private EquipTodayDataLoader queryTask;
    private SyncCallback callback;
    private EquipTodayDataCallback queryCallback;

    public EquipSyncPresenter(SyncCallback callback) {
        this.callback = callback;
    }


    public void uploadSyncData(String data) {
        if (syncTask == null) {
            syncTask = new SyncDataUploadTask();
        }
        // Code 1260 routes the reply to the SyncCallback in both handlers below.
        syncTask.execute(new UploadSyncDataEntity(mTag, 1260, this, data));
    }


    public void queryAndWriteToEquip(){
        if(queryTask==null){
            queryTask = new EquipTodayDataLoader();
        }
        // A plain BaseRequest carries only the tag, code 1310 and this listener, with no other
        // parameters.
        queryTask.execute(new BaseRequest(mTag,1310,this));
    }


    /**
     * This listener is separate from the constructor's callback. Until it is set, results for code
     * 1310 are silently discarded.
     */
    public void setQueryCallback(EquipTodayDataCallback callback){
        this.queryCallback= callback;
    }

    @Override
    public void onDataReady(BaseResponse response) {
        // Codes other than 1260 and 1310 match no case and are ignored.
        switch (response.requestCode){
            case 1260:
                if(callback!=null)
                    callback.onSuccess();
                break;
            case 1310:
                if(queryCallback!=null){
                    EquipTodayDataEntity queryEntity = (EquipTodayDataEntity) response;
                    queryCallback.querySuccess(queryEntity);
                }
                break;
        }

    }

    @Override
    public void onDataError(int errCode, String message) {
        // The toast shows for every error, including codes that neither case handles.
        ToastUtils.showToast(message);
        switch (errCode){
            case 1260:
                if (callback != null)
                    callback.onFailed();
                break;
            case 1310:
                if(queryCallback!=null){
                    queryCallback.queryFailed();
                }
                break;
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (syncTask != null) {
            // After this step, upload results are no longer delivered to the sync listener.
            syncTask.unSubscribe(mTag);
            syncTask = null;
        }
        callback = null;
    }
}
