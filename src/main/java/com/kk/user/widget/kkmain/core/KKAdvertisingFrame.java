/*
 * Shows the home-screen advertising carousel and passes QR-scan requests up to the host.
 * Construction inflates the layout, binds mCarousels and creates a MainMenuClickHandler that
 * reports scans back to this frame. The host calls onResume and onPause to start and stop the
 * rotation, and calls onClear once at the end.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elegance.carousel.Carousels;
import com.kk.user.R;
import com.kk.user.entity.main.KKAdvertisingEntity;
import com.kk.user.widget.CarouselPictures;
import com.kk.user.widget.kkmain.actions.MainMenuClickHandler;

public class KKAdvertisingFrame extends FrameLayout implements MainMenuClickHandler.ScanQRCodeListener {

	@BindView(R.id.mCarousels)
	Carousels mCarousels;

	private MainMenuClickHandler clickHandler;

	public KKAdvertisingFrame(@NonNull Context context) {
		super(context);
		initKKAdvertisingFrame();
	}

	public KKAdvertisingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initKKAdvertisingFrame();
	}

	public void initKKAdvertisingFrame() {
		inflate(getContext(), R.layout.frame_main_advertising, this);
		ButterKnife.bind(this);
		// The handler gets this frame as its scan listener, so its scan action arrives in
		// onScanQRCode below and is forwarded to the registered listener.
		clickHandler = new MainMenuClickHandler(getContext(), this);
	}

	public void setKKAdvertisingEntity(KKAdvertisingEntity entity) {
		// A null entity is ignored, so the slides from any earlier call stay in place.
		if (entity == null) return;
		CarouselPictures.setJumpPicture(mCarousels, entity.Advertising, getContext());
	}

	private OnScanQRCodeListener listener;

	public void onKKAdvertisingListener(OnScanQRCodeListener listener) {
		this.listener = listener;
	}

	public int getBannerHeight() {
		// Returns 0 once onClear has dropped the carousel.
		if (mCarousels == null) return 0;
		return mCarousels.getHeightSpec();
	}

	public void onResume() {
		if (mCarousels != null)
			mCarousels.startCarouse();
	}

	public void onPause() {
		if (mCarousels != null) {
			mCarousels.stopCarouse();
		}
	}

	public void onClear() {
		if (mCarousels != null) {
			mCarousels.clear();
			// Nulling the field turns later onResume, onPause and getBannerHeight calls into
			// no-ops instead of touching a cleared carousel.
			mCarousels = null;
		}
	}

	public interface OnScanQRCodeListener {

		void onScanQRCode();

	}

	@Override
	public void onScanQRCode() {
		if (listener != null) listener.onScanQRCode();
	}

}
