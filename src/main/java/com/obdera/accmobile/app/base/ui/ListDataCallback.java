/*
 * Network callback for BaseModelListActivity. It resets the loading state, lets handleResponse
 * stop on failed or empty responses, and only then has handleGsonResponse show the list.
 */
package com.obdera.accmobile.app.base.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ListDataCallback implements DataCallback {
    final BaseModelListActivity activity;

    ListDataCallback(BaseModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // 1、重置加载状态
        activity.resetLoadState();

        // 2、处理网络回调,如果 前面的过程有任何错误信息，直接返回
        if (activity.handleResponse(response)) {
            return;
        }

        activity.handleGsonResponse(response);
    }
}
