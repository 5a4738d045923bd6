/*
 * Handles the delete button on a saved-account row of the continuing-education home screen. It
 * removes the account through RegionService, re-reads the stored list, and then either redraws the
 * rows or, once the list is empty, takes the screen out of edit mode.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.edu.adapter.LoginAccountAdapter;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.service.RegionService;

import java.util.List;

class ContinueEduAccountCallback
  implements LoginAccountAdapter.DeleteCallback
{
  final ContinueEduHomeActivity activity;

  ContinueEduAccountCallback(ContinueEduHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDelete(int position, ImageView view)
  {
    List<LoginAccount> accounts = RegionService.getAccounts();
    // The bounds check skips the delete when the position no longer fits the stored list, but the
    // refresh below still runs.
    if ((accounts != null) && (position < accounts.size())) {
      RegionService.deleteAccount(String.valueOf(accounts.get(position).getUid()), String.valueOf(accounts.get(position).getAreaId()));
    }
    // The list is read again so the adapter gets what RegionService now holds; e.g. with three
    // accounts, deleting position 1 leaves two, and both get removeState set before setAccounts.
    accounts = RegionService.getAccounts();
    if ((accounts != null) && (accounts.size() != 0))
    {
      int i = 0;
      while (i < accounts.size())
      {
        accounts.get(i).setRemoveState(true);
        i += 1;
      }
      this.activity.accountAdapter.setAccounts(accounts);
      return;
    }
    // no accounts left: leave edit mode and hide the edit button
    this.activity.swipeListView.setVisibility(View.GONE);
    this.activity.titleBar.getRight_button().setText("编辑");
    this.activity.editing = false;
    this.activity.titleBar.getRight_button().setVisibility(View.GONE);
  }
}
