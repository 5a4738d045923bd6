/*
 * Handles the server reply to a request that turns off the daily question reminder. When the first
 * parsed item has code "1", the preference is set to off. On any other code, or when the request
 * fails, the checkbox is turned back on and a failure toast is shown.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 取消每日推题提醒的请求回调
 */
class DailyQuestionReminderCallback implements ExamRequestHelper.ExamRequestCallback {

    final SettingMainActivity activity;

    DailyQuestionReminderCallback(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ChapterDataLoader<CommonBean> dl = new ChapterDataLoader<>();
        List<CommonBean> msgList = dl.parseList(result);
        // A null or empty list changes nothing, so the checkbox and the preference are both left
        // as they are.
        if (msgList != null && msgList.size() > 0) {
            String code = msgList.get(0).getCode();
            if ("1".equals(code)) {
                AppPreferences.getInstance().setReceiveRecommendMsg(false);
            } else {
                // Re-checking the box undoes the user's uncheck, so the box matches the
                // preference, which was not changed on this path.
                activity.downloadWifiCheck.setChecked(true);
                ToastUtils.showShort(BaseApplication.context.getApplicationContext(),
                        "取消每日推题提醒失败");
            }
        }
    }

    @Override
    public void onFailure(String message) {
        activity.downloadWifiCheck.setChecked(true);
        ToastUtils.showShort(BaseApplication.context.getApplicationContext(),
                "取消每日推题提醒失败");
    }
}
