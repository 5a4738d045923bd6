package com.obdera.accmobile.lesson.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.coursenew.entity.AgreementBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程协议信息的本地缓存：按用户和科目保存最近一次的协议状态，离线时使用。
 */
public class AgreementDbService {
    private static final String PREFS_NAME = "course_agreement";

    /** Keeps the latest agreement answer of this user and subject. */
    public static void saveAgreement(String uid, String eduSubjectId, AgreementBean agreement) {
        SharedPreferences prefs = prefs();
        if (prefs == null || agreement == null || TextUtils.isEmpty(eduSubjectId)) {
            return;
        }
        prefs.edit().putString(key(uid, eduSubjectId), new Gson().toJson(agreement)).apply();
    }

    /** The cached answer as a one-item list, or null when there is none. */
    public static List<AgreementBean> getAgreements(String uid, String eduSubjectId) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(eduSubjectId)) {
            return null;
        }
        String json = prefs.getString(key(uid, eduSubjectId), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            AgreementBean agreement = new Gson().fromJson(json, AgreementBean.class);
            if (agreement == null) {
                return null;
            }
            List<AgreementBean> list = new ArrayList<>();
            list.add(agreement);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the flag of the cached answer, e.g. "0" once the user agreed; nothing when none is cached. */
    public static void updateAgreeFlag(String uid, String eduSubjectId, String flag) {
        List<AgreementBean> agreements = getAgreements(uid, eduSubjectId);
        if (agreements != null && agreements.size() > 0) {
            AgreementBean agreement = agreements.get(0);
            agreement.setFlag(flag);
            saveAgreement(uid, eduSubjectId, agreement);
        }
    }

    private static String key(String uid, String eduSubjectId) {
        return (uid == null ? "" : uid) + "_" + eduSubjectId;
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
