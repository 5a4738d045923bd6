/*
 * Builds the share panel and, when run, shows it as a popup at the bottom of the activity. The
 * share items, the cancel text and the background area each get a listener that receives this task
 * and the popup, so any of them can dismiss it. The activity, message and UI listener stay on the
 * task as package-visible fields those listeners receive.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.widget.JsShareView;
import com.tencent.tauth.IUiListener;

final class SharePopupTask
  implements Runnable
{
  final Activity activity;
  final IUiListener listener;
  final ShareMessage message;

  SharePopupTask(Activity activity, ShareMessage shareMessage, IUiListener uiListener)
  {
    this.activity = activity;
    this.message = shareMessage;
    this.listener = uiListener;
  }

  @Override
  public void run()
  {
    // Creating and showing views must happen on the activity's UI thread, so this runnable is
    // meant to be posted there.
    PopupWindow popupWindow = new PopupWindow(this.activity);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    // The transparent background, together with focus and outside touches enabled, lets a tap
    // outside the panel close it.
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    JsShareView shareView = new JsShareView(this.activity);
    shareView.setItemClick(new ShareItemClickListener(this, popupWindow));
    shareView.getTv_cancel().setOnClickListener(new CancelClickListener2(this, popupWindow));
    shareView.getRl_background().setOnClickListener(new BackgroundClickListener(this, popupWindow));
    popupWindow.setContentView(shareView);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // The full-width, wrap-height panel is placed at the bottom of the activity window.
    popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }
}
