/*
 * Builds MoreAppInfo entries from a JSON response that lists recommended apps. Unlike the other
 * parsers, this is a static helper rather than a CacheParser, so callers invoke parseMoreApps
 * directly.
 */
package com.obdera.accmobile.parser2;

import com.obdera.accmobile.personal.bean.MoreAppInfo;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多好用的app
 * 
 */
public class MoreAppParser {
	public static List<MoreAppInfo> parseMoreApps(String jsonStr) {
		// Null comes back when StringUtils.isNotEmpty rejects the input or the text is not a JSON
		// object. Once the text parses, a missing "result" key gives an empty list.
		List<MoreAppInfo> lst = null;
		if (StringUtils.isNotEmpty(jsonStr)) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				lst = new ArrayList<MoreAppInfo>();
				if (jsonObj.has("result")) {
					JSONArray jsonApps = jsonObj.getJSONArray("result");
					int size = jsonApps.length();
					for (int i = 0; i < size; i++) {
						JSONObject jsonTemp = jsonApps.getJSONObject(i);
						MoreAppInfo moreAppInfo = new MoreAppInfo();
						moreAppInfo.setAppId(jsonTemp.optString("recomid"));
						moreAppInfo.setPackageName(jsonTemp
								.optString("appPackageName"));
						moreAppInfo.setAppName(jsonTemp.optString("appName"));
						moreAppInfo.setAppNameRecommend(jsonTemp
								.optString("appNameRecommend"));
						moreAppInfo.setPlatform(jsonTemp.optString("platform"));
						moreAppInfo.setSiteName(jsonTemp.optString("siteName"));
						moreAppInfo.setDownloadlink(jsonTemp
								.optString("downloadlink"));
						moreAppInfo.setAppUrl(jsonTemp.optString("appUrl"));
						// optInt yields 0 when "orderShow" is absent or not numeric.
						moreAppInfo.setOrderShow(jsonTemp.optInt("orderShow"));
						lst.add(moreAppInfo);
					}

				}
			} catch (JSONException e) {
				// A malformed element in the middle of the array ends the loop, and the entries
				// read before it are still returned.
				e.printStackTrace();

			}
		}
		return lst;
	}
}
