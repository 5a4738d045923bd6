package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * Handles a save response for personal info: the loading view is hidden first in every case, and
 * handleSaveResponse runs only when checkResponse with code 2 returns false.
 */
class EditPersonalInfoCallback2 implements DataCallback {
   final  EditPersonalInfoActivity activity;
    EditPersonalInfoCallback2(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.loadingView.hideView();
        if (!activity.checkResponse(response, 2)) {
            activity.handleSaveResponse(response);
        }
    }
}
