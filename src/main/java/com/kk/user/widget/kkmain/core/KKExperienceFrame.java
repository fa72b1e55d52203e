/*
 * Renders the home-screen experience section: sport stats, two rows of class tiles, a tip line and
 * a pair of recommended-gym cards, and sends their clicks to activities. setKKExperienceEntity
 * fills the views and caches the meal and homework data that the click methods read later.
 * setRecommendGym stores the list that the shared clickListener indexes into. Tiles in the first
 * row pick their action by the item's type, and tiles in the second row by their position. Sign-in
 * goes through the ActivityResultCallback set with setIKKNewMain, so that callback must be set
 * before the sign-in tile is tapped.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKExperienceEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.offline.view.TimeTableActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.experience.ExperienceCourseListActivity;
import com.kk.user.presentation.kkmain.view.ActivityResultCallback;
import com.kk.user.presentation.me.view.DataCenterActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.ImageLoadUtils;
import com.kk.user.widget.kkmain.actions.EmptyMarker;
import com.kk.user.widget.kkmain.actions.HomeClickHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class KKExperienceFrame extends FrameLayout {

	@BindView(R.id.tv_sport_time)
	TextView mTvSportTime;
	@BindView(R.id.tv_burn)
	TextView mTvBurn;
	@BindView(R.id.tv_my_data)
	TextView mTvMyData;
	@BindView(R.id.ll_index_class1)
	LinearLayout mLlIndexClass1;
	@BindView(R.id.ll_index_class2)
	LinearLayout mLlIndexClass2;
	@BindView(R.id.tv_tip)
	TextView mTvTip;
	@BindView(R.id.experience_pic)
	ImageView experiencePic;
	@BindView(R.id.experience_pic1)
	ImageView experiencePic1;
	@BindView(R.id.experience_title)
	TextView experienceTitle;
	@BindView(R.id.experience_subjcet)
	TextView experienceSubjcet;
	@BindView(R.id.experience_title2)
	TextView experienceTitle2;
	@BindView(R.id.experience_subjcet2)
	TextView experienceSubjcet2;
	@BindView(R.id.experience_linear)
	LinearLayout experienceLinear;
	private EmptyMarker emptyMarker;
	/**
	 * Cached by setKKExperienceEntity for onDietPlan, onHomeWork and showBookingDialog; each stays
	 * null until that call.
	 */
	private AppMealEntity appMealEntity;
	private AppOfflineClassEntity homeWorkEntity;
	private String homeWorkDefault;
	private ActivityResultCallback newMainListener;
	/**
	 * Set only by setRecommendGym when it receives at least two entries, so the click cases can
	 * read indexes 0 and 1 without a size check.
	 */
	private List<JumpEntity> recommendGyms;

	/**
	 * One listener serves both gym pictures and the my-data text, and tells them apart by view id.
	 */
	private KKClickListener clickListener = new KKClickListener() {
		@Override
		protected void onKKClick(View v) {
			switch (v.getId()) {

				case R.id.experience_pic:

					// The field stays null until setRecommendGym stores a list; a null entry also
					// skips the jump.
					if (recommendGyms == null || recommendGyms.get(0) == null) {
						return;
					}

					JumpHelper.getInstance().jump(getContext(), recommendGyms.get(0));

					break;
				case R.id.experience_pic1:

					if (recommendGyms == null || recommendGyms.get(1) == null) {
						return;
					}
					JumpHelper.getInstance().jump(getContext(), recommendGyms.get(1));

					break;

				case R.id.tv_my_data:

					DataCenterActivity.startActivity(getContext());

					break;
			}
		}
	};

	public KKExperienceFrame(@NonNull Context context) {
		this(context, null);
	}

	public KKExperienceFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initKKExperienceFrame();
	}

	public void initKKExperienceFrame() {
		inflate(getContext(), R.layout.frame_main_experience, this);
		// Binding must come before the listener calls below, because it is what assigns mTvMyData
		// and the picture fields.
		ButterKnife.bind(this);
		emptyMarker = new EmptyMarker();
		mTvMyData.setOnClickListener(clickListener);
		experiencePic.setOnClickListener(clickListener);

		experiencePic1.setOnClickListener(clickListener);
	}

	public void setIKKNewMain(ActivityResultCallback newMainListener) {
		this.newMainListener = newMainListener;
	}

	public void setKKExperienceEntity(KKExperienceEntity entity) {
		// A null entity changes nothing, including the cached meal and homework data.
		if (entity == null) return;
		this.appMealEntity = entity.appMealEntity;
		this.homeWorkEntity = entity.homeWorkEntity;
		this.homeWorkDefault = entity.homeWorkDefult;
		ResultIndexv8Entity.UserSportDataEntity userSportDataEntity = entity.userSportDataEntity;
		if (null != userSportDataEntity) {
			mTvBurn.setText(userSportDataEntity.getCalorie() + "");
			mTvSportTime.setText(userSportDataEntity.getMinute() + "");
		}
		List<ResultIndexv8Entity.IndexClasses1Entity> indexClasses1 = entity.indexClasses1;

		if (indexClasses1 != null) {
			// Clearing first lets the method run repeatedly without stacking duplicate tiles; a
			// null list leaves the existing tiles untouched.
			mLlIndexClass1.removeAllViews();
			for (final ResultIndexv8Entity.IndexClasses1Entity indexClass : indexClasses1) {
				View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_kk_main_pic_bottom_item, mLlIndexClass1, false);
				TextView tvName = inflate.findViewById(R.id.tv_name);
				ImageView ivBottom = inflate.findViewById(R.id.iv_bottom);
				tvName.setText(indexClass.getTitle());
				ImageLoadUtils.loadNormal(getContext(), indexClass.getBackground(), -1, ivBottom);
				inflate.setOnClickListener(new KKClickListener() {
					@Override
					protected void onKKClick(View v) {
						// The action follows the item's type: 1 and 2 both open the course
						// purchase page with the subtitle and show id, -1 opens the experience
						// course list, and 0 or any other value only shows the item's alert
						// message, or a fallback text when the message is empty.
						switch (indexClass.getType()) {
							case 0:
								ToastUtils.showToast(TextUtils.isEmpty(indexClass.getAlert_msg()) ? "敬请期待~" : indexClass.getAlert_msg());
								break;
							case 1:
								onNormalCourse(indexClass.getSub_title(), indexClass.getSubject_show_id());
								break;
							case 2:
								onPrivatelyCourse(indexClass.getSub_title(), indexClass.getSubject_show_id());
								break;
							case -1: //体验课列表
								ExperienceCourseListActivity.startExperienceCourseListActivity(getContext());
								break;
							default:
								ToastUtils.showToast(TextUtils.isEmpty(indexClass.getAlert_msg()) ? "敬请期待~" : indexClass.getAlert_msg());
								break;
						}
					}
				});
				mLlIndexClass1.addView(inflate);
			}
		}

		final List<ResultIndexv8Entity.IndexClasses2Entity> indexClasses2 = entity.indexClasses2;
		if (indexClasses2 != null) {
			mLlIndexClass2.removeAllViews();
			for (int i = 0; i < indexClasses2.size(); i++) {
				ResultIndexv8Entity.IndexClasses2Entity bean = indexClasses2.get(i);
				View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_kk_main_pic_bottom_item2, mLlIndexClass2, false);
				TextView tvName = inflate.findViewById(R.id.tv_name);
				ImageView ivBottom = inflate.findViewById(R.id.iv_bottom);
				tvName.setText(bean.getTitle());
				ImageLoadUtils.loadNormal(getContext(), bean.getBackground(), -1, ivBottom);
				// The index is copied into a final local so the anonymous listener can capture it.
				final int position = i;
				inflate.setOnClickListener(new KKClickListener() {
					@Override
					protected void onKKClick(View v) {
						// Actions are fixed by position: 0 opens the reservation timetable, 1
						// signs in, 2 opens the report and 3 opens the homework; a fifth or later
						// tile has no action.
						switch (position) {
							case 0: //预约体验
								onMakeReservation();
								break;
							case 1: //课程签到
								onCourseSignIn();
								break;
							case 2:  //查看报告
								onCourseReport();
								break;
							case 3:  //课后作业
								onHomeWork();
								break;
						}
					}
				});
				mLlIndexClass2.addView(inflate);
			}

			for (ResultIndexv8Entity.IndexClasses2Entity bean : indexClasses2) {

			}
		}

		AppOfflineClassEntity indexOffline = entity.indexOffline;
		// The tip is replaced only when its text is non-empty; otherwise the previous text stays.
		if (indexOffline != null && indexOffline.getClasses_text() != null && !indexOffline.getClasses_text().isEmpty()) {
			mTvTip.setText(indexOffline.getClasses_text());
		}
	}




    /**
     * Opens the same purchase page as onNormalCourse; the two differ only in which tile type calls
     * them.
     */
    public void onPrivatelyCourse(String subTitle, int subject_show_id) {
        CourseBuyDetailActivity.startActivity(getContext(), subTitle, subject_show_id);
    }
     public void onDietPlan() {
        try {
            if (appMealEntity == null) return;
            MobclickAgent.onEvent(getContext(), "Homefood");
            // A scheme flag of 0 opens the plan detail for scheme_id, 1 opens MyDietActivity, and
            // any other value does nothing; failures are logged, not thrown.
            if (appMealEntity.getIs_set_scheme() == 0) {
                PlanDetailActivity.startPlanDetailActivity(getContext(), String.valueOf(appMealEntity.getScheme_id()));
            } else if (appMealEntity.getIs_set_scheme() == 1) {
                MyDietActivity.startMyDietActivity(getContext());
            }
        } catch (Exception e) {
            Log.e(HomeClickHandler.class.getSimpleName(), "onDietPlan");
        }
    }

	public void onNormalCourse(String subTitle, int subject_show_id) {
		CourseBuyDetailActivity.startActivity(getContext(), subTitle, subject_show_id);

	}

	public void onMakeReservation() {
		TimeTableActivity.startActivity(getContext());
	}

	public void onCourseSignIn() {
		try {
			// Without a callback from setIKKNewMain the tap does nothing; the request code 0 is
			// handed to that callback.
			if (newMainListener != null) {
				newMainListener.startActivityResult(0);
			}
		} catch (Exception e) {
			Log.e(HomeClickHandler.class.getSimpleName(), "onCourseSignIn");
		}
	}

	public void onCourseReport() {
		MyReportActivity.startMyReportActivity((getContext()));
	}

	public void onHomeWork() {
		try {
			// Missing homework data, or a null classes_id or course_circle_id, shows the booking
			// dialog instead of opening the video; otherwise the video page gets course_code and
			// course_circle_id.
			if (homeWorkEntity == null || homeWorkEntity.getClasses_id() == null || homeWorkEntity.getCourse_circle_id() == null) {
				showBookingDialog();
			} else {
				VideoDetailActivity.startVideoDetailActivity(getContext(), 3, homeWorkEntity.getCourse_code(), homeWorkEntity.getCourse_circle_id());
			}
		} catch (Exception e) {
			Log.e(HomeClickHandler.class.getSimpleName(), "onHomeWork");
		}
	}

	private void showBookingDialog() {
		// The title is homeWorkDefault from the last setKKExperienceEntity call. The negative
		// button has no listener, so it only closes the dialog, and the positive button opens
		// MyCourseActivity.
		new AlertDialog.Builder(getContext()).setTitle(homeWorkDefault)
				.setNegativeButton("取消", null).setPositiveButton("立即约课", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MyCourseActivity.startActivity(getContext());
			}
		}).show();
	}

	public void setRecommendGym(List<JumpEntity> recommendGym) {

		// Fewer than two entries hide the whole card row and keep any list stored earlier. For
		// example, a one-item list hides the row, while a three-item list shows only the first two
		// entries.
		if (recommendGym == null || recommendGym.size() < 2) {
			experienceLinear.setVisibility(GONE);
			return;
		}
		// The list is stored before the checks below, so even when a missing picture or title
		// stops the rendering, taps on the pictures still jump to these entries.
		this.recommendGyms = recommendGym;

		if (recommendGym.get(0).getPic() == null) {
			return;
		}

		if (recommendGym.get(1).getPic() == null) {
			return;
		}


		if (recommendGym.get(0).getTitle() == null) {
			return;
		}

		if (recommendGym.get(1).getTitle() == null) {
			return;
		}


		ImageLoadUtils.loadNormal(getContext(), recommendGym.get(0).getPic(), -1, experiencePic);


		ImageLoadUtils.loadNormal(getContext(), recommendGym.get(1).getPic(), -1, experiencePic1);

		experienceTitle.setText(recommendGym.get(0).getTitle());

		experienceSubjcet.setText(recommendGym.get(0).getSub_title());
		experienceTitle2.setText(recommendGym.get(1).getTitle());
		experienceSubjcet2.setText(recommendGym.get(1).getSub_title());

	}

}
