/*
 * A layout that reports a press, an upward drag past a threshold, a drag back down, and the
 * release to a GestureListener. gestureState decides whether the release is reported as success or
 * cancel. The listener must be set before touches arrive, because every handled event calls it.
 */
package com.kk.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class LiveGesture extends RelativeLayout {
	private static final String TAG = "LiveGesture";
	private Context context;
	private int gestureState;
	private static final int success=0x00;
	private static final int cancel=0x01;
	private float downY;
	private float currentY;
	private float lastY;

	public LiveGesture(Context context) {
		super(context);
		this.context=context;
	}

	public LiveGesture(Context context, AttributeSet attrs) {
		super(context, attrs);
			this.context=context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:						
				listener.showUp();
				downY=event.getY();
				gestureState=success;
				// Returning true on down is what makes this view receive the following move and up
				// events.
				return true;
			case MotionEvent.ACTION_UP:						
				switch(gestureState){
					case success:
						listener.success();	
						break;
					case cancel:						
						listener.cancel();						
						break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				currentY=event.getY();
				// lastY changes only when the state flips, so a move that stays at that same Y is
				// ignored.
				if(lastY==currentY){
					break;
				}
				// The finger must be more than 200 px above the press point. With downY=800, any
				// currentY below 600 fires swipeUp once.
				if (downY-200>currentY&&gestureState==success) {
					listener.swipeUp();
					lastY=currentY;
					gestureState=cancel;

				}						
				// Coming back to within 28 px of the press point restores the state. With
				// downY=800, that means currentY of 772 or more.
				if(currentY+28>=downY&&gestureState==cancel){
					listener.restore();
					lastY=currentY;
					gestureState=success;
				}
				break;						
			}
			return super.onTouchEvent(event);
		}
		
		public void setOnLiveGestureListener(GestureListener listener) {
			this.listener = listener;
			
		}
	private GestureListener listener;
	
	public interface GestureListener{
		public void showUp();
		public void success();
		public void swipeUp();
		public void restore();
		public void cancel();
		
	}
}
