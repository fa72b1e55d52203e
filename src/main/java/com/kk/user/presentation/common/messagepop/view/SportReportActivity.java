/*
 * Shows one class's sport report and a form for rating the coach. initData reads the class id from
 * the launching intent and asks the presenter for the report. getInfoSuccess fills the summary
 * text and, unless a comment already exists, builds one star-rating row per question plus
 * selectable tags. Submitting checks that every question has a mark, serializes the marks and the
 * checked tag IDs, and posts them through the presenter; upLoadSuccess then locks the form. The
 * "view report" link requests the web detail, which getH5DetailSuccess opens in a web view.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.common.messagepop.presenter.MessageReportPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.adapter.CommentTagAdapter;
import com.kk.user.presentation.course.online.model.CommentTagEntity;
import com.kk.user.presentation.me.model.CommentQuestionEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.CircularImage;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动报告推荐课程弹窗
 */
public class SportReportActivity extends BaseTitleActivity implements SportReportView {

    @BindView(R.id.iv_avatar)
    CircularImage mIvAvatar;
    @BindView(R.id.tv_score)
    TextView      mTvScore;
    @BindView(R.id.tv_rank)
    TextView      mTvRank;
    @BindView(R.id.tv_calories)
    TextView      mTvCalories;
    @BindView(R.id.tv_weight)
    TextView      mTvWeight;
    @BindView(R.id.iv_body)
    ImageView     mIvBody;
    @BindView(R.id.tv_bad)
    TextView      mTvBad;
    @BindView(R.id.tv_view_report)
    TextView      mTvViewReport;
    @BindView(R.id.ll_point)
    LinearLayout  mLlPoint;
    @BindView(R.id.gv_tag)
    NoScrollGridView mGvTag;
    @BindView(R.id.ll_tag)
    LinearLayout  mLlTag;
    @BindView(R.id.recommend_course_edit)
    EditText      mRecommendCourseEdit;
    @BindView(R.id.recommend_course_submit_btn)
    Button        mRecommendCourseSubmitBtn;
    @BindView(R.id.ll_comment)
    LinearLayout  mLlComment;
    @BindView(R.id.ll_questions_panel)
    LinearLayout mLlQuestionsPanel;

    /**
     * Backs tagAdapter; the adapter is created over this list before any server tags arrive.
     */
    private List<CommentTagEntity> tagList = new ArrayList<>();
    private CommentTagAdapter tagAdapter;

    /**
     * One entry per rating question, in the same order as the rows added to mLlQuestionsPanel; a
     * mark of 0 means not yet rated.
     */
    private List<CommentQuestionEntity> questionList;
    /**
     * Filled from the report response and sent with the comment; it stays 0 until getInfoSuccess
     * runs.
     */
    private long coachId;
    /**
     * Set first from the intent extra, then replaced by the id returned in the report response.
     */
    private String classId;

    /**
     * Uses the same "classid" extra key that initData reads back.
     */
    public static void startSportReportActivity(Activity activity, String classesId) {
        Intent intent = new Intent(activity, SportReportActivity.class);
        intent.putExtra("classid", classesId);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // Elsewhere mPresenter is cast to MessageReportPresenter, which matches the type built
        // here.
        return new MessageReportPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_report;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_recommend_course));
    }

    @Override
    protected void initData() {
        super.initData();

        // Starts empty so that row index i in getInfoSuccess lines up with questionList index i.
        questionList = new ArrayList<>();
        tagAdapter = new CommentTagAdapter(tagList, this);
        mGvTag.setAdapter(tagAdapter);
        if (getIntent() != null) {
            classId = getIntent().getStringExtra("classid");
        }
        // With no class id, no report is requested and the screen keeps its empty layout.
        if(!TextUtils.isEmpty(classId)) {
            DialogUtils.showLoadingDialog(this, "正在获取报告信息...");
            ((MessageReportPresenter) mPresenter).getReportInfo(classId);
        }
        mRecommendCourseSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        mTvViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same id guard as above, so the detail request never goes out with an empty
                // class id.
                if(!TextUtils.isEmpty(classId)){
                    DialogUtils.showLoadingDialog(SportReportActivity.this, getString(R.string.string_loading));
                    ((MessageReportPresenter) mPresenter).getReportDetail(classId);
                }
            }
        });

    }

    @Override
    public void getInfoSuccess(ResponseSportReportEntity entity) {
        if (entity != null) {
            // Replaces both ids with the server's values, so a later post uses the ids from the
            // response.
            coachId = entity.coach_id;
            classId = entity.classes_id;
            ImageLoader.loadSquareAvatar(SportReportActivity.this, UserProfileManager.getAvatarUrl(), -1, mIvAvatar);
            if(entity.report != null) {
                mTvScore.setText(entity.report.score);
                // Converted to a String so that a numeric ranking is shown as text rather than
                // read as a resource id.
                mTvRank.setText(String.valueOf(entity.report.ranking));
                mTvCalories.setText(entity.report.calorie);
                mTvWeight.setText(entity.report.lost_weight);
                mTvBad.setText(entity.report.body);
            }
            // An existing comment hides the comment and tag areas and disables the button, so no
            // question rows are built and questionList stays empty.
            if (entity.has_comment) {
                // 已经评价
                mLlComment.setVisibility(View.GONE);

                mLlTag.setVisibility(View.GONE);
                mRecommendCourseSubmitBtn.setText("已评价");
                mRecommendCourseSubmitBtn.setClickable(false);
            } else {
                if (entity.comment != null && entity.comment.size() > 0) {
                    for (int i = 0, size=entity.comment.size(); i < size; i++) {
                        // Inflated against the panel without attaching, so the RelativeLayout
                        // params exist for the rules below; the row is added later with its own
                        // margins.
                        final View itemView = LayoutInflater.from(SportReportActivity.this).inflate(R.layout.item_comments_coach, mLlQuestionsPanel, false);
                        ((RelativeLayout.LayoutParams)itemView.findViewById(R.id.tv_question).getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ((RelativeLayout.LayoutParams)itemView.findViewById(R.id.rb_star).getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ((RelativeLayout.LayoutParams)itemView.findViewById(R.id.ll_declare).getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The tag stores the row's index so that the rating listener can find its
                        // entry in questionList.
                        itemView.setTag(i);
                        CommentQuestionEntity question = new CommentQuestionEntity();
                        question.question_id = entity.comment.get(i).question_id;
                        // Each question starts unrated, which keeps isAllRated false until the
                        // user sets a star count.
                        question.mark = 0;
                        questionList.add(question);
                        if (!TextUtils.isEmpty(entity.comment.get(i).question)) {
                            TextView tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
                            tvQuestion.setText(entity.comment.get(i).question);
                        }
                        RatingBar bar = (RatingBar) itemView.findViewById(R.id.rb_star);
                        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                            @Override
                            public void onRatingChange(int mark) {
                                // Reads the row index back from the tag; for example, rating the
                                // second row with 4 stars sets questionList.get(1).mark to 4.
                                questionList.get((int) itemView.getTag()).mark = mark;
                            }
                        });

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Ten dp of space above and below each row, converted to pixels for the
                        // current screen density.
                        lp.setMargins(0, DensityUtils.dpTopx(this, 10.0F), 0, DensityUtils.dpTopx(this, 10.0F));

                        // The same hint labels are added under the stars of every question row.
                        if (entity.hints != null && entity.hints.size() != 0) {
                            LinearLayout llDeclare = (LinearLayout)itemView.findViewById(R.id.ll_declare);
                            for (int j = 0; j < entity.hints.size(); j++) {
                                TextView text = new TextView(SportReportActivity.this);
                                text.setText(entity.hints.get(j));
                                text.setGravity(Gravity.CENTER);
                                text.setTextSize(10);
                                // Zero width with weight 1 splits the row evenly; three hints each
                                // take a third of the width.
                                text.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                                llDeclare.addView(text);
                            }
                            llDeclare.setVisibility(View.VISIBLE);
                        }
                        mLlQuestionsPanel.addView(itemView, lp);
                    }
                }
                if(entity.tags != null){
                    // Tags are loaded only when no comment exists yet, so a rated class shows no
                    // tags.
                    tagAdapter.setData(entity.tags);
                }
            }
        }
    }

    private void submitComment() {
        // The analytics event is logged before validation, so taps that fail the check are counted
        // too.
        MobclickAgent.onEvent(SportReportActivity.this, "3D1_AttendClass_SportReportList_CourseEvaluation_PostReply");
        if (isAllRated()) {
            // Collects the IDs of the checked tags into a JSON array; tags 2 and 5 give "[2,5]",
            // and no selection gives "[]".
            String checkedDataJson = JSONArray.toJSONString(tagAdapter.getCheckedID().toArray(new Integer[0]));
            String jsonMark = questionsToJson();
            // questionsToJson returns null if serialization throws, which shows the error toast
            // here.
            if(!TextUtils.isEmpty(jsonMark)) {
                postComment(jsonMark, checkedDataJson);
            } else {
                ToastUtils.showToast("数据错误，请稍后再试");
            }

        } else {
            ToastUtils.showToast("请对教练作出评价");
        }
    }

    /**
     * Returns true for an empty list, so a class with no questions can be submitted with only text
     * and tags. Null entries are skipped, and a list that was never created returns false.
     */
    private boolean isAllRated() {
        if (questionList != null) {
            for (CommentQuestionEntity question : questionList) {
                if (question != null && question.mark == 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void postComment(String jsonMark, String tagData) {
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        // An empty jsonMark falls back to an empty JSON array; the comment text is trimmed before
        // sending.
        if (!TextUtils.isEmpty(jsonMark)) {
            ((MessageReportPresenter) mPresenter).postCourseComment(coachId, classId, mRecommendCourseEdit.getText().toString().trim(), jsonMark, tagData);
        } else {
            ((MessageReportPresenter) mPresenter).postCourseComment(coachId, classId, mRecommendCourseEdit.getText().toString().trim(), "[]", tagData);
        }
    }

    @Override
    public void upLoadSuccess() {
        // Notifies other EventBus listeners with event code 50 that a comment was posted.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(50));
        mGvTag.setVisibility(View.GONE);
        mRecommendCourseSubmitBtn.setText("已评价");
        mRecommendCourseSubmitBtn.setClickable(false);
        mRecommendCourseSubmitBtn.setBackgroundResource(R.drawable.bg_disable_confrim);
        mLlComment.setVisibility(View.GONE);
        // Turns off every rating bar in the panel so that marks cannot change after posting; each
        // child row is expected to contain rb_star.
        for(int i = 0; i < mLlQuestionsPanel.getChildCount(); i++){
            RatingBar bar = (RatingBar) mLlQuestionsPanel.getChildAt(i).findViewById(R.id.rb_star);
            bar.setmClickable(false);
        }
    }

    private String questionsToJson() {
        String jsonString = null;
        try {
            // Serializes each question's fields, including question_id and mark, into a JSON array
            // in row order.
            jsonString = JSON.toJSONString(questionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e("mark json:" + jsonString);
        return jsonString;
    }

    @Override
    public void getH5DetailSuccess(SportReportUrlResponseEntity entity) {
        // Opens the report page in the web view with the share page URL, title and text, keyed as
        // "sport_report".
        KKWebViewActivity.startSportReport(this,CommonUtils.getRequest(entity.app_h5),"sport_report",
                CommonUtils.getRequest(entity.share_h5),entity.share_title,entity.share_text,true);
    }
}
