/*
 * Back-button handler. While the web page has reported a payment page through isPaying, the
 * activity shows an exit confirmation; otherwise it steps back in the page or leaves.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 事件监听容器 - 返回按钮（支付页时弹出退出确认）
 */
class AccountPayButtonListener implements View.OnClickListener {
    final AccountWebActivity activity;

    AccountPayButtonListener(AccountWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.isPaying) {
            activity.showExitDialog();
        } else {
            activity.goBackOrExit();
        }
    }
}
