/*
 * Submit button for the report. After the login check, it sends the report when at least one
 * reason is selected or the trimmed text is not empty. When both are empty it shows a toast
 * instead.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 提交举报内容
 */

class FaqJubaoSubmitListener implements View.OnClickListener {
    final FaqJubaoActivity activity;

    FaqJubaoSubmitListener(FaqJubaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserSession.checkLoggedIn()) {
            return;
        }
        String content = activity.contentInput.getText().toString().trim();
        if (StringUtils.isEmpty(activity.getReasonTypeIds()) && StringUtils.isEmpty(content)) {
            ToastUtils.show(activity, "");
        } else {
            activity.submitReport();
        }
    }
}
