package com.obdera.accmobile.cache.db.prompt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.framework.BaseVolleyApplication;

/**
 * The last tip (prompt) the server gave for each subject, with the time the user closed it, kept
 * as JSON in a preferences file under the subject ID. The course detail screen shows the tip again
 * once its againDisplayTime (hours) has passed since it was closed.
 */
public class PromptCache {

    private static final String PREFS_NAME = "edusubject_prompt";

    private static final Gson GSON = new Gson();

    private PromptCache() {
    }

    /** The stored tip of the subject, or null when there is none. */
    public static EdusubjectPrompt.PromptMapBean getPrompt(String eduSubjectId) {
        SharedPreferences prefs = prefs();
        String json = prefs == null || eduSubjectId == null ? null : prefs.getString(eduSubjectId, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, EdusubjectPrompt.PromptMapBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Stores the subject's tip, replacing the one stored before. */
    public static void putPrompt(String eduSubjectId, EdusubjectPrompt.PromptMapBean prompt) {
        SharedPreferences prefs = prefs();
        if (prefs == null || eduSubjectId == null || prompt == null) {
            return;
        }
        prefs.edit().putString(eduSubjectId, GSON.toJson(prompt)).apply();
    }

    /**
     * Stores a tip from the server: a tip with the stored one's ID keeps the stored close time,
     * another tip replaces it as never closed.
     */
    public static void updatePrompt(String eduSubjectId, EdusubjectPrompt.PromptMapBean prompt) {
        if (prompt == null) {
            return;
        }
        EdusubjectPrompt.PromptMapBean cached = getPrompt(eduSubjectId);
        if (cached != null && cached.getID() != null && cached.getID().equals(prompt.getID())) {
            prompt.setCloseTime(cached.getCloseTime());
        }
        putPrompt(eduSubjectId, prompt);
    }

    /** Records that the user closed the subject's tip now. */
    public static void closePrompt(String eduSubjectId) {
        EdusubjectPrompt.PromptMapBean cached = getPrompt(eduSubjectId);
        if (cached != null) {
            cached.setCloseTime(System.currentTimeMillis());
            putPrompt(eduSubjectId, cached);
        }
    }

    /** Drops the subject's tip, when the server has none for it any more. */
    public static void clearPrompt(String eduSubjectId) {
        SharedPreferences prefs = prefs();
        if (prefs != null && eduSubjectId != null) {
            prefs.edit().remove(eduSubjectId).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
