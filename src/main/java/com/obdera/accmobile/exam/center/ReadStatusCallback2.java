/*
 * Applies the read-status response to ExerciseGridFragment. With code 1, it stores isRead and, if
 * the adapter exists, passes that value to setSelectedIndex. A null first element or any other
 * code resets isRead to 1. Null or empty data leaves both unchanged.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.faq.reponse.CheckIsReadResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ReadStatusCallback2 implements DataCallback {
    final ExerciseGridFragment fragment;

    ReadStatusCallback2(ExerciseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getData() == null || response.getData().size() <= 0) {
            return;
        }

        CheckIsReadResponse isReadResponse = (CheckIsReadResponse) response
                .getData().get(0);
        if (isReadResponse != null && isReadResponse.getCode() == 1) {
            fragment.isRead = isReadResponse.getIsRead();
            // isRead is still stored when the adapter does not exist yet.
            if (fragment.adapter != null) {
                fragment.adapter.setSelectedIndex(fragment.isRead);
            }
        } else {
            fragment.isRead = 1;
        }
    }
}
