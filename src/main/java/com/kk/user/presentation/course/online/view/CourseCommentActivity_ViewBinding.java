/*
 * Binds the activity's view fields to the layout's views by id and clears them again. The
 * one-argument constructor searches from the activity window's decor view. Each lookup requires
 * the view to exist with the stated type and uses the quoted field name in its failure message.
 * unbind may run only once: it drops the target and sets every bound field to null.
 */
package com.kk.user.presentation.course.online.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseCommentActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null means the bindings were already cleared.
	 */
	private CourseCommentActivity target;

	@UiThread
	public CourseCommentActivity_ViewBinding(CourseCommentActivity target) {
		// Starting at the decor view lets the lookups find any view in the activity's window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CourseCommentActivity_ViewBinding(CourseCommentActivity target, View source) {
		this.target = target;

		// Butter Knife's findRequiredViewAsType throws when the id is missing, naming the field in
		// the message; it also checks that the view has the given type.
		target.mRecommendCourseIv = Utils.findRequiredViewAsType(source, R.id.recommend_course_iv, "field 'mRecommendCourseIv'", ImageView.class);
		target.mRecommendContentName = Utils.findRequiredViewAsType(source, R.id.recommend_content_name, "field 'mRecommendContentName'", TextView.class);
		target.mRecommendContentTime = Utils.findRequiredViewAsType(source, R.id.recommend_content_time, "field 'mRecommendContentTime'", TextView.class);
		target.mRecommendContentCals = Utils.findRequiredViewAsType(source, R.id.recommend_content_cals, "field 'mRecommendContentCals'", TextView.class);
		target.mRecommendScoreTv = Utils.findRequiredViewAsType(source, R.id.recommend_score_tv, "field 'mRecommendScoreTv'", TextView.class);
		target.mScoreTv1 = Utils.findRequiredViewAsType(source, R.id.score_tv_1, "field 'mScoreTv1'", TextView.class);
		target.mLlQuestionsPanel = Utils.findRequiredViewAsType(source, R.id.ll_questions_panel, "field 'mLlQuestionsPanel'", LinearLayout.class);
		target.mRecommendCourseEdit = Utils.findRequiredViewAsType(source, R.id.recommend_course_edit, "field 'mRecommendCourseEdit'", EditText.class);
		target.mRecommendCourseAnonymousCheckbox = Utils.findRequiredViewAsType(source, R.id.recommend_course_anonymous_checkbox, "field 'mRecommendCourseAnonymousCheckbox'", CheckBox.class);
		target.mRecommendCourseSubmitBtn = Utils.findRequiredViewAsType(source, R.id.recommend_course_submit_btn, "field 'mRecommendCourseSubmitBtn'", Button.class);
		target.mRootView1 = Utils.findRequiredViewAsType(source, R.id.root_view1, "field 'mRootView1'", LinearLayout.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
		target.mGvTag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'mGvTag'", GridView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CourseCommentActivity target = this.target;
		// A second unbind call fails here instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing each field means the activity no longer refers to these views after unbinding.
		target.mRecommendCourseIv = null;
		target.mRecommendContentName = null;
		target.mRecommendContentTime = null;
		target.mRecommendContentCals = null;
		target.mRecommendScoreTv = null;
		target.mScoreTv1 = null;
		target.mLlQuestionsPanel = null;
		target.mRecommendCourseEdit = null;
		target.mRecommendCourseAnonymousCheckbox = null;
		target.mRecommendCourseSubmitBtn = null;
		target.mRootView1 = null;
		target.mScrollView = null;
		target.mGvTag = null;
	}
}
