/*
 * Draws a vertical wheel of strings whose position is the single number scrollOffset; item i is
 * centred when scrollOffset equals i * itemHeight. A drag moves the wheel directly. On release it
 * flings to a snapped item, and computeScroll animates the fling and reports the selection once
 * the wheel is settled. selectedIndex is set at release, so getSeletedIndex already returns the
 * target while the wheel still moves. setSeletion and setItems jump without calling the listener.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：选中项居中，上下各露出 offset 项，高度为 (2 * offset + 1) 行。
 * 拖动或甩动后停在最近的一项，再回调 OnWheelViewListener。下标从 0 起，对应 setItems 的列表。
 */
public class CustomerWheelView extends View {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    /**
     * 40dp, for example 120px at density 3; every resting position is a multiple of it.
     */
    private final int itemHeight;
    /** 列表向上滚过的像素，停稳在第 i 项时为 i * itemHeight */
    private int scrollOffset;
    private float lastY;
    /**
     * True from release until the fling ends, so the listener hears one result per gesture; a new
     * touch clears it.
     */
    private boolean settling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private OnWheelViewListener listener;

    public CustomerWheelView(Context context) {
        this(context, null);
    }

    public CustomerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not show.
        items = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // Stops any fling and pending report, so no result from the old list is delivered against
        // the new one.
        scroller.forceFinished(true);
        settling = false;
        setSeletion(0);
        requestLayout();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    public void setSeletion(int index) {
        // Clamped to the list; for an empty list both bounds collapse to 0.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        scrollOffset = selectedIndex * itemHeight;
        invalidate();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** 滚过 scroll 像素时居中的一项 */
    private int indexAt(int scroll) {
        // For example, with itemHeight 120 and scroll 290, 2.42 rounds to 2; the result is clamped
        // to valid indices.
        int index = Math.round(scroll / (float) itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        // Height is fixed by offset whatever the spec says; for example, offset 1 gives three
        // rows.
        setMeasuredDimension(resolveSize((int) textWidth + itemHeight, widthMeasureSpec), itemHeight * (offset * 2 + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerTop = offset * itemHeight;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this puts the text's vertical middle at the row's middle.
        float baseline = (itemHeight - metrics.ascent - metrics.descent) / 2;
        int center = indexAt(scrollOffset);
        // One extra row on each side covers items that are partly visible while scrolling.
        for (int i = Math.max(0, center - offset - 1); i <= Math.min(items.size() - 1, center + offset + 1); i++) {
            paint.setColor(i == center ? 0xFF333333 : 0xFFBBBBBB);
            // At rest, with scrollOffset at i * itemHeight, item i's row starts at centerTop,
            // between the two lines.
            canvas.drawText(items.get(i), getWidth() / 2f, centerTop + i * itemHeight - scrollOffset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        int maxScroll = (items.size() - 1) * itemHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta and scrolls towards later items; the
                // offset is clamped between the first and last item.
                scrollOffset = Math.max(0, Math.min(scrollOffset + Math.round(lastY - event.getY()), maxScroll));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // 甩动的终点对齐到最近的一项
                scroller.fling(0, scrollOffset, 0, (int) -tracker.getYVelocity(), 0, 0, 0, maxScroll);
                selectedIndex = indexAt(scroller.getFinalY());
                scroller.setFinalY(selectedIndex * itemHeight);
                tracker.recycle();
                tracker = null;
                settling = true;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        } else if (settling) {
            settling = false;
            // Sets the exact resting offset even if the fling already ended there, then reports
            // once.
            scrollOffset = selectedIndex * itemHeight;
            invalidate();
            if (listener != null) {
                listener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }
}
