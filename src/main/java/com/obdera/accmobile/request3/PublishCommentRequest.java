/*
 * Sends a comment as a JSON POST body that is rebuilt and signed on each getBody call. The
 * signature is an MD5 of the request fields followed by the session secret key and a configured
 * key. The body carries the same org name, platform "1", version and time that went into the hash.
 * The content type declares JSON with Volley's params encoding.
 */
package com.obdera.accmobile.request3;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.entity.comment.PublishCommentData;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

final class PublishCommentRequest extends StringRequest {

    private final String content;
    private final String questionId;

    PublishCommentRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String questionId, String content) {
        super(method, url, listener, errorListener);
        this.questionId = questionId;
        this.content = content;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        String ltime = AppPreferences.getInstance().getLoginTime();
        // Computed once and reused for both the hash and the body, so the two always carry the
        // same time string.
        final String time = DateUtil.format(new Date());
        String version = AppInfoUtils.getAppVersion(BaseApplication.context);
        // q (the secret key from preferences) and t (the configured PERSONAL_KEY3 property) go
        // into the hash only and are never placed in the body.
        String q = AppPreferences.getInstance().getSecretKey();
        String t = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        // The concatenation order is questionId, content, org name, "1", version, time, q, t.
        // Changing the order or any single value changes the digest.
        String pKey = Md5Util.md5Utf8(questionId + content + SessionFacade.getOrgName() +
                "1" + version + time + q + t);
        PublishCommentData publishCommentData = new PublishCommentData();
        publishCommentData.setFromID(SessionFacade.getOrgName());
        publishCommentData.setContent(content);
        publishCommentData.setLtime(ltime);
        publishCommentData.setPkey(pKey);
        publishCommentData.setPlatformSource("1");
        publishCommentData.setQuestionID(questionId);
        publishCommentData.setTime(time);
        publishCommentData.setVersion(version);
        // serializeNulls makes null fields appear as null, so the replacement below can turn them
        // into empty strings. Example: {"ltime":null} becomes {"ltime":""}.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String jsonStr = gson.toJson(publishCommentData, PublishCommentData.class);
        // only null values are replaced, text inside strings stays untouched
        jsonStr = jsonStr.replaceAll("\":null", "\":\"" + "\"");
        return jsonStr.getBytes();
    }

    @Override
    public String getBodyContentType() {
        // getParamsEncoding is Volley's params encoding, UTF-8 unless a subclass overrides it.
        return "application/json; charset=" + getParamsEncoding();
    }
}
