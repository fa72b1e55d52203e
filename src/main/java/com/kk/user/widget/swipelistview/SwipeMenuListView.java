/*
 * Wraps the app's adapter so every row is a SwipeMenuLayout, and turns horizontal drags into row
 * offsets. A gesture starts in onDown, which records the touch point and the row under it and
 * closes any other open row. onInterceptTouchEvent claims the gesture once the move is clearly
 * horizontal. onTouchEvent cancels ListView's own handling and moves the row. On release the row
 * settles, and openRow keeps it if it ended open. Row taps and menu clicks read openRow to close
 * the open menu.
 */
package com.kk.user.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 侧滑菜单列表: each row, swiped left, shows the menu the SwipeMenuCreator made for it. A tap on a
 * menu button calls OnMenuItemClickListener with the row's position; a tap on a row calls
 * OnSwipeItemClickListener, or only closes the menu when one is open.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The touched row's offset at the down event, so dragging a row that is already open continues
     * from where it is instead of jumping to 0.
     */
    private int startOffset;
    /**
     * Set from the first move judged horizontal until release. While it is set, moves slide the
     * row instead of scrolling the list.
     */
    private boolean swiping;
    private SwipeMenuLayout touchedRow;
    /**
     * At most one row is tracked as open. onDown, row taps and menu clicks each close it and clear
     * this field.
     */
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /**
     * Replaces any OnItemClickListener set earlier. While a row is open, a tap on any row only
     * closes it, and the listener is not called.
     */
    public void setOnSwipeItemClick(final OnSwipeItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (openRow != null) {
                    openRow.smoothTo(0);
                    openRow = null;
                } else {
                    listener.onSwipeItemClick(parent, view, position, id);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping here puts whatever the app's getView returns inside a SwipeMenuLayout. A null
        // adapter is passed on unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        // The menu closes after a click whether or not a listener is set.
        row.smoothTo(0);
        openRow = null;
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives an adapter position, or -1 outside any row. Subtracting the first
        // visible position turns it into a child index. An out-of-range index makes getChildAt
        // return null, so touchedRow stays null and no swipe can start.
        View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
        // Touching another row or empty space closes the open row. Touching the open row itself
        // leaves it open so it can be dragged back.
        if (openRow != null && openRow != touchedRow) {
            openRow.smoothTo(0);
            openRow = null;
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A move counts as horizontal only when it goes more than the touch slop sideways and
        // further sideways than up or down. For example, with slop 16, dx 20 and dy 25 stay a
        // vertical scroll.
        return touchedRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is recorded here as well, because a touch that lands on a clickable child
        // such as a menu button may never reach onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Returning true takes the rest of the gesture from the child, so the following moves
            // arrive in onTouchEvent, where swiping starts.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                    // A copy of the move marked ACTION_CANCEL ends ListView's own handling of this
                    // gesture, so the drag neither scrolls the list nor counts as a tap.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // The offset grows as the finger moves left. For example, from startOffset 0
                    // with down at x 500 and the finger now at 380, the offset is 120, clamped by
                    // the row to its menu width.
                    touchedRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    touchedRow.settle();
                    // settle has already set isOpen to its target, so openRow is correct while the
                    // animation is still running.
                    openRow = touchedRow.isOpen() ? touchedRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeItemClickListener {
        void onSwipeItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /** Puts each row of the app's adapter into a SwipeMenuLayout with its own menu. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because every recycled view was built by this method, and the
            // delegated view types keep the rows apart.
            SwipeMenuLayout row = (SwipeMenuLayout) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            // The wrapped adapter gets the old content view to reuse. If it hands that same view
            // back, the whole row is reused. Otherwise a fresh menu is made and a new row is built
            // around the new view, so menuCreator runs only for new rows.
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(content, menu, SwipeMenuListView.this);
            }
            // position is refreshed on every bind, so a menu click reports the row's current
            // adapter position.
            row.position = position;
            row.close();
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
