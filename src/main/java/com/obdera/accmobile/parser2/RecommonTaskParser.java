/*
 * Converts a task-list JSON response into Recommon items. It chooses the source array by the name
 * of the request that produced the response. Any task whose useID is "jindu" is moved to the
 * front, and entries from "couponList" are appended after the tasks.
 */
package com.obdera.accmobile.parser2;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.personal.bean.Recommon;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐任务
 *
 */
public class RecommonTaskParser<S>  extends CacheParser<S> {
	@Override
	public List<S> parse(BuildResponse<S> response, String jsonString) {
		return (List<S>) parseRecommonTasks(jsonString,response);
	}

	public List<Recommon> parseRecommonTasks(String jsonStr,BuildResponse<S> response) {
		List<Recommon> recommonList = null;
		// Without a response there is no request name to choose the array, so null is returned
		// before the body is looked at.
		if (response == null) {
			return null;
		}
		String requestName = "";
		if (response.getRequest() != null) {
			requestName = response.getRequest().name();
		}

		if (StringUtils.isNotEmpty(jsonStr)) {
			// Logs the full response body before parsing.
			AppLogger2.log(">>>>parseRecommonTask json = " + jsonStr);
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String errCode = jsonObject.getString("code");
				if ("1".equals(errCode)) {
					recommonList = new ArrayList<Recommon>();
					JSONArray jsonArray = null;
					// The name "GET_DAY_TASK" reads "dayTaskList". Every other name, including the
					// "" used when getRequest() is null, reads "recommonList".
					if ("GET_DAY_TASK".equals(requestName)) {
						// getJSONArray throws when the chosen key is missing, so the catch returns
						// the list created above while it is still empty.
						jsonArray = jsonObject.getJSONArray("dayTaskList");
					} else {
						jsonArray = jsonObject.getJSONArray("recommonList");
					}
					if(jsonArray!=null&&jsonArray.length()>0){
						for (int i = 0; i < jsonArray.length(); i++) {
							Recommon recommon = new Recommon();
							JSONObject jsonItem = jsonArray.getJSONObject(i);
							recommon.setID(jsonItem.optString("ID"));
							recommon.setImgUrl(jsonItem.optString("imgUrl"));
							recommon.setChipCount(jsonItem.optInt("chipCount"));
							recommon.setExperValue(jsonItem.optInt("experValue"));
							recommon.setDescribe(jsonItem.optString("describe"));
							recommon.setFinishFlag(jsonItem.optString("finishFlag"));
							recommon.setGoldValue(jsonItem.optInt("goldValue"));
							recommon.setUseID(jsonItem.optString("useID"));
							recommon.setUseName(jsonItem.optString("useName"));
							recommon.setSnCount(jsonItem.optInt("snCount"));
							if (jsonItem.optString("useID").equals("jindu")) {
								// Inserting at index 0 reverses the order of the "jindu" items
								// among themselves: A, jindu1, B, jindu2 comes out as jindu2,
								// jindu1, A, B.
								recommonList.add(0,recommon);
							}else{
								recommonList.add(recommon);
							}	
						}

						// Coupons are read only inside the non-empty task branch, so a response
						// with an empty task array yields no coupons.
						JSONArray couponList = jsonObject.optJSONArray("couponList");
						if (couponList != null && couponList.length() > 0) {
							for (int i = 0; i < couponList.length(); i++) {
								Recommon recommon = new Recommon();
								JSONObject couponObj = couponList.getJSONObject(i);
								recommon.setImgUrl(couponObj.optString("imgUrl"));
								recommon.setActivityNumber(couponObj
										.optString("activityNumber"));
								recommon.setDescribe(couponObj.optString("describe"));
								// finishFlag and ID are read as ints and turned into strings, so a
								// missing value becomes "0".
								recommon.setFinishFlag(couponObj.optInt("finishFlag")+"");
								recommon.setExperValue(couponObj.optInt("experValue"));
								recommon.setGoldValue(couponObj.optInt("goldValue"));
								recommon.setID(couponObj.optInt("ID")+"");
								recommon.setUseID(couponObj.optString("useID"));
								recommon.setUseName(couponObj.optString("useName"));
								recommonList.add(recommon);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return recommonList;
	}
}
