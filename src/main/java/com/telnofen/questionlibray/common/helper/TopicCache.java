/*
 * Caches question and topic JSON strings in the private "topic" SharedPreferences file. Each
 * string's save time is stored in milliseconds under a companion key.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存问题相关信息工具类
 */
public class TopicCache {

    /**
     * 保存问题数据及保存时间
     */
    public static void saveQuestionString(String json, Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("topic", Context.MODE_PRIVATE);
            // Each value is committed synchronously in its own edit, so the string is already
            // written even if storing the time then fails.
            preferences.edit().putString("QuestionString", json).commit();
            preferences.edit().putLong("QuestionStringTime", System.currentTimeMillis()).commit();
        } catch (Exception e) {

        }
    }

    /**
     * 保存专题数据及保存时间
     */
    public static void saveTopicString(String json, Context context) {
        // Unlike saveQuestionString, this method lets exceptions reach the caller.
        SharedPreferences preferences = context.getSharedPreferences("topic", Context.MODE_PRIVATE);
        preferences.edit().putString("topicString", json).commit();
        preferences.edit().putLong("topicStringTime", System.currentTimeMillis()).commit();
    }


    public static String getQuestionString(Context context) {
        // An absent key yields the empty string; only an exception yields null.
        String result = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("topic", Context.MODE_PRIVATE);
            result = preferences.getString("QuestionString", "");
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    public static String getTopicString(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("topic", Context.MODE_PRIVATE);
        // Returns the empty string when nothing has been saved; exceptions are not caught.
        String result = preferences.getString("topicString", "");

        return result;
    }
}
