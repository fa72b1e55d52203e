/*
 * Loads either store food items or sport equipment, chosen by a type flag. Each kind uses its own
 * request object, created on first use, and the banner pictures and item list are fed to the view.
 * Both requests use the same request code 0x5a, so onDataReady handles them the same way and reads
 * either reply as ResponseFoodOrEquipEntity. Both callbacks check the view, which destroy clears
 * after unsubscribing both requests.
 */
package com.kk.user.presentation.store.presenter;

import com.kk.resources.net.BaseRequest;
import com.kk.resources.net.BaseResponse;
import com.kk.resources.net.DataCallback;
import com.kk.user.api.FoodMealRequest;
import com.kk.user.api.SportEquipTask;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;
import com.kk.user.presentation.store.view.FoodMealView;
import com.kk.user.utils.DialogUtils;
import com.kk.common.utils.ToastUtils;

public class FoodMealPresenter extends BasePresenter implements DataCallback {
    private FoodMealView view;
    private FoodMealRequest wareService;
    private SportEquipTask equipService;

    public FoodMealPresenter(FoodMealView view) {
        this.view = view;
    }


    /**
     * Type 0 loads food. Any other value, such as 1 or -1, loads equipment.
     */
    public void getFoodOrMeal(int type){
        if(type==0){
           getFoodMeal();
        }else {
            getSportEquip();
        }
    }
    public void getFoodMeal() {
        if (wareService == null) {
            wareService = new FoodMealRequest();
        }
        wareService.execute(new BaseRequest(mTag, 0x5a, this));
    }

    public void getSportEquip() {
        if (equipService == null) {
            equipService = new SportEquipTask();
        }
        equipService.execute(new BaseRequest(mTag, 0x5a, this));
    }

    @Override
    public void onDataReady(BaseResponse pointHistoryEntity) {
        switch (pointHistoryEntity.requestCode) {
            case 0x5a:
                if (view != null) {
                    // Success is reported before the lists are set. A missing or empty list is
                    // skipped, so the view keeps its earlier banner or items in that case.
                    view.onGetFoodMealSuccess();
                    DialogUtils.closeLoadingDialog();
                    ResponseFoodOrEquipEntity responseFoodOrEquipEntity = (ResponseFoodOrEquipEntity) pointHistoryEntity;
                    if (responseFoodOrEquipEntity.title_pics != null && !responseFoodOrEquipEntity.title_pics.isEmpty()) {
                        view.setBanner(responseFoodOrEquipEntity.title_pics);
                    }
                    if (responseFoodOrEquipEntity.wares != null && !responseFoodOrEquipEntity.wares.isEmpty()) {
                        view.setFoodorEquipList(responseFoodOrEquipEntity.wares);
                    }
                }
                break;
        }
    }

    @Override
    public void onDataError(int i, String s) {
        if(view!=null) {
            DialogUtils.closeLoadingDialog();
            // The failure callback runs after the dialog closes and before the server message is
            // toasted.
            view.onGetFoodMealFaild();
            ToastUtils.showToast(s);
        }
    }

    @Override
    public void destroy() {
        if(wareService !=null){
            wareService.unSubscribe(mTag);
            wareService = null;
        }
        if(equipService !=null){
            equipService.unSubscribe(mTag);
            equipService = null;
        }
        view =null;
    }
}
