/*
 * Receives today's equipment data when the query succeeds, or a bare failure signal.
 */
package com.kk.user.presentation.equip.callback;

import com.kk.user.presentation.equip.model.EquipTodayDataEntity;

public interface EquipTodayDataCallback {

    void querySuccess(EquipTodayDataEntity response);

    void queryFailed();
}
