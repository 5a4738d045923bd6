/*
 * A `X5JSWebActivity` that loads the URL of a `PushMessage` passed in the `"msg"` extra. It
 * exposes `JMessageWebViewClient` to the page under the name `JavaScriptInterface`. `onSetView`
 * reads the message, and `webUrl` relies on it having run first.
 */
package com.obdera.accmobile.jpush;

import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

import push.message.model.PushMessage;

public class JMessageWebActivity extends X5JSWebActivity {

	private PushMessage message;

	@Override
	public TitleBar createTitleBar() {
		return new TitleBarView(this);
	}

	@Override
	protected String jsFunction() {
		return "JavaScriptInterface";
	}

	@Override
	protected void onSetView() {
		Intent intent = getIntent();
		message = (PushMessage) intent.getSerializableExtra("msg");
	}

	@Override
	protected void setJSFunction() {
		jsInterface = new JMessageWebViewClient(this, webView);
	}

	@Override
	protected String setTitle() {
		return null;
	}

	@Override
	protected String webUrl() {
		// A null or empty URL is turned into an empty string, so the web view never receives null.
		String url = message.getUrl();
		if (!TextUtils.isEmpty(url)) {
			return url;
		} else {
			return "";
		}
	}

}
