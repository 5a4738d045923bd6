/*
 * Sends a reply to a comment as a JSON POST body that is rebuilt and signed on each getBody call.
 * The MD5 signature covers the comment id, content, org name, target id, platform "1", version and
 * time, then the session secret key and a configured key. The body repeats every value except
 * those two keys. The content type declares JSON with Volley's params encoding.
 */
package com.obdera.accmobile.request3;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.entity.comment.PublishReplyData;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

final class PublishReplyRequest extends StringRequest {

    private final String commentId;
    private final String content;
    private final String toId;

    PublishReplyRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String commentId, String content, String toId) {
        super(method, url, listener, errorListener);
        this.commentId = commentId;
        this.content = content;
        this.toId = toId;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        String ltime = AppPreferences.getInstance().getLoginTime();
        // Computed once and reused for both the hash and the body, so they always agree on the
        // time string.
        final String time = DateUtil.format(new Date());
        String version = AppInfoUtils.getAppVersion(BaseApplication.context);
        // q (the secret key from preferences) and t (the configured PERSONAL_KEY3 property) go
        // into the hash only and are never sent in the body.
        String q = AppPreferences.getInstance().getSecretKey();
        String t = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        // The order is commentId, content, org name, toId, "1", version, time, q, t. Compared with
        // the comment request, toId sits between the org name and "1", so any change to this order
        // changes the digest.
        String pKey = Md5Util.md5Utf8(commentId + content + SessionFacade.getOrgName() + toId +
                "1" + version + time + q + t);
        PublishReplyData publishReplyData = new PublishReplyData();
        publishReplyData.setFromID(SessionFacade.getOrgName());
        publishReplyData.setContent(content);
        publishReplyData.setLtime(ltime);
        publishReplyData.setPkey(pKey);
        publishReplyData.setPlatformSource("1");
        publishReplyData.setCommentID(commentId);
        publishReplyData.setTime(time);
        publishReplyData.setVersion(version);
        publishReplyData.setToID(toId);
        // serializeNulls keeps null fields as null so the replacement below turns them into empty
        // strings. Example: {"toID":null} becomes {"toID":""}.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String jsonStr = gson.toJson(publishReplyData, PublishReplyData.class);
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
