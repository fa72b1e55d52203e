/*
 * Callbacks for a gift's detail screen: loading message, the loaded GiftsEntity, banner picture
 * strings and description text.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.presentation.store.model.GiftsEntity;

import java.util.List;

public interface GoodsDetailView {
    void showLoadingDialog(String msg);

    void getGoodsDetailSuccess(GiftsEntity giftsEntity);

    void setBanner(List<String> picsEntityList);

    void setDescription(String description);
}
