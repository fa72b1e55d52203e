/*
 * Lays out a row of fixed-width tabs, from XML children or from setTabItemTitles, and draws a
 * sliding indicator under the selected one, kept in step with a ViewPager. onSizeChanged derives
 * the indicator width, its centring offset and a Path for the chosen shape. setViewPager installs
 * a page listener that feeds scroll and selection events into scroll() and highlightTab and
 * forwards them to an optional OnPageIndicatorListener. dispatchDraw paints the path at tabOffset
 * plus scrollPosition before the tabs themselves.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.kk.user.R;

import java.util.List;

/**
 * 功    能：自定义TabIndicator
 * 更新备注：在XML文件中设置
 *          ViewPagerIndicator与ViewPager相得益彰的效果
 */
public class ViewPagerIndicator extends LinearLayout {

    // 用于绘制下划线的画笔
    private Paint linePaint;
    // 下划线的宽度
    private int lineWidth = 0;
    // 下划线的高度
    private int lineHeight = 0;
    // RectLine Path的最大宽度
    private final int maxLineWidth = (int) (getScreenWidth() / 3 * 1.0f);
    // Tab标题的正常背景
    private int normalTabBackground = 0xFFFFFFFF;
    // Tab选中后的背景
    private int selectedTabBackground = 0xFFFFFFFF;
    // Tab标题的正常文本颜色
    private int normalTextColor = 0xFF666666;
    // Tab标题选中后的文本颜色
    private int selectedTextColor = 0xFF666666;
    // Tab底部下划线的背景
    private int lineBottomBackground = 0xFFFFFFFF;
    // 当前可显示Tab的个数
    private int visibleTabCount;
    private List<String> tabTitles;
    // 指示器
    private Path path;
    // Tab下划线颜色
    private int lineColor = 0xFFEA5500;
    /**
     * Set by setViewPager; tab clicks call it, so setViewPager must run before any tab can be
     * tapped.
     */
    private ViewPager viewPager;
    /**
     * Space from a tab's left edge to the indicator, so a capped indicator still sits centred in
     * its tab.
     */
    private int tabOffset;
    /**
     * 0 straight bar, 1 triangle, 2 arrow, 3 trapezoid; any other value builds no path.
     */
    private int indicatorMode;
    /**
     * Indicator's x shift in pixels for the current page and drag offset, set by scroll().
     */
    private int scrollPosition;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 按styleable中的下标读取属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Defaults to three visible tabs and mode 0; a negative count from XML is reset to three
        // below.
        visibleTabCount = array.getInt(7, 3);
        indicatorMode = array.getInt(2, 0);
        normalTabBackground = array.getColor(0, normalTabBackground);
        lineBottomBackground = array.getColor(3, lineBottomBackground);
        lineColor = array.getColor(4, lineColor);
        selectedTabBackground = array.getColor(1, selectedTabBackground);
        selectedTextColor = array.getColor(6, selectedTextColor);
        normalTextColor = array.getColor(5, normalTextColor);
        if (visibleTabCount < 0) {
            visibleTabCount = 3;
        }
        array.recycle();

        // 初始化画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setPathEffect(new CornerPathEffect(4));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 绘制下划线
        canvas.save();
        // The path lies at or above y = 0, so translating to the view's bottom plus 2 puts the
        // indicator at the lower edge; the container's own scrollTo moves it together with the
        // tabs.
        canvas.translate(tabOffset + scrollPosition, getHeight() + 2);
        canvas.drawPath(path, linePaint);
        canvas.restore();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabView) {
                // Each TabView receives the line height derived in onSizeChanged, once it is
                // non-zero.
                if (lineHeight != 0) {
                    ((TabView) child).setBottomLineHeight(lineHeight);
                }
            }
        }

        // The indicator is drawn first, so tabs drawn afterwards cover it where they overlap.
        super.dispatchDraw(canvas);
    }

    /**
     * 初始化指示器的宽、高度以及Path
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: w = 1080 with 2 visible tabs gives 540, capped by maxLineWidth (screen width /
        // 3, so 360 on a 1080-pixel screen); tabOffset = 1080 / 2 / 2 - 360 / 2 = 90, centring the
        // bar. Uncapped, the offset is 0.
        lineWidth = (int) (w / visibleTabCount * 1.0f);
        lineWidth = Math.min(lineWidth, maxLineWidth);
        tabOffset = w / visibleTabCount / 2 - lineWidth / 2;

        switch (indicatorMode) {
            case 0:
                buildRectLine();
                break;
            case 1:
                buildTriangleLine();
                break;
            case 2:
                buildArrowLine();
                break;
            case 3:
                buildTrapezoidLine();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 获得所有子视图的个数
        int cCount = getChildCount();
        if (cCount == 0) {
            return;
        }
        // 设置每个子View的宽度
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // Weight is cleared so the fixed width, screen width divided by visibleTabCount, is
            // what the layout uses.
            lp.weight = 0;
            lp.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(lp);
        }

        bindTabClicks();
    }

    /**
     * 获得当前屏幕的宽度
     *
     * @return
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 直线指示器
     */
    private void buildRectLine() {
        // Every shape uses one twelfth of the width as its height, for example 30 pixels for a
        // 360-pixel line.
        lineHeight = lineWidth / 12;

        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, -lineHeight);
        path.lineTo(lineWidth, -lineHeight);
        path.lineTo(lineWidth, 0);
        path.close();
    }

    /**
     * 箭头指示器
     */
    private void buildArrowLine() {
        lineHeight = lineWidth / 12;

        path = new Path();
        // Triangle with a base of two lineHeights centred at lineWidth / 2 and its tip lineHeight
        // above the base.
        path.moveTo(lineWidth / 2 + lineHeight, 0);
        path.lineTo(lineWidth / 2 - lineHeight, 0);
        path.lineTo(lineWidth / 2, -lineHeight);
        path.close();
    }

    /**
     * 三角形指示器
     */
    private void buildTriangleLine() {
        lineHeight = lineWidth / 12;

        path = new Path();
        // Same geometry as buildArrowLine: a base of two lineHeights centred under the tab and a
        // tip lineHeight up.
        path.moveTo(lineWidth / 2 + lineHeight, 0);
        path.lineTo(lineWidth / 2 - lineHeight, 0);
        path.lineTo(lineWidth / 2, -lineHeight);
        path.close();
    }

    /**
     * 梯形指示器
     */
    private void buildTrapezoidLine() {
        lineHeight = lineWidth / 12;

        path = new Path();
        // A bar half a lineHeight tall across the full width, with a small peak rising to
        // lineHeight at its middle.
        path.moveTo(0, -lineHeight / 2);
        path.lineTo(lineWidth / 2 - lineHeight / 2, -lineHeight / 2);
        path.lineTo(lineWidth / 2, -lineHeight);
        path.lineTo(lineWidth / 2 + lineHeight / 2, -lineHeight / 2);
        path.lineTo(lineWidth, -lineHeight / 2);
        path.lineTo(lineWidth, 0);
        path.lineTo(0, 0);
        path.close();
    }

    /**
     * 指示器跟随手指滚动，以及容器滚动
     *
     * @param position
     * @param offset
     */
    public void scroll(int position, float offset) {
        // Example: width 1080 and 3 visible tabs give tabWidth 360; position 1 with offset 0.5
        // puts the indicator at 540.
        int tabWidth = getWidth() / visibleTabCount;

        scrollPosition = (int) (tabWidth * (position + offset));

        // 容器移动，当tab处于移动至最后一个位置的倒数第二个时，并且是从左滑向右，然后每次移动时都需要容器移动
        if (position >= (visibleTabCount - 2) && offset > 0 && getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                scrollTo((position - (visibleTabCount - 2)) * tabWidth + (int) (tabWidth * offset), 0);
            } else {// 为visibleTabCount == 1的特殊情况做的处理
                // With one visible tab, visibleTabCount - 2 is -1, so the general formula would
                // run one tab ahead; this branch scrolls by exactly the dragged distance.
                scrollTo(position * tabWidth + (int) (tabWidth * offset), 0);
            }
        }

        invalidate();
    }

    /**
     * 设置Tab标题内容
     *
     * @param datas
     */
    public void setTabItemTitles(List<String> datas) {
        // A null or empty list leaves the current tabs untouched.
        if (datas != null && datas.size() > 0) {
            this.removeAllViews();// 清空原来的tab，重新设置
            this.tabTitles = datas;
            for (String title : tabTitles) {
                // 添加view
                addView(createTab(title));
            }
            // 设置点击事件
            bindTabClicks();
        }
    }

    /**
     * 设置可显示Tab的个数
     */
    public void setVisibleTabCount(int count) {
        // Only tabs created later and the next onSizeChanged use the new count; existing tab
        // widths and the indicator path are not updated here.
        this.visibleTabCount = count;
    }

    /**
     * 根据标题生成我们的TabView
     *
     * @param title
     * @return
     */
    private View createTab(String title) {
        TabView tabView = new TabView(getContext());

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Width is based on the screen, not this view, matching onFinishInflate.
        lp.width = getScreenWidth() / visibleTabCount;

        tabView.setTitle(title);
        tabView.findViewById(R.id.rl_param).setBackgroundColor(normalTabBackground);
        tabView.setTextColor(normalTextColor);
        tabView.setLayoutParams(lp);
        tabView.findViewById(R.id.line_bottom).setBackgroundColor(lineBottomBackground);
        return tabView;
    }

    /**
     * ViewPager的OnPageChangeListener
     */
    public OnPageIndicatorListener pageChangeListener;

    /**
     * 暴露给ViewPager的监听，当ViewPager移动时，Tab颜色跟随变化等
     */
    public void setOnPageChangeListener(OnPageIndicatorListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 暴露给ViewPager, 设置ViewPager
     *
     * @param viewPager
     * @param pos
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        this.viewPager = viewPager;

        // setOnPageChangeListener keeps a single listener, replacing any set on this ViewPager
        // before; callers receive events through pageChangeListener instead.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                // 设置字体颜色高亮
                highlightTab(position);
                // 容器移动
                if (position <= (visibleTabCount - 2)) {
                    // Pages within the first visible tabs need no container shift, so scrolling is
                    // reset to the start; with 3 visible tabs, these are pages 0 and 1.
                    scrollTo(0, 0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                scroll(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // highlightTab is also called directly so the starting tab is coloured even if no
        // selection event follows.
        this.viewPager.setCurrentItem(pos);
        // 设置字体颜色高亮
        highlightTab(pos);
    }

    /**
     * 重置文本颜色以及tab背景色
     */
    private void resetTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TabView) {
                ((TabView) view).setTextColor(normalTextColor);// 设置textView的颜色
                // 设置背景色
                view.findViewById(R.id.rl_param).setBackgroundColor(normalTabBackground);
            }
        }
    }

    /**
     * 设置点击的tab文本颜色高亮
     *
     * @param pos
     */
    private void highlightTab(int pos) {
        // 重置文本颜色以及tab背景色
        resetTabColors();
        // getChildAt returns null for a position with no tab, so after all tabs are reset nothing
        // is highlighted then.
        View view = getChildAt(pos);
        if (view instanceof TabView) {
            ((TabView) view).setTextColor(selectedTextColor);
            // 设置背景色
            view.findViewById(R.id.rl_param).setBackgroundColor(selectedTabBackground);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindTabClicks() {
        for (int i = 0; i < getChildCount(); i++) {
            // index is copied to a final local so each listener keeps its own tab position.
            final int index = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
    }

    /**
     * 类似 ViewPager.OnPageChangeListener(), 用来监听ViewPager状态
     */
    public interface OnPageIndicatorListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

}
