/*
 * Builds a request for the playback address of the video described by a ScanCware, signs its
 * parameters and adds it to the shared Volley queue. ScanVideoListener handles the reply and
 * ScanVideoErrorListener handles failures; both report through the callback given at construction.
 */
package com.obdera.accmobile.scan.request;

import android.content.pm.PackageInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanCware;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

public class ScanVideoRequest {
    ResultCallback callback;

    public ScanVideoRequest(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be set through setCware before send. It is read both here, for the signature, and by
     * ScanVideoListener, which writes the video address back into it.
     */
    ScanCware cware;

    public void setCware(ScanCware cware) {
        this.cware = cware;
    }

    public void send() {
        // The endpoint is the configured examapi base followed by the configured SCAN_VIDEO_URL
        // path.
        String url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_VIDEO_URL");
        StringRequestWithBody request = new StringRequestWithBody(url, new ScanVideoListener(this),
                new ScanVideoErrorListener(this));
        try {
            Map<String, String> params = request.getParams();
            String pkey;
            String time = DateUtil.formatDate(new Date());
            // The signed string joins videoID, innerCwareID, uid, the same "1" sent as
            // platformSource, the formatted time and PERSONAL_KEY3; the key itself is not sent as
            // a parameter.
            String raw = this.cware.getVideoID() + "" +
                    this.cware.getInnerCwareID() +
                    SessionFacade.getUid() +
                    "1" +
                    time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
            pkey = Md5Util.md5Utf8(raw);
            params.put("userID", SessionFacade.getUid());//用户uid
            params.put("videoID", this.cware.getVideoID() + "");//视频ID
            params.put("innerCwareID", this.cware.getInnerCwareID() + "");//视频对应的课程ID
            params.put("platformSource", "1");//平台来源
            PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(BaseApplication.context);
            String versionCode = packageInfo.versionName;
            params.put("version", versionCode);//版本号
            params.put("time", time);//时间
            params.put("pkey", pkey);//签名
            Logger.debug("Request", "ScanVideoUrlRequest 请求视频播放地址 url = " + StringUtils.buildUrl(url, params));
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // The request is queued even when getParams throws AuthFailureError, which is only
        // printed.
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }
}
