/*
 * SwipeRefreshLayout whose check for whether the child can scroll up can be handed to a
 * caller-supplied callback.
 */
package com.kk.user.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
	public interface CanChildScrollUpCallback {
		boolean canSwipeRefreshChildScrollUp();
	}

	private CanChildScrollUpCallback canChildScrollUpCallback;

	public CustomSwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
		this.canChildScrollUpCallback = canChildScrollUpCallback;
	}

	@Override
	public boolean canChildScrollUp() {
		if(canChildScrollUpCallback != null) {
			return canChildScrollUpCallback.canSwipeRefreshChildScrollUp();
		}

		return super.canChildScrollUp();
	}
}
