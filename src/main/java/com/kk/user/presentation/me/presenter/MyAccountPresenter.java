/*
 * Loads account data with request 1430 and splits the single response into account and order
 * callbacks on a MyAccountView. An empty account list counts as a failure: it is routed through
 * onDataError with an empty message. The view therefore gets onGetAccountDataFailed both for
 * transport errors and for empty data.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.MyAccountRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyAccountRespEntity;
import com.kk.user.presentation.me.view.MyAccountView;

public class MyAccountPresenter extends BasePresenter implements DataCallback {
    private MyAccountView view;

    private MyAccountRequest accountTask;

    public MyAccountPresenter(MyAccountView view) {
        this.view = view;
    }

    public void getAccountData() {
        if (accountTask == null) {
            accountTask = new MyAccountRequest();
        }
        // The task is created on first use and reused. The request carries only the tag, the code
        // and this callback.
        accountTask.execute(new BaseRequest(mTag, 1430, this));
    }

    @Override
    public void onDataReady(BaseResponse data) {
        if (view != null) {
            if (data.requestCode == 1430) {
                MyAccountRespEntity accountRespEntity = (MyAccountRespEntity) data;
                // The account list must be non-null and non-empty. Only then is the order list
                // checked, and a missing or empty order list gets its own failure callback while
                // account success still stands.
                if(accountRespEntity.account!=null&&accountRespEntity.account.size()>0){
                    view.onGetAccountDataOk(accountRespEntity.account);
                    if(accountRespEntity.order!=null&&!accountRespEntity.order.isEmpty()){
                        view.onGetOrderDataOk(accountRespEntity.order);
                    }else{
                        view.onGetOrderDataFailed();
                    }
                }else{
                   // Reuses the error path with the response's own request code, so the 1430 check
                   // below matches and the view receives an empty message.
                   onDataError(data.requestCode,"");
                }
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (view != null) {
            // Errors carrying any other code are ignored.
            if (code == 1430) {
                view.onGetAccountDataFailed(msg);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (accountTask != null) {
            accountTask.unSubscribe(mTag);
            accountTask = null;
        }
    }
}
