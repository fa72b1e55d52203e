/*
 * A LinearLayout that inflates a two-column price introduction block and fills it from a list of
 * consumption entries. Element 0 fills the left column with the title, the description and one
 * price, type and unit taken from its first type entry. Element 1 fills the right column with its
 * title, its description and one inflated price row per type entry. setNoIntroducePrice hides the
 * whole block, and setIntroducePrice shows it again. init binds the fields to the inflated child
 * in every constructor, so they are set before any setter can run.
 */
package com.kk.user.presentation.course.privately.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.course.privately.model.PrivateCourseConsumeEntity;
import com.kk.user.presentation.course.privately.model.PrivateCoursePriceEntity;

import java.util.List;

public class PrivateCourseIntroduceView extends LinearLayout {
	private Context mContext;
	private View mView;
	@BindView(R.id.tv_introduce_left_title)
	TextView mTvIntroduceLeftTitle;
	@BindView(R.id.tv_introduce_right_title)
	TextView mTvIntroduceRightTitle;
	@BindView(R.id.tv_introduce_left_type)
	TextView mTvIntroduceLeftType;
	@BindView(R.id.tv_introduce_left_price)
	TextView mTvIntroduceLeftPrice;
	@BindView(R.id.tv_introduce_left_unit)
	TextView mTvIntroduceLeftUnit;
	@BindView(R.id.ll_introduce_right_price)
	LinearLayout mLlIntroduceRightPrice;
	@BindView(R.id.tv_introduce_left_des)
	TextView mTvIntroduceLeftDes;
	@BindView(R.id.tv_introduce_right_des)
	TextView mTvIntroduceRightDes;
	@BindView(R.id.ll_introduce)
	LinearLayout mLlIntroduce;

	public PrivateCourseIntroduceView(Context context) {
		super(context);
		init(context);
	}

	public PrivateCourseIntroduceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrivateCourseIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
		// Inflated without a parent, so the XML root's layout_* attributes are dropped and addView
		// supplies default LinearLayout parameters.
		mView = View.inflate(context, R.layout.view_private_course_introduce, null);
		// The inflated child is the lookup source for the annotated fields, so the ids must live
		// in view_private_course_introduce.
		ButterKnife.bind(this, mView);
		addView(mView);
	}

	/**
	 * The list must have at least two elements, or get throws IndexOutOfBoundsException. A null
	 * element clears that column instead. The left entry's types list must be non-null and
	 * non-empty because its first entry is read without a check.
	 */
	public void setIntroducePrice(List<PrivateCourseConsumeEntity> priceList) {
		// Re-shows the block in case an earlier setNoIntroducePrice hid it.
		mLlIntroduce.setVisibility(VISIBLE);

		PrivateCourseConsumeEntity leftPriceEntity = priceList.get(0);
		PrivateCourseConsumeEntity rightPriceEntity = priceList.get(1);
		if (leftPriceEntity != null) {
			if (!TextUtils.isEmpty(leftPriceEntity.title)) {
				mTvIntroduceLeftTitle.setText(leftPriceEntity.title);
			} else {
				mTvIntroduceLeftTitle.setText("");
			}
			// Only the first type entry is shown on the left; any further entries are ignored.
			PrivateCoursePriceEntity entity = leftPriceEntity.types.get(0);
			if (entity != null) {
				if (!TextUtils.isEmpty(entity.price)) {
					mTvIntroduceLeftPrice.setText(entity.price);
				} else {
					mTvIntroduceLeftPrice.setText("");
				}
				if (!TextUtils.isEmpty(entity.type)) {
					mTvIntroduceLeftType.setText(entity.type);
				} else {
					mTvIntroduceLeftType.setText("");
				}
				if (!TextUtils.isEmpty(entity.unit)) {
					mTvIntroduceLeftUnit.setText(entity.unit);
				} else {
					mTvIntroduceLeftUnit.setText("");
				}

			} else {
				// A null first type entry clears only the price; type and unit text from an
				// earlier call stays as it was.
				mTvIntroduceLeftPrice.setText("");
			}

			if (!TextUtils.isEmpty(leftPriceEntity.description)) {
				mTvIntroduceLeftDes.setText(leftPriceEntity.description);
			} else {
				mTvIntroduceLeftDes.setText("");
			}
		} else {
			mTvIntroduceLeftTitle.setText("");
			mTvIntroduceLeftPrice.setText("");
			mTvIntroduceLeftDes.setText("");
			mTvIntroduceLeftType.setText("");
			mTvIntroduceLeftUnit.setText("");
		}

		if (rightPriceEntity != null) {
			if (!TextUtils.isEmpty(rightPriceEntity.title)) {
				mTvIntroduceRightTitle.setText(rightPriceEntity.title);
			} else {
				mTvIntroduceRightTitle.setText("");
			}
			// Old rows are removed before rebuilding, so repeated calls don't stack rows. With
			// three type entries, exactly three rows remain.
			mLlIntroduceRightPrice.removeAllViews();
			if (rightPriceEntity.types != null && !rightPriceEntity.types.isEmpty()) {
				for (int i = 0; i < rightPriceEntity.types.size(); i++) {
					// Each row is a fresh item layout with its own price, type and unit views,
					// added in list order.
					View view = View.inflate(mContext, R.layout.item_private_course_price, null);
					TextView mTvPrice = view.findViewById(R.id.tv_price);
					TextView mTvType = view.findViewById(R.id.tv_type);
					TextView mTvUnit = view.findViewById(R.id.tv_unit);
					if (!TextUtils.isEmpty(rightPriceEntity.types.get(i).price)) {
						mTvPrice.setText(rightPriceEntity.types.get(i).price);
					} else {
						mTvPrice.setText("");
					}
					if (!TextUtils.isEmpty(rightPriceEntity.types.get(i).type)) {
						mTvType.setText(rightPriceEntity.types.get(i).type);
					} else {
						mTvType.setText("");
					}
					if (!TextUtils.isEmpty(rightPriceEntity.types.get(i).unit)) {
						mTvUnit.setText(rightPriceEntity.types.get(i).unit);
					} else {
						mTvUnit.setText("");
					}
					mLlIntroduceRightPrice.addView(view);
				}
			}

			// An empty description leaves the right description text unchanged rather than
			// clearing it.
			if (!TextUtils.isEmpty(rightPriceEntity.description)) {
				mTvIntroduceRightDes.setText(rightPriceEntity.description);
			}
		} else {
			mTvIntroduceRightTitle.setText("");
			mTvIntroduceRightDes.setText("");

			mLlIntroduceRightPrice.removeAllViews();
		}

	}

	/**
	 * Only the outer container is hidden; the filled texts and rows stay for when
	 * setIntroducePrice shows it again.
	 */
	public void setNoIntroducePrice() {
		mLlIntroduce.setVisibility(GONE);
	}
}
