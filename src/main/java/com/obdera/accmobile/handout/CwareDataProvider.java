package com.obdera.accmobile.handout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.entity.CwareYearList;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 课件本地缓存：按用户和科目保存最近一次获取的已购课件和免费课件，离线时课件列表从这里读取。
 * Kept in shared preferences as JSON; the parsers of the courseware replies fill it.
 */
public class CwareDataProvider {
    private static final String PREFS_NAME = "cware_cache";
    private static final String PAID = "paid_";
    private static final String FREE = "free_";

    /** Replaces the user's cached bought courseware of a subject. */
    public static void savePaidCwares(String eduSubjectId, String uid, List<Cware> cwares) {
        save(PAID, eduSubjectId, uid, cwares);
    }

    /** Replaces the user's cached free courseware of a subject. */
    public static void saveFreeCwares(String eduSubjectId, String uid, List<Cware> cwares) {
        save(FREE, eduSubjectId, uid, cwares);
    }

    /** Bought courseware whose mobileOpen state equals openState, or null when none. */
    public static List<Cware> queryPaidCwares(String eduSubjectId, String uid, String openState) {
        return filterOpen(read(PAID, eduSubjectId, uid), openState);
    }

    /** Free courseware whose mobileOpen state equals openState, or null when none. */
    public static List<Cware> queryFreeCwares(String eduSubjectId, String uid, String openState) {
        return filterOpen(read(FREE, eduSubjectId, uid), openState);
    }

    /** All cached courseware of the subject, bought first, or null when none. */
    public static List<Cware> queryCwares(String eduSubjectId, String uid) {
        List<Cware> result = new ArrayList<>();
        List<Cware> paid = read(PAID, eduSubjectId, uid);
        List<Cware> free = read(FREE, eduSubjectId, uid);
        if (paid != null) {
            result.addAll(paid);
        }
        if (free != null) {
            result.addAll(free);
        }
        return result.isEmpty() ? null : result;
    }

    /** The subject's cached courseware grouped by year name, in first-seen order, or null. */
    public static List<CwareYearList> queryCwareYearList(String eduSubjectId, String uid) {
        return groupByYear(queryCwares(eduSubjectId, uid));
    }

    /** The courseware grouped by year name, in first-seen order, or null for a null list. */
    public static List<CwareYearList> groupByYear(List<Cware> cwares) {
        if (cwares == null) {
            return null;
        }
        Map<String, CwareYearList> byYear = new LinkedHashMap<>();
        for (Cware cware : cwares) {
            String year = cware.getYearName() == null ? "" : cware.getYearName();
            CwareYearList yearList = byYear.get(year);
            if (yearList == null) {
                yearList = new CwareYearList();
                yearList.setYear(year);
                yearList.setCwares(new ArrayList<Cware>());
                byYear.put(year, yearList);
            }
            yearList.getCwares().add(cware);
        }
        return new ArrayList<>(byYear.values());
    }

    /** The cached courseware whose cwID (or else cwareID) is the given id, or null. */
    public static Cware findCware(String id) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(id)) {
            return null;
        }
        Cware byCwareId = null;
        for (Object value : prefs.getAll().values()) {
            List<Cware> cwares = fromJson(value instanceof String ? (String) value : null);
            if (cwares == null) {
                continue;
            }
            for (Cware cware : cwares) {
                if (id.equals(cware.getCwID())) {
                    return cware;
                }
                if (byCwareId == null && id.equals(cware.getCwareID())) {
                    byCwareId = cware;
                }
            }
        }
        return byCwareId;
    }

    /** Name of the cached courseware with this cwID, or "" when it is not cached. */
    public static String getCwareName(String cwId) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(cwId)) {
            return "";
        }
        for (Object value : prefs.getAll().values()) {
            List<Cware> cwares = fromJson(value instanceof String ? (String) value : null);
            if (cwares == null) {
                continue;
            }
            for (Cware cware : cwares) {
                if (cwId.equals(cware.getCwID())) {
                    return cware.getCwareName() == null ? "" : cware.getCwareName();
                }
            }
        }
        return "";
    }

    private static List<Cware> filterOpen(List<Cware> cwares, String openState) {
        if (cwares == null) {
            return null;
        }
        List<Cware> result = new ArrayList<>();
        for (Cware cware : cwares) {
            if (TextUtils.isEmpty(openState) || openState.equals(cware.getMobileOpen())) {
                result.add(cware);
            }
        }
        return result.isEmpty() ? null : result;
    }

    private static void save(String kind, String eduSubjectId, String uid, List<Cware> cwares) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(eduSubjectId)) {
            return;
        }
        String key = key(kind, eduSubjectId, uid);
        if (cwares == null || cwares.isEmpty()) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, new Gson().toJson(cwares)).apply();
        }
    }

    private static List<Cware> read(String kind, String eduSubjectId, String uid) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(eduSubjectId)) {
            return null;
        }
        return fromJson(prefs.getString(key(kind, eduSubjectId, uid), null));
    }

    private static List<Cware> fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<Cware>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private static String key(String kind, String eduSubjectId, String uid) {
        return kind + (uid == null ? "" : uid) + "_" + eduSubjectId;
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
