package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqIsVoiceEntity;

import java.util.Map;

/**
 * Asks whether a board takes voice questions, as FaqIsVoiceRequest does, under the names the ask
 * screen calls.
 */
public class VoiceRequest extends FaqIsVoiceRequest {

    public VoiceRequest(String url, Map<String, String> params) {
        super(url, params);
    }

    public void setCallback(UploadCallback<FaqIsVoiceEntity> callback) {
        setListener(callback);
    }

    public void startRequest() {
        execute();
    }
}
