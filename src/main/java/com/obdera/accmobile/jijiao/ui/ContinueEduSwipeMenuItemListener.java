/*
 * Runs the swipe-menu delete for an account row. It removes the account through RegionService,
 * re-reads the list, and then updates the screen one way in edit mode and another way in normal
 * mode. Every path returns false.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import com.obdera.accmobile.exam.view.swipemenulistview.SwipeMenu;
import com.obdera.accmobile.exam.view.swipemenulistview.SwipeMenuListView;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.baseui.activity.views.TitleBar;

import java.util.List;

class ContinueEduSwipeMenuItemListener
  implements SwipeMenuListView.OnMenuItemClickListener
{
  final ContinueEduHomeActivity activity;

  ContinueEduSwipeMenuItemListener(ContinueEduHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onMenuItemClick(int position, SwipeMenu menu, int index)
  {
    List<LoginAccount> accounts = RegionService.getAccounts();
    // Only index 0 acts; the creator in this package adds just that one delete item, and other
    // indexes fall through to the final return.
    if (index == 0)
    {
      RegionService.deleteAccount(String.valueOf(accounts.get(position).getUid()), String.valueOf(accounts.get(position).getAreaId()));
      accounts = RegionService.getAccounts();
      TitleBar titleBar;
      // In edit mode, every remaining row gets removeState set, as in ContinueEduAccountCallback;
      // emptying the list here also resets the button text and the editing flag.
      if (this.activity.editing)
      {
        if ((accounts != null) && (accounts.size() != 0))
        {
          int i = 0;
          while (i < accounts.size())
          {
            accounts.get(i).setRemoveState(true);
            i += 1;
          }
          this.activity.accountAdapter.setAccounts(accounts);
          return false;
        }
        this.activity.swipeListView.setVisibility(View.GONE);
        this.activity.titleBar.getRight_button().setText("编辑");
        this.activity.editing = false;
        titleBar = this.activity.titleBar;
      }
      else
      {
        // Outside edit mode the list is passed on without flags, and an empty list only hides the
        // list view.
        if ((accounts != null) && (accounts.size() != 0))
        {
          this.activity.accountAdapter.setAccounts(accounts);
          return false;
        }
        this.activity.swipeListView.setVisibility(View.GONE);
        titleBar = this.activity.titleBar;
      }
      // Both empty-list branches end here, so the right title-bar button is hidden in either mode.
      titleBar.getRight_button().setVisibility(View.GONE);
    }
    return false;
  }
}
