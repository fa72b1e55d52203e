/*
 * Callbacks for loading essence content: success with the list entity and paging markers, or a
 * failure message.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.CircleEntity;

public interface EssenceView {
    void onGetEssenceOk(boolean success, CircleEntity httpResult, String first_id, String last_id, String cache_time);
    void onGetEssenceFailed(String message);
}
