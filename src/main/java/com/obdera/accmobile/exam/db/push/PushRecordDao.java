package com.obdera.accmobile.exam.db.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 智能推送记录：按用户保存已反馈过（接受或放弃）的推送 ID，同一推送不再弹出。
 */
public class PushRecordDao {
    private static final String PREFS_NAME = "push_record";

    /** Whether the user already answered this push; unknown users and empty ids count as not. */
    public static boolean isReported(String uid, String pushId) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pushId)) {
            return false;
        }
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getStringSet(uid, new HashSet<String>()).contains(pushId);
    }

    /** Records that the user answered this push, so isReported returns true from now on. */
    public static void saveReported(String uid, String pushId) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pushId)) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        Set<String> ids = new HashSet<>(prefs.getStringSet(uid, new HashSet<String>()));
        ids.add(pushId);
        prefs.edit().putStringSet(uid, ids).apply();
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
