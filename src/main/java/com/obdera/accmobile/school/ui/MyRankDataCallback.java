/*
 * Handles the rank list reply. It hides the loading view, then shows the first result's score list
 * when that list has entries, and shows the error view in every other case.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.StudentRank;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class MyRankDataCallback implements DataCallback {

    final MyRankActivity activity;

    MyRankDataCallback(MyRankActivity myRankActivity) {
        activity = myRankActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        activity.hideLoading();
        if (buildresponse.getSuccess()) {
            List data = buildresponse.getData();
            if (data != null && data.size() > 0) {
                List<StudentRank.ScoreListEntity> scoreList = ((StudentRank) data.get(0)).getScoreList();
                if (scoreList != null && scoreList.size() > 0) {
                    activity.showRankList(scoreList);
                    return;
                }
            }
        }

        // Reached on failure, on a null or empty data list, or on a null or empty score list.
        activity.showErrorView();
    }

}
