/*
 * Volley success callback that passes the fetched message's content to the activity's loadContent
 * for rendering.
 */
package com.obdera.jpush.ui;

import com.android.volley.Response;

import app.push.model.PushMessage;

class DetailResponseListener implements Response.Listener<PushMessage> {
	final MsgDetailActivity activity;

	DetailResponseListener(MsgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(PushMessage pushMessage) {// 响应数据条目
		String pushContent = pushMessage.getContent();
		activity.loadContent(pushContent);
	}
}
