/*
 * Draws the y-axis labels GraphView prepares, each value followed by KG, at the position stored in
 * each point.
 */
package curve.com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class NormalView extends View {

    private List<CurveStorage> points;

    public NormalView(Context context) {
        super(context);
    }

    public NormalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the list reference rather than a copy, so later changes to it show on the next draw.
     */
    public void setNormalStorage(List<CurveStorage> points) {
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points == null) {
            return;
        }
        if (points.size() == 0) {
            return;
        }
        Paint paint = new Paint();
        // Text size is a quarter of the view width, which GraphView sets to columnWidth + 30.
        paint.setTextSize(canvas.getWidth() / 4);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        for (int i = 0; i < points.size(); i++) {
            String yString = String.valueOf(points.get(i).value + "KG");
            // Coordinates are converted from Double to float through their string form.
            canvas.drawText(yString, Float.parseFloat(String.valueOf(points.get(i).positionX)), Float.parseFloat(String.valueOf(points.get(i).positionY)), paint);
        }
        super.onDraw(canvas);
    }
}
