/*
 * Handles the server reply after the daily question reminder is switched on. A success code saves
 * the preference, while any other code, or a failed request, unchecks downloadWifiCheck and shows
 * a failure toast.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class DailyRemindCallback implements ExamRequestHelper.ExamRequestCallback {
    final SettingMainActivity activity;

    DailyRemindCallback(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        List<CommonBean> beans = new ChapterDataLoader().parseCommonList(response);
        // A null or empty parsed list leaves the checkbox and the preferences untouched, and only
        // the first bean's code is read.
        if (beans != null && beans.size() > 0) {
            // Only the exact string "1" counts as success, so a null code or "0" falls through to
            // the revert path.
            if ("1".equals(beans.get(0).getCode())) {
                AppPreferences.getInstance().setReceiveRecommendMsg(true);
                return;
            }
            this.activity.downloadWifiCheck.setChecked(false);
            ToastUtils.showToast(BaseApplication.context.getApplicationContext(), "开启每日推题提醒失败");
        }
    }

    @Override
    public void onFailure(String error) {
        // A failed request reverts the checkbox the same way a non-success code does.
        this.activity.downloadWifiCheck.setChecked(false);
        ToastUtils.showToast(BaseApplication.context.getApplicationContext(), "开启每日推题提醒失败");
    }
}
