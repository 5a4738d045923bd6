/*
 * Volley request that parses a user location list response. The body is decoded with the charset
 * from the response headers and read as JSON. A code of "1" yields a list of enabled locations;
 * any other code yields the server message. Encoding or JSON failures become a ParseError instead
 * of a result, and successful results carry cache headers from the response.
 */
package com.obdera.accmobile.location.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.BaseRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.home.entity.UserLocation;
import com.obdera.accmobile.home.entity.UserLocationReturnValue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户位置列表请求
 */
public class UserLocationRequest extends BaseRequest<UserLocationReturnValue> {

    public UserLocationRequest(int method, String url,
                               Response.Listener<UserLocationReturnValue> listener,
                               Response.ErrorListener errorListener) {
        // The listeners are passed to BaseRequest in the opposite order from this constructor's
        // parameters.
        super(method, url, errorListener, listener);
    }

    @Override
    protected Response<UserLocationReturnValue> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));


            JSONObject jsonObject = new JSONObject(jsonString);
            UserLocationReturnValue ret = new UserLocationReturnValue();
            // A missing code throws JSONException, which is returned as a ParseError.
            String code = jsonObject.getString("code");
            ret.setCode(code);
            if ("1".equals(code)) {
                JSONArray listLocation = jsonObject.getJSONArray("listLocation");

                List<UserLocation> list = new ArrayList<UserLocation>();

                for (int i = 0; i < listLocation.length(); i++) {
                    JSONObject jsonMember = listLocation.getJSONObject(i);
                    UserLocation item = new UserLocation();
                    // Each of these getString calls is required, so one entry missing a field
                    // fails the whole response, not just that entry.
                    String createtime = jsonMember.getString("createtime");

                    String username = jsonMember.getString("username");
                    String location = jsonMember.getString("location");// 位置信息

                    String enable = jsonMember.getString("enable");

                    String userid = jsonMember.getString("userid");// 用户id


                    String iconUrl = jsonMember.getString("iconUrl");

                    item.setCreatetime(createtime);
                    item.setUsername(username);
                    item.setLocation(location);
                    item.setEnable(enable);
                    item.setUserid(userid);
                    item.setIconUrl(iconUrl);

                    item.setSex(jsonMember.optString(""));

                    // Only entries whose enable equals "1" are kept; for example, three entries
                    // with "1", "0" and "1" give a list of two.
                    if("1".equals(enable)){
                        list.add(item);
                    }


                }

                ret.setList(list);
            } else {
                // For any code other than "1", msg must be present or the response becomes a
                // ParseError, and the list stays unset.
                ret.setMsg(jsonObject.getString("msg"));
            }


            return Response.success(ret,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
