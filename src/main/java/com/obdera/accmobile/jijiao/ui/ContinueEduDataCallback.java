/*
 * Receives column data for ContinueEduHomeActivity and hides its loading view in every case, then
 * passes the data and the refresh type given at construction to showColumns on success, or calls
 * showLoadError on failure.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ContinueEduDataCallback implements DataCallback {
    final ContinueEduHomeActivity activity;
    final int refreshType;

    ContinueEduDataCallback(ContinueEduHomeActivity activity, int refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.activity.loadingView.hideView();
        if(response.getSuccess()) {
            ContinueEduHomeActivity.showColumns(this.activity, response.getData(), this.refreshType);
        }
        else {
            ContinueEduHomeActivity.showLoadError(this.activity, false, 1);
        }
    }
}
