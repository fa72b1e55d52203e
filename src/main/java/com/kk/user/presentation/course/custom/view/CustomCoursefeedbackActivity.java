/*
 * Shows a weight feedback page where the user picks one of two options, reads or adjusts a weight
 * on a horizontal scale, and then either submits the weight or goes back to course setup.
 * findViews seeds the scale from the stored weight, or from a sex-based default, and registers
 * this activity as the listener for every control. Each option tap sets trainingEnabled, which
 * decides what the start button does. Submitting goes through a confirmation dialog to the
 * presenter's onFeedback, and onSuccess then opens TrainingProgramActivity. The other path opens
 * CustomCourseActivity. Both paths finish this page.
 */
package com.kk.user.presentation.course.custom.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.course.custom.presenter.CourseFeedbackPresenter;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;
import com.kk.user.widget.BaseScaleView;
import com.kk.user.widget.HorizontalScaleScrollView;

/*
 * @Description: 自定义训练体重反馈页
 */
public class CustomCoursefeedbackActivity extends BaseActivity  implements View.OnClickListener,
        OnSuccessListener, BaseScaleView.OnScaleScrollListener {
    //触发事件对话框
    private AlertDialog.Builder dialogBuilder;

    @BindView(R.id.couse_back)
    LinearLayout mCouseBack;
    @BindView(R.id.feedbackNoChangeIv)
    ImageView mFeedbackNoChangeIv;
    @BindView(R.id.feedbackChangeIv)
    ImageView mFeedbackChangeIv;
    @BindView(R.id.feedbackNoChange)
    RelativeLayout mFeedbackNoChange;
    @BindView(R.id.feedback_prompt)
    TextView mFeedbackPrompt;
    @BindView(R.id.feedback_show)
    TextView mFeedbackShow;
    @BindView(R.id.scaleview_weight)
    HorizontalScaleScrollView mScaleviewWeight;
    @BindView(R.id.feedbackChange)
    RelativeLayout mFeedbackChange;
    @BindView(R.id.tv_start_practice)
    TextView mTvStartPractice;
    @BindView(R.id.startTraining)
    FrameLayout mStartTraining;
    //训练按钮状态
    private boolean trainingEnabled = true;

    /**
     * Weight in kilograms, set only by onScaleScroll as half the scale value, and read when the
     * dialog's OK button is tapped.
     */
    private double weight ;

    @Override
    protected BasePresenter2 getPresenter() {
        // The presenter is given this activity, which also implements OnSuccessListener; onSuccess
        // is the callback that leads to navigateNext(0).
        return new CourseFeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coustom_course_feedback;
    }

    @Override
    public void onClick(View view) {
        // Each case switches on the id of the view that was clicked, so a view must be registered
        // in findViews before it can reach one of these cases.
        switch (view.getId()) {
            case R.id.couse_back:
                finish();
                break;
            // This option lets the scale slide, recolours the scale and both labels, labels the
            // button "开启训练", and makes the start button show the confirmation dialog.
            case R.id.feedbackNoChange:
                mFeedbackNoChangeIv.setBackgroundResource(R.drawable.ic_course_feedback_click);
                mFeedbackChangeIv.setBackgroundResource(R.drawable.ic_course_feedback_not_click);
                mScaleviewWeight.setColor(getResources().getColor(R.color.feed_back_change));
                mScaleviewWeight.setSlide(true);
                mScaleviewWeight.invalidate();
                mFeedbackPrompt.setTextColor(getResources().getColor(R.color.feed_back_change));
                mFeedbackShow.setTextColor(getResources().getColor(R.color.feed_back_change));
                mTvStartPractice.setText("开启训练");
                trainingEnabled = true;
                break;
            // This option freezes the scale, uses the other colour, labels the button "重新评测", and
            // makes the start button skip the weight submission.
            case R.id.feedbackChange:
                mFeedbackNoChangeIv.setBackgroundResource(R.drawable.ic_course_feedback_not_click);
                mFeedbackChangeIv.setBackgroundResource(R.drawable.ic_course_feedback_click);
                mScaleviewWeight.setColor(getResources().getColor(R.color.feed_back_nochange));
                mScaleviewWeight.setSlide(false);
                mScaleviewWeight.invalidate();
                mFeedbackPrompt.setTextColor(getResources().getColor(R.color.feed_back_nochange));
                mFeedbackShow.setTextColor(getResources().getColor(R.color.feed_back_nochange));
                mTvStartPractice.setText("重新评测");
                trainingEnabled = false;
                break;
            case R.id.startTraining:
                // trainingEnabled starts as true, so tapping start before either option also shows
                // the dialog.
                if (trainingEnabled) {
                    showCompletionDialog();
                } else {
                    navigateNext(1);
                }
                break;
        }
    }
    /**
     * 意图跳转
     * @param status 0 更新体重 1 重新评测
     */
    private void navigateNext(int status) {
        // The class given here is always replaced by setClass in one of the two branches below.
        Intent intent = new Intent(this,TrainingProgramActivity.class);
        //更新体重
        if(status == 0){
            intent.setClass(this,TrainingProgramActivity.class);
            // The status extra is passed as the string "2", not as an int.
            intent.putExtra("status","2");
        }else{
            intent.setClass(this, CustomCourseActivity.class);
        }
        startActivity(intent);
        // Finishing removes this page, so pressing back on the next screen does not return here.
        finish();
    }

    /**
     * 显示完成训练计划弹窗
     */
    private void showCompletionDialog(){
        // The builder is created once and reused, and each show() call builds a fresh dialog from
        // it.
        if ( dialogBuilder==null){
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("恭喜你完成训练计划,要开启下一个训练阶段了!");
            // The weight field is read when OK is tapped, not when the builder is made, so the
            // latest scrolled value is sent, for example "60.5".
            dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    ((CourseFeedbackPresenter) mPresenter)
                            .onFeedback(String.valueOf(weight));
                }
            });
        }
        dialogBuilder.show();
    }

    @Override
    protected void findViews() {
        super.findViews();
        mScaleviewWeight.setColor(getResources().getColor(R.color.feed_back_change));
        // The stored weight string is used under the name CourseId; an empty string falls back to
        // the default weight.
        String CourseId = UserProfileManager.getWeight();
        if (!CourseId.equals("")) {
            // Text that is not numeric makes parseDouble throw a NumberFormatException.
            double xx = Double.parseDouble(CourseId);
            if (xx > 0) {
                mFeedbackShow.setText(String.valueOf(xx));
                // The scale counts half-kilogram steps, so a stored 60.5 becomes 121, while 60.7
                // becomes 121.4, which is truncated to 121. The second argument is the screen
                // width in pixels minus 40dp converted to pixels.
                mScaleviewWeight.setDefaultNumber((int)(xx * 2),
                        DensityUtils.getScreenWidthpx(this)-DensityUtils.dpTopx(this,40));

            } else {
                setDefaultWeight();
            }
        } else {
            setDefaultWeight();
        }
        // Listeners are attached only after the scale has its starting value.
        mScaleviewWeight.setOnScrollListener(this);
        mFeedbackNoChange.setOnClickListener(this);
        mFeedbackChange.setOnClickListener(this);
        mScaleviewWeight.setOnClickListener(this);
        mStartTraining.setOnClickListener(this);
        mCouseBack.setOnClickListener(this);
    }

    /**
     * 设置默认体重
     */
    private void setDefaultWeight(){
        // A sex value of 0 or -1 shows a toast and closes the page. A value of 1 uses scale 130,
        // and any other value uses 110.
        int sex = Integer.valueOf(UserProfileManager.getSexValue());
        if (sex==0||sex==-1){
            ToastUtils.showToast("用户信息不完整！");
            finish();
        }else {
            int data = 110;
            if (sex==1){
                data=130;
            }
            // Integer division turns the scale value into kilograms: 130/2 shows 65 and 110/2
            // shows 55, without the " kg" suffix.
            mFeedbackShow.setText(String.valueOf(data/2));
            mScaleviewWeight.setDefaultNumber(data, DensityUtils.getScreenWidthpx(this) - DensityUtils.dpTopx(this, 40));
        }
    }

    @Override
    public void onScaleScroll(int scale) {
        // The scale value is stored in the double before dividing, so an odd value keeps its half:
        // 121 gives 60.5, where int division would give 60.
        weight = scale;
        weight = weight / 2;
        mFeedbackShow.setText(String.valueOf(weight) + " kg");
    }

    @Override
    public void onSuccess() {

        // Runs after the presenter's feedback succeeds and opens the training program with status
        // "2".
        navigateNext(0);
    }

}
