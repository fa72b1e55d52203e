/*
 * Draws what GraphView hands over in setDateStorage: faint gridlines one column apart, a polyline
 * through each CurveStorage's precomputed position, each date under its point, and a dot labelled
 * with the selected value. onDraw reads dateStorages at each point's index, so that list must be
 * at least as long as points. recycle drops both lists.
 */
package curve.com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws the curve through the points GraphView computes, a date under each column and the value
 * of the chosen point: the highest one first, then the one nearest a touch.
 */
public class CurveView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<DateStorage> dateStorages;
    private List<CurveStorage> points;
    private CurveStorage selected;
    private int columnWidth, rowHeight, chartHeight, offsetX, offsetY, tickCount;

    public CurveView(Context context) {
        super(context);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * The lists are kept by reference, as GraphView keeps them.
     */
    public void setDateStorage(List<DateStorage> dateStorages, List<CurveStorage> points, int columnWidth, int rowHeight,
                               int chartHeight, int offsetX, int offsetY, int tickCount) {
        this.dateStorages = dateStorages;
        this.points = points;
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
        this.chartHeight = chartHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.tickCount = tickCount;
        // StorageUtils.getMaxLocation is called only when there is at least one point. An empty
        // list leaves nothing selected.
        selected = points.isEmpty() ? null : StorageUtils.getMaxLocation(points);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without points, touches are not consumed and pass to the parent. Otherwise the view
        // claims the whole gesture, including the down event, so that it receives the up event.
        if (points == null || points.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CurveStorage nearest = StorageUtils.getLocationValue(points, (int) event.getX());
            // If the nearest point has a null value, the earlier selection is kept.
            if (nearest.value != null) {
                selected = nearest;
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null || points.isEmpty()) {
            return;
        }
        // Text size follows column width. For example, 80 px columns give 20 px text.
        textPaint.setTextSize(columnWidth / 4f);
        linePaint.setStyle(Paint.Style.STROKE);
        // Gridlines use alpha 60 of 255, and the alpha goes back to opaque before the curve is
        // drawn.
        linePaint.setAlpha(60);
        // Gridlines cover tickCount columns even with fewer points. For example, 3 points with
        // tickCount 7 draw 7 lines, from offsetX to offsetX plus 6 columns.
        int columns = Math.max(points.size(), tickCount);
        for (int i = 0; i < columns; i++) {
            float x = offsetX + i * columnWidth;
            canvas.drawLine(x, offsetY, x, offsetY + chartHeight, linePaint);
        }
        linePaint.setAlpha(255);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            CurveStorage point = points.get(i);
            float x = point.positionX.floatValue(), y = point.positionY.floatValue();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            String date = dateStorages.get(i).date;
            if (date != null) {
                // Each date is centred on its point's x and placed half a row below the chart's
                // bottom edge.
                canvas.drawText(date, x - textPaint.measureText(date) / 2, offsetY + chartHeight + rowHeight / 2f, textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
        if (selected != null) {
            // FILL makes the stroke paint draw a solid dot, and the next onDraw sets STROKE again
            // before any lines.
            linePaint.setStyle(Paint.Style.FILL);
            float x = selected.positionX.floatValue(), y = selected.positionY.floatValue();
            canvas.drawCircle(x, y, 10, linePaint);
            // The label starts at the point's x rather than centred on it, 20 px above the dot.
            canvas.drawText(selected.value + "KG", x, y - 20, textPaint);
        }
    }

    /**
     * After this, onDraw and onTouchEvent do nothing until setDateStorage supplies new lists.
     */
    public void recycle() {
        dateStorages = null;
        points = null;
        selected = null;
    }
}
