/*
 * Uploads the current organisation's lecture-listening history to the course server. syncHistory
 * reads the stored histories and passes them to submitHistory only when some exist. submitHistory
 * builds a signed form request and puts it on the shared Volley queue under the tag "SYNC". The
 * reply arrives later on SubmitSuccessListener or SubmitErrorListener, and only a success reply
 * whose code is "1" clears the stored history.
 */
package com.obdera.accmobile.course.db;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.History;
import com.obdera.accmobile.data.db.HistoryDao;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 上传听课记录
 */
public class HistorySyncer {

    private Context context;
    /**
     * Loaded once in the constructor; it supplies the server base address, the endpoint path and
     * one of the signing inputs.
     */
    private Properties properties;

    public HistorySyncer(Context context) {
        this.context = context;
        properties = ConfigManager.getInstance().getProperties();
    }

    public void syncHistory() {

        List<History> lastHistories = HistoryDao.getHistories(SessionFacade.getOrgName());

        // A null or empty list sends nothing, so no request is queued.
        if (lastHistories != null && lastHistories.size() > 0) {
            submitHistory(lastHistories);
        } else {
            Logger.info("SYNC", "没有听课数据");
        }
    }


    public void submitHistory(List<History> lastHistories) {
        String courseapi = properties.getProperty("courseapi");
        String COURSE_HISTORY_SAVEHIS_INTERFACE =
                properties.getProperty("COURSE_HISTORY_SAVENEXTBEGINETIME_INTERFACE");
        // The URL is the base address followed by the endpoint path, both read from the config on
        // every call.
        String url = courseapi + COURSE_HISTORY_SAVEHIS_INTERFACE;

        StringRequestWithBody stringRequest =
                new StringRequestWithBody(url, new SubmitSuccessListener(this), new SubmitErrorListener(this));
        try {
            Map<String, String> params = stringRequest.getParams();

            // The same formatted time goes into both the digest and the time field, so it is
            // computed once.
            String time = DateUtil.formatDate(new Date());
            String ltime = AppPreferences.getInstance().getLoginTime();
            String signKey = AppPreferences.getInstance().getSignValue();
            String historyJson = HistoryDao.buildHistoryJson(lastHistories);
            String versionName = AppInfoUtils.getVersionName(context);


            String personKey3 = properties.getProperty("PERSONAL_KEY3");
            // The digest input joins the history JSON, the literal "1" (also sent as
            // platformSource), the version name, the time, the stored sign value and the config
            // key in this fixed order, so changing the order or any part changes pkey.
            String pkeyBefore = historyJson + "1" + versionName + time + signKey + personKey3;
            String pkey = Md5Util.md5Utf8(pkeyBefore);

            params.put("pkey", pkey);
            params.put("ltime", ltime);
            params.put("time", time);
            params.put("history", historyJson);
            params.put("platformSource", "1");
            params.put("version", versionName);

        } catch (AuthFailureError e) {
            e.printStackTrace();
        }

        // 放入请求队列
        BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest, "SYNC");

    }
}
