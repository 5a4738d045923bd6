package com.obdera.accmobile.analytics;

import android.widget.PopupWindow;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.app.ui.widget.ShareView;

class ShareItemClickListener implements ShareView.ShareItemListener {
    final ShareMenuRunnable owner;
    final PopupWindow popup;

    ShareItemClickListener(ShareMenuRunnable menu, PopupWindow popup) {
        this.owner = menu;
        this.popup = popup;
    }

    @Override
    public void onItemClick(int button) {
        // The TaskProvider for these share types is created before the button is checked, even for
        // unknown buttons.
        if ("share_app".equals(owner.shareType)) {
            new TaskProvider<>("fxyy", null);
        } else if ("share_hot_video".equals(owner.shareType)) {
            new TaskProvider<>("fxsp", null);
        }

        // 0 is WeChat friend, 1 is Moments, 2 is QQ and 3 is Weibo. The share position is saved
        // before each share starts.
        switch (button) {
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
        // The popup closes after every button, including unknown values.
        popup.dismiss();
    }
}
