package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.StudyRecordBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * Hands a page of paper records to the fragment; a failed request shows the network error with
 * retry.
 */
class PaperRecordCallback implements DataCallback {
    final PaperRecordFragment<?> owner;

    PaperRecordCallback(PaperRecordFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!owner.isAdded()) {
            return;
        }
        if (!response.getSuccess()) {
            owner.showEmptyState(owner.getResources().getString(R.string.error_network), true);
            return;
        }
        owner.bindPapers((List<StudyRecordBean>) response.getData());
    }
}
