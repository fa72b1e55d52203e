/*
 * Places the adapter's row view across the full width and the menu buttons just past its right
 * edge, then shifts both left by offset. The list moves offset with setOffset during a drag, and
 * settle or smoothTo then animates it to 0 or menuWidth. open records the target of the last move,
 * not the current position. Each button's click goes back to SwipeMenuListView.onMenuItemClick
 * with its index, and the list reports the row's position.
 */
package com.kk.user.widget.swipelistview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the adapter's row view, with the menu buttons right of it. A
 * swipe left by offset px slides both left and brings the menu into view.
 */
class SwipeMenuLayout extends ViewGroup {

    final View content;
    final SwipeMenu menu;
    int position;
    private final LinearLayout menuView;
    private int menuWidth;
    private int offset;
    private boolean open;
    private ValueAnimator animator;

    SwipeMenuLayout(View content, SwipeMenu menu, final SwipeMenuListView list) {
        super(content.getContext());
        this.content = content;
        this.menu = menu;
        menuView = new LinearLayout(getContext());
        List<SwipeMenuItem> items = menu.getMenuItems();
        // menuWidth is the sum of the item widths, the furthest the row can slide. For example,
        // items of 180 and 240 px give 420.
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView button = items.get(i).createView();
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += items.get(i).getWidth();
        }
        addView(content);
        addView(menuView);
    }

    int getOffset() {
        return offset;
    }

    boolean isOpen() {
        return open;
    }

    void setOffset(int offset) {
        // Clamps to 0..menuWidth, so a drag past either end stops at the closed or fully open
        // place. With an empty menu, offset always stays 0.
        this.offset = Math.max(0, Math.min(menuWidth, offset));
        layoutChildren();
    }

    /** After a swipe: opens when the menu is more than half shown, else closes. */
    void settle() {
        // With menuWidth 400, a release at 210 opens to 400, and a release at 200 closes to 0,
        // because the test is strictly greater than 200.
        smoothTo(offset > menuWidth / 2 ? menuWidth : 0);
    }

    void smoothTo(int target) {
        // Cancelling the running animation first stops two animators from writing offset in turn.
        if (animator != null) {
            animator.cancel();
        }
        // open takes the target at once, so the list sees the row as open while it is still
        // sliding.
        open = target > 0;
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Jumps to 0 without animation. The adapter calls this on every bind, so a reused row never
     * shows the open state it had before.
     */
    void close() {
        if (animator != null) {
            animator.cancel();
        }
        open = false;
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured at the row's full width and at the height its layout params ask
        // for, or wrap content when it has none. The row takes that height, and the menu is made
        // exactly menuWidth by the same height, so the buttons fill the row.
        int contentHeight = content.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : content.getLayoutParams().height;
        content.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, contentHeight));
        int height = content.getMeasuredHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        // The content spans -offset to width-offset, and the menu starts where the content ends.
        // For example, width 1080 and offset 300 put the content at -300..780 and the menu from
        // 780 on, partly past the right edge until offset reaches menuWidth.
        content.layout(-offset, 0, width - offset, content.getMeasuredHeight());
        menuView.layout(width - offset, 0, width - offset + menuWidth, menuView.getMeasuredHeight());
    }
}
