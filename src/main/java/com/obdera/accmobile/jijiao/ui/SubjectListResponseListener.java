/*
 * Handles the subject list reply for CourseFreeActivity. After hiding the loading view it parses
 * the JSON. With code "1" and a non-empty subjectList, it replaces the region's cached subjects,
 * rebuilds activity.subjects, makes the first subject current in the title bar and loads it. Any
 * other code, an empty list or a JSON error calls activity.refresh instead.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubjectListResponseListener implements Response.Listener<String> {
	
	final CourseFreeActivity activity;
	
	SubjectListResponseListener(CourseFreeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(response);
			// optString does not throw when code is missing; any value other than "1" takes the
			// refresh branch.
			if (json.optString("code").equals("1")) {
				// 解析科目信息
				JSONArray array = json.getJSONArray("subjectList");
				// A missing subjectList makes getJSONArray throw, which is caught and leads to
				// refresh. An empty list refreshes directly and leaves the old cache in place.
				if (array.length() > 0) {
					// 删除已经缓存的科目
					StudyRecordService.clearSubjects(activity.region.getAreaId());
					activity.subjects = new ArrayList<Subject>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject subjectJson = array.getJSONObject(i);
						Subject subject = new Subject();
						subject.setShowOder(subjectJson.optString("showOrder"));
						subject.setStudyId(subjectJson.optString("studyId"));
						subject.setStudyName(subjectJson.optString("studyName"));
						subject.setStudyNeed(subjectJson.optString("studyNeed"));
						activity.subjects.add(subject);
						// 保存科目
						StudyRecordService.saveSubject(subject, activity.region.getAreaId());
					}
					// The first entry in reply order becomes current; the list is not sorted by
					// showOrder.
					activity.subject = activity.subjects.get(0);
					activity.titleBar.getTitle_text().setText(activity.subject.getStudyName());
					// Places titleDrawable to the right of the title text.
					activity.titleBar.getTitle_text().setCompoundDrawables(null, null, activity.titleDrawable, null);
					// 刷新数据
					activity.loadSubject(activity.subject);
				} else {
					activity.refresh();
				}
			} else {
				activity.refresh();
			}
		} catch (JSONException e) {
			// If a JSON error occurs after clearing, only the subjects saved before the error
			// remain cached when refresh runs.
			activity.refresh();
			e.printStackTrace();
		}
	}
	
}
