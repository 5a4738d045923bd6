/*
 * Routes a share button index to a share target. Built with a SharePopupTask, it sends buttons 0
 * and 1 to ShareUtils.shareToWeChat with share type 0 or 1, and buttons 2 and 3 to shareViaTencent
 * for QQ or QZone. Built with a ShareMenuRunnable, it first creates a TaskProvider for the app and
 * hot-video share types and records the chosen channel name in preferences, then calls
 * ShareHelper.
 */
package com.obdera.accmobile.analytics;

import android.widget.PopupWindow;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.app.ui.widget.JsShareView;
import com.obdera.accmobile.app.ui.widget.ShareView;

/**
 * The share panels' item clicks: the app's share menu ({@link ShareMenuRunnable}, ShareView) and
 * the web pages' share popup ({@link SharePopupTask}, JsShareView).
 */
class ShareItemClickListener implements ShareView.ShareItemListener, JsShareView.ShareItemListener {
    final ShareMenuRunnable owner;
    final SharePopupTask holder;
    final PopupWindow popup;

    ShareItemClickListener(ShareMenuRunnable menu, PopupWindow popup) {
        this.owner = menu;
        this.holder = null;
        this.popup = popup;
    }

    ShareItemClickListener(SharePopupTask holder, PopupWindow popupWindow) {
        this.owner = null;
        this.holder = holder;
        this.popup = popupWindow;
    }

    @Override
    public void onItemClick(int button) {
        // Only the popup constructor sets holder, so a non-null holder means the web-page popup,
        // and owner is null in that case.
        if (holder != null) {
            onPopupItemClick(button);
            return;
        }
        // With the constant on the left, a null owner.shareType just matches neither type.
        if ("share_app".equals(owner.shareType)) {
            new TaskProvider<>("fxyy", null);
        } else if ("share_hot_video".equals(owner.shareType)) {
            new TaskProvider<>("fxsp", null);
        }

        switch (button) {
            // Positions 0 to 3 follow the ShareView button order. Each case records its channel
            // label before sharing, and the Weibo case passes no share type.
            case 0:
                AppPreferences.getInstance().setSharePosition("微信好友");
                ShareHelper.shareToWeChat(owner.activity, owner.message, owner.shareType);
                break;
            case 1:
                AppPreferences.getInstance().setSharePosition("朋友圈");
                ShareHelper.shareToWeChatTimeline(owner.activity, owner.message, owner.shareType);
                break;
            case 2:
                AppPreferences.getInstance().setSharePosition("QQ好友");
                ShareHelper.shareViaQq(owner.activity, owner.message, owner.shareType);
                break;
            case 3:
                AppPreferences.getInstance().setSharePosition("新浪微博");
                ShareHelper.startWeiboShare(owner.activity, owner.message);
                break;
            default:
                break;
        }
        // Dismissed for every index, including one that matched no case.
        popup.dismiss();
    }

    private void onPopupItemClick(int position) {
        switch (position) {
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
        this.popup.dismiss();
    }
}
