/*
 * Header view for a course detail page, inflated from header_video_detail, showing the course
 * image, name, stats, difficulty stars, participants and a list of action rows. setData fills the
 * stats from a private subject, which shows the my-plan entry, or from an online course, which
 * hides it. setActionDescContainer and setActionIndex both rebuild the action rows from the stored
 * list and mark the rows before the completed count as done. Tapping a row opens
 * PreviewActionPlayActivity. Shop and my-plan clicks go to the listener, and the question icon
 * shows a dialog that closes after three seconds.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CourseUsersEntity;
import com.kk.user.presentation.course.online.model.OnlineCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.widget.LoadingDialog;
import com.kk.user.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CourseActionHeaderView extends FrameLayout implements View.OnClickListener{
    private ImageView topPic;
    private TextView topName;
    private TextView duration;
    private TextView calories;
    private LinearLayout sporterAvatarPanel;
    private RatingBar difficultyBar;
    private TextView sporterAmount;
    private LinearLayout actionDescContainer;
    /**
     * Set in the three-argument constructor before initView runs, so initView can use it. The
     * other constructors assign the same value again.
     */
    private Context context = null;
    private TextView tools;
    private View rootView = null;
    private RelativeLayout myPlanLayout;
    private TextView targetBody;
    private TextView apparatus;
    private TextView durationText;
    private TextView caloriesText;
    private ImageView shopIcon;
    private RelativeLayout bgLayout;
    private ImageView questionIcon;
    private LoadingDialog tipDialog;
    /**
     * Null until setListener is called, and shop and my-plan clicks do nothing while it is null.
     */
    private HeaderActionListener listener = null;


    // dismisses the tip dialog a while after it was shown
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 722 is the only message code used, and it matches the delayed message posted in
            // onClick.
            if (msg.what == 722) {
                // Checking isShowing avoids dismissing a dialog that is already closed when the
                // message arrives.
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        }
    };

    /**
     * The last list passed to setActionDescContainer, which refreshActions redraws from.
     */
    private ArrayList<CourseAction> actions;
    /**
     * The number of leading actions shown as completed. For example, with 5 actions and
     * completedCount 2, rows 0 and 1 get the completed mark.
     */
    private int completedCount;

    /**
     * Receives header clicks: goMyCoursePlan for the my-plan area and goToShoping for the shop
     * icon.
     */
    public interface HeaderActionListener{
        void goMyCoursePlan();
        void goToShoping();
    }
    public CourseActionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public CourseActionHeaderView(Context context) {
        // The call chain ends in the three-argument constructor, which already sets context and
        // inflates the views, so this assignment repeats that work.
        this(context,null);
        this.context = context;
    }

    public CourseActionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public void setListener(HeaderActionListener listener){
        this.listener = listener;
    }

    private View initView(Context context){
        rootView = View.inflate(context, R.layout.header_video_detail, null);
        topPic = (ImageView)rootView.findViewById(R.id.iv_top_image);
        topName = (TextView)rootView.findViewById(R.id.tv_top_name);
        duration = (TextView)rootView.findViewById(R.id.tv_during);
        calories = (TextView)rootView.findViewById(R.id.tv_calories);
        tools = (TextView)rootView.findViewById(R.id.tv_tools);
        actionDescContainer = (LinearLayout) rootView.findViewById(R.id.ll_action_desc_container);
        sporterAmount = (TextView)rootView.findViewById(R.id.tv_sporter_amount);
        sporterAvatarPanel = (LinearLayout)rootView.findViewById(R.id.tv_sporter_avatar_panal);
        difficultyBar = (RatingBar)rootView.findViewById(R.id.rb_diff);
        myPlanLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_plan);

        targetBody = (TextView) rootView.findViewById(R.id.tv_top_target_body);
        apparatus = (TextView) rootView.findViewById(R.id.tv_top_apparatus);
        durationText = (TextView) rootView.findViewById(R.id.tv_during_text);
        caloriesText = (TextView) rootView.findViewById(R.id.tv_calories_text);

        shopIcon = (ImageView)rootView.findViewById(R.id.iv_shop);
        // The shop and question icons are forced visible, whatever the layout's default.
        shopIcon.setVisibility(View.VISIBLE);
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bg);

        questionIcon = (ImageView)rootView.findViewById(R.id.iv_question);
        questionIcon.setVisibility(View.VISIBLE);
        questionIcon.setOnClickListener(this);

        int screenWidthpx = DensityUtils.getScreenWidthpx(context);
        // The minimum height keeps a 750:550 width-to-height ratio. On a 1080 px wide screen it is
        // 1080*550/750 = 792 px, and multiplying before dividing keeps integer precision.
        topPic.setMinimumHeight(screenWidthpx*550/750);
        shopIcon.setOnClickListener(this);
        myPlanLayout.setOnClickListener(this);

        addView(rootView);
        return rootView;
    }

    /**
     * Only the value 2 shows the my-plan area, and any other value hides it. A later setData call
     * overrides this.
     */
    public void setLayoutTag(int layoutTag){
        if(layoutTag == 2){
            myPlanLayout.setVisibility(View.VISIBLE);
        }else{
            myPlanLayout.setVisibility(View.GONE);
        }
    }
    public void setData(PrivateSubjectEntity privateCourseEntity){
        // A private subject always shows the my-plan area, even when the entity is null, and in
        // that case no other field changes.
        myPlanLayout.setVisibility(View.VISIBLE);
        if(privateCourseEntity != null){
            difficultyBar.setStar(privateCourseEntity.difficulty_number);
            // Concatenating with an empty string turns the value into text.
            duration.setText(privateCourseEntity.duration+"");
            calories.setText(privateCourseEntity.calorie+"");
            // An empty text leaves the view's current content, so values from an earlier setData
            // call can remain.
            if (!TextUtils.isEmpty(privateCourseEntity.apparatus)){
                apparatus.setText(privateCourseEntity.apparatus);
            }
            if (!TextUtils.isEmpty(privateCourseEntity.target_bodys)){
                targetBody.setText(privateCourseEntity.target_bodys);
            }
            // Unlike the online-course overload, this requests the image even when the url is
            // empty.
            ImageLoader.loadFullWidthImage(getContext(), privateCourseEntity.app_pic_url, R.drawable.ic_kk_default_square_big, topPic);
            if (!TextUtils.isEmpty(privateCourseEntity.name)){
                topName.setText(privateCourseEntity.name);
            }
            if (!TextUtils.isEmpty(privateCourseEntity.duration_text)){
                durationText.setText(privateCourseEntity.duration_text);
            }
            if (!TextUtils.isEmpty(privateCourseEntity.calorie_text)){
                caloriesText.setText(privateCourseEntity.calorie_text);
            }
        }
    }
    public void setData(OnlineCourseEntity onlineCourseEntity){
        // An online course always hides the my-plan area, even when the entity is null.
        myPlanLayout.setVisibility(View.GONE);
        if(onlineCourseEntity != null){
            difficultyBar.setStar(onlineCourseEntity.difficulty_number);
            // Uses video_duration for the duration figure, where the private-subject overload uses
            // duration.
            duration.setText(onlineCourseEntity.video_duration+"");
            calories.setText(onlineCourseEntity.calorie+"");
            if (!TextUtils.isEmpty(onlineCourseEntity.apparatus)){
                apparatus.setText(onlineCourseEntity.apparatus);
            }
            if (!TextUtils.isEmpty(onlineCourseEntity.target_bodys)){
                targetBody.setText(onlineCourseEntity.target_bodys);
            }
            if (!TextUtils.isEmpty(onlineCourseEntity.app_pic_url)){
                ImageLoader.loadFullWidthImage(getContext(), onlineCourseEntity.app_pic_url, R.drawable.ic_kk_default_square_big, topPic);
            }
            if (!TextUtils.isEmpty(onlineCourseEntity.name)){
                topName.setText(onlineCourseEntity.name);
            }

            // The labels are fixed here, while the private-subject overload takes them from the
            // entity.
            durationText.setText("时长（min）");
            caloriesText.setText("燃脂（kCal）");
        }
    }

    /**
     * Returns the top header image view height
     */
    public int getTopPicHeight(){
        // Returns 0 until the view has been laid out.
        return topPic.getHeight();
    }
    public void setActionIndex(int index){
        // Stores the count and then redraws all rows so the completed marks match it.
        completedCount = index;
        refreshActions();
    }
    public void setActionDescContainer(ArrayList<CourseAction> actions) {
        this.actions = actions;
        refreshActions();
    }
    private void refreshActions(){
        // With no actions, the container keeps its existing rows.
        if (actions==null||actions.isEmpty()){
            return;
        }
        Logger.e("----------------------------------------------------");
        // All rows are removed and rebuilt, so each call creates one new view per action.
        actionDescContainer.removeAllViews();
        int size = actions.size();
        for (int i = 0; i < size; i++) {
                CourseActionDescView actionDescView = new CourseActionDescView(context);
            // The tag stores the row index, which the click handler reads back as clickPosition.
            actionDescView.setTag(i);
            // Action type 1 stays 1, and every other type becomes 2, which hides a row that has a
            // picture and skips its texts.
            int actionType=actions.get(i).type==1?1:2;
            actionDescView.setActionContent(actions.get(i).thumbnail_pic, actions.get(i).name,actions.get(i).cycle_description,actionType);
            // The first row's picture is loaded a second time through setmIvActionPic. Because the
            // mapped type is only 1 or 2, never 3, this load always happens, even for an empty
            // url.
            if (i==0){
                actionDescView.setmIvActionPic(actions.get(i).thumbnail_pic,actionType);
            }
            if (i<completedCount ){
                actionDescView.setComplete(View.VISIBLE);

            }else {
                actionDescView.setComplete(View.GONE);
            }
            actionDescView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("111111111111111");
                    MobclickAgent.onEvent(getContext(), "click");
                    Intent intent = new Intent(CourseActionHeaderView.this.context, PreviewActionPlayActivity.class);
                    intent.putExtra("title", "示范视频加载中...");
                    // The intent carries only the title and the row position.
                    intent.putExtra("clickPosition",(Integer)v.getTag());
                    CourseActionHeaderView.this.context.startActivity(intent);
                }
            });
            actionDescContainer.addView(actionDescView);
        }
    }
    public void setAttendNumer(String amount){
        if (!TextUtils.isEmpty(amount)){
            // Appends 人 after the count, and an empty amount leaves the previous text.
            sporterAmount.setText(amount+"人");
        }
    }
    public void setAttendUserPic(List<CourseUsersEntity> list){
        // A null or empty list leaves the panel unchanged.
        if (list==null||list.size()==0){
            return;
        }
        // Avatars are appended without clearing the panel, so a second call adds the same users
        // again.
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each avatar is a square whose side is the panel's measured height, and that height
            // is 0 before the panel is measured.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sporterAvatarPanel.getMeasuredHeight(), sporterAvatarPanel.getMeasuredHeight());
            // The margins are raw pixels, 6 on each side.
            layoutParams.setMargins(6,6,6,6);
            imageView.setLayoutParams(layoutParams);
            sporterAvatarPanel.addView(imageView);

            if (!TextUtils.isEmpty(list.get(i).headimg_url)){
                ImageLoader.loadNormalImage(getContext(), list.get(i).headimg_url, R.drawable.ic_kk_default_square_small, imageView);
            }else {
                imageView.setImageResource(R.drawable.ic_kk_default_square_small);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_question:
                // A new dialog is created on every tap.
                tipDialog = new LoadingDialog(context);
                tipDialog.show();
                // Removing pending messages restarts the 3000 ms timer, so the dialog closes three
                // seconds after the latest tap.
                handler.removeMessages(722);
                handler.sendEmptyMessageDelayed(722,3000);
                break;
            case R.id.iv_shop:
                if(listener != null){
                    listener.goToShoping();
                }
                break;
            case R.id.rl_my_plan:
                if(listener != null){
                    listener.goMyCoursePlan();
                }
                break;
        }
    }
}
