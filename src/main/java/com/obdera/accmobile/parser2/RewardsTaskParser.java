/*
 * Builds one Recommon list from two optional arrays in a rewards-task response, with daily
 * check-in tasks first and recommended tasks after them. activityType records where each entry
 * came from, 1 for daily and 0 for recommended, so callers can tell them apart in the merged list.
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
 * 获得推荐任务列表2
 *
 */
public class RewardsTaskParser<S> extends CacheParser<S> {
	@Override
	public List<S> parse(BuildResponse<S> response, String jsonString) {
		return (List<S>) parseRewardsTasks(jsonString,response);
	}

	/**
	 * Returns null for empty input, a code other than "1", or a missing "code". A code of "1" with
	 * neither array present gives an empty list.
	 */
	public List<Recommon> parseRewardsTasks(String jsonStr,BuildResponse<S> response) {
		List<Recommon> rewardList = null;

		if (StringUtils.isNotEmpty(jsonStr)) {
			// Logs the full response body before parsing.
			AppLogger2.log(">>>>parseRewardsTask json = " + jsonStr);
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String errCode = jsonObject.getString("code");
				if ("1".equals(errCode)) {
					rewardList = new ArrayList<Recommon>();

					//每日打卡任务start
					JSONArray everydayTaskList = jsonObject.optJSONArray("everydayTaskList");
					if(everydayTaskList!=null&& everydayTaskList.length()>0){

						for (int i = 0; i < everydayTaskList.length(); i++) {
							Recommon recommon = new Recommon();
							JSONObject jsonItem = everydayTaskList.getJSONObject(i);
							recommon.setActivityType(1);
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
							rewardList.add(recommon);
						}
					}
					//每日打卡任务end

					//推荐任务start
					JSONArray recommendTaskList = jsonObject.optJSONArray("recommendTaskList");
					if (recommendTaskList != null && recommendTaskList.length() > 0) {
						for (int i = 0; i < recommendTaskList.length(); i++) {
							Recommon recommon = new Recommon();
							JSONObject couponObj = recommendTaskList.getJSONObject(i);
							recommon.setActivityType(0);
							recommon.setActivityNumber(couponObj
									.optString("activityNumber"));
							recommon.setDescribe(couponObj.optString("describe"));
							// finishFlag and ID are read as ints and stored as strings, so a
							// missing value becomes "0". Daily tasks keep these fields as the raw
							// strings instead.
							recommon.setFinishFlag(couponObj.optInt("finishFlag")+"");
							recommon.setExperValue(couponObj.optInt("experValue"));
							recommon.setGoldValue(couponObj.optInt("goldValue"));
							recommon.setID(couponObj.optInt("ID")+"");
							recommon.setUseID(couponObj.optString("useID"));
							recommon.setUseName(couponObj.optString("useName"));
							rewardList.add(recommon);
						}
					}
					//推荐任务end
				}
			} catch (JSONException e) {
				// A malformed element ends parsing, and the entries already added stay in the
				// returned list.
				e.printStackTrace();
			}
		}
		return rewardList;
	}
}
