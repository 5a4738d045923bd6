package com.obdera.accmobile.analytics;

import android.widget.PopupWindow;

import com.obdera.accmobile.app.ui.widget.JsShareView;

/**
 * Maps share-panel positions 0 and 1 to shareToWeChat, and 2 and 3 to shareViaTencent, passing 0
 * or 1 as the first or last argument.
 */
class ShareItemClickListener
  implements JsShareView.ShareItemListener
{
  final SharePopupTask holder;
  final PopupWindow popup;

  ShareItemClickListener(SharePopupTask holder, PopupWindow popupWindow)
  {
    this.holder = holder;
    this.popup = popupWindow;
  }

  @Override
  public void onItemClick(int position)
  {
    switch (position)
    {
    case 0:
      ShareUtils.shareToWeChat(0, this.holder.activity, this.holder.message);
      break;
    case 1:
      ShareUtils.shareToWeChat(1, this.holder.activity, this.holder.message);
      break;
    case 2:
      ShareUtils.shareViaTencent(this.holder.activity, this.holder.message, this.holder.listener, 0);
      break;
    case 3:
      ShareUtils.shareViaTencent(this.holder.activity, this.holder.message, this.holder.listener, 1);
      break;
    default:
      break;
    }
    // Any position, including unknown ones, dismisses the popup.
    this.popup.dismiss();
  }
}
