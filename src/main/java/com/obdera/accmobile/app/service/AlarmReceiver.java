/*
 * Receives the alarm broadcast scheduled by AlarmClockService, reads the serialized webcast bean
 * from the extra "webcasetbean" and opens AlarmclockActivity with it. Nothing is started when the
 * intent or the bean is missing.
 */
package com.obdera.accmobile.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.home.activities.AlarmclockActivity;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.log.Logger;

public class AlarmReceiver extends BroadcastReceiver {
	private WebCastBean webCastBean = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info("BootCompleteReceiver", "onReceive");
		if (intent != null) {
			webCastBean = (WebCastBean) intent.getSerializableExtra("webcasetbean");
			startAlarmActivity(context);
		}
	}
	private void startAlarmActivity(Context context) {
		if (webCastBean != null) {
			Intent i = new Intent(context, AlarmclockActivity.class);
			 // A receiver's Context is not an activity, so the activity has to be started in a new
			 // task.
			 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("webcasetbean", webCastBean);
			context.startActivity(i);
		}
	}
}
