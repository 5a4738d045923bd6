/*
 * Dismisses the share popup when its cancel text is tapped, reporting the click to ClickTracker
 * first; SharePopupTask creates it with itself and the popup it shows.
 */
package com.obdera.accmobile.analytics;

import android.view.View;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class CancelClickListener2
  implements View.OnClickListener
{
  final SharePopupTask holder;
  final PopupWindow popup;

  CancelClickListener2(SharePopupTask holder, PopupWindow popupWindow)
  {
    this.holder = holder;
    this.popup = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    // The click is reported to ClickTracker before the popup is dismissed.
    ClickTracker.onClick(view);
    this.popup.dismiss();
  }
}
