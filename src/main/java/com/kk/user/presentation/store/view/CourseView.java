/*
 * Builds a card for one course by inflating course_buy_item into this FrameLayout and keeping
 * references to its parts. The buy button and the background report taps to an
 * OnBackgroundListener with tag 2 or 1 and the bean given at construction. The video area opens
 * PromoPlayerActivity with the stored path. The buy button text is chosen once, in initViews, from
 * the bean's course type. The setters fill in text and the picture and skip empty values, and
 * setLayoutParams(LinearLayout) appends the card to a parent.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.online.view.PromoPlayerActivity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;

/**
 * 课程视图
 */
public class CourseView extends FrameLayout {
    private ImageView picture; // 课程图片
    private TextView nameView; // 课程名称
    private TextView numbersView; // 课程人数
    private RelativeLayout backgroundLayout; // 课程背景
    private TextView subTitleView; // 课程子标题
    private TextView buyButton; // 立即购买
    private ImageView rechargeTipView; // 充值提示图片
    private LinearLayout videoLayout; // 课程宣传视频
    private OnBackgroundListener backgroundListener; // 课程监听器
    /**
     * Null when the card comes from the XML constructor, and passed unchanged to the listener on
     * every tap.
     */
    private ResponseCourseBuyListEntity.CourseListBean courseBean;
    /**
     * Set only by setCourseItemBuyVideo, so it stays null until that call.
     */
    private String videoPath;

    /**
     * initViews reads the course type of courseItem, when one is given.
     */
    public CourseView(@NonNull Context context, ResponseCourseBuyListEntity.CourseListBean courseItem) {
        super(context);
        // Must be assigned before initViews, which reads its course type to choose the button
        // text.
        this.courseBean = courseItem;
        initViews();
    }


    public CourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // No bean is given here, so the button shows the purchase text and taps pass a null bean.
        super(context, attrs);
        initViews();
    }


    /**
     * 初始化View
     */
    private void initViews() {
        // 将布局添加到FrameLayout中
        addView(LayoutInflater.from(getContext()).inflate(R.layout.course_buy_item, null));
        // The lookups search the just-added layout, so every id must exist in course_buy_item, or
        // later calls on these fields fail.
        picture = (ImageView) findViewById(R.id.course_item_buy_pics);
        videoLayout = (LinearLayout) findViewById(R.id.course_item_buy_video);
        buyButton = (TextView) findViewById(R.id.course_item_buy_now);
        nameView = (TextView) findViewById(R.id.course_item_buy_name);
        rechargeTipView = (ImageView) findViewById(R.id.iv_recharge_tip);
        numbersView = (TextView) findViewById(R.id.course_item_buy_numbers);
        subTitleView = (TextView) findViewById(R.id.course_sub_title);
        backgroundLayout = (RelativeLayout) findViewById(R.id.course_item_background);
        // 按钮上的立即购买
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A buy tap without a listener is dropped.
                if (backgroundListener != null){
                    backgroundListener.onBackground(2, courseBean);
                }
            }
        });
        // 背景布局
        backgroundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 marks a tap on the card background, not on the buy button.
                backgroundListener.onBackground(1, courseBean);
            }
        });

        // 点击课程宣传视频
        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path returns without starting the player. CourseBuyFragment only sets
                // non-empty URLs.
                if (videoPath.isEmpty()) {
                    return;
                }
                Intent openAudioIntent = new Intent();
                // The player receives the URL under the extra key "path".
                openAudioIntent.putExtra("path", videoPath);
                openAudioIntent.setClass(CourseView.this.getContext(), PromoPlayerActivity.class);
                CourseView.this.getContext().startActivity(openAudioIntent);
            }
        });

        // Only course type 2 gets the recharge text and the tip image. Any other type, or a null
        // bean, gets the purchase text with the tip hidden.
        if (courseBean != null && courseBean.getCourse_type() == 2) { // 将该按钮的文字修改为充值，并且显示充值提示图片
            buyButton.setText("立即充值");
            rechargeTipView.setVisibility(VISIBLE);
        }else {
            buyButton.setText("立即购买");
            rechargeTipView.setVisibility(GONE);
        }
    }

    /**
     * 设置课程的名称
     * @param title 课程的名字
     */
    public void setTitle(String title){
        // An empty title keeps the current text. The title must not be null, because equals is
        // called on it.
        if (title.equals("")){
            return;
        }
        nameView.setText(title);
    }

    /**
     * 设置课程的人数
     * @param numbers 课程的人数
     */
    public void setNumbers(String numbers){
        // TextUtils.isEmpty also accepts null, so a missing count leaves the current text.
        if (TextUtils.isEmpty(numbers)){
            return;
        }
        numbersView.setText(numbers);
    }

    /**
     * 设置课程的海报
     */
    public void setPicture(String url) {
        // The URL must not be null. An empty URL skips loading and leaves the current image.
        if (url.equals("")){
            return;
        }
        ImageLoader.loadNormalImage(getContext(), url, -1, picture);
    }

    /**
     * 设置课程的子标题
     * @param subTitle 课程的子标题
     */
    public void setSubTitle(String subTitle) {
        if (subTitle.equals("")){
            return;
        }
        subTitleView.setText(subTitle);
    }

    /**
     * 将该View添加到LinearLayout中去
     */
    public void setLayoutParams(LinearLayout linearLayout) {
        // Layout-param margins are in pixels, so the 12 is 12 pixels whatever the screen density.
        // addView appends the card after any existing children.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 12;
        setLayoutParams(layoutParams);
        linearLayout.addView(this);
    }

    /**
     * 隐藏购买按钮和课程人数
     * */
    public void setCourseItemGone(){
        // Nothing here sets these views back to visible once hidden.
        buyButton.setVisibility(GONE);
        numbersView.setVisibility(GONE);
    }

    /**
     * 设置是否有视频显示
     * @param url 播放视频地址
     */
    public void setCourseItemBuyVideo(String url) {
        // The path is stored first so that a later tap on the now-visible video area has a URL to
        // play.
        videoPath = url;
        videoLayout.setVisibility(VISIBLE);
    }

    /**
     * 课程背景点击监听
     */
    public interface OnBackgroundListener{
        /**
         * tag is 1 for a background tap and 2 for a buy-button tap, and courseBean is the card's
         * construction bean, which may be null.
         */
        void onBackground(int tag, ResponseCourseBuyListEntity.CourseListBean courseBean);
    }

    /**
     * 设置课程监听器
     * @param listener 监听器
     */
    public void setOnBackgroundClickListener(OnBackgroundListener listener){
        this.backgroundListener = listener;
    }

}
