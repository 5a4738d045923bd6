/*
 * Applies the push-recommendation status returned by the server to SettingMainActivity, using the
 * first bean's enablePush flag to set both downloadWifiCheck and the stored preference.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.entity.QuesRecommendBean;

import java.util.List;

class PushStatusCallback implements ExamRequestHelper.ExamRequestCallback {
    final SettingMainActivity activity;

    PushStatusCallback(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        List<QuesRecommendBean> beans = new ChapterDataLoader().parseQuesRecommendList(response);
        if (beans != null && beans.size() > 0) {
            // Only "0" maps to enabled; "1", null or any other value disables the checkbox and the
            // preference.
            boolean enabled = "0".equals(beans.get(0).getEnablePush());
            this.activity.downloadWifiCheck.setChecked(enabled);
            AppPreferences.getInstance().setReceiveRecommendMsg(enabled);
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
