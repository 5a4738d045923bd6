package com.obdera.accmobile.app.base.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FragmentDataCallback implements DataCallback {
    final BaseModelListFragmentActivity activity;

    FragmentDataCallback(BaseModelListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Reset runs first whether or not the response is handled; the list is read only when
        // handleResponse found nothing wrong.
        activity.resetLoadState();
        if (!activity.handleResponse(response)) {
            activity.handleGsonResponse(response);
        }
    }
}
