/*
 * Receives an alarm broadcast and, when its intent carries a WebCastBean under the "webcasetbean"
 * extra, opens AlarmclockActivity with that same bean under the same key; intents without it are
 * ignored.
 */
package com.obdera.accmobile.login.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.home.activities.AlarmclockActivity;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.log.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {
	private WebCastBean webCaseBean = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log("BootCompleteReceiver", "onReceive");
		if (intent != null) {
			webCaseBean = (WebCastBean) intent
					.getSerializableExtra("webcasetbean");
			startAlarmActivity(context);
		}
	}

	/**
	 * 启动闹钟提醒页面
	 */
	private void startAlarmActivity(Context context) {
		if (webCaseBean != null) {
			Intent intent = new Intent(context, AlarmclockActivity.class);
			// Needed because a receiver's context is not an activity, and starting an activity
			// from it requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("webcasetbean", webCaseBean);
			context.startActivity(intent);
		}
	}

}
