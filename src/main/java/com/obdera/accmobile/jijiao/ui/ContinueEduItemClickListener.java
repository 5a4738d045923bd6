/*
 * Opens a saved account when its row is tapped: when the device is online it logs in again and
 * refreshes, and when it is offline it hands the stored account straight to the activity.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

class ContinueEduItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ContinueEduHomeActivity activity;

  ContinueEduItemClickListener(ContinueEduHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    EventTracker.logItemClick(this, parent, view, position, id);
    List<LoginAccount> accounts = RegionService.getAccounts();
    // The tapped position indexes the list freshly read from RegionService, so the adapter rows
    // must follow the same order; uid is stored on the activity before either branch runs.
    this.activity.uid = String.valueOf(accounts.get(position).getUid());
    if (NetworkUtil.isConnected(this.activity))
    {
      this.activity.loginAndRefresh(accounts.get(position).getUid());
      return;
    }
    ContinueEduHomeActivity.onAccountSelected(this.activity, accounts.get(position));
  }
}
