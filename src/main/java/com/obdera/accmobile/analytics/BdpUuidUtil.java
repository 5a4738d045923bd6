/*
 * Keeps a bdp_uuid entry in the stored user cookie string and copies one uuid value into app
 * preferences, the question library config and the user session. syncUuid drives it. The first
 * time the removal flag is unset, it clears the cookies, then it stops if the cookie is present.
 * Otherwise it reuses the saved uuid or, when the network is connected, requests one through
 * UuidRequest, whose success callback ends in saveUuid.
 */
package com.obdera.accmobile.analytics;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.common.UserSession;
import com.obdera.framework.PreferenceHelper;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;

import java.util.HashMap;

public class BdpUuidUtil
{
  /**
   * A plain substring test, so "bdp_uuid" anywhere in the cookie string counts as present.
   */
  public static boolean hasUuidCookie()
  {
    return getCookies().contains("bdp_uuid");
  }

  public static void clearCookies()
  {
    PreferenceHelper.getInstance().setUserCookies("");
  }

  public static String getCookies()
  {
    return PreferenceHelper.getInstance().getUserCookies();
  }

  static void saveUuid(String uuid)
  {
    if (!hasUuidCookie())
    {
      String cookiesStr = getCookies();
      StringBuffer cookies = new StringBuffer();
      cookies.append(cookiesStr);
      if (!StringUtil.isEmpty(uuid))
      {
        AppPreferences.getInstance().setBdpUuid(uuid);
        sdk.question.core.config.QuestionLibConfig.getInstance().setBdpUuid(uuid);
        UserSession.getInstance().setAccount(uuid);
        if (!StringUtil.isEmpty(cookiesStr)) {
          cookies.append(";");
        }
        // Example: existing cookies "a=1" and uuid "u1" give "a=1;bdp_uuid=u1;", and with no
        // existing cookies the result is "bdp_uuid=u1;".
        cookies.append("bdp_uuid").append("=").append(uuid).append(";");
        PreferenceHelper.getInstance().setUserCookies(cookies.toString());
      }
    }
  }

  public static void syncUuid()
  {
    // This clears the cookies only once, because after the flag is set later calls keep the
    // cookies.
    if (!AppPreferences.getInstance().isRemoveBdpUuid())
    {
      clearCookies();
      AppPreferences.getInstance().setRemoveBdpUuid(true);
    }
    if (hasUuidCookie()) {
      return;
    }
    String uuid = AppPreferences.getInstance().getBdpUuid();
    if (!StringUtil.isEmpty(uuid)) {
      saveUuid(uuid);
    }
    else if (NetworkUtil.isConnected(ModelApplication.getAppContext()))
    {
      HashMap params = new HashMap();
      params.put("uid", SessionFacade.getOrgName());
      new UuidRequest(0, "http://data.example/bdp/get/uuid?", params).execute();
    }
  }
}
