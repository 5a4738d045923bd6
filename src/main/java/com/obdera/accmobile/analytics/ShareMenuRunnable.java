/*
 * Builds and shows the app's share menu as a full-width popup at the bottom of the activity's
 * window when run. ShareItemClickListener later reads this object's activity, share type and
 * message when a channel is picked.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.widget.ShareView;

final class ShareMenuRunnable implements Runnable {
    final Activity activity;
    final String shareType;
    final ShareMessage message;

    ShareMenuRunnable(Activity activity, String shareType, ShareMessage message) {
        this.activity = activity;
        this.shareType = shareType;
        this.message = message;
    }

    @Override
    public void run() {
        final PopupWindow popupWindow = new PopupWindow(activity);
        // Focusable and outside-touchable with a non-null transparent background, so a tap outside
        // or the back key closes the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ShareView shareView = new ShareView(activity);
        shareView.setItemClick(new ShareItemClickListener(this, popupWindow));
        shareView.getTv_cancel().setOnClickListener(new ShareCancelClickListener(this, popupWindow));
        shareView.getRl_background().setOnClickListener(new ShareBackgroundClickListener(this, popupWindow));
        popupWindow.setContentView(shareView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Anchored on the decor view, so the activity's window must already be attached when this
        // runs.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
