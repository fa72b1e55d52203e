/*
 * Checks how the weight chart maps values to positions and labels, and how nearest-point lookups
 * behave. The first test reads private GraphView fields by reflection after setDateStorage has
 * computed curve points, grid labels and the width of the scrolling curve. The second test calls
 * the static StorageUtils helpers on hand-made points.
 */
package curve.com;

import android.app.Activity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GraphViewTest {

    /**
     * These builders fill the public fields directly, with no other setup.
     */
    private static DateStorage entry(String date, double value) {
        DateStorage storage = new DateStorage();
        storage.date = date;
        storage.value = value;
        return storage;
    }

    private static CurveStorage point(double x, double y, double value) {
        CurveStorage storage = new CurveStorage();
        storage.positionX = x;
        storage.positionY = y;
        storage.value = value;
        return storage;
    }

    @Test
    public void weightsAreScaledIntoTheChartAndTheCurveIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GraphView graph = new GraphView(activity);
        graph.setDateStorage(new ArrayList<>(Arrays.asList(entry("06-01", 62.4), entry("06-02", 70.8), entry("06-03", 66))));

        int columnWidth = ReflectionHelpers.getField(graph, "columnWidth");
        int chartHeight = ReflectionHelpers.getField(graph, "chartHeight");
        int offsetY = ReflectionHelpers.getField(graph, "offsetY");
        // 62.4 to 70.8 pads to 57..75: the lowest value sits near the bottom, 66 in the middle.
        List<CurveStorage> points = ReflectionHelpers.getField(graph, "curvePoints");
        // The padded range is 75 - 57 = 18. 66 is 9 below the top, half the range, so it lands at
        // mid-height plus offsetY.
        assertEquals(chartHeight / 2.0 + offsetY, points.get(2).positionY, 1e-6);
        // 62.4 is 5.4 above 57, so its y is 5.4/18 of the chart height above the bottom.
        assertEquals(chartHeight - 5.4 * chartHeight / 18 + offsetY, points.get(0).positionY, 1e-6);
        List<CurveStorage> labels = ReflectionHelpers.getField(graph, "gridPoints");
        // Label 0 is the top of the range and label 5 the bottom.
        assertEquals(75.0, labels.get(0).value, 1e-9);
        assertEquals(57.0, labels.get(5).value, 1e-9);

        // The graph's second child is a HorizontalScrollView, and its LinearLayout's first child
        // is the CurveView.
        HorizontalScrollView scroll = (HorizontalScrollView) graph.getChildAt(1);
        LinearLayout container = (LinearLayout) scroll.getChildAt(0);
        assertEquals(CurveView.class, container.getChildAt(0).getClass());
        // Fewer than ten entries still get ten columns.
        assertEquals(columnWidth * 10, container.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void nearestPointWithinReachIsPicked() {
        List<CurveStorage> points = Arrays.asList(point(58, 300, 60), point(156, 100, 70), point(254, 100, 65));
        // The second point is expected: it has the largest value, 70, and shares the smallest
        // positionY with the third.
        assertSame(points.get(1), StorageUtils.getMaxLocation(points));
        // At x = 100, the first point (distance 42) is nearer than the second (distance 56).
        assertEquals(58.0, StorageUtils.getLocationValue(points, 100).positionX, 0);
        // An exact x match returns that point's value.
        assertEquals(70.0, StorageUtils.getLocationValue(points, 156).value, 0);
        // Out of reach, an object is still returned, but its value is null.
        assertNull(StorageUtils.getLocationValue(points, 900).value);
    }
}
