/*
 * Receives a page of profile dynamics. It skips a destroyed activity, resets the list and adapter
 * loading state, and then hands the data to onDynamicResult.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class PersonalListDataCallback implements DataCallback {
    private final PersonalActivity activity;

    PersonalListDataCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (activity.isActivityDestroyed()) return;

        // These resets run before the failure check, so they apply to failed responses too.
        activity.listView.setNoMore(false);
        activity.dynamicAdapter.hideLoading();
        activity.listView.a(10);
        // Only a response without network error reaches onDynamicResult.
        if (activity.checkResponseFailed(response)) return;
        activity.onDynamicResult(response);
    }

}
