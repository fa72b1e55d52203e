/*
 * Callbacks for a wares listing: the WaresEntity list, JumpEntity banner entries, and separate
 * success and failure notices.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.store.model.WaresEntity;

import java.util.List;

public interface FoodMealView {
    void setFoodorEquipList(List<WaresEntity> list);
    void setBanner(List<JumpEntity> list);

    void onGetFoodMealFaild();

    void onGetFoodMealSuccess();
}
