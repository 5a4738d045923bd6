package com.obdera.accmobile.analytics;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Toast lastToast;

	private static Toast cancelableToast;


	public static void cancelToast() {
		if (cancelableToast != null) {
			cancelableToast.cancel();
			cancelableToast = null;
		}
	}

	/**
	 * One Toast is reused, so rapid calls replace the text instead of queuing; it keeps the
	 * application context of the first context given.
	 */
	public static void showToast(Context context, String message) {
		cancelToast();
		if (lastToast == null) {
			lastToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			lastToast.setText(message);
		}
		lastToast.show();
	}

}
