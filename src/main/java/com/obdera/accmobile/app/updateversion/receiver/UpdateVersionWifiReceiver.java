/*
 * Accepts broadcasts but does nothing with them, since its onReceive body is empty.
 */
package com.obdera.accmobile.app.updateversion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateVersionWifiReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
