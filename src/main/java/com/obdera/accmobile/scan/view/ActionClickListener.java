/*
 * Routes clicks from the panel's empty-result button and purchase tip to ScanFaqPanel, after
 * recording each click with EventTracker.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.webcast.R;

/**
 * 主动点击事件监听器
 *
 */
class ActionClickListener implements View.OnClickListener {
    final ScanFaqPanel owner;

    ActionClickListener(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Views with other ids do nothing after the tracking call.
        switch (view.getId()) {
            case R.id.scan_faq_result_button:
                owner.submitAsk();
                break;

            case R.id.faq_purchase_tip:
                owner.showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
                break;
        }
    }
}
