/*
 * The list calls create only for newly built rows, before their SwipeMenuLayout exists.
 */
package com.kk.user.widget.swipelistview;

/**
 * Fills the menu a row shows when swiped left; called once for each row view the list makes.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
