/*
 * Builds bottom-anchored PopupWindows and shows them at once, including two share menus. Each
 * entry in those menus dismisses the popup before calling the matching ShareListener method. Both
 * menus go through createPopWindowFromBottom, which hands a layout id to PopupBuilder. The
 * builder's create passes its stored settings to createDefault, which inflates or takes the
 * content view, configures the window and shows it in one step. Because showing happens inside
 * create, every setter must be called before create.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.kk.user.R;
import com.kk.user.core.listener.ShareListener;

public class ShareWindows {

    public static PopupWindow showShare(View contentView, ShareListener listener) {
        // The popup is already on screen when this returns; callers can use the returned window to
        // dismiss it later.
        final PopupWindow popupWindow = createPopWindowFromBottom(contentView, R.layout.view_weixin_share);

        popupWindow.getContentView().findViewById(R.id.ll_weixin_friend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first means the menu closes even when listener is null.
                popupWindow.dismiss();
                if(listener!=null){
                    listener.shareFriends();
                }
            }
        });

        popupWindow.getContentView().findViewById(R.id.ll_weixin_circle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(listener!=null){
                    listener.shareCircle();
                }
            }
        });
        popupWindow.getContentView().findViewById(R.id.ll_weixin_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(listener!=null){
                    listener.shareCollect();
                }
            }
        });

        return popupWindow;
    }

    /**
     * Follows the same pattern as showShare with three code-sharing targets, but the window is not
     * returned, so callers cannot dismiss it themselves.
     */
    public static void showExchangeCodeShare(View contentView, ShareListener listener) {
        final PopupWindow popupWindow = createPopWindowFromBottom(contentView, R.layout.view_code_share);
        popupWindow.getContentView().findViewById(R.id.ll_weixin_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(listener != null){
                    listener.shareCodeWechat();
                }
            }
        });

        popupWindow.getContentView().findViewById(R.id.ll_sms_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(listener != null){
                    listener.shareCodeSMS();
                }
            }
        });
        popupWindow.getContentView().findViewById(R.id.ll_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(listener != null){
                    listener.shareCodeQQ();
                }
            }
        });
    }

    /**
     * Although the parameter is typed Object, contentView must be a layout resource id or a View.
     * The popup uses all PopupBuilder defaults and appears at the bottom of the anchor's window.
     */
    public static PopupWindow createPopWindowFromBottom(View anchor,Object contentView){
        return new PopupBuilder(anchor,contentView).create();
    }

    public static class PopupBuilder{
        /**
         * Defaults are bottom gravity, full width, content height, focusable, outside touchable,
         * and the AnimationFromBottom style.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean outsideTouchable = true,focusable = true;
        private boolean showAtCurrentPosition = false;
        private int width=WindowManager.LayoutParams.MATCH_PARENT,height = WindowManager
                .LayoutParams.WRAP_CONTENT;
        private int offsetX = 0,offsetY = 0;
        private int animationStyle = R.style.AnimationFromBottom;
        private View anchorView;
        private Object content;

        public PopupBuilder(View anchor,Object content){
            this.anchorView = anchor;
            this.content = content;
        }

        public PopupBuilder setGravity(int gravity){
            this.gravity = gravity;
            return this;
        }
        public PopupBuilder setShowAtCurrentPosition(boolean flag){
            this.showAtCurrentPosition = flag;
            return this;
        }

        public PopupBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PopupBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PopupBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public PopupBuilder setOffsetY(int offsetY){
            this.offsetY = offsetY;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable){
            this.focusable  = focusable;
            return this;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * This method ignores the builder's fields and uses only its arguments, so it can be
         * called directly with custom settings. An Integer is inflated with the anchor's context
         * and no parent, a View is used as is, and any other object leaves the content view null.
         */
        public PopupWindow createDefault(View anchor, Object contentView, int gravity
                ,boolean outsideTouchable,boolean focusable,boolean showAtCurrentPosition
                ,int width,int height,int offsetX,int offsetY,int animationStyle){

            View view = null;
            if(contentView instanceof Integer){
                Context context = anchor.getContext();
                view = LayoutInflater.from(context).inflate((Integer)contentView,null,false);
            }

            if(contentView instanceof View){
                view = (View)contentView;
            }

            final PopupWindow popupWindow =
                    new PopupWindow(view, width, height,focusable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.update();

            // The translucent dark backdrop is set only when outside touches are enabled.
            if(outsideTouchable) {
                ColorDrawable dw = new ColorDrawable(0x33000000);
                popupWindow.setBackgroundDrawable(dw);
            }
            // Passing -1 skips setAnimationStyle and keeps the PopupWindow's own animation.
            if(animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }

            // showAsDropDown places the popup below the anchor, shifted by the offsets.
            // showAtLocation positions it in the anchor's window by gravity. With the default
            // BOTTOM gravity and offsetY 0 the popup sits flush with the window's bottom edge, and
            // offsetY 20 lifts it by 20 pixels.
            if(showAtCurrentPosition){
                popupWindow.showAsDropDown(anchor, offsetX, offsetY);
            }else{
                popupWindow.showAtLocation(anchor, gravity, offsetX, offsetY);
            }
            return popupWindow;
        }

        /**
         * Builds and shows the popup in one call, using the values set through the chained
         * setters.
         */
        public PopupWindow  create(){
            return createDefault(anchorView,content,gravity
                    ,outsideTouchable,focusable,showAtCurrentPosition
                    ,width,height,offsetX,offsetY,animationStyle);
        }
    }

}
