/*
 * A DataCallback whose handler ignores the build response, so a request created with it runs
 * without the app acting on its result; the owner listener is only stored.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class EmptyDataCallback implements DataCallback {
    final NewsItemClickListener2 owner;

    EmptyDataCallback(NewsItemClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

    }
}
