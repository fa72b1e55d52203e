/*
 * Builds a swipe menu list over a plain ArrayAdapter and checks that each row comes back wrapped
 * in a SwipeMenuLayout carrying a menu from the registered creator. row() creates a fresh activity
 * and list on every call, and its listener stores results in clicked and clickedMenu. A menu click
 * reports the row position, the item index and the row's own menu. A released swipe opens only
 * when the offset passes half the menu width.
 */
package com.kk.user.widget.swipelistview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    /**
     * Slot 0 receives the reported row position and slot 1 the item index.
     */
    private final int[] clicked = new int[2];
    private SwipeMenu clickedMenu;

    private SwipeMenuLayout row(int position) {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity);
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each menu has one 100 px item, so half the menu is 50 px, the threshold used in
                // the swipe test.
                SwipeMenuItem delete = new SwipeMenuItem(activity);
                delete.setBackground(new ColorDrawable(0xFFF93F25));
                delete.setWidth(100);
                delete.setTitle("删除");
                menu.addMenuItem(delete);
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = index;
                clickedMenu = menu;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        // Asking the list's adapter rather than the ArrayAdapter returns the wrapped row.
        return (SwipeMenuLayout) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void eachRowGetsTheCreatorsMenuAndReportsItsPosition() {
        // Child 1 of the row is the menu view, and its child 0 is the single item clicked below.
        SwipeMenuLayout row = row(2);
        assertEquals(1, row.menu.getMenuItems().size());
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(2, clicked[0]);
        assertEquals(0, clicked[1]);
        assertSame(row.menu, clickedMenu);
    }

    @Test
    public void releasedSwipeOpensOnlyPastHalfTheMenu() {
        SwipeMenuLayout row = row(0);
        // 40 px of a 100 px menu is under half, so settling leaves the row closed.
        row.setOffset(40);
        row.settle();
        assertFalse(row.isOpen());
        // 60 px is over half, so settling opens the row.
        row.setOffset(60);
        row.settle();
        assertTrue(row.isOpen());
    }
}
