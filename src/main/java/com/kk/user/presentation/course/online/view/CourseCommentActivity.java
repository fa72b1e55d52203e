/*
 * Shows a course rating form. It reads a class id from the launching intent and asks the presenter
 * for the question form. When the form arrives, it fills the header, builds one star-rating row
 * per question, pre-fills the default text and loads the selectable tags. Each row writes its star
 * count into the entry of commentQuestions at the row's own index, so row order and list order
 * must stay the same. On submit it checks the marks, serializes marks and checked tag ids to JSON,
 * and posts them with the typed text; upLoadSuccess then closes the loading dialog, dispatches an
 * event and finishes.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.adapter.CommentTagAdapter;
import com.kk.user.presentation.course.online.model.CommentTagEntity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.presenter.CourseCommentPresenter;
import com.kk.user.presentation.me.model.CommentQuestionEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论
 */


public class CourseCommentActivity extends BaseTitleActivity implements CommentQuestionView {

    @BindView(R.id.recommend_course_iv)
    ImageView mRecommendCourseIv;
    @BindView(R.id.recommend_content_name)
    TextView mRecommendContentName;
    @BindView(R.id.recommend_content_time)
    TextView mRecommendContentTime;
    @BindView(R.id.recommend_content_cals)
    TextView mRecommendContentCals;
    @BindView(R.id.recommend_score_tv)
    TextView mRecommendScoreTv;
    @BindView(R.id.score_tv_1)
    TextView mScoreTv1;
    @BindView(R.id.ll_questions_panel)
    LinearLayout mLlQuestionsPanel;
    @BindView(R.id.recommend_course_edit)
    EditText mRecommendCourseEdit;
    @BindView(R.id.recommend_course_anonymous_checkbox)
    CheckBox mRecommendCourseAnonymousCheckbox;
    @BindView(R.id.recommend_course_submit_btn)
    Button mRecommendCourseSubmitBtn;
    @BindView(R.id.root_view1)
    LinearLayout mRootView1;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.gv_tag)
    GridView mGvTag;

    /**
     * Read from the "class_id" extra, falling back to "" when the extras bundle lacks it; sent
     * both with the form request and with the post.
     */
    private
    String classId;
    /**
     * Stays 0 until onGetQuestionOk parses it from the response; it is passed to every post.
     */
    private long coachId;

    private CommentTagAdapter tagAdapter;

    /**
     * Set to true only when the response holds at least one question; it decides whether submit
     * checks and sends marks or sends "[]".
     */
    private boolean hasComments = false;
    /**
     * Starts empty and is given to the adapter; the fetched tags arrive later through
     * tagAdapter.setData.
     */
    private List<CommentTagEntity> tagList = new ArrayList<>();

    /**
     * Created in initData before the form request; onGetQuestionOk appends one entry per question
     * in response order, so index i belongs to the row tagged i.
     */
    private List<CommentQuestionEntity> commentQuestions;

    /**
     * Puts the class id under "class_id", the key initData reads back.
     */
    public static void startRecommendCourseActivity(
            Activity act, String classId) {
        Intent intent = new Intent(
                act, CourseCommentActivity.class);
        intent.putExtra("class_id", classId);
        act.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_recommend_course));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_comments;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseCommentPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Both the intent and its extras bundle must exist; otherwise the screen shows a toast and
        // closes.
        if (getIntent() != null && getIntent().getExtras() != null) {
            classId = getIntent().getExtras().getString("class_id", "");
            // Must exist before the request, because the callback appends to it.
            commentQuestions = new ArrayList<>();
            ((CourseCommentPresenter) mPresenter).getClasseSommentFormv2(classId);
            mRecommendCourseSubmitBtn.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    submit();
                }
            });
        } else {
            ToastUtils.showToast("数据错误，请稍后重试");
            finish();
        }

        tagAdapter = new CommentTagAdapter(tagList, this);
        mGvTag.setAdapter(tagAdapter);
    }

    /**
     * A null or empty mark string is replaced by "[]", so the presenter always receives a JSON
     * array for marks; tagIds passes through unchanged, including null. The loading dialog shown
     * here is closed in upLoadSuccess.
     */
    private void submitComment(String mark, String tagIds) {
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        if (!TextUtils.isEmpty(mark)){
            ((CourseCommentPresenter) mPresenter).postCourseComment(
                    coachId, classId, mRecommendCourseEdit.getText().toString().trim(), mark, tagIds);
        }else {
            ((CourseCommentPresenter) mPresenter).postCourseComment(
                    coachId, classId, mRecommendCourseEdit.getText().toString().trim(), "[]", tagIds);
        }
    }

    /**
     * 构建提交评论json数据
     */
    private void submit() {
        //友盟计算点击量
        MobclickAgent.onEvent(this, "3D1_AttendClass_SportReportList_CourseEvaluation_PostReply");
        // With questions, the post only goes out once every mark is set; without questions,
        // submitComment(null, null) sends marks as "[]" and null tag ids.
        if (hasComments) {
            if (allQuestionsMarked()) {
                    // The adapter's checked ids become an Integer array, which fastjson writes as
                    // a JSON array; for example, ids 3 and 7 give "[3,7]".
                    String tagIds = JSONArray.toJSONString(tagAdapter.getCheckedID().toArray(new Integer[]{}));
                    String json = buildMarkJson();
                    // buildMarkJson returns null when serialization throws, which leads to this
                    // error toast.
                    if (!TextUtils.isEmpty(json)) {
                        submitComment(json, tagIds);
                    } else {
                        ToastUtils.showToast("数据错误，请稍后再试");
                    }
            } else {
                ToastUtils.showToast("请对教练作出评价");
            }
        } else {
            submitComment(null, null);
        }
    }

    /**
     * Returns false when the list is null and true when it is empty. Null entries are skipped, and
     * any entry with mark 0 fails the check; for example, marks 4, 0, 5 return false. Nonzero
     * default marks from the server count as already marked.
     */
    private boolean allQuestionsMarked() {
        if (commentQuestions != null) {
            for (CommentQuestionEntity commentQuestionEntity : commentQuestions) {
                if (commentQuestionEntity != null && commentQuestionEntity.mark == 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 构建评分json数据
     */
    private String buildMarkJson() {
        String json = null;
        try {
            // On an exception json stays null and the method returns null.
            json = JSON.toJSONString(commentQuestions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged even when json is null.
        Logger.e("mark json:" + json);
        return json;
    }

    @Override
    public void onGetQuestionOk(ResponseCommentQuestionV2Entity responseCommentQuestionEntity) {

        // region 头部数据
        coachId = Long.parseLong(responseCommentQuestionEntity.getCoach_id());
        // The header is filled only when a report exists. Empty strings leave the current text in
        // place, while the score is set without checking.
        if (responseCommentQuestionEntity.getReport() != null) {
            if (!TextUtils.isEmpty(responseCommentQuestionEntity.getReport().getAvatar())) {
                ImageLoader.loadNormalImage(
                        this, responseCommentQuestionEntity.getReport().getAvatar(), -1, mRecommendCourseIv);
            }
            if (!TextUtils.isEmpty(responseCommentQuestionEntity.getReport().getName())) {
                mRecommendContentName.setText(responseCommentQuestionEntity.getReport().getName());
            }
            if (!TextUtils.isEmpty(responseCommentQuestionEntity.getReport().getClasses_time())) {
                mRecommendContentTime.setText(responseCommentQuestionEntity.getReport().getClasses_time());
            }
            if (!TextUtils.isEmpty(responseCommentQuestionEntity.getReport().getCalorie())) {
                mRecommendContentCals.setText(responseCommentQuestionEntity.getReport().getCalorie());
            }
            mRecommendScoreTv.setText(
                    responseCommentQuestionEntity.getReport().getScore());
        }
        // endregion

        //region 问题列表
        if (responseCommentQuestionEntity.getComment() != null && responseCommentQuestionEntity.getComment().size() > 0) {
            // Set before the rows are built, so later submits take the checked path.
            hasComments = true;
            int size = responseCommentQuestionEntity.getComment().size();
            for (int i = 0; i < size; i++) {
                final View itemView = LayoutInflater.from(this).inflate(R.layout.item_comments_coach, mLlQuestionsPanel, false);
                // The row's index is stored on the view and read back by the rating listener to
                // find its entity.
                itemView.setTag(i);
                CommentQuestionEntity commentQuestionEntity = new CommentQuestionEntity();
                commentQuestionEntity.question_id = Integer.parseInt(
                        responseCommentQuestionEntity.getComment().get(i).getQuestion_id());
                // The server's default mark is preloaded, so a question the user never touches
                // still passes allQuestionsMarked when that default is nonzero.
                commentQuestionEntity.mark = responseCommentQuestionEntity.getComment().get(i).getDefault_mark();
                commentQuestions.add(commentQuestionEntity);
                if (!TextUtils.isEmpty(responseCommentQuestionEntity.getComment().get(i).getQuestion())) {
                    TextView questionTv = (TextView) itemView.findViewById(R.id.tv_question);
                    questionTv.setText(responseCommentQuestionEntity.getComment().get(i).getQuestion());
                }
                RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.rb_star);
                ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(int RatingCount) {
                        // Overwrites the mark of the entity at this row's index; this relies on
                        // rows and list entries being added in the same order.
                        commentQuestions.get((Integer) itemView.getTag()).mark = RatingCount;

                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 10dp top and bottom margins, converted to pixels for this device.
                params.setMargins(
                        0,
                        DensityUtils.dpTopx(this, 10),
                        0,
                        DensityUtils.dpTopx(this, 10));
                // ************************** 分段评价文字 ********************************************
                if (responseCommentQuestionEntity.hints != null && responseCommentQuestionEntity.hints.size() != 0) {
                    LinearLayout ll_declare = (LinearLayout) itemView.findViewById(R.id.ll_declare);
                    for (int j = 0; j < responseCommentQuestionEntity.hints.size(); j++) {
                        TextView textView = new TextView(this);
                        textView.setText(responseCommentQuestionEntity.hints.get(j));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(10);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        ll_declare.addView(textView);
                    }
                    // The hint strip is shown only when at least one hint was added.
                    ll_declare.setVisibility(View.VISIBLE);
                }
                mLlQuestionsPanel.addView(itemView, params);
            }
        }
        //endregion 问题列表

        //region 默认评价
        if (!TextUtils.isEmpty(responseCommentQuestionEntity.getDefault_comment())) {
            mRecommendCourseEdit.setText(responseCommentQuestionEntity.getDefault_comment());
            // Moves the cursor to the end of the pre-filled text so typing continues after it.
            mRecommendCourseEdit.setSelection(
                    responseCommentQuestionEntity.getDefault_comment().length());
        }
        //endregion

        //region 问题标签
        if (responseCommentQuestionEntity.getTags() != null) {
            // Tag data is replaced only when the response carries a tag list.
            tagAdapter.setData(responseCommentQuestionEntity.getTags());
        }
        //endregion
    }

    @Override
    public void upLoadSuccess() {
        // Closes the dialog opened in submitComment.
        DialogUtils.closeLoadingDialog();
        // Dispatches an event with code 50 to EventBus listeners before the screen closes.
        EventBus.getInstance().dispatchEvent(
                new EventBus.EventMessage(50));
        finish();
    }


}
