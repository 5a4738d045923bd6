/*
 * Builds the swipe menu for an account row as a single delete item with a red-orange background.
 */
package com.obdera.accmobile.jijiao.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.obdera.accmobile.exam.view.swipemenulistview.SwipeMenu;
import com.obdera.accmobile.exam.view.swipemenulistview.SwipeMenuCreator;
import com.obdera.accmobile.exam.view.swipemenulistview.SwipeMenuItem;

class ContinueEduSwipeMenuCreator
  implements SwipeMenuCreator
{
  final ContinueEduHomeActivity activity;

  ContinueEduSwipeMenuCreator(ContinueEduHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void create(SwipeMenu menu)
  {
    SwipeMenuItem item = new SwipeMenuItem(this.activity);
    item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
    item.setWidth(180);
    item.setTitle("删除");
    item.setTitleSize(16);
    // -1 is the packed ARGB int 0xFFFFFFFF, the value of Color.WHITE, so the title is drawn in
    // white.
    item.setTitleColor(-1);
    menu.addMenuItem(item);
  }
}
