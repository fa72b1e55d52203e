/*
 * Callbacks for loading the hot topic list: the result entity with a success flag, or a failure
 * message.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;

public interface HotTopicListView {
    void onGetHotListOk(boolean success, HotTopicListResponseEntity httpResult);
    void onGetHotFailed(String errorMsg);
}
