/*
 * Builds a signed POST that sends a board ID, and a point ID when one is given, to an exam API
 * endpoint read from configuration, then queues it on the shared Volley queue. The constructor
 * fixes the URL. send() fills the form parameters and adds the request to the queue. Later, one of
 * the two listener classes turns the reply or the error into a Message for the callback. The
 * response listener also reads boardId from this object.
 */
package com.obdera.accmobile.scan.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

/**
 * 扫一扫，判断题目或知识点是否支持提问
 */
public class CheckSupportRequest {
    private String url;
    /**
     * Package-private because the response listener checks it. When it is "0", a board ID found in
     * the reply is passed back in arg1.
     */
    String boardId ;
    private String pointId;
    private Context context;
    /**
     * Package-private so both listeners can reach it. It may be null, and then no Message is sent
     * at all.
     */
    ResultCallback callback;

    public CheckSupportRequest(Context context, String boardId , String pointId,ResultCallback callback) {
       this.boardId = boardId;
        this.pointId = pointId;
        this.context = context;
        this.callback = callback;
        // The URL is joined from two configuration properties once, at construction. A later
        // change to the configuration does not affect an existing request.
        url = ConfigManager.getInstance().getProperties().getProperty("examapi")+ ConfigManager.getInstance().getProperties().getProperty("SCAN_CHECK_IS_SUPPORT_ASK");
    }

    public void send() {
        StringRequestWithBody request = new StringRequestWithBody(
                 Request.Method.POST, url, new CheckSupportResponseListener(this), new CheckSupportErrorListener(this));
        try {
            Map<String, String> params = request.getParams();
            String time = DateUtil.formatDate(new Date());
            String orgName = SessionFacade.getOrgName();
            String privateKey = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
            // The pkey digest covers the org name, board ID and time, joined in that order with
            // the configured key. It does not cover the point ID, so pointID can be added or left
            // out without changing pkey.
            String md5 = Md5Util.md5Utf8(orgName + boardId+time+ privateKey);
            params.put("pkey", md5);
            params.put("time", time);
            params.put("uid", orgName);
            params.put("boardID", boardId);
            // pointID is sent only when it is non-empty, so an empty string and null both leave
            // the parameter out.
            if (!StringUtils.isEmpty(pointId)){
                params.put("pointID",pointId);
            }
            params.put("platformSource", "1");
            String version= AppInfoUtils.getVersionName( this.context);
            params.put("version", version);
            Logger.debug("CheckIsSupportAskRequest", StringUtils.buildUrl(url, params));
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
        // Queuing only schedules the request; the callback runs later, through the listeners.
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

}
