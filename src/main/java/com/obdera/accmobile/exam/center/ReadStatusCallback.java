/*
 * Applies a read-status response to FunctionGridFragment, using only the first data item as
 * CheckIsReadResponse and ignoring null or empty data.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.faq.reponse.CheckIsReadResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ReadStatusCallback implements DataCallback {
    final FunctionGridFragment owner;

    ReadStatusCallback(FunctionGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (result.getData() != null && result.getData().size() > 0) {
            CheckIsReadResponse isRead = (CheckIsReadResponse)result.getData().get(0);
            // A null item or any code other than 1 sets isRead to 1 without touching the adapter.
            // Code 1 copies the value and selects that index if the adapter exists.
            if (isRead == null || isRead.getCode() != 1) {
                owner.isRead =1;

            } else {
                owner.isRead = isRead.getIsRead();
                if (owner.adapter != null) {
                    owner.adapter.setSelectedIndex(owner.isRead);
                }
            }
        }
    }
}
