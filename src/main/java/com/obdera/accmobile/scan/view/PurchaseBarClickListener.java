/*
 * Sends taps on the FAQ list's purchase bar to the purchase dialog when the stored access state is
 * 2, and otherwise to submitAsk, which checks access again before asking.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 购买条目点击事件监听器
 *
 */
class PurchaseBarClickListener implements View.OnClickListener {
    final ScanFaqPanel owner;

    PurchaseBarClickListener(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (owner.accessState == 2) {
            owner.showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
        } else {
            owner.submitAsk();
        }
    }
}
