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
        // The loading state is ended first. A false result from handleResponse hands the response
        // to handleError.
        activity.onLoadComplete();
        if (!activity.handleResponse(buildResponse)) {
            activity.handleError(buildResponse);
        }
    }
}
