/*
 * Fetches the user profile (NetProvider mode 0), caches the raw reply and hands back a UserData.
 * On code "1" the reply is saved under the user id plus "user_data", then parseUserData reads the
 * "userdata" object field by field; a parse failure turns into onFailure with the raw reply. Other
 * codes report "msg" through onFailure, while empty or non-JSON replies reach no callback.
 * parseUserData is static and needs only the JSON text.
 */
package com.obdera.accmobile.network.request;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.bean.UserData;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.accmobile.personal.util.TextFileCache;
import com.obdera.accmobile.shop.parser.ShopDataParser;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataRequest extends NetProvider {
    /**
     * Must be set before the request completes; every callback call here is unguarded.
     */
    private ResultCallback2<UserData> callback;


    public UserDataRequest(String url, Map<String, String> values) {
        super(0,url, values);
    }

    public void setCallback(ResultCallback2<UserData> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String response) {
        callback.onFailure(response);
    }

    @Override
    public void onSuccess(String response) {
        // An empty reply is dropped without calling the callback.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = json.optString("code");
                String resultMsg= json.optString("msg");

                if ("1".equals(resultCode)) {
                    // 缓存用户数据
                    String uid = json.optString("uid");
                    if (TextUtils.isEmpty(uid)) {
                        uid = SessionFacade.getOrgName();
                    }
                    if (!TextUtils.isEmpty(uid)) {
                        // The key is the id with "user_data" appended, so uid "42" gives
                        // "42user_data".
                        TextFileCache.saveText(uid + "user_data",   response);
                    }
                    UserData userData;
                    try {
                        // A failure here, including a missing "userdata" object, reports the raw
                        // reply and returns, so onSuccess is not reached.
                        userData = parseUserData(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(response);
                        return;
                    }
                    callback.onSuccess(userData);


                }else {
                    callback.onFailure(resultMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public static UserData parseUserData(String json) throws JSONException {
        // optJSONObject gives null when "userdata" is absent or not an object; the first optString
        // below then throws, and onSuccess turns that into onFailure.
        JSONObject jsonObject = new JSONObject(json).optJSONObject("userdata");
        UserData data = new UserData();
        data.setIconUrl(ShopDataParser.
                cleanField(jsonObject.optString("iconUrl")));
        data.setNickName(ShopDataParser.cleanField(jsonObject
                .optString("nickName")));
        data.setSex(ShopDataParser.cleanField(jsonObject.optString("sex")));
        data.setAddress(ShopDataParser.cleanField(jsonObject
                .optString("address")));
        data.setBirthday(ShopDataParser.cleanField(jsonObject
                .optString("birthday")));
        data.setName(ShopDataParser.cleanField(jsonObject.optString("fullName")));
        String phone = ShopDataParser.cleanField(jsonObject.optString("mobilePhone"));
        // Every "|" is removed, so "12|34" becomes "1234".
        if (phone.contains("|")) {
            phone = phone.replace("|", "");
        }
        data.setPhone(phone);
        data.setEmail(ShopDataParser.cleanField(jsonObject
                .optString("email")));
        data.setProvince(ShopDataParser.cleanField(jsonObject
                .optString("province")));
        data.setCity(ShopDataParser.cleanField(jsonObject.optString("city")));
        data.setSign(ShopDataParser.cleanField(jsonObject.optString("sign")));
        // The percent stays 0 unless "fullC" parses as a whole number.
        int percent = 0;
        try {
            String percentStr = jsonObject.optString("fullC").trim();
            if (!TextUtils.isEmpty(percentStr)) {
                if (percentStr.contains("%")) {
                    // Only the text before the first "%" is kept, so "85%" gives 85. For "%"
                    // alone, split returns an empty array, indexing it throws, and the percent
                    // stays 0.
                    percentStr = percentStr.split("%")[0];
                }
                // A value such as "85.5" is not an int: parseInt throws, the exception is printed,
                // and the percent remains 0.
                percent = Integer.parseInt(percentStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.setPercent(percent);
        return data;
    }

}
