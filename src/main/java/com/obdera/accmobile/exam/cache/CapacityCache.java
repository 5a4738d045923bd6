package com.obdera.accmobile.exam.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline copy of the question bank's home: the categories of a course, the category last chosen,
 * the functions of each category, and the raw answers of the click-type requests. Kept as JSON in
 * shared preferences, so the screens can show the last answer without a network.
 */
public class CapacityCache {

    private static final String PREFS_NAME = "capacity_cache";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return BaseVolleyApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the course's categories for the subject; type tells which kind of list they are. */
    public static void saveCategoryList(String courseId, List<QBCourseDeatailBean.CategoryListBean> categories,
                                        String type, String subjectId) {
        prefs().edit()
                .putString("categories_" + courseId + "_" + subjectId, GSON.toJson(categories))
                .putString("categoriesType_" + courseId + "_" + subjectId, type)
                .apply();
    }

    /**
     * The stored categories of the course for the subject; an empty type takes them of any kind,
     * another type only when they were stored as that kind. Empty when none.
     */
    public static List<QBCourseDeatailBean.CategoryListBean> getCategoryList(String courseId, String type,
                                                                             String subjectId) {
        String key = courseId + "_" + subjectId;
        if (type != null && type.length() > 0 && !type.equals(prefs().getString("categoriesType_" + key, null))) {
            return new ArrayList<QBCourseDeatailBean.CategoryListBean>();
        }
        List<QBCourseDeatailBean.CategoryListBean> list = GSON.fromJson(prefs().getString("categories_" + key, null),
                new TypeToken<List<QBCourseDeatailBean.CategoryListBean>>() {
                }.getType());
        return list != null ? list : new ArrayList<QBCourseDeatailBean.CategoryListBean>();
    }

    /** Remembers the category (item id) last shown for the course and user. */
    public static void saveCapacityIndex(String courseId, String uid, String itemId) {
        prefs().edit().putString("index_" + courseId + "_" + uid, itemId).apply();
    }

    /** Remembers the category (item id) last shown for the subject and user. */
    public static void saveCategory(String eduSubjectId, String uid, String itemId) {
        prefs().edit().putString("category_" + eduSubjectId + "_" + uid, itemId).apply();
    }

    /** Adds the function to the category's stored functions, replacing one of the same name. */
    public static void saveFunction(String itemId, CapacityBean.FunctionListBean function) {
        List<CapacityBean.FunctionListBean> functions = readFunctions(itemId);
        for (int i = functions.size() - 1; i >= 0; i--) {
            String name = functions.get(i).getFunctionName();
            if (name == null ? function.getFunctionName() == null : name.equals(function.getFunctionName())) {
                functions.remove(i);
            }
        }
        functions.add(function);
        prefs().edit().putString("functions_" + itemId, GSON.toJson(functions)).apply();
    }

    /**
     * The category's stored functions as one answer (code 1), the way the server sends them; an
     * empty list when none are stored. courseId and subjectId name the page that asks.
     */
    public static List<CapacityBean> getCapacityList(String courseId, String itemId, String subjectId) {
        List<CapacityBean> list = new ArrayList<CapacityBean>();
        List<CapacityBean.FunctionListBean> functions = readFunctions(itemId);
        if (!functions.isEmpty()) {
            CapacityBean bean = new CapacityBean();
            bean.setCode(1);
            bean.setFunctionList(functions);
            list.add(bean);
        }
        return list;
    }

    /** Same as getCapacityList, for the subject's page of the user. */
    public static List<CapacityBean> loadFunctions(String eduSubjectId, String itemId, String uid) {
        return getCapacityList(null, itemId, eduSubjectId);
    }

    /** Stores the raw answer of a request under its type flag. */
    public static void recordClick(String typeId, String result) {
        prefs().edit().putString("click_" + typeId, result).apply();
    }

    private static List<CapacityBean.FunctionListBean> readFunctions(String itemId) {
        List<CapacityBean.FunctionListBean> list = GSON.fromJson(prefs().getString("functions_" + itemId, null),
                new TypeToken<List<CapacityBean.FunctionListBean>>() {
                }.getType());
        return list != null ? list : new ArrayList<CapacityBean.FunctionListBean>();
    }
}
