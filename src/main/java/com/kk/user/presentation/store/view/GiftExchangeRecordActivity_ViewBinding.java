/*
 * Binds the record activity's list and empty-text view, by default from the window's decor view,
 * and nulls both fields in unbind.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class GiftExchangeRecordActivity_ViewBinding implements Unbinder {
	private GiftExchangeRecordActivity target;

	@UiThread
	public GiftExchangeRecordActivity_ViewBinding(GiftExchangeRecordActivity target) {
		// Uses the decor view as the root, so the lookups search the whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GiftExchangeRecordActivity_ViewBinding(GiftExchangeRecordActivity target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a KKPullToRefreshView, naming the field
		// in the message.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GiftExchangeRecordActivity target = this.target;
		// A second unbind throws, because the target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.tvEmpty = null;
	}
}
