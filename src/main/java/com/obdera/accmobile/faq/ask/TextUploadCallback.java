/*
 * Turns the answer to the text submission into the task's final result: a code of "1" reports
 * success with the server's msg, any other code reports -108 with that msg, and a failed request
 * reports -108 with a fixed message.
 */
package com.obdera.accmobile.faq.ask;

import com.obdera.accmobile.analytics.AppLogger2;

import java.util.Map;

class TextUploadCallback implements UploadCallback<Map<String, String>>{
    final FaqUploadTask task;

    TextUploadCallback(FaqUploadTask task){
        this.task = task;
    }

    @Override
    public void onFailure() {
        task.sendResult(-108, "提问失败");
    }

    @Override
    public void onSuccess(Map<String, String> response) {
        AppLogger2.error(">>>>>>>>>>>>>提交文字 successCallback response = "+response);
        if ("-108".equals(response.get("code")) || !"1".equals(response.get("code"))) {
            this.task.sendResult(-108, response.get("msg"));
        } else {
            this.task.sendResult(1, response.get("msg"));
        }
    }
}
