/*
 * Fills and clears the carousel field of KKAdvertisingFrame by view id. ButterKnife.bind(this) in
 * the frame uses the one-argument constructor, so the frame is both the target and the view
 * source.
 */
package com.kk.user.widget.kkmain.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elegance.carousel.Carousels;
import com.kk.user.R;

public class KKAdvertisingFrame_ViewBinding implements Unbinder {
	private KKAdvertisingFrame target;

	@UiThread
	public KKAdvertisingFrame_ViewBinding(KKAdvertisingFrame target) {
		this(target, target);
	}

	@UiThread
	public KKAdvertisingFrame_ViewBinding(KKAdvertisingFrame target, View source) {
		this.target = target;

		target.mCarousels = Utils.findRequiredViewAsType(source, R.id.mCarousels, "field 'mCarousels'", Carousels.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		KKAdvertisingFrame target = this.target;
		// A second unbind call throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCarousels = null;
	}
}
