/*
 * Draws a line as wide as the screen that shrinks from both ends toward the center, then hides
 * itself and calls ProgressListener.complete when the ends meet. invalidateProgress posts a first
 * tick. Each tick in handleMessage calls the overridden invalidate, which advances both ends and
 * posts another tick while running. invalidateReset brings back full width and drops pending
 * ticks. The color methods call super.invalidate so that redrawing does not advance the line.
 */
package com.kk.preview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public final class LiveProgress extends View implements Handler.Callback {

    private Paint paint;
    private Context context;
    private Rect progressRect;
    private int progressStart;
    private int progressEnd;
    private int step=5;
    private Handler handler;
    private boolean running;
    private ProgressListener listener;
	public LiveProgress(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public LiveProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	private void init() {
		progressEnd=context.getResources().getDisplayMetrics().widthPixels;
		progressStart=0;
		progressRect= new Rect(0, 0, progressEnd, 0);
		paint= new Paint();
		paint.setStrokeWidth(8);
		paint.setColor(Color.GREEN);
		handler=new Handler(this);
		// Each end moves by width/110/2. For 1080 px that is 9 then 4, so the ends meet after 135
		// ticks, at least 8.1 s at 60 ms per tick. Widths below 220 px give a step of 0.
		step=progressEnd/110;		
		step=step/2;

	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawLine(progressStart, 0, progressEnd, 0, paint);		
		super.onDraw(canvas);
	}
	@Override
	public void invalidate() {
		// Every call to invalidate advances the line, not only the timed ticks.
		progressStart +=step;
		progressEnd -= step;
		running=true;
		if (progressStart>= progressEnd ) {			
			handler.removeMessages(0);
			setVisibility(GONE);
			if (listener!=null) {
				listener.complete();
			}
			running=false;
		}
		super.invalidate();
	}

	public void invalidateRed(){		
		paint.setColor(Color.RED);
		super.invalidate();
	}
	public void invalidateGreen(){		
		paint.setColor(Color.GREEN);
		super.invalidate();
	}
	public void invalidateReset() {
		// progressRect keeps the starting full-width bounds, left 0 and right the screen width.
		progressStart=progressRect.left;
		progressEnd=progressRect.right;
		paint.setColor(Color.GREEN);
		handler.removeMessages(0);
		super.invalidate();
	}
	public void invalidateProgress() {
		handler.sendEmptyMessageDelayed(0, 60);		
	}

	@Override
	public boolean handleMessage(Message msg) {
		invalidate();
		// running is cleared once the ends meet, which ends the chain of delayed messages.
		if (running ) {
			handler.sendEmptyMessageDelayed(0, 60);
		}
		return false;
	}
	public void onDestroy() {
		if(handler.hasMessages(0)){			
			handler.removeMessages(0);
		}
	}
	public void setonLiveProgressListener(ProgressListener listener) {
		this.listener = listener;
		
	}
 public interface ProgressListener{
	 
	 public void complete();
 }

}
