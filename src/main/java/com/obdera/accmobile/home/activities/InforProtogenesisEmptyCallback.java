/*
 * A DataCallback for the news screen whose handler ignores the response; it holds the activity but
 * never uses it.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class InforProtogenesisEmptyCallback implements DataCallback {
    final InforProtogenesisActivity activity;

    InforProtogenesisEmptyCallback(InforProtogenesisActivity inforProtogenesisActivity) {
        this.activity = inforProtogenesisActivity;
    }

    @Override // com.obdera.framework.builder.DataCallback
    public void buildDataCallBack(BuildResponse buildResponse) {
    }
}
