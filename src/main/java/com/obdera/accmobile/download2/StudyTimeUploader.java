/*
 * Posts a study-time record to the server when the device is online and CwareDao reports cached
 * data for the current user. The record is kept in studyData so UploadTimeSuccessListener can
 * clear it once the server answers with code "1". The request body is the string
 * CwareDao.getAgentValue derives from that record.
 */
package com.obdera.accmobile.download2;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.CwareDao;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;

import java.util.Map;

public class StudyTimeUploader {
    private final String requestTag = "UploadTimePoint";
    private Response.Listener<Map<String, String>> successListener = new UploadTimeSuccessListener(this);
    private Response.ErrorListener errorListener = new UploadTimeErrorListener(this);
    String studyData;
    FaceVerifyCallback<Map<String, String>> callback;

    public StudyTimeUploader(Context context, String studyRecoder) {
        studyData = studyRecoder;
        if (NetworkUtil.isOnline(context)
                && CwareDao.isCached(PageExtra.getUid())) {
            Uri.Builder uriBuilder = Uri.parse("https://study.example/MobileApi/JxjyUploadNew/UploadUserTime").buildUpon();
            XmlPostRequest request = new XmlPostRequest(uriBuilder.toString(),
                    successListener, errorListener);
            request.setParams(new String[]{CwareDao.getAgentValue(context,
                    studyData)});
            BaseVolleyApplication.getInstance().addToRequestQueue(request,
                    requestTag);
        }
    }

    /**
     * The request is already queued when the constructor returns, so the callback is used only if
     * it is set before Volley delivers the reply; the listeners skip it while it is null.
     */
    public void setCallback(FaceVerifyCallback<Map<String, String>> callback) {
        this.callback = callback;
    }

}
