/*
 * Starts an activity and, if asked, finishes the launching context when it is an Activity. Null
 * arguments are ignored, and ActivityNotFoundException is only printed.
 */
package com.obdera.accmobile.util.capture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.activity.BaseActivity;

/**
 * 跳转activity帮助类
 */
public class ActivityLauncher {

	public static void launchActivity(Context context, Intent intent, boolean finish) {
		if (intent == null || context == null) {
			return;
		}
		try {
			context.startActivity(intent);
			if (finish) {
				BaseActivity act = null;
				// BaseActivity and any other Activity are both finished; a non-Activity context,
				// such as an application context, is left alone.
				if (context instanceof BaseActivity) {
					act = (BaseActivity) context;
				} else {
					if(context instanceof Activity){
						Activity activity = (Activity) context;
						activity.finish();
						return;
					}
					return;
				}
				act.finish();
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}


}
