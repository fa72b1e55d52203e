/*
 * Builds a collapsible panel: a title bar with an arrow image or a custom switch, a loading bar,
 * and a content container whose height is animated between zero and its wrap-content height. The
 * arrow image's tag holds the open state as a Boolean; onArrowClick flips it as each animation
 * starts, and the open, close, reset and status methods all read it. Title taps and switch changes
 * first ask the registered SwitchChangeListener and toggle only when it returns true, so without a
 * listener neither control moves the panel. The open height is fixed at the value measured when
 * the panel opened, so resetContentPanal re-measures after the content changes.
 */
package com.kk.user.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.Logger;
import com.kk.user.R;

public class ExpandableView extends FrameLayout {

	private LinearLayout parentLayout = null;
	private RelativeLayout titleLayout;
	private LinearLayout contentLayout;
	private ImageView switchImage;
	private CustomSwitchButton switchButton;
	private TextView titleView;
	private ProgressBar loadingBar;

	public ExpandableView(Context context) {
		this(context, null);
	}

	public ExpandableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Clears any existing children before inflating, so the inflated panel is the only child at
	 * construction.
	 */
	private void initView(Context context) {
		if (getChildCount() != 0) {
			removeAllViews();
		}
		addView(createView(context));
	}

	public void setSwitchButtonClickable(boolean b) {
		switchButton.setSwitchClickable(b);
	}

	public boolean isSwitchButtonClickable() {
		return switchButton.isClickable();
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleGravity(int gravity) {
		titleView.setGravity(gravity);
	}

	public void setSwitchVisibility(int visibility) {
		switchImage.setVisibility(visibility);
	}

	/**
	 * Returns the open state kept in the arrow image's tag: true once an expand has started, false
	 * once a collapse has started; never null because createView seeds it with false.
	 */
	public boolean getSwitchStatus() {
		return (boolean) switchImage.getTag();
	}

	public boolean getSwitchButtonStatus() {
		return switchButton.isChecked();
	}

	@NonNull
	private View createView(Context context) {
		View view = View.inflate(context, R.layout.view_expandable, null);
		parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
		loadingBar = (ProgressBar) parentLayout.findViewById(R.id.pb_loading_bar);
		titleLayout = (RelativeLayout) parentLayout.findViewById(R.id.rl_title);
		switchImage = (ImageView) parentLayout.findViewById(R.id.iv_switch);
		switchButton = (CustomSwitchButton) parentLayout.findViewById(R.id.csb);
		switchImage.setTag(false);
		contentLayout = (LinearLayout) parentLayout.findViewById(R.id.ll_content);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		// Starts the content collapsed at zero height before any layout pass.
		params.height = 0;
		titleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (switchChangeListener != null) {
					// The listener gets the current open state and its return value allows or
					// blocks the toggle; passing the tag to onArrowClick collapses an open panel
					// and expands a closed one.
					boolean isOo = switchChangeListener.onSwitchChangeListener((Boolean) switchImage.getTag());
					if (isOo) {
						onArrowClick((Boolean) switchImage.getTag());
					}
				}

			}
		});
		switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only reacts while the switch button is the shown control; checked maps to
				// onArrowClick(false), which expands, and unchecked maps to onArrowClick(true),
				// which collapses.
				if (switchButton.getVisibility() == View.VISIBLE && switchChangeListener != null) {
					boolean isOo = switchChangeListener.onSwitchChangeListener(isChecked);
					if (isOo) {
						onArrowClick(!isChecked);
					}
				}

			}
		});
		// An empty click listener makes the container clickable, so taps on its blank area stop at
		// the container.
		contentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		setSwitchImageShow();
		if (switchButton.getVisibility() == View.VISIBLE) {
			onArrowClick(!switchButton.isChecked());
		}
		return view;
	}

	/**
	 * Null views are ignored; an already open panel keeps its old height, so new views show fully
	 * only after the next expand or a reset.
	 */
	public void addViewToContainer(View view) {
		if (view != null)
			contentLayout.addView(view);
	}

	public void removeAllViewFromContainer() {
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
	}

	/**
	 * The button and the image are shown one at a time; INVISIBLE keeps the hidden one's space in
	 * the title bar, and the switch listener ignores changes while the button is not visible.
	 */
	public void setSwitchButtonShow() {
		switchButton.setVisibility(View.VISIBLE);
		switchImage.setVisibility(View.INVISIBLE);
	}

	public void setSwitchImageShow() {
		switchButton.setVisibility(View.INVISIBLE);
		switchImage.setVisibility(View.VISIBLE);
	}

	public void setTitleBackgroundResource(int resid) {
		titleLayout.setBackgroundResource(resid);
	}

	public void setTitleBackgroundColor(int color) {
		titleLayout.setBackgroundColor(color);
	}

	public int getContentLlChildCount() {
		return contentLayout.getChildCount();
	}

	public void setLoadingBarVisibility(int visibility) {
		loadingBar.setVisibility(visibility);
	}

	/**
	 * Short titles get wrap-content params with a 10dp left margin converted by DensityUtils and
	 * 10 raw pixels above and below; long titles keep their layout params. The size 16 is in
	 * scaled pixels, the TextView default unit.
	 */
	public void setTitleStyle(boolean isLong) {
		titleView.setTextColor(getResources().getColor(R.color.public_text_title_color));
		if (!isLong) {
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParams.setMargins(DensityUtils.dpTopx(getContext(), 10.0F), 10, 0, 10);
			titleView.setLayoutParams(mParams);
		}
		titleView.setTextSize(16);
	}

	public void setTitleClickable(boolean clickable) {
		titleLayout.setClickable(clickable);
	}

	/**
	 * The argument is the state before the toggle: true collapses to 0, false expands to the
	 * measured content height. The start height is read before measureContentHeight re-measures
	 * the container, so a toggle during a running animation continues from the current height. For
	 * example, an open 160px panel animates from 160 to 0 over 300 ms, each value written into the
	 * layout params.
	 */
	public void onArrowClick(boolean isOpen) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		int start = contentLayout.getMeasuredHeight();
		int end;
		if (isOpen) {
			switchImage.setTag(false);
			end = 0;
		} else {
			switchImage.setTag(true);
			end = measureContentHeight();
		}
		Logger.i("----height:" + end);
		// Disabled while animating; onAnimationEnd re-enables it and picks the arrow from the tag
		// read at that moment, up for open and down for closed.
		contentLayout.setEnabled(false);
		ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				params.height = (int) animation.getAnimatedValue();
				contentLayout.setLayoutParams(params);
			}
		});
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				contentLayout.setEnabled(true);
				boolean isOpen = (Boolean) switchImage.getTag();
				switchImage.setImageResource(isOpen ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		valueAnimator.setDuration(300);

		valueAnimator.start();
	}

	// Measures the full wrap-content height of the content at its current width
	private int measureContentHeight() {
		int width = contentLayout.getWidth();
		// WRAP_CONTENT lets the container report its natural height; the width is pinned exactly
		// to the current width so text wraps as it will when shown, and the height is capped at
		// 20000px. Content whose children total 160px tall returns 160.
		contentLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(20000, MeasureSpec.AT_MOST);
		contentLayout.measure(widthSpec, heightSpec);
		return contentLayout.getMeasuredHeight();
	}

	/**
	 * Only the first non-null listener is kept; later calls are ignored while one is set.
	 */
	public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {
		if (this.switchChangeListener == null) {
			this.switchChangeListener = switchChangeListener;
		}
	}

	/**
	 * When open, collapses and then re-expands at once so the open height is re-measured for
	 * changed content; both animators start immediately and the tag ends as true. Does nothing
	 * when closed.
	 */
	public void resetContentPanal() {
		if ((Boolean) switchImage.getTag()) {
			onArrowClick((Boolean) switchImage.getTag());
			onArrowClick((Boolean) switchImage.getTag());
		}
	}

	public void closeContentPanal() {
		if ((Boolean) switchImage.getTag()) {
			onArrowClick((Boolean) switchImage.getTag());
		}
	}
	
	/**
	 * Passing the current false tag makes onArrowClick expand.
	 */
	public void openContentPanal() {
		if (!(Boolean) switchImage.getTag()) {
			onArrowClick((Boolean) switchImage.getTag());
		}
	}

	/**
	 * Sets the switch state, then expands the panel when isOpen is true and collapses it when
	 * false, through onArrowClick(!isChecked).
	 */
	public void initContentPanal(boolean isOpen) {
		switchButton.setChecked(isOpen);
		onArrowClick(!switchButton.isChecked());
	}

	/**
	 * Receives the arrow tag for title taps but the new checked value for switch changes;
	 * returning false leaves the panel height as it is.
	 */
	public interface SwitchChangeListener {
		boolean onSwitchChangeListener(boolean isopen);
	}

	private SwitchChangeListener switchChangeListener = null;
}
