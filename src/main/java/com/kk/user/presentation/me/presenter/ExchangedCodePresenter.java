/*
 * Loads the user's list of exchanged course codes page by page for an ExchangeCodeView.
 * getExchangedCode sends the offset and the id of the last code seen. onDataReady, for response
 * codes 850 or 851, hands the list to the view with a flag that is true only for 850, then stores
 * the last item's subject_code_id as the cursor for the next page. A refresh first resets that
 * cursor to 0, so the caller chooses between reloading from the top and continuing.
 */
package com.kk.user.presentation.me.presenter;

import com.kk.resources.net.DataCallback;
import com.kk.resources.net.BaseResponse;
import com.kk.user.api.ExchangedCodeApi;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.ExchangedCourseListRequestEntity;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;
import com.kk.user.presentation.me.view.ExchangeCodeView;
import com.kk.user.utils.DialogUtils;

public class ExchangedCodePresenter extends BasePresenter implements DataCallback {

    private ExchangeCodeView view;
    private ExchangedCodeApi exchangedCodeTask;
    /**
     * Paging cursor: 0 means start from the top, and after a non-empty page it holds that page's
     * last subject_code_id, e.g. a page ending with id 57 makes the next non-refresh request send
     * 57.
     */
    public long lastSubjectCodeId;

    public ExchangedCodePresenter(ExchangeCodeView view) {
        this.view = view;
    }

    public void getExchangedCode(boolean isRefresh, int offset, int userId) {
        if (null == exchangedCodeTask)
            exchangedCodeTask = new ExchangedCodeApi();
        if (isRefresh)
            lastSubjectCodeId = 0;
        exchangedCodeTask.execute(new ExchangedCourseListRequestEntity(mTag, userId, this, offset, lastSubjectCodeId));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (null != exchangedCodeTask) {
            exchangedCodeTask.unSubscribe(mTag);
            exchangedCodeTask = null;
        }
    }

    @Override
    public void onDataReady(BaseResponse ret) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            if (ret.requestCode == 850
                    || ret.requestCode == 851) {
                ExchangedCourseListResponseEntity entity = (ExchangedCourseListResponseEntity) ret;
                view.onGetExchangeCodeOk(ret.requestCode == 850, entity);
                // 记录最后一个条目的 code id,供加载下一页使用
                if(null != entity.subjects&&entity.subjects.size()>0){
                    lastSubjectCodeId = entity.subjects.get(entity.subjects.size() - 1).subject_code_id;
                }

            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (null != view) {
            DialogUtils.closeLoadingDialog();
            view.onGetDataError(error);
        }
    }
}
