/*
 * Receives the reply to the glance-record request that NewsAdapter.openDetail sends and takes no
 * action on it, whether it succeeded or failed.
 */
package com.obdera.accmobile.search.adapter;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class InsertRecordCallback implements DataCallback {

    final NewsAdapter adapter;

    InsertRecordCallback(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

    }
}
