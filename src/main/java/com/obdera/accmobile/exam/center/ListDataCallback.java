/*
 * Turns a SubjectFragment2 load response into either an error message or a call to showData with
 * the returned list.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.webcast.R;

import java.util.List;

class ListDataCallback implements com.obdera.framework.builder.DataCallback {
    final SubjectFragment2 fragment;

    ListDataCallback(SubjectFragment2 subjectFragment) {
        this.fragment = subjectFragment;
    }

    @Override
    public void buildDataCallBack(com.obdera.framework.builder.BuildResponse response) {
        // A failed request shows a retryable message; a null or empty data list shows one without
        // retry.
        if (!response.getSuccess()) {
            fragment.showMessage(R.string.error_load_failed, true);
            return;
        }
        if (response.getData() == null || response.getData().size() == 0) {
            fragment.showMessage(R.string.error_no_data, false);
            return;
        } else {
            List list = response.getData();
            fragment.showData(list);
            return;
        }
    }
}
