/*
 * Hides the activity's loading view when the response arrives, then passes the response to
 * handleLoadResponse only when checkResponse with argument 2 returns false.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class EditPersonalInfoCallback implements DataCallback {
    final EditPersonalInfoActivity activity;

    EditPersonalInfoCallback(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.activity.loadingView.hideView();
        if (!this.activity.checkResponse(response, 2)) {
            this.activity.handleLoadResponse(response);
        }
    }
}
