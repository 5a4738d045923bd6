/*
 * Routes a class-grouping response to the next screen. A student who has just been grouped or was
 * already grouped goes to ClassGroupingScanActivity with the class name, student number and two
 * urls. A student with no survey goes to a web page that shows the survey url. Any other state
 * shows the response message. Nothing happens when the response is null or its code is not 1.
 */
package com.obdera.accmobile.personal.util;

import android.app.Activity;
import android.content.Intent;

import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.faq.reponse.LiveGroupGetSyntheticaltResponse;
import com.obdera.accmobile.home.activities.datafree.HomeCommonWebActivity;
import com.obdera.accmobile.personal.activity.ClassGroupingScanActivity;
import com.obdera.framework.log.Logger;

public class ClassGroupUtil {
	
	/**
	 * 用户分班后后续操作工具
	 * @param activity
	 * @param mGroupResponse
	 */
	public static void handleGroupResponse(Activity activity, LiveGroupGetSyntheticaltResponse mGroupResponse) {
		if (mGroupResponse != null && mGroupResponse.getCode() == 1) {
			int stateCode = mGroupResponse.getStateCode();
			switch (stateCode) {
			// There is no break after case 1, so a fresh grouping also logs the -9 line and opens
			// the same scan screen.
			case 1:
				Logger.error("ClassGroupUtil", "1分班成功");
			case -9:
				Logger.error("ClassGroupUtil", "9已经分过班");
				Intent intent = new Intent(activity, ClassGroupingScanActivity.class);
				intent.putExtra("live_group_class_name", mGroupResponse.getClassName());
				intent.putExtra("live_group_student_id", mGroupResponse.getStudentNo());
				intent.putExtra("live_group_scan_code_url", mGroupResponse.getCodeUrl());
				intent.putExtra("live_group_desc_url", mGroupResponse.getImgUrl());
				activity.startActivity(intent);
				break;
			case -6:
				// 调查问卷地址
				Logger.error("ClassGroupUtil", "6学员没有做调差问卷，msg返回调查问卷地址");
				Intent surveyIntent = new Intent(activity, HomeCommonWebActivity.class);
				surveyIntent.putExtra("commwebview_title", "调查问卷");
				surveyIntent.putExtra("commwebview_url", mGroupResponse.getWjUrl());
				surveyIntent.putExtra("is_visible", true);
				activity.startActivity(surveyIntent);
				break;
			default:
				ToastUtil.show(mGroupResponse.getMsg());
				break;
			}
		}
	}

}
