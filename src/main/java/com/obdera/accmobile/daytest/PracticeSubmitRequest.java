/*
 * Network request for submitting a daily practice answer; the constructor hands method, URL and
 * headers to NetProvider, and success and failure each only log a message under the question
 * activity's tag, leaving the activity unchanged.
 */
package com.obdera.accmobile.daytest;

import java.util.Map;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

class PracticeSubmitRequest extends NetProvider {
    final DaytestQuestionActivity activity;

    PracticeSubmitRequest(DaytestQuestionActivity activity, int method, String url, Map headers) {
        super(method, url, headers);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("DaytestQuestionActivity", "每日一练提交成功");
    }

    @Override
    public void onFailure(String response) {
        Logger.info("DaytestQuestionActivity", "每日一练提交失败");
    }
}
