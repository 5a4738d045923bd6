/*
 * Volley string request that sends a review for the activity's current product. Volley calls
 * getParams to build the form body, so user, product and version values are gathered then, not
 * when the request is constructed.
 */
package com.obdera.accmobile.ebook.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EncryptUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PublishSpeechRequest extends StringRequest {
    final PublishSpeechActivity activity;
    /**
     * Review text sent as the context parameter, not an Android Context.
     */
    final String context;
    final int reviewType;


    PublishSpeechRequest(PublishSpeechActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener error, String context, int reviewType) {
        super(method, url, listener, error);
        this.activity = activity;
        this.context = context;
        this.reviewType = reviewType;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        // One timestamp serves both pkey and the time parameter, so the two always agree.
        String format = DateUtil.formatDate(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        int productID = this.activity.productBean.getProductID();
        String grade = SessionFacade.getUserGrade();
        String orgName = SessionFacade.getOrgName();
        String ltime = AppPreferences.getInstance().getLoginTime();
        // pkey is EncryptUtils.encrypt over orgName, productID, the literal "1" (also sent as
        // platformSource), version, timestamp, the stored sign key and a configured key, joined in
        // that order. Changing any piece or the order changes the result.
        String pkey = EncryptUtils.encrypt(orgName + productID + "1" + version + format + AppPreferences.getInstance().getSignKey() + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));

        hashMap.put("context", this.context);
        hashMap.put("ltime", ltime);
        // memberID carries the user grade and userID the organization name, both as read from
        // SessionFacade.
        hashMap.put("memberID", grade);
        hashMap.put("pkey", pkey);
        hashMap.put("platformSource", "1");
        hashMap.put("productID", String.valueOf(productID));
        hashMap.put("reviewType", String.valueOf(this.reviewType));
        hashMap.put("time", format);
        hashMap.put("title", "标题");
        hashMap.put("userID", orgName);
        hashMap.put("version", version);
        return hashMap;
    }
}
