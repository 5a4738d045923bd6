/*
 * Receives the response of the browsing-record request that NewsItemClickListener sends. The
 * method body takes no action, so the outcome of that request never changes the UI.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class GlanceRecordCallback implements DataCallback {
    final NewsItemClickListener owner;

    GlanceRecordCallback(NewsItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

    }

}
