/*
 * Callback through which RemindPresenter passes a successful reminder response to the screen.
 */
package com.kk.user.presentation.kkmain.view;

import com.kk.user.entity.appindexv7.IndexRemindEntity;

public interface RemindView {

    void onGetedAllRemind(IndexRemindEntity remind);
}
