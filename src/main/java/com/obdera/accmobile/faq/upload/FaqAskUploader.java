/*
 * Sends a question as a JSON POST and turns the reply into a code/msg map for an UploadCallback.
 * The constructor picks the endpoint and the body class from the ask type. Each body class reads
 * urlBuilder and uploadUrlType back from this uploader when the request asks for its params, so
 * both fields must be set before execute. setCallback must be called before execute, because both
 * response paths call the callback without a null check. A reply with code "1" is also reported
 * through KeyHolder.
 */
package com.obdera.accmobile.faq.upload;

import android.content.Context;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqAskChapter;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.request.FaqRequestBuilder;
import com.obdera.accmobile.faq.request.FaqRequestType;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.request.JsonPostRequest;
import com.obdera.framework.provider.request.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.core.KeyHolder;

public class FaqAskUploader implements ResponseListener {
    JsonPostRequest request;
    FaqRequestBuilder urlBuilder = new FaqRequestBuilder();
    RequestType uploadUrlType;
    private UploadCallback<Map<String, String>> callback;
    private FaqAskInfo askInfo;

    public FaqAskUploader(Context context, FaqAskInfo faqAskInfo) {
        this.askInfo = faqAskInfo;
        // Every FaqRequestType constant is a singleton, so this stores the ask in state shared by
        // all uploaders, and constructing another uploader replaces it for this one too.
        for (FaqRequestType faqRequestType : FaqRequestType.values()) {
            faqRequestType.faqAskInfo = faqAskInfo;
        }
        // The upload endpoint depends on the ask type
        if (1 == faqAskInfo.getAskType() || faqAskInfo.getAskType() == 0) {
            // Types 0 and 1 share the plain body; type 2 uses the video body and type 3 the exam
            // body.
            this.uploadUrlType = FaqRequestType.UPLOAD_FAQ;
            AppLogger2.error(">>>>>>>>>>提问 Request URL = " + this.urlBuilder.getUploadUrl(this.uploadUrlType));
            this.request = new FaqUploadBody(this, this.urlBuilder.getUploadUrl(this.uploadUrlType));
        } else if (2 == faqAskInfo.getAskType()) {
            this.uploadUrlType = FaqRequestType.UPLOAD_FAQ_VEDIO;
            AppLogger2.error(">>>>>>>>>>提问 Request URL = " + this.urlBuilder.getUploadUrl(this.uploadUrlType));
            this.request = new FaqVedioUploadBody(this, this.urlBuilder.getUploadUrl(this.uploadUrlType));
        } else if (3 != faqAskInfo.getAskType()) {
            return;
        } else {
            this.uploadUrlType = FaqRequestType.UPLOAD_FAQ_EXAM;
            AppLogger2.error(">>>>>>>>>>提问 Request URL = " + this.urlBuilder.getUploadUrl(this.uploadUrlType));
            this.request = new FaqExamUploadBody(this, this.urlBuilder.getUploadUrl(this.uploadUrlType));
        }
        // Registers this object so that the network layer calls back onResponse or
        // onErrorResponse.
        this.request.setResponseListener(this);
    }

    /**
     * Catches any exception so that a reporting problem can't stop the reply from reaching the
     * callback. Without a chapter, the chapter and page are sent as empty strings.
     */
    private void reportAnswer(FaqAskChapter faqAskChapter) {
        try {
            if (faqAskChapter != null) {
                KeyHolder.onAskSubmitted(SessionFacade.getOrgName(), this.askInfo.getAskType()+"", faqAskChapter.getChapterNum(), faqAskChapter.getPageNum(), "", this.askInfo.getBoardID(), this.askInfo.getFloorNumber());
            } else {
                KeyHolder.onAskSubmitted(SessionFacade.getOrgName(), this.askInfo.getAskType()+"", "", "", "", this.askInfo.getBoardID(), this.askInfo.getFloorNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void execute() {
        BaseVolleyApplication.getInstance().addRequest(this.request);
    }

    public void setCallback(UploadCallback<Map<String, String>> uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public void onErrorResponse(String resFailToString) {
        // A network error goes to onSuccess, not onFailure, as code "-108" with the error text as
        // msg, so callers tell the two cases apart by the code.
        AppLogger2.error(">>>>>>>>提问失败返回 netFailCallBack response = " + resFailToString);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("code", "-108");
        hashMap.put("msg", resFailToString);
        this.callback.onSuccess(hashMap);
    }

    @Override
    public void onResponse(String resToString) {
        AppLogger2.info(">>>>>>>>提问成功返回 netSuccessCallBack response = " + resToString);
        try {
            Map<String, String> hashMap = new HashMap<>();
            JSONObject json = new JSONObject(resToString);
            String code = json.optString("code");
            hashMap.put("code", code);
            // On code "1" the msg slot carries answerHours instead of msg; for example,
            // {"code":"1","answerHours":"24"} gives code=1 and msg=24, and optString turns a
            // missing field into an empty string.
            if ("1".equals(code)) {
                reportAnswer(this.askInfo.getFaqChapter());
                hashMap.put("msg", json.optString("answerHours"));
            } else {
                hashMap.put("msg", json.optString("msg"));
            }
            this.callback.onSuccess(hashMap);
        } catch (JSONException e) {
            // Only unparsable JSON reaches onFailure; a missing code becomes an empty string
            // through optString and still goes to onSuccess.
            this.callback.onFailure();
        }
    }
}
