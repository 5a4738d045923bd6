/*
 * Receives the SDK's result for a tags-only request and logs it: 0 as success, 6002 as a timeout,
 * and any other code as a failure with its number.
 */
package app.push.service;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagCallback implements TagAliasCallback {
	final PushManager manager;

	TagCallback(PushManager pushManager) {
		super();
		this.manager = pushManager;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.v("JPUSH", "Set tags success");
			break;

		case 6002:
			Log.e("JPUSH", "Failed to set tags due to timeout");
			break;

		default:
			Log.e("JPUSH", "Failed with errorCode = " + code);
			break;
		}
	}
}
