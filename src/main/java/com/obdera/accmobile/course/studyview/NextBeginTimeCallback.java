/*
 * Ends the begin-time chain: when the reply arrives, the owner's listener gets onSuccess whatever
 * the reply holds, unless no listener was given.
 */
package com.obdera.accmobile.course.studyview;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class NextBeginTimeCallback implements DataCallback {
    final BeginTimeSyncCallback owner;

    NextBeginTimeCallback(BeginTimeSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (owner.listener != null) {
            owner.listener.onSuccess();
        }
    }
}
