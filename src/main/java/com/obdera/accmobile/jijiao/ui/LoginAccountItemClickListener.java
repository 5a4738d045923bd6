/*
 * Logs in with a saved account picked from the account-list dialog. It closes the dialog, checks
 * the network, builds a signed parameter map and sends it as a Volley request. The response goes
 * to LoginAccountResponseListener and a failure goes to ActivationErrorListener.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.User;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class LoginAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LoginActivity activity;

  LoginAccountItemClickListener(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    EventTracker.logItemClick(this, parent, view, position, id);
    if (this.activity.listDialog != null) {
      this.activity.listDialog.dismiss();
    }
    // position indexes the activity's users list, which must match the dialog's rows.
    User user = (User)this.activity.users.get(position);
    if (!NetworkUtil.isConnected(BaseApplication.appContext))
    {
      // When offline, a toast is shown and no loading dialog or request is created.
      ToastUtils.showMessage(this.activity.context, R.string.login_account_empty);
      return;
    }
    Map map = new HashMap<>();
    // This one timestamp, in yyyy-MM-dd HH:mm:ss form, is both hashed into Pkey and sent as Ptime,
    // so the two always agree.
    String time = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
    // request signature over agent, account and timestamp
    map.put("Pkey", Md5Util.md5("LOGIN_KEY_PLACEHOLDER" + PageExtra.getAgentID() + user.getUserID() + user.getMemberID() + time));
    map.put("Ptime", time);
    map.put("agentID", PageExtra.getAgentID());
    map.put("driverID", DeviceUtils.getDeviceId(this.activity.context));
    map.put("UID", user.getUid());
    map.put("UserID", user.getUserID());
    map.put("MemberID", user.getMemberID());
    map.put("version", AppInfoUtils.getVersionName(BaseApplication.appContext));
    Dialogs.showLoading(this.activity.context, this.activity.getString(R.string.login_loading));
    String baseUrl = "https://edu-api.example/MobileApi/jxjyLogin/LoginForManyAccounts";
    // StringUtils.buildUrl puts every map entry into the request URL.
    String url = StringUtils.buildUrl(baseUrl, map);
    InputStreamRequest request = new InputStreamRequest(0, url, new LoginAccountResponseListener(this, user), new ActivationErrorListener(this));
    // Only the base address is logged, not the full URL with its parameters.
    Logger.info(this.activity.tag, "getLogin = " + baseUrl);
    BaseVolleyApplication.getInstance().addToRequestQueue(request, this.activity.tag);
  }
}
