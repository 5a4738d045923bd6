/*
 * Asks the course API whether any of a set of courseware ids has been paid for, using a Volley
 * HTTP GET, and hands the paid id to the listener. Callers first build the query map with
 * buildParams, which joins the ids, stamps the time and app version and adds an MD5 digest. They
 * then pass that map to the constructor. The reply is decoded with the charset from its headers
 * and reduced by parseCheckBuy to a single id string.
 */
package com.obdera.accmobile.course.activate;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.BaseRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import app.download.config.CwareConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckBuyRequest extends BaseRequest<String> {

    /**
     * Returns the cwid of the first cwidInfo entry whose payFlag is "1", or "" when code is not
     * "1", no entry is paid, or the JSON fails to parse; for example
     * [{cwid:a,payFlag:0},{cwid:b,payFlag:1}] yields "b". A code of "1" with no cwidInfo array
     * leaves array null, and the resulting exception surfaces as a ParseError from
     * parseNetworkResponse.
     */
    private String parseCheckBuy(String result) {
        Logger.info("CheckBuyReq", result);
        String cwid = "";
        try {
            JSONObject object = new JSONObject(result);
            if ("1".equals(object.optString("code"))) {
                JSONArray array = object.optJSONArray("cwidInfo");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if ("1".equals(item.optString("payFlag"))) {
                        cwid = item.optString("cwid");
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cwid;
    }

    /**
     * 创建购买检测请求
     */
    public CheckBuyRequest(Map<String, String> paramsMap,
                           Response.ErrorListener errorListener, Response.Listener<String> listener) {
        super(Method.GET, StringUtils.buildUrl(ConfigManager.instance().getProperties()
                .getProperty("courseapi")
                + ConfigManager.instance().getProperties().getProperty("IMOPRT_CWARE_VERIFY"), paramsMap), errorListener, listener);
    }

    /**
     * 构造验证参数
     */
    public static Map<String, String> buildParams(Context context, List<CwareConfig> tasks, String uid) {
        Map<String, String> verifyMap = new HashMap<String, String>();
        StringBuilder cwids = new StringBuilder();
        // Ids are comma-joined with no trailing comma: ids A, B, C give "A,B,C", and an empty list
        // gives an empty string.
        final int size = tasks.size();
        for (int i = 0; i < size; i++) {
            cwids.append(i < size - 1 ? tasks.get(i).getCwId() + "," : tasks.get(i).getCwId());
        }
        String cwid = cwids.toString();
        String time = DateUtil.formatDate(new Date());
        String appVersion = AppInfoUtils.getVersionName(context);
        // The digest covers uid, joined ids, the literal "1" also sent as platformSource, version,
        // time, the stored key and a configured key, in that order; time and cwid are computed
        // once so the hashed values match the values sent.
        String pkey = Md5Util.md5Utf8(uid + cwid + "1" + appVersion + time + AppPreferences.getInstance().getKey()
                + ConfigManager.instance().getProperties().getProperty("PERSONAL_KEY3"));
        verifyMap.put("pkey", pkey);
        verifyMap.put("time", time);
        verifyMap.put("cwid", cwid);
        verifyMap.put("uid", uid);
        verifyMap.put("version", appVersion);
        verifyMap.put("ltime", AppPreferences.getInstance().getLtime());
        verifyMap.put("platformSource", "1");
        // A fresh random long is added to each request but is not part of the digest.
        verifyMap.put("random", String.valueOf(new Random().nextLong()));
        return verifyMap;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String parsed = response != null ? parseCheckBuy(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers))) : "";
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
