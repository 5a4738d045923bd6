/*
 * Opens registration for the login screen's region in JijiaoH5Activity and passes the region, the
 * register URL and the title 注册 (register) as extras.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.module.api.request.ApiUrlBuilder;

class LoginRegisterClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  LoginRegisterClickListener(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    Intent intent = new Intent(this.activity, JijiaoH5Activity.class);
    ApiUrlBuilder urlBuilder = ApiUrlBuilder.getInstance();
    // The area ID is set on the shared ApiUrlBuilder before getUrl, so the REGISTER URL is built
    // for this region.
    urlBuilder.setAreaId(this.activity.region.getAreaId());
    String url = urlBuilder.getUrl(ApiRequestType.REGISTER);
    Bundle bundle = new Bundle();
    bundle.putSerializable("region", this.activity.region);
    intent.putExtras(bundle);
    intent.putExtra("url", url);
    intent.putExtra("title", "注册");
    this.activity.startActivity(intent);
    // The transition is applied right after startActivity, and only on API level 5 or higher,
    // where the method exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
      this.activity.overridePendingTransition(2130772039, 2130772040);
    }
  }
}
