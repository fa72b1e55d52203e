/*
 * Holds the ordered SwipeMenuItem list that a SwipeMenuCreator fills. SwipeMenuLayout reads it
 * once to build the row's buttons.
 */
package com.kk.user.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单: the buttons behind one row, left to right.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
