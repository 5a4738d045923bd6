/*
 * Opens a teacher's mobile page when a teacher item is tapped. It passes the URL and the teacher
 * name to PubH5DetailAcitivty, or shows a toast that no teacher info is available.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.widget.Toast;

import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.accmobile.adapter3.TeacherAdapter;
import com.obdera.framework.util.ToastUtil;

class StarTeacherItemListener implements TeacherAdapter.OnTeacherClickListener {
	final StarTeacherActivity activity;

	StarTeacherItemListener(StarTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int positon) {
		if ((activity.teacherList.size() > 0) && (activity.teacherList.get(positon) != null)) {
			String url = ((StarTeacherBean) activity.teacherList.get(positon)).getTeacherMobileUrl();
			// The literal text "null" counts as missing, as do null and empty. The equals check
			// runs first, so a null url is safe there.
			if ((!"null".equals(url)) && (url != null) && (url.length() != 0)) {
				Intent intent = new Intent(activity, PubH5DetailAcitivty.class);
				intent.putExtra("url", url);
				intent.putExtra("title", ((StarTeacherBean) activity.teacherList.get(positon)).getTeacherName());
				activity.startActivity(intent);
			} else {
				ToastUtil.showMessage(activity, "暂无老师信息", Toast.LENGTH_SHORT);
			}
		}
	}
}
