package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface. The push service is not here: nothing is registered or
 * received, and setting an alias and tags reports {@link #ERROR_UNAVAILABLE} to its callback.
 */
public class JPushInterface {

    /** The code every alias and tags setting answers with: the push service is not here. */
    public static final int ERROR_UNAVAILABLE = -1;

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    /** There is no registration, so the id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour,
            int endHour) {
    }

    /** Returns the tags unchanged. */
    public static Set<String> filterValidTags(Set<String> tags) {
        return tags;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
            TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ERROR_UNAVAILABLE, alias, tags);
        }
    }
}
