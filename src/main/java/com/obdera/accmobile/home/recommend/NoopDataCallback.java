/*
 * A data callback for a ColumnViewHolder that ignores every response it receives.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class NoopDataCallback implements DataCallback {
    final ColumnViewHolder owner;

    NoopDataCallback(ColumnViewHolder columnViewHolder) {
        this.owner = columnViewHolder;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // do nothing
    }
}
