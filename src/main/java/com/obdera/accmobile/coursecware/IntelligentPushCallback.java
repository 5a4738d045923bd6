/*
 * Handles the push-question response for StudyTabFragment. On success it takes the first
 * PushQuesListBean and opens RecommendDialog with its push ID. A failed response, or null or empty
 * data, shows nothing.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.push.PushRecordDao;
import com.obdera.accmobile.newexam.entity.PushQuesListBean;
import com.obdera.accmobile.newexam.ui.recommend.RecommendDialog;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class IntelligentPushCallback implements DataCallback{
    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (!result.getSuccess()){
            return;
        }
        if (result.getSuccess()){
            PushQuesListBean pushQuesListBean;
            List data = result.getData();
            if (data!=null&&data.size()>0){
                // Only the first element is used; the cast of the raw List expects the response to
                // carry PushQuesListBean items.
                pushQuesListBean = (PushQuesListBean) data.get(0);
                // only show the recommendation if this push was not handled yet
                if (!PushRecordDao.isReported(SessionFacade.getOrgName(), pushQuesListBean.getPushID())) {
                    // Started from the fragment's app context rather than from an activity.
                    RecommendDialog.startRecommend(fragment.getAppContext(), pushQuesListBean.getPushID());
                }
            }
        }
    }

    final StudyTabFragment fragment;

    IntelligentPushCallback(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
