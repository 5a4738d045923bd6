/*
 * Loads the free video filter options. From the first VideoCondition of a successful reply, it
 * stores the teacher list and the year list on FreeVideoActivity.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.course.entity.Teacher;
import com.obdera.accmobile.course.entity.VideoCondition;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class VideoConditionCallback implements DataCallback<VideoCondition> {
	final FreeVideoActivity activity;

	VideoConditionCallback(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	// 筛选条件回调
	@Override
	public void buildDataCallBack(BuildResponse<VideoCondition> response) {
		if (response.getSuccess()
				&& response.getData() != null
				&& response.getData().size() > 0) {
			VideoCondition condition = response.getData().get(0);
			if (condition != null) {
				activity.teachers = condition.getVideoTeacherList();
				if (activity.teachers != null && activity.teachers.size() > 0) {
					// A Teacher built from 不限 and an empty string goes first, so it sits at index
					// 0 of the filter list; a null or empty list gets no such entry.
					Teacher teacher = new Teacher("不限", "");
					activity.teachers.add(0, teacher);
				}

				// The year list is stored in teacherNames and gets a leading 不限 entry only when it
				// is non-empty.
				activity.teacherNames = condition.getYearList();
				if (activity.teacherNames != null && activity.teacherNames.size() > 0) {
					activity.teacherNames.add(0, "不限");
				}
			}
		}
	}
}
