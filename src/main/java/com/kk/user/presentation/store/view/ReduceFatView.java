/*
 * Callbacks the course introduction fragment implements: banner picture beans, the full tab
 * content, or a load failure.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.presentation.store.model.ResponseReduceFatEntity;

import java.util.List;

public interface ReduceFatView {
    void setBanner(List<ResponseReduceFatEntity.TopPicsBean> list);

    void setResetLayout(ResponseReduceFatEntity reduceFatBeanList);

    void onGetReduceFatFaild();

}
