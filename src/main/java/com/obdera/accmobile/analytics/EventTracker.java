/*
 * Sends analytics events to the Zhuge SDK and, on one path, also to a Piwik tracker, using the
 * application context stored by init. There are two paths. trackEvent with a map adds common
 * device and user fields to the caller's map and sends to Zhuge only, under the bare name.
 * trackEventMap and trackEventKeyValue send the caller's pairs unchanged, first to Zhuge under
 * "APP-android-" plus the name, then to Piwik. Most public methods forward to one of these paths
 * or to trackAppEvent, so the method chosen decides both destinations and fields.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker
{
  /**
   * Set only by init and read by every send, so init must run before any tracking.
   */
  private static Context appContext;

  /**
   * Casts the application context to ModelApplication. If the cast fails, the exception is caught
   * in trackPiwikEvent and only the Piwik send is lost, since the Zhuge send has already happened.
   */
  private static org.piwik.sdk.Tracker getAppTracker() {
    return ((ModelApplication)appContext).getPiwikTracker();
  }

  /**
   * Both uid and userName must be non-empty or the call only logs. Only userName is sent as a user
   * property.
   */
  public static void identify(String uid, String userName, String userCode)
  {
    try
    {
      AppLogger2.info(">>>>ZhuGeSDKUtil identify userName = " + userName);
      AppLogger2.info(">>>>ZhuGeSDKUtil identify uid = " + uid);
      if (StringUtils.isEmpty(uid))
      {
        AppLogger2.info(">>>>ZhuGeSDKUtil loginUser()中uid不可为空");
        return;
      }
      if (StringUtils.isEmpty(userName))
      {
        AppLogger2.info(">>>>ZhuGeSDKUtil loginUser()中userName不可为空");
        return;
      }
      JSONObject userObject = new JSONObject();
      userObject.put("userName", userName);
      com.zhuge.analysis.stat.ZhugeSDK.getInstance().identify(appContext, uid, userObject);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void init(Context context)
  {
    try
    {
      AppLogger2.info(">>>>ZhuGeSDKUtil ZhuGeIO init success");
      // Keeps the application context rather than the given one, so a passed activity is not held
      // here.
      appContext = context.getApplicationContext();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sends no properties, and the name gets the "APP-android-" prefix: "login" becomes
   * "APP-android-login". An empty name is only logged.
   */
  public static void trackAppEvent(String eventName)
  {
    try
    {
      AppLogger2.info(">>>>ZhuGeSDKUtil trackEvent eventName = " + eventName);
      if (StringUtils.isEmpty(eventName))
      {
        AppLogger2.info(">>>>ZhuGeSDKUtil eventName不可为空");
        return;
      }
      com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(appContext, "APP-android-" + eventName);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void trackBackClick(String page)
  {
    // A back click carries only the page; the other five standard fields are empty strings.
    trackEvent("APP-点击-返回", buildEventParams(page, "", "", "", "", ""));
  }

  public static Map<String, String> buildEventParams(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    // Returns a mutable HashMap because trackEvent adds its common fields to the same map. Values
    // are stored as given, including null.
    HashMap params = new HashMap();
    params.put("所在页面", page);
    params.put("所在tab页", tab);
    params.put("所在二级tab页", subTab);
    params.put("所在模块", module);
    params.put("辅导ID", tutoringId);
    params.put("辅导名称", tutoringName);
    return params;
  }

  public static void trackEvent(String eventName, Map<String, String> params)
  {
    // The common fields are put before any check. They change the caller's map and overwrite
    // same-named keys such as "UID", and a null map throws here, outside the try.
    params.put("系统类型", "Android");
    params.put("UID", SessionFacade.getOrgName());
    params.put("bdpuid", AppPreferences.getInstance().getBdpUuid());
    params.put("设备号", AppInfoUtils.getDeviceId(appContext));
    params.put("微信openID", AppPreferences.getInstance().getOpenId());
    params.put("用户地区", "");
    params.put("版本号", AppInfoUtils.getVersionName(appContext));
    if (StringUtils.isEmpty(eventName))
    {
      AppLogger2.warn(">>>>ZhuGeSDKUtil eventName不可为空");
      return;
    }
    if (params.size() == 0)
    {
      AppLogger2.warn(">>>>ZhuGeSDKUtil map不可为空");
      return;
    }
    try
    {
      JSONObject eventObject = new JSONObject();
      Iterator iterator = params.entrySet().iterator();
      while (true)
      {
        if (!iterator.hasNext())
        {
          sendEvent(eventName, eventObject);
          return;
        }
        Map.Entry entry = (Map.Entry)iterator.next();
        // Each entry becomes a JSON property; a JSONException ends the loop and nothing is sent.
        eventObject.put((String)entry.getKey(), entry.getValue());
        AppLogger2.info(">>>>NewZhuGeSDKUtil Key = " + (String)entry.getKey() + ", Value = " + (String)entry.getValue());
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Unlike trackPiwikEvent, this sends the name without the "APP-android-" prefix and sends
   * nothing to Piwik.
   */
  private static void sendEvent(String eventName, JSONObject eventObject)
  {
    try
    {
      AppLogger2.info(">>>>ZhuGeSDKUtil trackEvent eventName = " + eventName);
      if (StringUtils.isEmpty(eventName))
      {
        AppLogger2.warn(">>>>ZhuGeSDKUtil eventName不可为空");
        return;
      }
      if (eventObject == null)
      {
        AppLogger2.warn(">>>>ZhuGeSDKUtil eventObject不可为空");
        return;
      }
      com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(appContext, eventName, eventObject);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void trackEventKeyValue(String eventName, String key, String value)
  {
    try
    {
      // Builds a one-pair object that goes down the Piwik path, so the name gets the prefix there.
      JSONObject eventObject = new JSONObject();
      eventObject.put(key, value);
      trackPiwikEvent(eventName, eventObject);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The checks come before the copy and the map is not modified, so unlike trackEvent no common
   * fields are added. A null or empty map is only logged.
   */
  public static void trackEventMap(String eventName, Map<String, String> params)
  {
    if (StringUtils.isEmpty(eventName))
    {
      AppLogger2.warn(">>>>ZhuGeSDKUtil eventName不可为空");
      return;
    }
    if ((params == null) || (params.size() == 0))
    {
      AppLogger2.warn(">>>>ZhuGeSDKUtil map不可为空");
      return;
    }
    try
    {
      JSONObject eventObject = new JSONObject();
      Iterator iterator = params.entrySet().iterator();
      while (true)
      {
        if (!iterator.hasNext())
        {
          trackPiwikEvent(eventName, eventObject);
          return;
        }
        Map.Entry entry = (Map.Entry)iterator.next();
        eventObject.put((String)entry.getKey(), entry.getValue());
        AppLogger2.info(">>>>ZhuGeSDKUtil Key = " + (String)entry.getKey() + ", Value = " + (String)entry.getValue());
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  private static void trackPiwikEvent(String eventName, JSONObject eventObject)
  {
    try
    {
      AppLogger2.info(">>>>ZhuGeSDKUtil trackEvent eventName = " + eventName);
      if (StringUtils.isEmpty(eventName))
      {
        AppLogger2.info(">>>>ZhuGeSDKUtil eventName不可为空");
        return;
      }
      if (eventObject == null)
      {
        AppLogger2.info(">>>>ZhuGeSDKUtil eventObject不可为空");
        return;
      }
      // Zhuge is sent first, so a failure while building or sending the Piwik event leaves the
      // Zhuge event already recorded.
      com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(appContext, "APP-android-" + eventName, eventObject);
      String appKey = AppInfoUtils.getAppKey(appContext);
      // Example: name "pay", properties {"k":"v"}, saved uuid "u1" and app key "a1" give category
      // "&bdp_uuid=u1&appKey=a1", action {"k":"v"}, name "APP-android-pay" and value 1000.
      String category = "&bdp_uuid=" + AppPreferences.getInstance().getBdpUuid() + "&appKey=" + appKey;
      String action = eventObject.toString();
      String label = "APP-android-" + eventName;
      Logger.info(">>>>ZhuGeSDKUtil", "=category=>" + category);
      Logger.info(">>>>ZhuGeSDKUtil", "=action=>" + action);
      Logger.info(">>>>ZhuGeSDKUtil", "=label=>" + label);
      org.piwik.sdk.extra.TrackHelper.EventBuilder eventBuilder = org.piwik.sdk.extra.TrackHelper.track().event(category, action);
      eventBuilder.name(label);
      eventBuilder.value(Float.valueOf(1000.0F));
      ((org.piwik.sdk.extra.TrackHelper.BaseEvent)eventBuilder).with(getAppTracker());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** The same parameters as buildEventParams, under the names other screens use. */
  public static Map<String, String> buildProperties(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }

  public static Map<String, String> buildParams(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }

  public static Map<String, String> buildPageParams(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }

  public static Map<String, String> buildNavParams(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }

  public static Map<String, String> createEventProps(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }

  /** An event without parameters: sent like trackAppEvent. */
  public static void trackEvent(String eventName)
  {
    trackAppEvent(eventName);
  }

  /** An event with the page it happened on. */
  public static void trackEvent(String eventName, String page)
  {
    trackEvent(eventName, buildEventParams(page, "", "", "", "", ""));
  }

  /** An event with one key and value. */
  public static void trackEvent(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  /**
   * This public overload differs from the private sendEvent taking a JSONObject. It goes through
   * trackEvent, so it adds the common fields and skips Piwik.
   */
  public static void sendEvent(String eventName, Map<String, String> params)
  {
    trackEvent(eventName, params);
  }

  public static void track(String eventName, Map<String, String> params)
  {
    trackEvent(eventName, params);
  }

  public static void track(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  public static void trackEventWithParams(String eventName, Map<String, String> params)
  {
    trackEvent(eventName, params);
  }

  /**
   * Forwards to trackEventMap, so Piwik is included and the common fields are not, unlike onEvent
   * or track with a map.
   */
  public static void logEvent(String eventName, Map<String, String> params)
  {
    trackEventMap(eventName, params);
  }

  public static void logEvent(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  public static void trackClickWithParams(String eventName, Map<String, String> params)
  {
    trackEventMap(eventName, params);
  }

  public static void trackPageWithProps(String eventName, Map<String, String> params)
  {
    trackEventMap(eventName, params);
  }

  public static void trackClick(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  public static void trackEventWithValue(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  public static void onEvent(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  /** An app event from a screen; the context only stands for where it came from. */
  public static void onEvent(Context context, String eventName)
  {
    trackAppEvent(eventName);
  }

  /** Entering a page: sent as an app event named after the page. */
  public static void trackPage(String pageName)
  {
    trackAppEvent(pageName);
  }

  /** Entering a page from another one. */
  public static void trackPage(String fromPageName, String pageName)
  {
    if (StringUtils.isEmpty(pageName))
    {
      return;
    }
    // The source page travels as the single property "来源页面". An empty page name returns early, but
    // an empty source page is still sent.
    trackEventKeyValue(pageName, "来源页面", fromPageName);
  }

  /** The signed-in user: the uid identifies and goes along as user name, the site id as code. */
  public static void trackUser(String uid, String userToken, String sid)
  {
    identify(uid, uid, sid);
  }

  public static Map<String, String> buildEventMap(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }

  /**
   * Takes the same path as trackEvent with a map: common fields added, sent to Zhuge only.
   */
  public static void reportEvent(String eventName, Map<String, String> params)
  {
    trackEvent(eventName, params);
  }

  public static void logEventMap(String eventName, Map<String, String> params)
  {
    trackEventMap(eventName, params);
  }

  /**
   * This map overload goes to trackEventMap, while the key-value trackClick goes to
   * trackEventKeyValue; both end in Zhuge and Piwik.
   */
  public static void trackClick(String eventName, Map<String, String> params)
  {
    trackEventMap(eventName, params);
  }

  public static void trackValue(String eventName, String key, String value)
  {
    trackEventKeyValue(eventName, key, value);
  }

  public static void onEvent(String eventName, Map<String, String> params)
  {
    trackEvent(eventName, params);
  }

  public static Map<String, String> buildLabel(String page, String tab, String subTab, String module, String tutoringId, String tutoringName)
  {
    return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
  }
}
