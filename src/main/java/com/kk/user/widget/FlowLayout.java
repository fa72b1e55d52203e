/*
 * Lays out children left to right and wraps them onto a new row when the next one would exceed the
 * width inside the padding. onMeasure sizes the view from the rows it finds, and onLayout repeats
 * the same row breaking against the final width, fills childrenLines and lineHeights, then places
 * each row below the previous one by that row's tallest child. Children need MarginLayoutParams,
 * which generateLayoutParams supplies for XML-inflated children; GONE children take no space.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
	/**
	 * 存储所有的View，按行记录
	 */
	private List<List<View>> childrenLines = new ArrayList<>();

	/**
	 * 记录每一行的最大高度
	 */
	private List<Integer> lineHeights = new ArrayList<>();

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context) {
		this(context, null);
	}

	/**
	 * Child widths and heights include their margins. Example: widthSize 320 with 10px padding on
	 * each side leaves 300; children 120, 120 and 100 wide fill a row of 240, then 340 exceeds
	 * 300, so the third starts a new row, giving selfWidth 240 and selfHeight the sum of both row
	 * heights.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// 存储每一行的宽和高
		int lineWidth = 0;
		int lineHeight = 0;
		// 父控件的宽和高
		int selfWidth = 0;
		int selfHeight = 0;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() == View.GONE) {
				// The open row is normally added when the last child is handled, so a GONE last
				// child must close that row here.
				if (i == count - 1) {
					selfWidth = Math.max(lineWidth, selfWidth);
					selfHeight += lineHeight;
				}
				continue;
			}
			// 先测量child
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);

			LayoutParams lp = childView.getLayoutParams();
			MarginLayoutParams mlp = (MarginLayoutParams) lp;
			// 子view占的实际宽
			int childWidth = childView.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
			// 子view占的实际高
			int childHeight = childView.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
			// 加上下一个子view宽度，是否超过控件宽
			if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
				// 另起一行
				// 取原来行与当前行的最大值
				selfWidth = Math.max(selfWidth, lineWidth);
				// 加上一行的高度
				selfHeight += lineHeight;
				// 重置行宽
				lineWidth = childWidth;
				// 重置行高
				lineHeight = childHeight;

			} else {
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);

			}
			// 判断是否是最后一个
			if (i == count - 1) {
				selfWidth = Math.max(lineWidth, selfWidth);
				selfHeight += lineHeight;
			}
		}
    /*
     * 设置父控件（本身）的宽和高
     */
		int finalWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : selfWidth + getPaddingLeft() + getPaddingRight();
		int finalHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : selfHeight + getPaddingTop() + getPaddingBottom();

		// EXACTLY keeps the spec size in each direction; other modes report the summed rows plus
		// padding.
		setMeasuredDimension(finalWidth, finalHeight);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 在子view放置进来之前清空存储所有行和控件的List
		childrenLines.clear();
		// Rows are rebuilt on every layout pass, so both lists are cleared to drop the previous
		// pass's rows.
		lineHeights.clear();
		// 获取当前viewGroup的宽
		int selfWidth = getWidth();

		// 存储每一行里的所有控件
		List<View> singleView = new ArrayList<>();
		// 存储每一行的宽和高
		int lineWidth = 0;
		int lineHeight = 0;

		int count = getChildCount();
		// With no children there is nothing to place, and the row lists stay empty.
		if (count == 0) {
			return;
		}
		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() == View.GONE) {
				continue;
			}

			LayoutParams lp = childView.getLayoutParams();
			MarginLayoutParams mlp = (MarginLayoutParams) lp;
			// 子view的测量宽（不含外边距）
			int childWidth = childView.getMeasuredWidth();
			// 子view占的实际高
			int childHeight = childView.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
			// 加上下一个子view宽度，是否超过控件宽
			if (childWidth + lineWidth + mlp.leftMargin + mlp.rightMargin > (selfWidth - getPaddingLeft() - getPaddingRight())) {
				// 存储每一行的最大高
				lineHeights.add(lineHeight);
				// 存储每一行的view
				childrenLines.add(singleView);
				// 重置行宽
				lineWidth = 0;
				// 重置行高
				lineHeight = childHeight;
				// The new row starts at zero width; the current child is added just below, so the
				// row holds the child that opened it.
				singleView = new ArrayList<>();

			}
			// Row width counts both margins, matching the break test above.
			lineWidth += childWidth + mlp.leftMargin + mlp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight);
			// 将view添加至最后行childrenLines里
			singleView.add(childView);
		}
		// 处理最后一行
		lineHeights.add(lineHeight);
		// The loop never closes the last row, so it is stored here.
		childrenLines.add(singleView);
		int top = getPaddingTop();
		int left = getPaddingLeft();
		int lineNum = childrenLines.size();
		for (int i = 0; i < lineNum; i++) {
			// 当前行的view集合
			List<View> lineChildView = childrenLines.get(i);

			int lineHei = lineHeights.get(i);
			for (int j = 0; j < lineChildView.size(); j++) {
				View childView = lineChildView.get(j);
				if (childView.getVisibility() == View.GONE) {
					continue;
				}
				LayoutParams lp = childView.getLayoutParams();
				MarginLayoutParams mlp = (MarginLayoutParams) lp;
				// Each child sits at the running left edge plus its left margin and at the row top
				// plus its top margin, so children in a row are top-aligned; left then advances by
				// the child's width and both margins.
				int cr = left + mlp.leftMargin;
				int ct = top + mlp.topMargin;
				int cr1 = cr + childView.getMeasuredWidth();
				int bt = ct + childView.getMeasuredHeight();
				childView.layout(cr, ct, cr1, bt);
				left += childView.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;

			}
			// The next row restarts at the left padding and moves down by this row's tallest
			// child, margins included.
			left = getPaddingLeft();
			top += lineHei;

		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Gives XML children margin attributes, which the casts in onMeasure and onLayout rely on.
		return new MarginLayoutParams(getContext(), attrs);
	}

}
