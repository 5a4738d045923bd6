/*
 * Parses the personal-info reply and fills the activity's list. When the reply's code is "1", each
 * entry of its list array becomes a PersonalInfo, which is saved through PersonalInfoService and
 * appended to the activity's list, and then the list is shown. Any other code, or JSON that fails
 * to parse, falls back to loadPersonalInfos.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.entity.PersonalInfo;
import com.obdera.accmobile.jijiao.service.PersonalInfoService;
import com.obdera.framework.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoResponseListener implements Response.Listener<String> {
    final PersonalInfoActivity activity;

    PersonalInfoResponseListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            Logger.debug("request", response);
            JSONObject json = new JSONObject(response);
            // optString turns a numeric 1 into "1" as well, so the code may arrive as a number or
            // a string; a missing code gives an empty string and takes the else branch.
            if ("1".equals(json.optString("code"))) {
                // getJSONArray throws if list is missing or not an array, which lands in the catch
                // and its fallback.
                JSONArray jsonArray = json.getJSONArray("list");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PersonalInfo info = new PersonalInfo();
                        info.setInfoType(jsonObject.optString("key"));
                        info.setInfoDate(jsonObject.optString("value"));
                        PersonalInfoService.savePersonalInfo(info);
                        // Entries are appended, not replaced, and each is saved before the next is
                        // read; a parse error at entry 3 of 5 leaves the first two saved and in
                        // the list.
                        activity.personalInfos.add(info);
                    }
                }
                // Runs even for an empty array, so the screen shows whatever personalInfos already
                // held.
                activity.showInfoList();
            } else {
                activity.loadPersonalInfos();
            }
        } catch (JSONException e) {
            Logger.error("userInfo", "获取网络数据失败");
            activity.loadPersonalInfos();
            e.printStackTrace();
        }
    }
}
