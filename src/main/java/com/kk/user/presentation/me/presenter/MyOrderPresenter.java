/*
 * Pages through the user's orders for a MyOrderView using a cursor. getOrderData sends pageSize
 * and lastOrderId, and onDataReady moves lastOrderId to the order_id of the last order in each
 * non-empty page. A response with request code 460 is reported as a fresh list. destroy
 * unsubscribes the task and drops the view.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.user.api.MyOrderRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;
import com.kk.user.presentation.me.model.MyOrderResponseEntity;
import com.kk.user.presentation.me.view.MyOrderView;
import com.kk.user.utils.DialogUtils;

public class MyOrderPresenter extends BasePresenter implements DataCallback<MyOrderResponseEntity> {
    private MyOrderRequest orderTask;
    private MyOrderView view;

    /**
     * Paging cursor, where 0 means start from the beginning. It is public, so callers can read or
     * reset it.
     */
    public long lastOrderId;

    public MyOrderPresenter(MyOrderView view) {
        orderTask = new MyOrderRequest();
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        orderTask.unSubscribe(mTag);
        orderTask = null;
    }

    public void getOrderData(boolean getNewPage, int requestCode, int pageSize) {
        if(getNewPage){
            // Example: getNewPage true sends 0; a later call after a page ending in order_id 310
            // sends 310.
            lastOrderId=0;
        }

        orderTask.execute(new MyOrderRequestEntity(mTag,requestCode,this,pageSize,lastOrderId));
    }


    @Override
    public void onDataReady(MyOrderResponseEntity data) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // The view is updated before the cursor moves. A page with a null or empty list still
            // reaches the view.
            view.showDataList(data.requestCode==460,data.orders);
            // The cursor is left unchanged when the page is empty or its last element is null.
            if(data.orders!=null&&data.orders.size()>0&&data.orders.get(data.orders.size()-1)!=null){
                lastOrderId=data.orders.get(data.orders.size()-1).order_id;
            }
        }
    }


    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            DialogUtils.closeLoadingDialog();
            // All errors go to the same view callback, whatever request code they carry.
            view.onGetDataError(msg);
        }
    }
}
