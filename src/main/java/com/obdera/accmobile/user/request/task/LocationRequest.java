package com.obdera.accmobile.user.request.task;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.personal.bean.Province;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.accmobile.personal.util.TextFileCache;
import com.obdera.framework.BaseVolleyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads the provinces (with their cities and areas) the area pickers offer, and keeps the answer
 * in the text cache so later pickers read it from there.
 */
public class LocationRequest {

    /** The cache file name of the answer. */
    public static final String LOCATION_URL = "location.txt";
    /** The cache folder of the answer. */
    public static final String LOCATION_FILE = "location";

    private final String url;
    private final Map<String, String> params;
    private ResultCallback2<List<Province>> callback;

    public LocationRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public void setCallback(ResultCallback2<List<Province>> callback) {
        this.callback = callback;
    }

    public void start() {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<Province> provinces = parseProvinces(response);
                        if (provinces == null) {
                            fail("地区数据解析失败");
                            return;
                        }
                        TextFileCache.writeText(LOCATION_URL,
                                TextFileCache.getCacheDir() + TextFileCache.getAppPath(LOCATION_FILE), response);
                        if (callback != null) {
                            callback.onSuccess(provinces);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail("网络异常，请稍后重试");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    private void fail(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    /**
     * The provinces of an answer: a JSON array of provinces, or an object holding one as a
     * value. Null when the text holds none.
     */
    public static List<Province> parseProvinces(String text) {
        if (text == null) {
            return null;
        }
        try {
            String trimmed = text.trim();
            JSONArray array = null;
            if (trimmed.startsWith("[")) {
                array = new JSONArray(trimmed);
            } else {
                JSONObject object = new JSONObject(trimmed);
                Iterator<String> keys = object.keys();
                while (keys.hasNext() && array == null) {
                    array = object.optJSONArray(keys.next());
                }
            }
            if (array == null) {
                return null;
            }
            return new Gson().fromJson(array.toString(), new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
