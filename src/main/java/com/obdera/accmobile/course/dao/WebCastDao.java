package com.obdera.accmobile.course.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;

/**
 * The webcasts the user asked to be reminded of, kept in shared preferences so that the alarms
 * can be set again after a restart.
 */
public class WebCastDao {
    private static final String PREFS_NAME = "webcast_reminders";
    private static final String KEY_WEBCASTS = "webcasts";

    /** The webcasts with a reminder, in the order saved; never null. */
    public static synchronized ArrayList<WebCastBean> queryWebCasts() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY_WEBCASTS, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                ArrayList<WebCastBean> webCasts = new Gson().fromJson(json, new TypeToken<ArrayList<WebCastBean>>() {
                }.getType());
                if (webCasts != null) {
                    return webCasts;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /** Removes the reminder of the webcast with this id; nothing happens when there is none. */
    public static synchronized void delete(int id) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        ArrayList<WebCastBean> webCasts = queryWebCasts();
        for (int i = webCasts.size() - 1; i >= 0; i--) {
            if (webCasts.get(i) != null && webCasts.get(i).getId() == id) {
                webCasts.remove(i);
            }
        }
        prefs.edit().putString(KEY_WEBCASTS, new Gson().toJson(webCasts)).apply();
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
