package com.obdera.accmobile.home.widget;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.UserLocationReturnValue;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Requests of the nearby-users screen against the "locationapi" server: the users near a point,
 * and saving the user's own position. Replies arrive later on the main thread, through the
 * callbacks set at that time.
 */
public class NearbyUserRequester {
    private static final String TAG = "NearbyUserRequester";

    private ResultCallback<UserLocationReturnValue> locationCallback;
    private ResultCallback<JSONObject> jsonCallback;

    public void setLocationCallback(ResultCallback<UserLocationReturnValue> locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void setJsonCallback(ResultCallback<JSONObject> jsonCallback) {
        this.jsonCallback = jsonCallback;
    }

    /** Asks for the users near the point, from pageIndex up to maxCount. */
    public void requestNearbyUsers(String longitude, String latitude, Context context, int pageIndex, int maxCount,
                                   Properties config) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SessionFacade.getUid());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("start", String.valueOf(pageIndex));
        params.put("end", String.valueOf(maxCount));
        String url = StringUtils.buildUrl(config.getProperty("locationapi", "")
                + config.getProperty("NEARBY_USER_LIST", ""), params);
        Logger.debug(TAG, "nearby users url = " + url);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UserLocationReturnValue value = null;
                try {
                    value = new Gson().fromJson(response, UserLocationReturnValue.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (locationCallback == null) {
                    return;
                }
                if (value == null) {
                    locationCallback.onFailure();
                } else {
                    locationCallback.onSuccess(value);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (locationCallback != null) {
                    locationCallback.onFailure();
                }
            }
        });
        BaseVolleyApplication.getInstance().addRequest(request);
    }

    /** Saves the user's position and sex, so that other users find this one nearby. */
    public void requestByAddress(String longitude, String latitude, Context context, Properties config, String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SessionFacade.getUid());
        params.put("username", SessionFacade.getUserName());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sex", sex);
        String url = StringUtils.buildUrl(config.getProperty("locationapi", "")
                + config.getProperty("SAVE_USER_LOCATION", ""), params);
        Logger.debug(TAG, "save location url = " + url);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonCallback == null) {
                    return;
                }
                if (json == null) {
                    jsonCallback.onFailure();
                } else {
                    jsonCallback.onSuccess(json);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (jsonCallback != null) {
                    jsonCallback.onFailure();
                }
            }
        });
        BaseVolleyApplication.getInstance().addRequest(request);
    }
}
