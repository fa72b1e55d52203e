/*
 * Shows the summary screen after a course or course series is finished, and lets the user share it
 * or close it. On start, initData either asks CourseSharePresenter to load a stored result by
 * uuid, or uploads the new result and builds a local summary from the player's current course. The
 * presenter then fills the screen through the CourseDetailView callbacks. The share link it
 * delivers is kept in shareUrl until the share button is tapped. The sport type is read once, when
 * the activity is constructed, and decides how the titles word the run count.
 */
package com.kk.user.presentation.course.online.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.player.services.structure.entity.CourseItem;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.presentation.common.courseshare.CourseShareAdapter;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.ShareUrl;
import com.kk.user.presentation.course.online.presenter.CourseSharePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ShareWindows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程或系列课程完成分享界面 UI
 *
 */

public class CourseShareActivity extends BaseActivity implements View.OnClickListener ,CourseDetailView{

    private LinearLayout summaryLayout;

    private ListView listView;

    private TextView titleView;

    private TextView secondaryTitleView;

    private TextView trainingLocationView;

    private TextView difficultyView;

    private TextView timeView;

    private TextView actionView;

    private TextView kcalView;

    private TextView summaryView;

    private CourseSharePresenter presenter;

    private ShareUrl shareUrl;

    private ImageView shareButton;

    private TextView closeButton;

    private TextView carryOutView;

    //当前时间
    private TextView currentTimeView;

    /**
     * Copied from KKGeneral.mType in the constructor, so later changes to that static value do not
     * affect this screen. Values 2 and 3 make submitLocalResult leave out the run count.
     */
    private int sportType;

    public CourseShareActivity() {
        super();
        sportType= KKGeneral.mType;
    }

    /**
     * Sets the fullscreen flag first and then calls the base setup, so the flag is already on the
     * window when the base code runs.
     */
    @Override
    protected void initWindows() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initWindows();
    }

    /**
     * The share and close buttons live in the list header inflated here. They are looked up on
     * that inflated view because the header is only shown as part of the ListView.
     */
    @Override
    protected void findViews() {
        super.findViews();
        listView = (ListView) findViewById(R.id.course_share_lv);
        View view = View.inflate(this, R.layout.encode_share_head, null);
        listView.setAdapter(null);
        listView.addHeaderView(view);

        titleView=(TextView) findViewById(R.id.share_title);
        secondaryTitleView=(TextView) findViewById(R.id.share_title2);
        trainingLocationView=(TextView) findViewById(R.id.share_title3);
        difficultyView=(TextView) findViewById(R.id.share_title4);
        carryOutView=(TextView) findViewById(R.id.share_title5);

        timeView=(TextView) findViewById(R.id.share_time);
        actionView=(TextView) findViewById(R.id.share_action);
        kcalView=(TextView) findViewById(R.id.share_kcal);

        summaryView=(TextView) findViewById(R.id.stare_summary);
        summaryLayout=(LinearLayout) findViewById(R.id.stare_custom_ly);

        shareButton = (ImageView) view.findViewById(R.id.course_share_btn);
        closeButton=(TextView) view.findViewById(R.id.courseClose);
        currentTimeView=(TextView) findViewById(R.id.currentTime);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * The presenter gets this view before any request starts, so every callback can reach the
     * screen. If the extras carry a "uuid", an existing result is fetched remotely. Otherwise the
     * result passed in the extras is uploaded, and submitLocalResult builds a local summary. The
     * base initData runs last.
     */
    @Override
    protected void initData() {
        presenter=(CourseSharePresenter) getPresenter();
        presenter.setICourseView(this);
        Bundle mBundle = getIntent().getExtras();
        if(mBundle != null && mBundle.getString("uuid") != null){
            presenter.executeRemote(getIntent().getExtras().getString("uuid"));
        }else{
            // amountTime arrives as an int and is turned into a String for the upload. The other
            // values are read as Strings under the same keys the caller put them in.
            presenter.executeUpload(getIntent().getExtras().getInt("amountTime") + "",
                    mBundle.getString("sport_type"),
                    mBundle.getString("calorie"),
                    mBundle.getString("course_code"),
                    mBundle.getString("classes_id"),
                    mBundle.getString("all_aciton"),
                    mBundle.getString("current_action")
            );
            submitLocalResult();
        }
        super.initData();
    }

    @Override
    public void showTitle(String title) {
            titleView.setText(title);
    }

    @Override
    public void showSecondary(String secondary) {
        secondaryTitleView.setText(secondary);
    }

    @Override
    public void showTrainingLocation(String trainingLocation) {
        trainingLocationView.setText(trainingLocation);
    }

    @Override
    public void showDifficulty(String difficulty) {
        difficultyView.setText(difficulty);
    }

    @Override
    public void shwDuration(String duration) {
        timeView.setText(duration);
    }

    @Override
    public void showAction(String actionTime) {
        actionView.setText(actionTime);
    }

    @Override
    public void showKcal(String kcal) {
        kcalView.setText(kcal);
    }

    @Override
    public void showCarryOut(String carryout) {
          carryOutView.setText(carryout);
    }

    /**
     * The adapter is rebuilt on each call, so a second call replaces the rows instead of adding to
     * them.
     */
    @Override
    public void showListView(List<CourseEncodeResponse1.ActionDurationTimesBean> data) {
        CourseShareAdapter mAdapter = new CourseShareAdapter(this, data);
        listView.setAdapter(mAdapter);
    }

    /**
     * The summary block is made visible only when the presenter supplies a summary.
     */
    @Override
    public void showSummary(String summary) {
        summaryLayout.setVisibility(View.VISIBLE);
        summaryView.setText(summary);
    }

    /**
     * Keeps the link for later. Until this runs, shareUrl is null and the share button does
     * nothing.
     */
    @Override
    public void showShareUrl(ShareUrl shareUrl) {
        this.shareUrl=shareUrl;
    }

    /**
     * Null or empty text hides the time view. The text is set in either case.
     */
    @Override
    public void showOverTime(String overTime) {
        if(overTime==null || overTime.isEmpty()){
            currentTimeView.setVisibility(View.GONE);
        }
        currentTimeView.setText(overTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_share_btn:

                if (shareUrl == null) {
                    return;
                }
                // The stored share URL goes through UrlBuilder.getReqeust before it is handed to
                // the share popup.
                String url = UrlBuilder.getReqeust(shareUrl.getShareUrl());
                showShareDialog(shareUrl.getShareTitle(), shareUrl.getShareText(), url);
                break;
            case R.id.courseClose:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the share popup over the ll_root view. Each of the three targets calls
     * CommonUtils.share2weixin with the same title, text and url, and differs only in the first
     * argument: 0, 1 or 2.
     */
    private void showShareDialog(final String title, final String text, final String url) {
        ShareWindows.showShare(findViewById(R.id.ll_root), new ShareListener() {
            @Override
            public void shareFriends() {
                super.shareFriends();
                CommonUtils.share2weixin(0, title, text, url, 7);
            }

            @Override
            public void shareCircle() {
                super.shareCircle();
                CommonUtils.share2weixin(1, title, text, url, 7);
            }

            @Override
            public void shareCollect() {
                super.shareCollect();
                CommonUtils.share2weixin(2, title, text, url, 7);
            }
        });
    }


    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_share_actvity;
    }

    /**
     * Builds a CourseEncodeResponse1 from the course held by the PlayerSectionController
     * singleton, the action list and the kcal and time extras, then gives it to the presenter with
     * executeLocal. The result shows without a server round trip.
     */
    private void submitLocalResult(){

        CourseItem item= PlayerSectionController.getInstance().courseItem();
        CourseEncodeResponse1 encodeResponse1=new CourseEncodeResponse1();
        encodeResponse1.setTitle1("恭喜你完成本次训练");
        // For sport types 2 and 3 the titles carry only the course name, and times is "0". For any
        // other type the run counter is added. With the name "Core" and KKGeneral.time equal to 3,
        // title2 is "Core 第3次" and title5 is "已完成 Core 3次".
        if(sportType==2|| sportType==3){
            encodeResponse1.setTitle2(item.name);
            encodeResponse1.setTimes("0");
            encodeResponse1.setTitle5("已完成 "+item.name);
        }else {
            encodeResponse1.setTitle2( item.name + " " + "第" +KKGeneral.time + "次");
            encodeResponse1.setTimes(KKGeneral.time);
            encodeResponse1.setTitle5("已完成 "+item.name +" "+KKGeneral.time+"次");
        }
        encodeResponse1.setTitle3("锻炼部位:"+item.target_bodys);
        encodeResponse1.setTitle4("难度: "+item.difficulty_level);
        encodeResponse1.setCourse_code(item.courseCode);
        encodeResponse1.setCourse_id(item.id);
        encodeResponse1.setCourse_name(item.name);
        encodeResponse1.setSport_type(sportType);
        encodeResponse1.setAction_duration_times(convertActionDurations(PlayerSectionController.getInstance().getmCourseShare()));
        // amountKcal and amountTime are read as ints from the same extras that started the screen.
        encodeResponse1.setAmountKcal(getIntent().getExtras().getInt("amountKcal"));
        encodeResponse1.setAmountTime(getIntent().getExtras().getInt("amountTime"));
        encodeResponse1.setOver_time(currentTimeString());
        presenter.executeLocal(encodeResponse1,this);

    }

    /**
     * Formats the current time in the device's default time zone: the day as year-month-day, then
     * four spaces, then hours and minutes.
     */
    private String currentTimeString(){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd    HH:mm");
        String dateString=sdf.format(System.currentTimeMillis());
        return dateString;
    }

    // 只保留类型为 1 且时长不少于 2 的动作
    private List<CourseEncodeResponse1.ActionDurationTimesBean> convertActionDurations(List<CourseEncodeResponse.ActionDurationTimesBean> durationTimes){
        // Copies every kept entry field by field into the other bean type. Given three entries
        // with (type 1, 5), (type 1, 1) and (type 2, 10), only the first is kept, because the
        // second is under 2 and the third is not type 1. The result is a new list, and the input
        // is not changed.
        List<CourseEncodeResponse1.ActionDurationTimesBean> ActionDuration1=new ArrayList<>();
        for(int i=0;i<durationTimes.size();i++){
            if(durationTimes.get(i).getAction_type()==1 && durationTimes.get(i).getDuration_time()>=2){
                CourseEncodeResponse1.ActionDurationTimesBean encodeItem=new CourseEncodeResponse1.ActionDurationTimesBean();
                encodeItem.setAction_code(durationTimes.get(i).getAction_code());
                encodeItem.setAction_id(durationTimes.get(i).getAction_id());
                encodeItem.setAction_name(durationTimes.get(i).getAction_name());
                encodeItem.setAction_thumbnail_pic(durationTimes.get(i).getAction_thumbnail_pic());
                encodeItem.setAction_type(durationTimes.get(i).getAction_type());
                encodeItem.setAction_video_url(durationTimes.get(i).getAction_video_url());
                encodeItem.setDuration_time(durationTimes.get(i).getDuration_time());
                ActionDuration1.add(encodeItem);
            }
        }
        return ActionDuration1;
    }


}
