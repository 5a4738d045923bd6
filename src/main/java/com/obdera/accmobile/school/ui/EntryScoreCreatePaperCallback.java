/*
 * Handles the server reply to a paper-creation request for EntryScoreActivity. On a successful,
 * non-empty result it stores the first paper's ID on the activity, and when that ID is non-empty
 * it goes on to saveScore.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.TestPaper;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.util.List;

class EntryScoreCreatePaperCallback implements DataCallback {

    final EntryScoreActivity activity;

    EntryScoreCreatePaperCallback(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        Dialogs.hideLoading(activity);
        List data;
        // Failure, a null data list or an empty list all end here with a toast and no further
        // step.
        if (!buildresponse.getSuccess() || (data = (List) buildresponse.getData()) == null || data.size() <= 0) {
            ToastUtils.showToast(activity, (CharSequence) "\u751F\u6210\u8BD5\u5377\u5931\u8D25");
            return;
        }

        activity.paperId = ((TestPaper) data.get(0)).getPaperID();
        if (!StringUtils.isEmpty(activity.paperId)) {
            activity.saveScore();
        }
    }

}
