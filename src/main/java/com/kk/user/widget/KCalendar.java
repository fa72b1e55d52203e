/*
 * Draws a month grid on a canvas: a weekday header row, then one row per week, with each cell
 * mapped to a yyyy-MM-dd string by dateAt. The displayed month is a Calendar kept on day 1.
 * leadingCells and weekRows derive the grid shape from it, and onMeasure sizes the view by that
 * row count. onDraw and onTouchEvent both go through dateAt, so drawing and hit testing always
 * agree on which cell holds which day. Marks, the have-many list and the selection are all matched
 * by these date strings.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历：首行为星期（周日起），其下每行一周。打开时显示本月，lastMonth/nextMonth 翻月并回调
 * OnCalendarDateChangedListener（月份从 1 起）。点某天回调 OnCalendarClickListener，日期为 yyyy-MM-dd。
 * 日期可加标记（MarkerBean 的图片与位置）；setHaveManyList 的日期右上角另有一个圆点。
 */
public class KCalendar extends View {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    public enum MarkerMode {
        MARKER_MODE_PART_LEFT_TOP, MARKER_MODE_PART_BOTTOM_CENTER
    }

    public static class MarkerBean {
        private int id;
        private MarkerMode mode = MarkerMode.MARKER_MODE_PART_BOTTOM_CENTER;

        public void setId(int id) {
            this.id = id;
        }

        public void setMode(MarkerMode mode) {
            this.mode = mode;
        }
    }

    /**
     * Weekday labels are indexed by column, Sunday first, matching leadingCells.
     */
    private static final String WEEK = "日一二三四五六";
    /** 所显示月份的 1 日 */
    private final Calendar month = Calendar.getInstance();
    /**
     * Maps a date string to the markers drawn in that cell, in the order they were added.
     */
    private final Map<String, List<MarkerBean>> marks = new HashMap<>();
    private List<String> haveManyList = new ArrayList<>();
    private String selectedDate;
    private final int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Staying on day 1 makes DAY_OF_WEEK the weekday of the first, which leadingCells relies
        // on, also after month.add.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Every row, the header included, is 44dp high.
        rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    public int getCalendarYear() {
        return month.get(Calendar.YEAR);
    }

    public int getCalendarMonth() {
        return month.get(Calendar.MONTH) + 1;
    }

    public void lastMonth() {
        moveMonth(-1);
    }

    public void nextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        // Layout is requested because the number of weeks can change between months, for example
        // from 5 rows to 6, which changes the measured height.
        requestLayout();
        invalidate();
        if (dateChangedListener != null) {
            dateChangedListener.onCalendarDateChanged(getCalendarYear(), getCalendarMonth());
        }
    }

    public MarkerBean createMarkerBean() {
        return new MarkerBean();
    }

    /**
     * @param dates yyyy-MM-dd
     */
    public void addMarks(List<String> dates, MarkerBean marker) {
        for (String date : dates) {
            if (!marks.containsKey(date)) {
                marks.put(date, new ArrayList<MarkerBean>());
            }
            // The same MarkerBean object is appended for every date. Passing a date twice draws
            // its marker twice.
            marks.get(date).add(marker);
        }
        invalidate();
    }

    public void removeAllMarks() {
        marks.clear();
        invalidate();
    }

    public void setHaveManyList(List<String> dates) {
        // Copies the list, so later changes to the caller's list show only after this is called
        // again.
        haveManyList = new ArrayList<>(dates);
        invalidate();
    }

    /** 所显示月份 1 日前空出的格数 */
    private int leadingCells() {
        // Calendar.SUNDAY is 1, so a month starting on Sunday has 0 leading cells and one starting
        // on Saturday has 6.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int weekRows() {
        // Ceiling of (leading cells + days) / 7. For example, 6 leading cells and 31 days give 43
        // / 7 = 6 rows.
        return (leadingCells() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    /** 第 row 周第 col 列的日期，不在本月时为 null */
    private String dateAt(int row, int col) {
        // Cells are counted row by row. With 6 leading cells, row 0 col 6 gives day 1 and row 1
        // col 0 gives day 2.
        int day = row * 7 + col - leadingCells() + 1;
        if (col < 0 || col > 6 || day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        // Locale.US keeps ASCII digits, so the string equals the keys callers pass to addMarks and
        // setHaveManyList.
        return String.format(Locale.US, "%04d-%02d-%02d", getCalendarYear(), getCalendarMonth(), day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One extra row holds the weekday header. The height spec is not consulted.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rowHeight * (weekRows() + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Baseline that centres text vertically in a row. Ascent is negative, so rowHeight 132,
        // ascent -40 and descent 10 give (132 + 40 - 10) / 2 = 81.
        float textOffset = (rowHeight - metrics.ascent - metrics.descent) / 2;
        Calendar now = Calendar.getInstance();
        // Today is built in the same format as dateAt, so its cell is found by string equality.
        String today = String.format(Locale.US, "%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int markSize = rowHeight / 4;
        for (int col = 0; col < 7; col++) {
            paint.setColor(0xFF999999);
            canvas.drawText(WEEK.substring(col, col + 1), cellWidth * (col + 0.5f), textOffset, paint);
            for (int row = 0; row < weekRows(); row++) {
                String date = dateAt(row, col);
                if (date == null) {
                    continue;
                }
                float left = cellWidth * col;
                float top = rowHeight * (row + 1);
                float centerX = left + cellWidth / 2;
                // The selected day gets a filled circle and white text. Otherwise today is drawn
                // in the accent colour and other days dark.
                if (date.equals(selectedDate)) {
                    paint.setColor(0xFFEA5500);
                    canvas.drawCircle(centerX, top + rowHeight / 2f, rowHeight * 0.4f, paint);
                    paint.setColor(0xFFFFFFFF);
                } else {
                    paint.setColor(date.equals(today) ? 0xFFEA5500 : 0xFF333333);
                }
                // Characters from index 8 are the day, with one leading zero removed: 05 becomes
                // 5.
                canvas.drawText(date.substring(8).replaceFirst("^0", ""), centerX, top + textOffset, paint);
                if (haveManyList.contains(date)) {
                    paint.setColor(0xFFEA5500);
                    canvas.drawCircle(left + cellWidth - markSize, top + markSize, markSize / 3f, paint);
                }
                if (marks.containsKey(date)) {
                    for (MarkerBean marker : marks.get(date)) {
                        // A marker with id 0 has no drawable to load and is skipped.
                        if (marker.id == 0) {
                            continue;
                        }
                        Drawable drawable = getResources().getDrawable(marker.id);
                        // Left-top markers fill a quarter-row square in the cell's top-left
                        // corner. Any other mode is centred on the cell's bottom edge.
                        if (marker.mode == MarkerMode.MARKER_MODE_PART_LEFT_TOP) {
                            drawable.setBounds((int) left, (int) top, (int) left + markSize, (int) top + markSize);
                        } else {
                            drawable.setBounds((int) (centerX - markSize / 2f), (int) top + rowHeight - markSize, (int) (centerX + markSize / 2f), (int) top + rowHeight);
                        }
                        drawable.draw(canvas);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Reverses the drawing layout: x gives the column, and subtracting one row skips the
            // header so row 0 is the first week.
            int col = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() / rowHeight) - 1;
            // Taps on the header, or on empty cells before the 1st or after the last day, give no
            // date and change nothing.
            String date = row < 0 ? null : dateAt(row, col);
            if (date != null) {
                selectedDate = date;
                invalidate();
                if (clickListener != null) {
                    clickListener.onCalendarClick(row, col, date);
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later ACTION_UP arrive
        // here.
        return true;
    }
}
