package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class MyAskedDataCallback implements DataCallback {
    final  MyAskedListActivity activity;
    MyAskedDataCallback(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // The loading state is ended first. Only a response handleError did not take is read as
        // the list.
        activity.finishLoading();
        if (!activity.handleError(buildResponse)) {
            activity.handleResponse(buildResponse);
        }
    }
}
