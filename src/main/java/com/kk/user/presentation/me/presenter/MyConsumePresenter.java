/*
 * Pages through consumption records with a cursor. getOrderData sends pageSize and the id of the
 * last order seen, and onDataReady moves that id to the last record of each non-empty page.
 * Results go to a ConsumeCallback rather than a view, and a response with request code 460 is
 * reported as a fresh first page. Passing getNewPage true resets the cursor before sending.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.user.api.ConsumeCardRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;
import com.kk.user.utils.DialogUtils;

import java.util.List;

public class MyConsumePresenter extends BasePresenter implements DataCallback<MyConsumeResponseEntity> {
    private ConsumeCardRequest consumeTask;
    private ConsumeCallback callback;

    /**
     * Paging cursor, where 0 means start from the beginning. It is public, so callers can read or
     * overwrite it.
     */
    public long lastOrderId;

    public MyConsumePresenter(ConsumeCallback callback) {
        consumeTask = new ConsumeCardRequest();
        this.callback = callback;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void getOrderData(boolean getNewPage, int requestCode, int pageSize) {
        if(getNewPage){
            // Example: after a page ending in order_id 987, a later call with getNewPage false
            // sends 987, while getNewPage true sends 0.
            lastOrderId=0;
        }

        consumeTask.execute(new MyOrderRequestEntity(mTag,requestCode,this,pageSize,lastOrderId));
    }


    @Override
    public void onDataReady(MyConsumeResponseEntity data) {
        if (callback != null) {
            DialogUtils.closeLoadingDialog();
            // The callback runs before the cursor moves, so a request issued from inside onConsume
            // still sends the previous cursor.
            callback.onConsume(data.requestCode==460,data.getRes());
            // The cursor is left unchanged when the page is empty or its last element is null, so
            // the next request asks for the same position again.
            if(data.getRes()!=null&&data.getRes().size()>0&&data.getRes().get(data.getRes().size()-1)!=null){
                lastOrderId=data.getRes().get(data.getRes().size()-1).getOrder_id();
            }
        }
    }


    @Override
    public void onDataError(int code, String msg) {
        if (callback != null) {
            DialogUtils.closeLoadingDialog();
            callback.onDataError();
        }
    }

    /**
     * Implemented by the host to receive each page, plus a flag for whether it replaces the list,
     * and a bare error signal.
     */
    public interface ConsumeCallback {
        void onConsume(boolean getNewPage, List<MyConsumeResponseEntity.ResBean> orders);
        void onDataError();
    }


}
