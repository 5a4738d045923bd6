package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqAnswerTime;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Asks a board's answering hours. On code "1" the callback gets the answer time and class type
 * read from "answerHour"; anything else is a failure.
 */
public class AnswerTimeRequest extends NetProvider {

    private UploadCallback<FaqAnswerTime> callback;

    public AnswerTimeRequest(String url, Map<String, String> params) {
        super(1, url, params);
    }

    public void setCallback(UploadCallback<FaqAnswerTime> callback) {
        this.callback = callback;
    }

    public void startRequest() {
        execute();
    }

    @Override
    public void onSuccess(String response) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            JSONObject hour = json.optJSONObject("answerHour");
            if (!"1".equals(code) || hour == null) {
                callback.onFailure();
                return;
            }
            FaqAnswerTime answerTime = new FaqAnswerTime();
            answerTime.setCode(code);
            answerTime.setAnswerTime(hour.optString("answerTime"));
            answerTime.setClassType(hour.optString("classType"));
            callback.onSuccess(answerTime);
        } catch (JSONException e) {
            callback.onFailure();
        }
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
