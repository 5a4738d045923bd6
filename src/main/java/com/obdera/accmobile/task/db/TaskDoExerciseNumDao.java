package com.obdera.accmobile.task.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.personal.bean.TaskDoExerciseNumBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 做题领金币：上报失败时暂存的做题数，按用户和记录键（useID，如 "ztlj_ygk"）各一条，上报成功后删除。
 */
public class TaskDoExerciseNumDao {
    private static final String PREFS_NAME = "task_do_exercise_num";
    private static final String KEY = "records";
    private static final Gson GSON = new Gson();

    /** Keeps the user's pending count under useId, replacing an earlier one. */
    public static synchronized void save(String userId, String useId, String taskType, String isFree,
                                         String doExerciseNum) {
        if (userId == null || useId == null) {
            return;
        }
        TaskDoExerciseNumBean bean = new TaskDoExerciseNumBean();
        bean.setUserID(userId);
        bean.setUseID(useId);
        bean.setTaskType(taskType);
        bean.setIsFree(isFree);
        bean.setDoExerciseNum(doExerciseNum);
        Map<String, TaskDoExerciseNumBean> records = load();
        records.put(key(userId, useId), bean);
        store(records);
    }

    /** Same as save. */
    public static void saveDoExerciseNum(String userId, String useId, String taskType, String isFree,
                                         String doExerciseNum) {
        save(userId, useId, taskType, isFree, doExerciseNum);
    }

    /** The user's pending count under useId, or null. */
    public static synchronized TaskDoExerciseNumBean query(String userId, String useId) {
        return load().get(key(userId, useId));
    }

    /** Drops every pending count kept under useId, once it was reported. */
    public static synchronized void delete(String useId) {
        Map<String, TaskDoExerciseNumBean> records = load();
        boolean changed = false;
        for (Iterator<TaskDoExerciseNumBean> it = records.values().iterator(); it.hasNext(); ) {
            TaskDoExerciseNumBean bean = it.next();
            if (bean == null || (useId != null && useId.equals(bean.getUseID()))) {
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            store(records);
        }
    }

    /** Same as delete. */
    public static void deleteByUseId(String useId) {
        delete(useId);
    }

    private static String key(String userId, String useId) {
        return userId + "\n" + useId;
    }

    private static Map<String, TaskDoExerciseNumBean> load() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY, null);
        Map<String, TaskDoExerciseNumBean> records = null;
        if (json != null) {
            try {
                records = GSON.fromJson(json, new TypeToken<HashMap<String, TaskDoExerciseNumBean>>() {
                }.getType());
            } catch (JsonParseException e) {
                records = null;
            }
        }
        return records == null ? new HashMap<String, TaskDoExerciseNumBean>() : records;
    }

    private static void store(Map<String, TaskDoExerciseNumBean> records) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, GSON.toJson(records)).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
