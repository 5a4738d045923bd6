/*
 * Sends analytics events through ZhugeSDK. init must run first to store the application context,
 * which the device-id lookup, the version lookup and the SDK call all use. trackEventWithParams
 * adds fixed user and device fields to the caller's map, copies every entry into a JSONObject and
 * hands it to trackEvent. trackEvent sends the event only when the name is non-empty.
 * buildPageParams builds a page-context map that can be passed in.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.question.library.account.UserInfoProvider;

public class ZhugeStatistics {
    /**
     * Null until init runs.
     */
    private static Context appContext;

    public static void init(Context context) {
        try {
            // Keeping the application context rather than the caller's context avoids holding a
            // reference to an activity.
            appContext = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run inside the try, so any exception from the SDK is printed and never reaches
     * the caller.
     */
    private static void trackEvent(String eventName, JSONObject eventObject) {

        try {
            // The event name is logged at error level on every call, before any check.
            Logger.error(">>>>QuestionLibraryZhuGeSDKUtil", " trackEvent eventName = " + eventName);
            if (!StringUtils.isEmpty(eventName)) {
                if (eventObject != null) {
                    com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(appContext, eventName, eventObject);
                } else {
                    Logger.error(">>>>QuestionLibraryZhuGeSDKUtil", " eventObject不可为空");
                }

            } else {
                Logger.error(">>>>QuestionLibraryZhuGeSDKUtil", " eventName不可为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * map must be non-null and mutable, since seven entries are put into it directly. The caller
     * sees these entries afterwards, and any values it had under the same keys are overwritten.
     */
    public static void trackEventWithParams(String eventName, Map<String, String> map) {
        // The fixed keys are system type, UID, bdpuid, device id, an open id, user region and
        // version name.
        map.put("系统类型", "Android");
        map.put("UID", UserInfoProvider.getInstance().getUid());
        map.put("bdpuid", UserInfoProvider.getInstance().getBdpUid());
        map.put("设备号", AppInfoUtils.getDeviceId(appContext));
        map.put("微信openID", UserInfoProvider.getInstance().getWechatOpenId());
        map.put("用户地区", UserInfoProvider.getInstance().getRegion());
        map.put("版本号", AppInfoUtils.getVersionName(appContext));
        if (!StringUtils.isEmpty(eventName)) {

            // For example, the six entries from buildPageParams plus the seven added here give
            // thirteen JSON fields.
            if (map.size() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject();
                    Iterator iterator = map.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                        // JSONObject.put with a null value removes the key, so a null field such
                        // as a missing uid is left out of the event.
                        jsonObj.put(entry.getKey(), entry.getValue());
                        Logger.info(">>>>QuestionLibraryZhuGeSDKUtil", " Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    }

                    trackEvent(eventName, jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.error(">>>>QuestionLibraryZhuGeSDKUtil", " map不可为空");
            }

        } else {
            Logger.error(">>>>QuestionLibraryZhuGeSDKUtil", " eventName不可为空");
        }
    }

    /**
     * 构建一个页面事件中所需要的参数集
     *
     * @param pageWhereIn   所在页面
     * @param tabPageWhereIn 所在tab页
     * @param qcTabPageWhereIn 所在二级tab页
     * @param whereModuleFor   所在模块
     * @param tutorIdFor   辅导id
     * @param tutorNameFor 辅导名称
     */
    public static Map<String, String> buildPageParams(String pageWhereIn,
                                                      String tabPageWhereIn, String qcTabPageWhereIn, String whereModuleFor, String tutorIdFor, String tutorNameFor) {
        // Returns a HashMap so that trackEventWithParams can add to it. Null arguments stay as
        // null values here and are later dropped by JSONObject.put.
        Map<String, String> map = new HashMap<>();
        map.put("所在页面", pageWhereIn);
        map.put("所在tab页", tabPageWhereIn);
        map.put("所在二级tab页", qcTabPageWhereIn);
        map.put("所在模块", whereModuleFor);
        map.put("辅导ID", tutorIdFor);
        map.put("辅导名称", tutorNameFor);
        return map;
    }

}
