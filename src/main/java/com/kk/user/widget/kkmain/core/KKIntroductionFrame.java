/*
 * Displays the private-course card and the meal card of the home screen. setKKIntroductionEntity
 * binds the lesson plan and the meal data into the views. It then hands the whole entity to an
 * IntroductionClickHandler and installs that handler as the click listener on both cards, so taps
 * are handled there with the latest data. The private-course part is bound in a fixed order:
 * course detail, then poll, then feedback, with the later two overriding the first.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.PrivateCourseEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.utils.ImageLoadUtils;
import com.kk.user.widget.kkmain.actions.IntroductionClickHandler;

public class KKIntroductionFrame extends FrameLayout {

	@BindView(R.id.gastronomic_piece)
	ImageView gastronomicPiece;
	@BindView(R.id.my_plan_title)
	TextView myPlanTitle;
	@BindView(R.id.my_meal_title)
	TextView myMealTitle;
	@BindView(R.id.iv_background)
	ImageView ivBackground;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_people_count)
	TextView tvPeopleCount;
	@BindView(R.id.tv_progress)
	TextView tvProgress;
	@BindView(R.id.ll_parent)
	LinearLayout mLlParent;
	@BindView(R.id.rl_private_course)
	RelativeLayout rlPrivateCourse;

	private IntroductionClickHandler presenter;
	private PrivateCourseEntity privateCourse;

	public KKIntroductionFrame(@NonNull Context context) {
		super(context);
		initKKIntroductionFrame();
	}

	public KKIntroductionFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initKKIntroductionFrame();
	}

	public void initKKIntroductionFrame() {
		inflate(getContext(), R.layout.frame_main_interoduction, this);
		ButterKnife.bind(this);
		// One handler is created per frame and reused; each setKKIntroductionEntity call passes it
		// the new entity.
		presenter = new IntroductionClickHandler(getContext());
	}

	public void setKKIntroductionEntity(KKIntroductionEntity entity) {
		// The entity, its lessonPlan and its meal are all dereferenced without null checks, so
		// callers must supply all three.
		setPrivateCourse(entity.lessonPlan);
		// 美食
		setAppMealEntity(entity.meal);

		presenter.setKKIntroductionListener(entity);
		rlPrivateCourse.setOnClickListener(presenter);
		gastronomicPiece.setOnClickListener(presenter);
	}

	private void setAppMealEntity(AppMealEntity entity) {
		// The picture and the title are each replaced only when non-empty, so missing values leave
		// whatever the layout or an earlier call showed.
		if (null != entity.getMeals_pic() && !entity.getMeals_pic().isEmpty()) {
			ImageLoadUtils.loadNormal(getContext(), entity.getMeals_pic(), -1, gastronomicPiece);
		}
		if (entity.getBar_text1() != null && !entity.getBar_text1().isEmpty()) {
			myMealTitle.setText(entity.getBar_text1());
		}
	}

	private void setPrivateCourse(PrivateCourseEntity privateCourse) {
		this.privateCourse = privateCourse;

		// Order matters here. When a poll or feedback comes with course detail, they hide the
		// three text rows again and replace the background when their picture is non-empty. For
		// example, detail plus poll ends with the poll picture and no name, count or progress.
		// Feedback is applied last, so it wins over both.
		bindPrivateCourse();
		bindPrivatePoll();
		bindPrivateFeedback();
	}

	private void bindPrivateCourse() {
		if (privateCourse.getPrivate_course_detail() != null) {
			// The rows are made visible here because the poll or feedback branches of an earlier
			// call may have hidden them.
			tvName.setVisibility(View.VISIBLE);
			tvPeopleCount.setVisibility(View.VISIBLE);
			tvProgress.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getSubject_pic())) {
				ImageLoadUtils.loadNormal(getContext(), privateCourse.getPrivate_course_detail().getSubject_pic(), -1, ivBackground);
			}

			if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getPeople())) {
				// The course name and the asset font are applied under the non-empty people check,
				// the same check used for the count below, so an empty people text leaves the
				// previous name. The font is loaded from assets on each call.
				Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/apple_font.ttf");
				tvName.setText(privateCourse.getPrivate_course_detail().getCourse_name());
				tvName.setTypeface(face);
			}

			if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getPeople())) {
				tvPeopleCount.setText(SpannableUtils.ChangeColor(privateCourse.getPrivate_course_detail().getPeople(), "#FF888888", 1));
			}

			if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getProgress_text())) {
				tvProgress.setText(SpannableUtils.ChangeColor(privateCourse.getPrivate_course_detail().getProgress_text(), "#FF5000", 1));
			}
		}

		// The bar text is read whenever the bar exists, so a bar that is present must carry a
		// non-null bar_text1.
		if (privateCourse.getPrivate_course_bar() != null && !privateCourse.getPrivate_course_bar().getBar_text1().isEmpty()) {
			myPlanTitle.setText(privateCourse.getPrivate_course_bar().getBar_text1());

		}
	}

	private void bindPrivatePoll() {
		if (privateCourse.getPrivate_poll() != null) {
			tvName.setVisibility(View.GONE);
			tvPeopleCount.setVisibility(View.GONE);
			tvProgress.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(privateCourse.getPrivate_poll().getPrivate_poll_pic())) {
				ImageLoadUtils.loadNormal(getContext(), privateCourse.getPrivate_poll().getPrivate_poll_pic(), -1, ivBackground);
			}
		}
	}

	private void bindPrivateFeedback() {
		if (privateCourse.getPrivate_feedback() != null) {
			tvName.setVisibility(View.GONE);
			tvPeopleCount.setVisibility(View.GONE);
			tvProgress.setVisibility(View.GONE);
			// Feedback reads its picture through the same getPrivate_poll_pic accessor as the
			// poll.
			if (!TextUtils.isEmpty(privateCourse.getPrivate_feedback().getPrivate_poll_pic())) {
				ImageLoadUtils.loadNormal(getContext(), privateCourse.getPrivate_feedback().getPrivate_poll_pic(), -1, ivBackground);
			}
		}
	}
}
