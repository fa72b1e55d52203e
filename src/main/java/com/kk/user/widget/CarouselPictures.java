/*
 * Fills a Carousels widget with one stretched ImageView per picture, loading each with Glide and
 * falling back to a built-in banner image when loading fails. setJumpPicture also makes each
 * picture clickable, logging an analytics event and handing its entity to JumpHelper.
 * setStringPicture takes bare image URLs and adds no click action.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elegance.carousel.Carousels;
import com.kk.user.R;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：创建一个轮播图
 */

public class CarouselPictures {

    public static void setJumpPicture(Carousels carousels, List<JumpEntity> list, final Context context) {
        if (carousels == null) return;
        // Any exception, including one from a null list, is only logged; the carousel then keeps
        // its previous views and visibility.
        try {

            List views = new ArrayList();
            for (final JumpEntity entity : list) {
                ImageView img = new ImageView(context);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap logs the same event id, whichever picture was tapped.
                        MobclickAgent.onEvent(context, "Homead3");

                        JumpHelper.getInstance().jump(context, entity);

                    }
                });

                // A null or empty pic skips Glide entirely and shows the default banner straight
                // away.
                if (entity.pic != null && !entity.pic.isEmpty()) {
                    Glide.with(context).load(entity.pic).error(R.mipmap.defult_banner).into(img);
                } else {
                    img.setImageResource(R.mipmap.defult_banner);
                }

                img.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(img);
            }
            carousels.setViews(views, 3000);
            carousels.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(CarouselPictures.class.getSimpleName(), "carousels");
        }
    }

    public static void setStringPicture(Carousels carousels, List<String> list,Context context) {
        try {

            List views = new ArrayList();
            for (String entity : list) {
                ImageView img = new ImageView(context);
                Glide.with(context).load(entity).error(R.mipmap.defult_banner).into(img);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(img);
            }
            carousels.setViews(views, 3000);
            carousels.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(CarouselPictures.class.getSimpleName(), "carousels");
        }
    }

}
