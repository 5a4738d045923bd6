/*
 * Handles the store address response. On success, the message text is taken as the store url,
 * saved on the activity and loaded with the activity's headers. On failure, the message is shown,
 * the title is set to the coin store name and the error view appears.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class StoreDataCallback implements DataCallback {
    final StoreActivity activity;

    StoreDataCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse rsp) {
        if (rsp.getSuccess()) {
            activity.url = rsp.getMessage();
            activity.webContainer.webView.loadUrl(activity.url, activity.headers);
        } else {
            activity.loadingIndicator.showMessage(rsp.getMessage());
            activity.titleBar.getTitle_text().setText("金币商城");
            activity.showErrorView();
        }
    }
}
