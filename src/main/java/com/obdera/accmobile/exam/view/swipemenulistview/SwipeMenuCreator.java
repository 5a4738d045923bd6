package com.obdera.accmobile.exam.view.swipemenulistview;

/**
 * Fills the menu of a row of a {@link SwipeMenuListView} with its buttons.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
