package com.obdera.accmobile.cache.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.accmobile.home.entity.BtmConcrolBean;
import com.obdera.framework.BaseVolleyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menu items the server last sent, kept as JSON in the app's preferences so the menu
 * can be drawn before the next answer.
 */
public class BottomMenuDao {

    private static final String PREFS = "bottom_menu";
    private static final String KEY_ITEMS = "items";

    private static SharedPreferences prefs() {
        return BaseVolleyApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static List<BtmConcrolBean> read() {
        String json = prefs().getString(KEY_ITEMS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<BtmConcrolBean> items = new Gson().fromJson(json, new TypeToken<List<BtmConcrolBean>>() {
            }.getType());
            return items == null ? new ArrayList<BtmConcrolBean>() : items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Forgets every stored item. */
    public static synchronized void deleteAll() {
        prefs().edit().remove(KEY_ITEMS).apply();
    }

    /** Adds an item after those stored. */
    public static synchronized void insert(BtmConcrolBean item) {
        if (item == null) {
            return;
        }
        List<BtmConcrolBean> items = read();
        items.add(item);
        prefs().edit().putString(KEY_ITEMS, new Gson().toJson(items)).apply();
    }
}
