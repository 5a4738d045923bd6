package com.obdera.accmobile.jpush;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class JMessageListRefreshCallBack implements DataCallback {

    final JMessageListActivity activity;

    JMessageListRefreshCallBack(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse data) {
        this.activity.listView.stopLoad();
        this.activity.hideLoadingView();
        this.activity.loadLocalMessages();
    }
}
