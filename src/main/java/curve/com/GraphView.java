/*
 * Builds a scrollable chart: a fixed NormalView on the left draws axis labels, and a
 * HorizontalScrollView holds a CurveView that draws the curve. Sizes are derived once from the
 * screen metrics in the constructor, before the child views that use them are created.
 * setDateStorage then computes a padded value range, maps each reading to pixel coordinates,
 * builds six evenly spaced labels and hands both lists to the child views. recycle drops the child
 * view references and empties the lists.
 */
package curve.com;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends LinearLayout {
    private LinearLayout container;
    private NormalView normalView;
    private CurveView curveView;
    private HorizontalScrollView scrollView;
    private int columnWidth, rowHeight, offsetX, offsetY, chartHeight;

    private List<CurveStorage> curvePoints;
    private List<CurveStorage> gridPoints;
    private List<DateStorage> dateStorages;

    /**
     * Value range shown on the y axis; computeRange widens the data range by 5 on each side.
     */
    private double minValue = 0;
    private double maxValue = 0;
    private int tickCount = 10;

    public GraphView(Context context) {
        super(context);
        // initDimensions must run first because initViews sizes the label view from columnWidth
        // and rowHeight.
        initDimensions();
        initViews();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        initViews();
    }

    // 初始化视图
    private void initViews() {
        setOrientation(HORIZONTAL);
        curveView = new CurveView(getContext());
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        scrollView.addView(container);
        normalView = new NormalView(getContext());
        addView(normalView, new ViewGroup.LayoutParams(columnWidth + 30, rowHeight * 7));
        addView(scrollView);
    }

    /**
     * 滑动到指定位置
     */
    private void scrollToPosition(final int position) {
        // Runs 200 ms later rather than at once; positions beyond the scrollable width, such as
        // the full content width passed from setDateStorage, are clamped by scrollTo to the right
        // end.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(position, 0);
            }
        }, 200);
    }

    /**
     * 计算最大值和最小值
     */
    private void computeRange() {
        // Both ends are truncated to int and padded by 5, e.g. readings 61.7 to 72.4 give minValue
        // 56 and maxValue 77; an empty list makes getMax throw.
        int maxInt = (int) StorageUtils.getMax(dateStorages);
        minValue = (int) StorageUtils.getMin(dateStorages) - 5;
        maxValue = maxInt + 5;
    }

    /**
     * 给曲线图设置数据
     */
    public void setDateStorage(List<DateStorage> dateStorages) {
        this.dateStorages = dateStorages;
        computeRange();
        buildCurvePoints();
        buildGridPoints();
        container.removeAllViews();
        // The curve view is at least ten columns wide; with more readings it gets one column per
        // reading, e.g. 30 readings at columnWidth 98 give 2940 px.
        container.addView(curveView, new ViewGroup.LayoutParams(dateStorages.size() < 10 ? columnWidth * 10 : dateStorages.size() * columnWidth, rowHeight * 6));
        curveView.setDateStorage(dateStorages, curvePoints, columnWidth, rowHeight, chartHeight, offsetX, offsetY,tickCount);
        normalView.setNormalStorage(gridPoints);
        // With fewer than ten readings everything fits, so it stays at the start; otherwise it
        // scrolls to the right end to show the last readings.
        scrollToPosition(dateStorages.size() < 10 ? 0 : dateStorages.size() * columnWidth);
    }

    //根据最大值和最小值等比例画出图表坐标点
    private void buildCurvePoints() {
        curvePoints = new ArrayList<>();
        double rangeY = maxValue - minValue;
        // Pixels per value unit; the padding keeps rangeY at 10 or more, so this never divides by
        // zero.
        double yUnit = chartHeight / rangeY;
        for (int i = 0; i < dateStorages.size(); i++) {
            CurveStorage curveStorage = new CurveStorage();
            curveStorage.positionX = offsetX + (double) i * columnWidth;
            // Screen y grows downward, so minValue lands at chartHeight + offsetY and maxValue at
            // offsetY. E.g. chartHeight 500, offsetY 50, range 56..77: value 66.5 gives 500 - 10.5
            // * (500 / 21) + 50 = 300.
            curveStorage.positionY = chartHeight - (dateStorages.get(i).value - minValue) * yUnit + offsetY;
            curveStorage.value = dateStorages.get(i).value;
            curvePoints.add(curveStorage);
        }
    }

    //根据最大值和最小值均衡画出坐标
    private void buildGridPoints() {
        gridPoints = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CurveStorage curveStorage = new CurveStorage();
            curveStorage.positionX = (double) columnWidth / 5 + 1;            //设置X轴刻度的位置
            curveStorage.positionY = (double) rowHeight * i + 15.0 + offsetY;   //设置y坐标的位置
            // Labels step down from maxValue to minValue in five equal steps; the int cast applies
            // only to maxValue, so 77..56 yields 77, 72.8, 68.6, 64.4, 60.2, 56.0.
            curveStorage.value = (int) maxValue - i * ((maxValue - minValue) / 5);
            gridPoints.add(curveStorage);
        }
    }

    /**
     * 根据分辨率计算各种宽高
     */
    private void initDimensions() {
        // The context must be an Activity, since the display metrics come from its window manager;
        // any other context throws ClassCastException.
        Activity activity = (Activity) (getContext());
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // E.g. a 1080x1920 screen gives columnWidth 98, rowHeight 115, chartHeight 575, offsetX
        // 58, offsetY 57 and tickCount 10.
        columnWidth = widthPixels / 11;
        rowHeight = ((int) (heightPixels * 0.30 / 5));
        chartHeight = rowHeight * 5;
        offsetX = (int) (columnWidth * 0.6);
        offsetY = rowHeight / 2;
        tickCount = metrics.widthPixels>=1080?10:8;
    }

    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 回收判断是否为null，然后回收
     */
    public void recycle() {
        if(curveView != null){
            curveView.recycle();
            curveView = null;
        }
        normalView = null;
        // The list passed to setDateStorage is stored without copying, so clearing it here empties
        // the caller's list too.
        clearList(dateStorages);
        clearList(curvePoints);
        clearList(gridPoints);
    }
}
