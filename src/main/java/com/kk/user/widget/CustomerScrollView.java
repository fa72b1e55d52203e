/*
 * A ScrollView that tells a ScrollListener about scroll changes and edge gestures: onTop when the
 * view reaches the top, onBottom when the content end is reached, and onTopDropDown or
 * onBottomDropUp when a drag past the touch slop pulls beyond the top or bottom edge.
 * onInterceptTouchEvent and onTouchEvent share the dropHandled counter, which lets at most one
 * drop callback fire per gesture until ACTION_DOWN resets it. The first child, captured in
 * onFinishInflate, supplies the content height used for every bottom check.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.kk.user.core.listener.ScrollListener;

/**
 * 自定义滚动视图
 */
public class CustomerScrollView extends ScrollView {

	public enum ScrollDirection {
		NONE, UP, DOWN
	}

	private ScrollListener scrollListener = null;
	private ScrollDirection scrollDirection = ScrollDirection.NONE;
	
	//按下时及当前的滚动位置
	private float touchDownScrollY = 0;
	private float currentScrollY = 0;
	
	private float touchDownY = 0;
	private float touchMoveY = 0;
	/**
	 * Zero means no drop callback has fired yet in the current gesture; topDropHandled plays the
	 * same role for onTop.
	 */
	private int dropHandled = 0;
	private int topDropHandled = 0;
	private View contentView;
	
	/**
	 * onInterceptTouchEvent keeps its own coordinates, since it sees events before onTouchEvent
	 * does.
	 */
	private float interceptMoveY = 0;
	private float interceptDownY = 0;
	
	public CustomerScrollView(Context context) {
		super(context);
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ScrollDirection getScrollDirection() {
		return scrollDirection;
	}
	
	/**
	 * 设置滚动监听
	 */
	public void setScrollViewListener(ScrollListener sl) {
		this.scrollListener = sl;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
			// onTop fires only once, until the next ACTION_DOWN resets topDropHandled.
			if (getScrollY() == 0 && topDropHandled == 0) {
				scrollListener.onTop();
				topDropHandled++;
			}
		}
		// Bottom is reached when the content height equals scroll offset plus view height; with
		// content 2000, view 800 and scrollY 1200 the test holds. onBottom fires on every scroll
		// change that meets it.
		if (getContentViewHeight() == getScrollY() + getHeight() && scrollListener != null) {
			scrollListener.onBottom(t);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = ev.getY();
			touchDownScrollY = getScrollY();
			dropHandled = 0;
			topDropHandled = 0;
			break;
		case MotionEvent.ACTION_UP:
			touchDownY = 0;
			touchMoveY = 0;
			dropHandled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			touchMoveY = ev.getY();
			currentScrollY = getScrollY();
			// When the view was at the top at the last step and still is, the drag direction alone
			// decides the callback; touchDownY of 0 means a gesture reset by ACTION_UP.
			if (touchDownScrollY == 0 && currentScrollY == 0) {
				if (touchDownY != 0 && dropHandled == 0 && touchMoveY - touchDownY > 1.0f * (ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
					//向下滚动有代表一次快速的下拉行为
					if (scrollListener != null) {
						scrollListener.onTopDropDown();
					}
					dropHandled++;
				}
				
				if (touchDownY != 0 && dropHandled == 0 && touchDownY - touchMoveY > 1.0f * (ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
					//向上滚动代表一次快速的上拉行为
					if (scrollListener != null) {
						scrollListener.onBottomDropUp();
					}
					dropHandled++;
				}
				
			} else {
				// When the view is scrolled to the bottom, an upward drag past the slop counts as
				// a pull-up.
				if (currentScrollY + getHeight() == getContentViewHeight()) {
					// 已滚动到底部时的上拉
					if (dropHandled == 0 
							&& touchDownY - touchMoveY > 1.0f * (ViewConfiguration.get(getContext()).getScaledTouchSlop())) { // 向上滑动
						//向上滚动代表一次快速的上拉行为
						if (scrollListener != null) {
							scrollListener.onBottomDropUp();
						}
						dropHandled++;
					}
				}
			}
			
			// The stored scroll position moves along with each step, so the next ACTION_MOVE
			// compares against this one.
			touchDownScrollY = currentScrollY;
			
			break;
		default:
			break;
		}
		
		// Scrolling itself is always left to ScrollView.
		return super.onTouchEvent(ev);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// contentView stays null without a child, and getContentViewHeight then cannot run.
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}
	
	public int getContentViewHeight() {
		return contentView.getHeight();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dropHandled = 0;
			topDropHandled = 0;
			interceptDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			interceptMoveY = 0;
			interceptDownY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			interceptMoveY = ev.getY();
			// Each move is compared with the previous one: with a slop of 24 px, going from y=100
			// to y=130 gives 30, which counts as a pull down.
			if (interceptMoveY - interceptDownY >= 1.0f * (ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
				// 下拉动作
				if (getScrollY() == 0) {
					if (dropHandled == 0) {
						if (scrollListener != null) {
							scrollListener.onTopDropDown();
						}
						dropHandled++;
						// Returning true takes the gesture from the child once the pull-down fires
						// at the top.
						return true;
					}
				}
			} else {
				if (interceptDownY - interceptMoveY >= 1.0f * (ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
					// 上拉动作
					if (getContentViewHeight() <= getHeight()) { // 内容高度不超过窗口高度
						if (triggerBottomDropUp()) {
							return true;
						}
					} else { // 内容高度大于窗口高度
						if (getContentViewHeight() == getScrollY() + getHeight()) {
							if (triggerBottomDropUp()) {
								return true;
							}
						}
					}
				}
			}
			// The baseline moves to this event, so the slop must be crossed within a single move
			// step.
			interceptDownY = interceptMoveY;
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * Fires onBottomDropUp and reports true only for the first pull in a gesture, which lets the
	 * caller intercept just once.
	 */
	private boolean triggerBottomDropUp() {
		if (dropHandled == 0) {
			//向上滚动代表一次快速的上拉行为
			if (scrollListener != null) {
				scrollListener.onBottomDropUp();
			}
			dropHandled++;
			return true;
		}
		
		return false;
	}

}
