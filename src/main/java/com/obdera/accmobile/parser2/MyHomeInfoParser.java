/*
 * Parses the user's personal home JSON into one MyHomeInfo. It combines VIP data from "vipInfor",
 * profile fields from "memberHome" and medals from "medalList". When the uid matches
 * SessionFacade.getOrgName(), it also writes the level and the show-personal-info flag to
 * AppPreferences, so parsing has that side effect.
 */
package com.obdera.accmobile.parser2;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户个人信息
 * 
 * 
 */
public class MyHomeInfoParser<S> extends CacheParser<S>{
	@Override
	public List<S> parse(BuildResponse<S> response, String jsonString) {
		return (List<S>) parseMyHomeInfo(jsonString);
	}

	/**
	 * Returns null for empty input, a code other than "1", or a missing "code". A JSONException
	 * after the code check returns the list while it is still empty. Otherwise the list holds one
	 * MyHomeInfo, and absent sections are left unset.
	 */
	public List<MyHomeInfo> parseMyHomeInfo(String jsonStr) {
		List<MyHomeInfo> myHomeInfoList = null;
		// The if has no braces, so the whole try block is its body.
		if (StringUtils.isNotEmpty(jsonStr))
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String code = jsonObject.getString("code");
				if ("1".equals(code)) {
					myHomeInfoList = new ArrayList<MyHomeInfo>();
					MyHomeInfo homeInfo = null;
					homeInfo = new MyHomeInfo();

					if (jsonObject.has("vipInfor")) {
						JSONObject jsonObject2 = jsonObject.getJSONObject("vipInfor");
						// Each VIP field is copied only when its key exists, so a missing key
						// leaves that field as MyHomeInfo had it.
						if (jsonObject2.has("discountVal")) {
							homeInfo.setDiscountVal(jsonObject2.optString("discountVal"));

						}
						if (jsonObject2.has("vipName")) {
							homeInfo.setVipName(jsonObject2.optString("vipName"));
						}

						if (jsonObject2.has("vipLevel")) {
							homeInfo.setVipLevel(jsonObject2.optString("vipLevel"));
						}
					}

					if (jsonObject.has("memberHome")) {
						JSONObject jsonObject2 = jsonObject.getJSONObject("memberHome");

						homeInfo.setGradeTile(jsonObject2.optString("gradeTile"));
						homeInfo.setUid(jsonObject2.optString("uid"));
						homeInfo.setGradeName(jsonObject2.optString("gradeName"));
						homeInfo.setMemImg(jsonObject2.optString("memImg"));

						homeInfo.setRemark(jsonObject2.optString("remark"));
						homeInfo.setFollowMeCount(jsonObject2.optString("followMeCount"));

						homeInfo.setExperValue(jsonObject2.optString("experValue"));

						homeInfo.setFullName(jsonObject2.optString("fullName"));

						homeInfo.setMemberID(jsonObject2.optString("memberID"));

						homeInfo.setFollowCount(jsonObject2.optString("followCount"));

						homeInfo.setIsOpen(jsonObject2.optString("isOpen"));
						// The uid was set from optString, which gives "" rather than null for a
						// missing key.
						if (homeInfo.getUid().equals(SessionFacade.getOrgName())) {
							int myLv = 0;
							// 等级为空时不更新本地保存的等级
							if(StringUtils.isNotEmpty(homeInfo.getGradeName())){
								try {
									// Example: a gradeName of "5" stores level 5. A non-numeric
									// value such as "abc" is logged, and level 0 is stored because
									// myLv keeps its starting value.
									myLv = Integer.valueOf(homeInfo.getGradeName());
								} catch (Exception e) {
									e.printStackTrace();
									Logger.log("MyHomeInfoParser", e.getMessage());
								}
								AppPreferences.getInstance().setMyLv(myLv);
							}
							// This runs even when gradeName is empty, so the visibility flag is
							// updated separately from the level.
							AppPreferences.getInstance().setShowPersonInfo(jsonObject2.optString("isOpen"));
						}
					}
					if (jsonObject.has("medalList")) {
						// optJSONArray returns null when "medalList" is not an array, and such a
						// value is then treated as an empty array.
						JSONArray medalListArr = jsonObject.optJSONArray("medalList");
						int length = medalListArr == null ? 0 : medalListArr.length();
						if (length > 0) {
							List<MedalBean> medalList = new ArrayList<MedalBean>();
							for (int i = 0; i < length; i++) {
								MedalBean bean = new MedalBean();
								JSONObject medalObj = medalListArr.getJSONObject(i);
								// The "" default keeps each medal field non-null when its key is
								// absent.
								bean.setGiveStatus(medalObj.optString("giveStatus", ""));
								bean.setMedalID(medalObj.optString("medalID", ""));
								bean.setMedalImg(medalObj.optString("medalImg", ""));
								bean.setMedalName(medalObj.optString("medalName", ""));
								bean.setMedalOrder(medalObj.optString("medalOrder", ""));
								bean.setMedalType(medalObj.optString("medalType", ""));
								medalList.add(bean);
							}
							// The medal list is set only when the array has at least one element;
							// otherwise the field stays unset.
							homeInfo.setMedalList(medalList);
						}
					}
					// 这里直接把对象放到集合中
					myHomeInfoList.add(homeInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return myHomeInfoList;
	}

}
