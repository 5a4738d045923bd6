package com.telnofen.questionlibray.common.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;

import org.simple.eventbus.EventBus;

/**
 * Static login state. The flags are stored in the "FirstTimeFile" preferences, but uid is only
 * held in memory.
 */
public class UserSession {

    public static  boolean isVip,isComplete,isProfessor;
    public static String uid;

    /**
     * Each removal is committed separately and synchronously.
     */
    public static void clearPreferences(){
        SharedPreferences sp = BaseVolleyApplication.b().getSharedPreferences("FirstTimeFile", 0);
        sp.edit().remove("uid").commit();
        sp.edit().remove("isVIP").commit();
        sp.edit().remove("isComplete").commit();
        sp.edit().remove("isProfessor").commit();
    }


    /**
     * Leaves uid in memory, so isLoggedIn may still return true after a reset.
     */
    public static void reset() {
        clearPreferences();
        isVip = false; isComplete = false; isProfessor = false;
    }

    /**
     * When no one is logged in, posts a login event as a side effect before returning false.
     */
    public static boolean checkLoggedIn(){
        if (uid == null || TextUtils.isEmpty(uid)){
            postLoginEvent();
            return false;
        }
        return true;
    }

    public static boolean isLoggedIn(){
        return !TextUtils.isEmpty(uid);
    }

    public static void postLoginEvent(){
        EventBus.getDefault().post("login","EVENT_BUS_TAG_LOGIN");
    }

    /**
     * Flags that were never saved read as false.
     */
    public static void loadFlags(){
        SharedPreferences sp = BaseVolleyApplication.b().getSharedPreferences("FirstTimeFile", 0);
        isVip = sp.getBoolean("isVIP", false);
        isComplete= sp.getBoolean("isComplete", false);
        isProfessor = sp.getBoolean("isProfessor", false);
    }

    public static void saveFlags(boolean isVip,boolean isComplete,boolean isProfessor){
        SharedPreferences sp = BaseVolleyApplication.b().getSharedPreferences("FirstTimeFile", 0);
        sp.edit().putBoolean("isVIP", isVip).commit();
        sp.edit().putBoolean("isComplete", isComplete).commit();
        sp.edit().putBoolean("isProfessor", isProfessor).commit();
    }
}
