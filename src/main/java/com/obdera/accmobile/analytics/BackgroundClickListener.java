package com.obdera.accmobile.analytics;

import android.view.View;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class BackgroundClickListener
  implements View.OnClickListener
{
  final SharePopupTask holder;
  final PopupWindow popup;

  BackgroundClickListener(SharePopupTask holder, PopupWindow popupWindow)
  {
    this.holder = holder;
    this.popup = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    // Taps on the dimmed background are reported to ClickTracker, then close the popup.
    ClickTracker.onClick(view);
    this.popup.dismiss();
  }
}
