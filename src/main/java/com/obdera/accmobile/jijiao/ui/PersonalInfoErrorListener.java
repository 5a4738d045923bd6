/*
 * When the personal-info request fails, logs the error and calls the activity's loadPersonalInfos,
 * the same fallback the response listener uses for a bad reply.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class PersonalInfoErrorListener implements Response.ErrorListener {
    final PersonalInfoActivity activity;

    PersonalInfoErrorListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("userInfo", "获取网络数据失败");
        activity.loadPersonalInfos();
    }
}
