/*
 * Turns one JSON reply into a single-element list holding an ActivityTypeBean with code, activity
 * type, name, description and message. Missing keys fall back to optInt's 0 and optString's empty
 * string, so only text that is not valid JSON gives an empty list.
 */
package com.obdera.accmobile.core.net.parser;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.entity.ActivityTypeBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTypeParser<S> extends CacheParser<S>{

	@Override
	public List<S> parse(BuildResponse<S> response, String json) {
		List<S> activityBeans = new ArrayList<S>();
		try {
			// The raw reply is logged before parsing, so text that then fails to parse still shows
			// up in the log.
			AppLogger2.log(">>>>>>>>>"+json);
			JSONObject jsonObject = new JSONObject(json);
			int code = jsonObject.optInt("code");
			int activityType = jsonObject.optInt("activityType");
			String activityDesc = jsonObject.optString("activityDesc");
			String activityName = jsonObject.optString("activityName");
			String msg = jsonObject.optString("msg");
			ActivityTypeBean activityBean=new ActivityTypeBean();
			activityBean.setCode(code);
			activityBean.setActivityType(activityType);
			activityBean.setMsg(msg);
			activityBean.setActivityDesc(activityDesc);
			activityBean.setActivityName(activityName);
			// The cast to S is unchecked, so whatever S is, the list holds an ActivityTypeBean.
			activityBeans.add((S) activityBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return activityBeans;
	}

}
