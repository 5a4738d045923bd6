/*
 * Builds a list of DeviceBean entries from the "mlist" array of a JSON reply, one bean per array
 * element, with its string fields copied through optString. Entries are made only when "code" is
 * "1". Any other code, an absent or empty array, or a parse failure gives an empty list.
 */
package com.obdera.accmobile.core.net.parser;

import com.obdera.accmobile.app.entity.DeviceBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListParser<S> extends CacheParser<S> {

	@Override
	public List<S> parse(BuildResponse<S> response, String json) {
		List<S> deviceBeans = new ArrayList<S>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// getString throws when "code" is missing, and the catch then returns the list as it
			// stands, which is still empty at this point.
			String errcode = jsonObject.getString("code");
			if ("1".equals(errcode)) {
				JSONArray jsonArray = jsonObject.optJSONArray("mlist");
				if (null != jsonArray && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						DeviceBean deviceBean = new DeviceBean();
						// getJSONObject throws if an element is not an object, but beans already
						// added for earlier elements stay in the returned list.
						JSONObject deviceJsonObj = jsonArray.getJSONObject(i);
						deviceBean.setId(deviceJsonObj.optString("id"));
						deviceBean.setAppname(deviceJsonObj.optString("appname"));
						deviceBean.setLoginTime(deviceJsonObj
								.optString("loginTime"));
						deviceBean.setMname(deviceJsonObj.optString("mname"));
						deviceBean.setMid(deviceJsonObj.optString("mid"));
						deviceBean.setBeself(deviceJsonObj.optString("beself"));
						deviceBean.setDelflag(deviceJsonObj
								.optString("delflag"));
						deviceBeans.add((S) deviceBean);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deviceBeans;
	}

}
