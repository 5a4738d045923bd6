/*
 * Builds a single VideoCondition holding the teacher and year filter lists from the JSON response.
 * It uses the throwing getters, so a missing code, videoTeacherList or yearList, or a non-object
 * array entry, drops to the catch and returns null. Any code other than "1" also returns null;
 * success returns a one-element list.
 */
package com.obdera.accmobile.course.parse;

import com.obdera.accmobile.course.entity.Teacher;
import com.obdera.accmobile.course.entity.VideoCondition;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * Title: 课程视频筛选条件Parser
 * </p>
 */
public class VideoConditionParser extends CacheParser<VideoCondition> {

	@Override
	public List<VideoCondition> parse(BuildResponse<VideoCondition> response,
			String result) {
		return parseVideoConditions(result);
	}

	public List<VideoCondition> parseVideoConditions(String result) {
		JSONObject json = null;
		try {
			json = new JSONObject(result);
			String code = json.getString("code");
			if ("1".equals(code)) {
				List<VideoCondition> conditions = new ArrayList<VideoCondition>();
				VideoCondition condition = new VideoCondition();
				JSONObject jsonObj;
				Teacher teacher;
				JSONArray videoTeacherList = json
						.getJSONArray("videoTeacherList");
				JSONArray yearList = json.getJSONArray("yearList");
				if (videoTeacherList != null) {
					List<Teacher> teachers = new ArrayList<Teacher>();
					int size = videoTeacherList.length();
					for (int i = 0; i < size; i++) {
						jsonObj = videoTeacherList.getJSONObject(i);
						teacher = new Teacher();
						// Missing teacher fields default to "" rather than throwing.
						teacher.setId(jsonObj.optString("teacherID", ""));
						teacher.setName(jsonObj.optString("teacherName", ""));
						teachers.add(teacher);
					}
					condition.setVideoTeacherList(teachers);
				}
				if (yearList != null) {
					List<String> years = new ArrayList<String>();
					int size = yearList.length();
					for (int i = 0; i < size; i++) {
						jsonObj = yearList.getJSONObject(i);
						// Each year entry must be an object with a "year" key; a missing key gives
						// "".
						years.add(jsonObj.optString("year", ""));
					}
					condition.setYearList(years);
				}
				conditions.add(condition);
				return conditions;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
