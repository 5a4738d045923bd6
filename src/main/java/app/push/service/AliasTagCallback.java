/*
 * Logs the result of a combined alias and tags request and, on a timeout, resends it through its
 * PushManager, counting attempts in the manager's retryCount.
 */
package app.push.service;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasTagCallback implements TagAliasCallback {
	final PushManager manager;

	AliasTagCallback(PushManager pushManager) {
		super();
		this.manager = pushManager;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.v("JPUSH", "Set alias and tags success");
			this.manager.retryCount = 0;
			break;

		case 6002:
			Log.e("JPUSH", "Failed to set alias and tags due to timeout.");
			// 超时后最多重试两次
			if (manager.retryCount < 2) {
				manager.retryCount=manager.retryCount+1;
				Log.i("JPUSH", "try to set alias and tags again.");
				// Resends with the context from the manager's last call that had a non-null
				// context.
				manager.setAliasAndTags(manager.context, alias, tags);
			}else {
				manager.retryCount = 0;
			}
			break;

		default:
			Log.e("JPUSH", "Failed with errorCode = " + code);
			break;
		}
	}
}
