/*
 * Volley string request that sends a signed form for one product. Each time Volley asks for the
 * body, it collects the app version, current time, stored ltime and secret key plus a configured
 * key, builds the pkey signature from them and adds the plain fields beside it.
 */
package com.obdera.accmobile.ebook.txtread;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据请求相关参数
 */
class ReadTxtParamsRequest extends StringRequest {

    private final ReadTxtActivity activity;

    ReadTxtParamsRequest(ReadTxtActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // 拼接pkey参数
        String time = DateUtil.formatDate(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);
        SessionFacade.getUserGrade();
        SessionFacade.getOrgName();
        String ltime = AppPreferences.getInstance().getLtime();
        String secretKey = AppPreferences.getInstance().getSecretKey();

        String key3 = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        // The signature input is version, the literal 1, time, secret key, product id and key3
        // joined in that order; for example productId 42 is appended as the text 42. The time is
        // formatted once, so the signed value and the time field always match.
        String pkey = EncryptUtils.encrypt(version + "1" + time + secretKey
                + activity.productId + key3);

        params.put("pkey", pkey);
        params.put("version", version);
        params.put("time", time);
        params.put("ltime", ltime);
        params.put("platformSource", "1");
        params.put("productID", String.valueOf(activity.productId));

        return params;
    }
}
