/*
 * Asks the server for an isVoice flag and a board id, and hands them to an UploadCallback as a
 * FaqIsVoiceEntity. setListener must run before the request completes, since both outcomes call
 * the listener without a null check. It passes 1 as the first NetProvider argument, where
 * ImageUploader passes 0.
 */
package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqIsVoiceEntity;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONObject;

public class FaqIsVoiceRequest extends NetProvider {
    private UploadCallback<FaqIsVoiceEntity> listener;

    public FaqIsVoiceRequest(String url, Map<String, String> map) {
        super(1, url, map);
    }

    public void setListener(UploadCallback<FaqIsVoiceEntity> uploadCallback) {
        this.listener = uploadCallback;
    }

    @Override
    public void onFailure(String strMsg) {
        this.listener.onFailure();
    }

    @Override
    public void onSuccess(String resToString) {
        AppLogger2.error(">>>>>>>>>s=" + resToString);
        try {
            JSONObject json = new JSONObject(resToString);
            FaqIsVoiceEntity faqIsVoiceEntity = new FaqIsVoiceEntity();
            // getString throws when code is missing; the catch below reports that as failure.
            if ("1".equals(json.getString("code"))) {
                // getJSONObject throws when resultValue is absent, and the catch reports that as a
                // failure.
                JSONObject resultValue = json.getJSONObject("resultValue");
                // optInt gives 0 for a missing or non-numeric field, so a bare success yields an
                // entity with both isVoice and boardID set to 0.
                int isVoice = resultValue.optInt("isVoice");
                int boardId = resultValue.optInt("boardID");
                faqIsVoiceEntity.setIsVoice(isVoice);
                faqIsVoiceEntity.setBoardID(boardId);
                this.listener.onSuccess(faqIsVoiceEntity);
                return;
            }
            this.listener.onFailure();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onFailure();
        }
    }
}
