/*
 * Callback contract for announcement screens: delivers an announce detail, paged announce and
 * remind lists that come with an isMore flag, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;

public interface AnnounceView {

    void onGetAnnounceDetailOk(AnnounceDetailResponseEntity announce);
    void onGetAnnounceOk(boolean isMore, AnnounceResponseEntity data);
    void onGetRemindOk(boolean isMore, RemindResponseEntity remind);
    void onGetDataError(String message);
}
