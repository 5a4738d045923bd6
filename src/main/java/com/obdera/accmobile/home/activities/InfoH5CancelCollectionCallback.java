/*
 * Handles the reply to a cancel-collection request for InfoH5DetailNewAcitivty. On success it
 * clears isCollected, restores the collect button's label and shows a toast. On failure only a
 * different toast is shown and the collected state is left as it was.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class InfoH5CancelCollectionCallback implements DataCallback {
    final InfoH5DetailNewAcitivty activity;

    InfoH5CancelCollectionCallback(InfoH5DetailNewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            this.activity.isCollected = false;
            this.activity.collectButton.setText("\u6536\u85cf\u8d44\u8baf");
            ToastUtils.showText(this.activity, "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
        } else {
            ToastUtils.showText(this.activity, "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
        }
    }
}
