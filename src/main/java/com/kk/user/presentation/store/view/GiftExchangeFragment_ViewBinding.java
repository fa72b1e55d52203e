/*
 * Binds GiftExchangeFragment's WebView and pull-to-refresh layout from its inflated view, and
 * nulls those fields again in unbind.
 */
package com.kk.user.presentation.store.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.PtrFrameLayout;

public class GiftExchangeFragment_ViewBinding implements Unbinder {
	private GiftExchangeFragment target;

	@UiThread
	public GiftExchangeFragment_ViewBinding(GiftExchangeFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has the wrong type, and the field
		// name appears in the message.
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
		target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GiftExchangeFragment target = this.target;
		// unbind may run only once; the target is cleared first, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;
		target.mPtrFrameLayout = null;
	}
}
